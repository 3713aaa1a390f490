package evtatro.bjkyzh.yxpt.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toast; showToast is the same call under the name some callers use.
 */
public class ToastUtil {

    public static void show(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String text) {
        show(context, text);
    }
}
