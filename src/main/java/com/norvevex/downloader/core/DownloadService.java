/*
 * Runs downloads as an Android service. Intents from DownloadManagerDown arrive in onStartCommand,
 * where the entry is swapped for the copy held by DataChanger, and dispatchAction maps the action
 * code to start, pause, resume, cancel, pause-all, resume-all or delete (7). scheduleDownload
 * starts an entry only while fewer than maxTasks are running; otherwise the entry joins
 * waitingQueue. When a DownloadTask reports that it has ended, the handler drops it and starts the
 * next waiting entry. Status changes go out through DataChanger.postStatus, and deletedIds makes a
 * deleted task's end post a deletion instead. onCreate restores saved entries from the database
 * and registers a connectivity receiver.
 */
package com.norvevex.downloader.core;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.norvevex.downloader.DownloadConfig;
import com.norvevex.downloader.db.DBController;
import com.norvevex.downloader.entities.DownloadEntry;
import com.norvevex.downloader.notify.DataChanger;
import com.norvevex.downloader.DownloadManagerDown;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * 管理下载任务的服务，
 * 正在运行的任务数有上限，超出的任务进入等待队列，
 * 任务通过线程池执行
 */
public class DownloadService extends Service {
    /**
     * A cached pool is handed to every DownloadTask, so threads are created as tasks need them.
     */
    private ExecutorService executor;//请求线程的执行池
    private DataChanger dataChanger;//管理下载数据的类
    DownloadManagerDown manager;
    public static final int ACTION_START = 1;//开始下载
    public static final int ACTION_PAUSE = 2;//暂停下载
    public static final int ACTION_RESUME = 3;//继续下载
    public static final int ACTION_CANCEL = 4;//取消下载
    public static final int ACTION_PAUSE_ALL = 5;//全部暂停
    public static final int ACTION_RESUME_ALL = 6;//全部继续

    /**
     * Keyed by entry.id and changed only from onCreate, onStartCommand and the handler, all of
     * which run on the main thread.
     */
    private HashMap<String, DownloadTask> runningTasks = new HashMap<>();//正在进行下载的任务
    /**
     * contains and remove use DownloadEntry.equals; because onStartCommand swaps incoming entries
     * for the DataChanger copy, the same object is usually compared.
     */
    private LinkedBlockingDeque<DownloadEntry> waitingQueue = new LinkedBlockingDeque<>();//等待中的任务
    /**
     * An id is added when a running task is deleted and removed by the handler when that task's
     * end message arrives.
     */
    private HashSet<String> deletedIds = new HashSet<>();//已删除、还在结束中的任务
    private DBController dbController;

    /**
     * 监听网络连接变化的广播
     */
    ConnectionBroadcast connectionReceiver = null;
    /**
     * Built without a Looper, so it binds to the main thread that constructs the service; task
     * messages are therefore handled in turn with onStartCommand.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only the messages that end a task free the slot and start the next waiting entry;
            // every message is posted afterwards, after that start, and the end of a deleted task
            // as a deletion.
            switch (msg.what) {
                case DownloadTask.NOTIFY_PAUSED_OR_CANCELLED:
                case DownloadTask.NOTIFY_COMPLETED:
                case DownloadTask.NOTIFY_ERROR:
                    // 任务结束后移除该任务并取出等待中的下一个任务下载
                    onTaskFinished((DownloadEntry) msg.obj);
                    // 被删除的任务结束后通知删除，不再保存
                    if (deletedIds.remove(((DownloadEntry) msg.obj).id)) {
                        dataChanger.postDeleted((DownloadEntry) msg.obj);
                        return;
                    }
                    break;
            }
            // 通知DataChanger数据发生变化
            dataChanger.postStatus((DownloadEntry) msg.obj);
        }
    };

    /**
     * 任务结束时需要处理的事情
     *
     * @param obj
     */
    private void onTaskFinished(DownloadEntry obj) {
        // If pause, cancel or delete has already removed the task, this remove does nothing, yet
        // the next waiting entry still starts.
        runningTasks.remove(obj.id);
        DownloadEntry entry = waitingQueue.poll();//poll方法在队列为空时返回null
        if (entry != null) {//如果等待队列中还有下载，则开始这个下载
            startDownload(entry);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        executor = Executors.newCachedThreadPool();//创建线程池
        dataChanger = DataChanger.getInstance(getApplicationContext());
        dbController = DBController.getInstance(getApplicationContext());
        connectionReceiver = new ConnectionBroadcast();
        IntentFilter filter = new IntentFilter();//Intent的过滤器
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);//添加网络变化的action
        DownloadService.this.registerReceiver(connectionReceiver, filter);
        // Runs after dataChanger and dbController are set, because restoring uses both.
        restoreTasks();
    }

