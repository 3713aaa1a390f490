/*
 * Keeps an in-memory map of download entries by id and publishes each change through
 * java.util.Observable. postStatus stores the entry, writes it to the database and notifies;
 * postDeleted removes the entry from both the map and the database, then notifies. The query
 * methods return lists that are copies of, or filters over, the current map.
 */
package com.norvevex.downloader.notify;

import android.content.Context;

import com.norvevex.downloader.db.DBController;
import com.norvevex.downloader.entities.DownloadEntry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Observable;

/**
 * 保存所有下载的实体（以游戏id为key），状态变化时存入数据库并通知观察者。
 * 下载管理页面会在后台线程中删除记录，所以读写集合时加锁，通知观察者时不加锁
 */
public class DataChanger extends Observable {
    private static DataChanger instance;
    private final Context context;
    /**
     * Insertion order is kept, so the lists come back in the order downloads were first added.
     */
    private final LinkedHashMap<String, DownloadEntry> entries = new LinkedHashMap<>();

    private DataChanger(Context context) {
        this.context = context;
    }

    public synchronized static DataChanger getInstance(Context context) {
        if (instance == null)
            instance = new DataChanger(context.getApplicationContext());
        return instance;
    }

    /**
     * 下载状态发生变化：保存并通知所有观察者
     */
    public void postStatus(DownloadEntry entry) {
        // Putting an entry with an existing id replaces the old object in the map.
        putEntry(entry.id, entry);
        DBController.getInstance(context).saveOrUpdate(entry);
        // Observable ignores notifyObservers unless setChanged was called first.
        setChanged();
        // Observers run on the caller's thread, which may be a download or background thread.
        notifyObservers(entry);
    }

    /**
     * 下载被删除：移除记录并通知所有观察者
     */
    public void postDeleted(DownloadEntry entry) {
        removeEntry(entry.id);
        setChanged();
        notifyObservers(entry);
    }

    public synchronized void putEntry(String id, DownloadEntry entry) {
        entries.put(id, entry);
    }

    public synchronized boolean containsEntry(String id) {
        return entries.containsKey(id);
    }

    public synchronized DownloadEntry queryEntry(String id) {
        return entries.get(id);
    }

    public synchronized void removeEntry(String id) {
        entries.remove(id);
        // Also deletes the database row, so a removed entry does not come back from
        // DBController.queryAll.
        DBController.getInstance(context).delete(id);
    }

    /**
     * Each id takes the lock separately, so other calls can interleave between removals.
     */
    public void removeEntries(List<String> ids) {
        for (String id : ids) {
            removeEntry(id);
        }
    }

    public synchronized ArrayList<DownloadEntry> getAllEntries() {
        // A copy, so callers can iterate it while entries change.
        return new ArrayList<>(entries.values());
    }

    /**
     * 可以继续下载的任务：暂停的和未开始的
     */
    public synchronized ArrayList<DownloadEntry> getResumableEntries() {
        ArrayList<DownloadEntry> resumable = new ArrayList<>();
        for (DownloadEntry entry : entries.values()) {
            // Only paused and not-started entries can be resumed; entries in any other status are
            // left out.
            if (entry.status == DownloadEntry.DownloadStatus.暂停 || entry.status == DownloadEntry.DownloadStatus.下载) {
                resumable.add(entry);
            }
        }
        return resumable;
    }

    /**
     * 保存着的未完成的任务
     */
    public synchronized ArrayList<DownloadEntry> getStoredEntries() {
        ArrayList<DownloadEntry> stored = new ArrayList<>();
        for (DownloadEntry entry : entries.values()) {
            if (entry.status != DownloadEntry.DownloadStatus.完成) {
                stored.add(entry);
            }
        }
        return stored;
    }
}
