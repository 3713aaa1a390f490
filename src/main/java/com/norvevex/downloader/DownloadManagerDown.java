/*
 * Forwards user download actions to DownloadService. Each action passes through isActionAllowed
 * and, if allowed, becomes a startService Intent carrying the entry under "key_download_entry" and
 * an action code under "key_download_action". The constructor starts the service and tracks the
 * activity in the foreground, so the mobile-network confirmation dialog has a window to attach to.
 * Queries, watcher registration and record removal go straight to the DataChanger singleton, and
 * files are deleted here without involving the service. lastActionTime is shared by all actions,
 * so any action blocks every other one for the configured interval.
 */
package com.norvevex.downloader;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.norvevex.downloader.core.DownloadService;
import com.norvevex.downloader.entities.DownloadEntry;
import com.norvevex.downloader.notify.DataChanger;
import com.norvevex.downloader.notify.DataWatcher;
import com.norvevex.downloader.utilities.NetWorkUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 下载管理封装类
 */
public class DownloadManagerDown {
    private static DownloadManagerDown instance;
    private final Context context;
    /**
     * Starts at 0, so the first action always passes the interval check.
     */
    private long lastActionTime = 0;//记录上次操作的时间
    /**
     * Set on resume and cleared on pause only when the paused activity is the one recorded, so
     * pausing an older activity never clears a newer one.
     */
    private Activity resumedActivity;//当前在前台的页面，用来显示对话框

    /**
     * Each construction starts the service and registers another set of lifecycle callbacks;
     * getInstance keeps a single instance.
     */
    public DownloadManagerDown(Context context) {
        this.context = context;
        // This Intent has no action extra, so onStartCommand reads -1, which matches no case; it
        // only makes sure the service exists and has restored its saved tasks.
        context.startService(new Intent(context, DownloadService.class));
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { resumedActivity = activity; }
            @Override public void onActivityPaused(Activity activity) { if (resumedActivity == activity) resumedActivity = null; }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
    }

    /**
     * 获取单例
     */
    public synchronized static DownloadManagerDown getInstance(Context context) {
        // Only the context from the first call is kept; contexts passed on later calls are
        // ignored.
        if (instance == null)
            instance = new DownloadManagerDown(context);
        return instance;
    }

