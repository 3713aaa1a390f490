/*
 * Shows text as a short toast; call it from a thread with a looper, normally the main thread.
 */
package evtatro.bjkyzh.yxpt.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toast.
 */
public class ToastUtil {

    public static void show(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