    /*
    恢复数据库中保存的任务
     */
    private void restoreTasks() {
        ArrayList<DownloadEntry> entries = dbController.queryAll();
        if (entries != null) {
            // For example, a 下载中 entry with range support becomes 暂停, while one without range
            // support becomes 下载 and is reset to start over. Every entry, whatever its status, is
            // then put into dataChanger.
            for (DownloadEntry entry : entries) {
                //只处理下载中和等待状态的任务
                if (entry.status == DownloadEntry.DownloadStatus.下载中
                        || entry.status == DownloadEntry.DownloadStatus.等待) {
                    if (DownloadConfig.getInstance().isAutoResume()) {
                        //自动恢复：重新安排下载
                        if (entry.isSupportRange) {
                            entry.status = DownloadEntry.DownloadStatus.暂停;
                        } else {
                            entry.status = DownloadEntry.DownloadStatus.下载;
                            entry.reset();
                        }
                        scheduleDownload(entry);
                    } else {//不自动恢复时只修改状态并存入数据库
                        if (entry.isSupportRange) {//支持断点续传的话，设置为暂停状态
                            entry.status = DownloadEntry.DownloadStatus.暂停;
                        } else {//否则就是下载状态了
                            entry.status = DownloadEntry.DownloadStatus.下载;
                            entry.reset();
                        }
                        dbController.saveOrUpdate(entry);//记录到数据库中
                    }
                }
                //把数据添加到dataChanger中
                dataChanger.putEntry(entry.id, entry);
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A system restart can deliver a null intent, which this check skips.
        if (intent != null) {//存在intent
            // The entry is null for pause-all, resume-all and the bare start Intent; a missing
            // action reads -1 and matches no case.
            DownloadEntry entry = (DownloadEntry) intent.getSerializableExtra("key_download_entry");

            if (entry != null && dataChanger.containsEntry(entry.id)) {//已有的实体则使用dataChanger中保存的
                entry = dataChanger.queryEntry(entry.id);
            }

            int action = intent.getIntExtra("key_download_action", -1);

            //进行相应的动作
            dispatchAction(action, entry);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void dispatchAction(int action, DownloadEntry entry) {
        //进行相应的动作
        switch (action) {
            case ACTION_START://开始下载
                scheduleDownload(entry);
                break;
            case ACTION_PAUSE:
                pauseDownload(entry);
                break;
            case ACTION_RESUME:// 恢复下载
                // Resume goes through the same path as start, so entries that are already running
                // or waiting are skipped.
                enqueueDownload(entry);
                break;
            case ACTION_CANCEL:// 取消下载
                cancelDownload(entry);
                break;
            case ACTION_PAUSE_ALL://全部暂停
                pauseAll();
                break;
            case ACTION_RESUME_ALL://全部开始
                resumeAll();
                break;
            case 7:// 删除
                deleteDownload(entry);
                break;
        }
    }

    /**
     * 一个一个继续下载
     */
    private void resumeAll() {
        // Entries already running or waiting are skipped by scheduleDownload, and the rest beyond
        // maxTasks wait.
        ArrayList<DownloadEntry> entries = dataChanger.getResumableEntries();
        if (entries != null) {
            for (int i = 0; i < entries.size(); i++) {
                scheduleDownload(entries.get(i));
            }
        }
    }

    /**
     * 恢复dataChanger中保存的任务
     */
    private void resumeStoredTasks() {
        ArrayList<DownloadEntry> entries = dataChanger.getStoredEntries();
        if (entries != null) {
            for (DownloadEntry entry : entries) {
                scheduleDownload(entry);
            }
        }
    }

    /**
     * 分别暂停等待队列和正在下载的任务
     */
    private void pauseAll() {
        // The queue is drained first, so when the paused tasks later post their end messages,
        // onTaskFinished finds nothing to start.
        while (waitingQueue.iterator().hasNext()) {
            DownloadEntry next = waitingQueue.poll();
            next.status = DownloadEntry.DownloadStatus.暂停;
            dataChanger.postStatus(next);//通知changer数据改变
        }
        //遍历正在运行的集合
        Iterator<Map.Entry<String, DownloadTask>> iterator1 = runningTasks.entrySet().iterator();
        while (iterator1.hasNext()) {
            Map.Entry<String, DownloadTask> next = iterator1.next();
            next.getValue().pause();
        }
        runningTasks.clear();//将正在运行的任务全部从集合中移除
    }

    /**
     * 开始下载方法
     *
     * @param entry
     */
    private void scheduleDownload(DownloadEntry entry) {
        // With maxTasks 3 and three running, a fourth entry waits as 等待. An entry that is
        // already running or waiting is not scheduled again.
        if (runningTasks.containsKey(entry.id) || waitingQueue.contains(entry)) {
            return;
        }
        if (runningTasks.size() >= DownloadConfig.getInstance().getMaxTasks()) {//正在运行的任务数达到上限
            waitingQueue.offer(entry);//加入等待队列
            entry.status = DownloadEntry.DownloadStatus.等待;
            dataChanger.postStatus(entry);
        } else {
            startDownload(entry);
        }

    }

    /**
     * 取消下载，分别处理正在运行和等待中的任务
     */
    private void cancelDownload(DownloadEntry entry) {
        // A running task reports its own status through the handler; an entry that is waiting or
        // not tracked is marked 关闭 here and posted directly.
        DownloadTask downloadTask = runningTasks.remove(entry.id);//从当前正在执行的任务中删除这个，
        if (downloadTask != null) {//不为空说明这个任务在正在运行的任务集合中
            downloadTask.cancel();//取消任务
        } else {//反之就是在等待队列中
            waitingQueue.remove(entry);
            entry.status = DownloadEntry.DownloadStatus.关闭;
            dataChanger.postStatus(entry);
        }
    }

    private void enqueueDownload(DownloadEntry entry) {

        scheduleDownload(entry);
    }

    /**
     * 暂停下载
     */
    private void pauseDownload(DownloadEntry entry) {
        // As in cancelDownload, only a waiting or untracked entry has its 暂停 status posted here; a
        // running task posts its status itself.
        DownloadTask downloadTask = runningTasks.remove(entry.id);
        if (downloadTask != null) {
            downloadTask.pause();//暂停下载
        } else {//反之就是在等待队列中
            waitingQueue.remove(entry);
            entry.status = DownloadEntry.DownloadStatus.暂停;
            dataChanger.postStatus(entry);
        }
    }

    /**
     * 删除下载
     */
    private void deleteDownload(final DownloadEntry entry) {
        // A running task is paused here; postDeleted is sent once it has ended.
        DownloadTask downloadTask = runningTasks.remove(entry.id);
        if (downloadTask != null) {
            deletedIds.add(entry.id);
            downloadTask.pause();//暂停下载
        } else {//反之就是在等待队列中
            // A waiting entry has no task to end, so its deletion is posted at once.
            waitingQueue.remove(entry);
            entry.status = DownloadEntry.DownloadStatus.暂停;
            // 通知dataChanger删除数据
            dataChanger.postDeleted(entry);
        }
    }

    /**
     * 开始下载，并添加到正在运行的任务集合中
     */
    private void startDownload(DownloadEntry entry) {
        DownloadTask task = new DownloadTask(entry, handler, executor);
        // The task is started before it is added to the map; this is safe because its messages
        // reach the handler on this same thread only after this method returns.
        task.start();//开始下载
        runningTasks.put(entry.id, task);//加入正在运行的任务集合
    }


    /**
     * 网络异常时处理
     */
    private void disconnectAll() {
        while (waitingQueue.iterator().hasNext()) {//将所有等待任务设置为断网状态
            DownloadEntry next = waitingQueue.poll();
            next.status = DownloadEntry.DownloadStatus.断网;
            dataChanger.postStatus(next);
        }
        Iterator<Map.Entry<String, DownloadTask>> iterator1 = runningTasks.entrySet().iterator();
        while (iterator1.hasNext()) {
            Map.Entry<String, DownloadTask> next = iterator1.next();
            next.getValue().pause();
        }
        runningTasks.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registerReceiver from onCreate.
        DownloadService.this.unregisterReceiver(connectionReceiver);
    }

    class ConnectionBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        }
    }
}
