/*
 * Opens the system package installer for a downloaded apk. The path is kept in a static field, so
 * setApkPath must be called before install, and the last path set applies to every later install
 * call. From Android 7.0 the file is handed over as a content Uri from the app's FileProvider, and
 * on older versions as a file Uri.
 */
package com.norvevex.downloader.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 安装下载好的apk：先设置文件路径，再由界面打开系统的安装页面
 */
public class AutoInstall {
    /**
     * Shared by all callers; it stays null until setApkPath runs, and new File(null) then throws
     * NullPointerException.
     */
    private static String apkPath;

    /**
     * 设置要安装的apk文件路径
     */
    public static void setApkPath(String path) {
        apkPath = path;
    }

    /**
     * 打开系统安装页面安装已设置的apk（Android 7.0起通过应用的FileProvider提供文件）
     */
    public static void install(Activity activity) {
        File apk = new File(apkPath);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority is the package name plus ".fileprovider", so the manifest must declare
            // a provider with that authority whose paths cover the apk, or getUriForFile throws
            // IllegalArgumentException.
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apk);
        } else {
            uri = Uri.fromFile(apk);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Without this grant the installer cannot open the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }
}
