/*
 * Holds the mutable state of one download, shared by the task, the DataChanger cache and the
 * database. Equality and hashing use only id.
 */
package com.norvevex.downloader.entities;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 一个下载任务的数据，以游戏id为key，文件以游戏名保存在下载目录中
 */
public class DownloadEntry implements Serializable {
    private static final long serialVersionUID = 1L;

    public String id;//游戏id，下载的key
    public String name;//游戏名，也是保存的文件名
    public String url;//下载地址
    public String iconUrl;//图标地址
    /**
     * int caps both lengths at Integer.MAX_VALUE bytes.
     */
    public int currentLength;//已下载的字节数
    public int totalLength;//文件总长度
    /**
     * A new entry starts as 下载 (not started).
     */
    public DownloadStatus status = DownloadStatus.下载;
    public boolean isSupportRange;//是否支持断点续传
    /**
     * Keys are thread indexes; values are bytes written from the start of each segment.
     */
    public HashMap<Integer, Integer> ranges;//每个下载线程已下载的字节数
    public int progress;//下载进度 0-100
    public boolean selected;//在下载管理中是否被选中

    /**
     * 按钮上显示的文字就是状态的名字
     */
    public enum DownloadStatus {
        下载, 下载中, 等待, 暂停, 关闭, 中断, 完成, 断网
    }

    /**
     * 清空下载进度，从头开始下载
     */
    public void reset() {
        currentLength = 0;
        progress = 0;
        ranges = null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DownloadEntry)) return false;
        DownloadEntry other = (DownloadEntry) o;
        // Two entries with the same id are equal even if their status or progress differs.
        return id == null ? other.id == null : id.equals(other.id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public String toString() {
        return name + " is " + status.name() + " with " + currentLength + "/" + totalLength + " " + progress + "%";
    }
}
