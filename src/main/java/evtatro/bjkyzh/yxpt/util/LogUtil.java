/*
 * A thin wrapper over Log.d; String.valueOf prints a null msg as "null".
 */
package evtatro.bjkyzh.yxpt.util;

import android.util.Log;

/**
 * Debug log; the one-argument form logs under the app's tag.
 */
public class LogUtil {

    private static final String TAG = "yxpt";

    public static void log(String tag, String msg) {
        // Every message is logged at debug level; none of these methods logs at any other level.
        Log.d(tag, String.valueOf(msg));
    }

    public static void log(String msg) {
        log(TAG, msg);
    }
}
