/*
 * Writes debug messages to logcat under one tag.
 */
package com.norvevex.downloader.utilities;

import android.util.Log;

/**
 * 下载模块的日志
 */
public class Trace {
    private static final String TAG = "downloader";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
