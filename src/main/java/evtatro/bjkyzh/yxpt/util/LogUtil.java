package evtatro.bjkyzh.yxpt.util;

import android.util.Log;

/**
 * Debug log; d, info and the one-argument log are the same call under the names callers use.
 */
public class LogUtil {

    private static final String TAG = "yxpt";

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void d(String tag, String msg) {
        log(tag, msg);
    }

    public static void info(String tag, String msg) {
        log(tag, msg);
    }
}
