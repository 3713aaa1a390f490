/*
 * Turns Observer callbacks into typed notifyUpdate calls for DownloadEntry data.
 */
package com.norvevex.downloader.notify;

import com.norvevex.downloader.entities.DownloadEntry;

import java.util.Observable;
import java.util.Observer;

/**
 * 下载数据的观察者，DataChanger每次发布下载状态时收到该下载的实体
 */
public abstract class DataWatcher implements Observer {

    @Override
    public void update(Observable observable, Object data) {
        // Any other payload, including null, is ignored.
        if (data instanceof DownloadEntry) {
            notifyUpdate((DownloadEntry) data);
        }
    }

    public abstract void notifyUpdate(DownloadEntry entry);
}