    /**
     * 开始下载，WIFI下直接开启服务下载，
     * 移动网络下先弹窗确认，没有网络时提示
     */
    public void startDownload(final DownloadEntry entry) {
        // getNetworkType returns only "wifi", "phone" or "null", so exactly one of the three
        // branches runs.
        if (getNetworkType(context).equals("wifi")) {
            if (isActionAllowed()) {
                Intent intent = new Intent(context, DownloadService.class);
                intent.putExtra("key_download_entry", entry);
                intent.putExtra("key_download_action", DownloadService.ACTION_START);
                context.startService(intent);
            }
        } else if (getNetworkType(context).equals("phone")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(resumedActivity != null ? resumedActivity : context);
            builder.setTitle("提示");
            builder.setMessage("当前处于非WIFI连接，是否继续？");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The throttle is checked when the user confirms, not when the dialog opens,
                    // so confirming within the interval after another action does nothing.
                    if (isActionAllowed()) {
                        Intent intent = new Intent(context, DownloadService.class);
                        intent.putExtra("key_download_entry", entry);
                        intent.putExtra("key_download_action", DownloadService.ACTION_START);
                        context.startService(intent);
                    }
                }
            });
            builder.setNegativeButton("取消", null);
            // Showing a dialog needs a context that can host a window: the activity in front.
            builder.show();
        } else if (getNetworkType(context).equals("null")) {
            Toast.makeText(context, "没有网络", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 判断两次操作的时间间隔是否大于定义的时间间隔，
     * 如果是（大于），则允许
     * 如果小于，则取消本次操作,返回false
     */
    private boolean isActionAllowed() {

        long now = System.currentTimeMillis();//当前时间
        long last = lastActionTime;
        // With an interval of 1000, last at 5000 and now at 5800, the gap of 800 is rejected and
        // lastActionTime stays 5000; at 6001 the action passes and 6001 is stored. A gap of
        // exactly 1000 is rejected because the test is strict.
        if (now - last > DownloadConfig.getInstance().getActionInterval()) {
            lastActionTime = now;
            return true;
        }
        return false;
    }

    public void pauseDownload(final DownloadEntry entry) {
        if (isActionAllowed()) {
            Intent intent = new Intent(context, DownloadService.class);
            intent.putExtra("key_download_entry", entry);
            intent.putExtra("key_download_action", DownloadService.ACTION_PAUSE);
            context.startService(intent);
        }
    }

    public void deleteDownload(final DownloadEntry entry) {
        if (isActionAllowed()) {
            Intent intent = new Intent(context, DownloadService.class);
            intent.putExtra("key_download_entry", entry);
            // Code 7 is matched by the literal case 7 in DownloadService.dispatchAction, which
            // runs deleteDownload.
            intent.putExtra("key_download_action", 7);
            context.startService(intent);
        }
    }

    /**
     * 继续下载
     */
    public void resumeDownload(final DownloadEntry entry) {
        if (isActionAllowed()) {
            Intent intent = new Intent(context, DownloadService.class);
            intent.putExtra("key_download_entry", entry);
            intent.putExtra("key_download_action", DownloadService.ACTION_RESUME);
            context.startService(intent);
        }
    }

    /**
     * 取消下载
     */
    public void cancelDownload(final DownloadEntry entry) {
        if (isActionAllowed()) {
            Intent intent = new Intent(context, DownloadService.class);
            intent.putExtra("key_download_entry", entry);
            intent.putExtra("key_download_action", DownloadService.ACTION_CANCEL);
            context.startService(intent);
        }
    }

    /**
     * 全部暂停，即同时暂停正在下载和未开始下载的任务
     */
    public void pauseAll() {
        if (isActionAllowed()) {
            Intent intent = new Intent(context, DownloadService.class);
            // No entry is attached, so the service receives a null entry, which pauseAll does not
            // read.
            intent.putExtra("key_download_action", DownloadService.ACTION_PAUSE_ALL);
            context.startService(intent);
        }
    }

    /**
     * 全部开始下载，即同时开始暂停状态的和未开始的任务
     */
    public void resumeAll() {
        if (isActionAllowed()) {
            Intent intent = new Intent(context, DownloadService.class);
            intent.putExtra("key_download_action", DownloadService.ACTION_RESUME_ALL);
            context.startService(intent);
        }
    }

    /**
     * 注册下载观察者
     */
    public void addWatcher(DataWatcher watcher) {
        DataChanger.getInstance(context).addObserver(watcher);
    }

    /**
     * 移除下载观察者
     */
    public void removeWatcher(DataWatcher watcher) {
        DataChanger.getInstance(context).deleteObserver(watcher);
    }

    /**
     * 根据key获取已经下载的实体
     */
    public DownloadEntry getEntry(String key) {

        return DataChanger.getInstance(context).queryEntry(key);
    }

    /**
     * 根据url查询是否存在已经下载的实体
     */
    public boolean hasEntry(String url) {

        return DataChanger.getInstance(context).containsEntry(url);
    }

    /**
     * startService only queues the pause, so the record for url is removed and the list is read
     * before the service handles it. Returns null when the action is throttled.
     */
    public List<DownloadEntry> pauseAndGetAll(final DownloadEntry entry, String url, String saveName) {
        if (isActionAllowed()) {
            Intent intent = new Intent(context, DownloadService.class);
            intent.putExtra("key_download_entry", entry);
            intent.putExtra("key_download_action", DownloadService.ACTION_PAUSE);
            context.startService(intent);
            DataChanger.getInstance(context).removeEntry(url);
            return DataChanger.getInstance(context).getAllEntries();
        }
        return null;
    }

    /**
     * Not throttled and sends nothing to the service; the record keyed by url is dropped from
     * DataChanger, and the file is deleted only when isDelFile is set.
     */
    public void deleteEntry(boolean isDelFile, String url, String saveName) {

        DataChanger.getInstance(context).removeEntry(url);
        if (isDelFile) {
            File file = DownloadConfig.getInstance().getFile(saveName);
            if (file.exists()) {
                file.delete();
            }
        }

    }

    /**
     * 删除多条数据，并删除指定文件
     */
    public void deleteEntries(boolean isDelFile, final List<String> urls, final List<String> saveNames) {

        // Records are removed by url in one call; the file names are handled in a separate loop,
        // each resolved under the current save directory, and names with no file are skipped.
        DataChanger.getInstance(context).removeEntries(urls);
        if (isDelFile) {
            for (int i = 0; i < saveNames.size(); i++) {
                File file = DownloadConfig.getInstance().getFile(saveNames.get(i));
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }

    public ArrayList<DownloadEntry> getAllEntries() {
        return DataChanger.getInstance(context).getAllEntries();
    }

    /**
     * Maps the NetWorkUtils result onto one of three strings; a null context or any unrecognised
     * value gives "null".
     */
    public String getNetworkType(Context context) {
        if (null != context) {
            if (NetWorkUtils.getNetworkType(context).equals("phone")) {
                return "phone";
            } else if (NetWorkUtils.getNetworkType(context).equals("wifi")) {
                return "wifi";
            } else if (NetWorkUtils.getNetworkType(context).equals("null")) {
                return "null";
            } else {
                return "null";
            }
        } else {
            return "null";
        }
    }
}
