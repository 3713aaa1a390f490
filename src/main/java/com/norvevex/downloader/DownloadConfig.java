/*
 * Holds the download settings in one lazily created shared object. The private constructor sets
 * the defaults and creates the save directory under external storage. getFile resolves names
 * against that directory. DownloadManagerDown reads the action interval and getFile from here, and
 * DownloadService reads the task limit and the auto-resume flag.
 */
package com.norvevex.downloader;

import android.os.Environment;

import com.norvevex.downloader.dao.Address;

import java.io.File;

/**
 * 下载管理的一些配置
 */
public class DownloadConfig {
    /**
     * Created on the first getInstance call; every later caller gets the same object, so a
     * setter's change is seen by all readers.
     */
    private static DownloadConfig instance;
    private String saveDirPath;//保存文件的路径

    private DownloadConfig() {
        maxTasks = 3;
        connectRetry = 3;
        saveDir = null;
        actionInterval = 1000;
        autoResume = true;
        threadCount = 3;
        // The directory is the external storage root path followed by Address.DOWNLOAD_PATH.
        saveDirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + Address.DOWNLOAD_PATH;
        saveDir = new File(saveDirPath);
        // mkdir creates only the last path segment, so the parent directory must already exist.
        if (!saveDir.exists())
            saveDir.mkdir();
    }

    public static DownloadConfig getInstance() {
        if (instance == null)
            instance = new DownloadConfig();
        return instance;
    }

    private int maxTasks;//最多同时进行的下载任务
    private int connectRetry;
    private File saveDir;//下载文件的存放目录
    private int actionInterval;//用户操作间隔时间
    private boolean autoResume;//启动时是否自动恢复下载
    /**
     * 下载线程数
     */
    private int threadCount;

    public int getMaxTasks() {
        return this.maxTasks;
    }

    public void setMaxTasks(int maxTasks) {
        this.maxTasks = maxTasks;
    }

    public int getConnectRetry() {
        return this.connectRetry;
    }

    public void setConnectRetry(int connectRetry) {
        this.connectRetry = connectRetry;
    }

    public File getSaveDir() {
        return this.saveDir;
    }

    public void setSaveDir(File saveDir) {
        this.saveDir = saveDir;
    }

    public int getActionInterval() {
        return this.actionInterval;
    }

    public void setActionInterval(int actionInterval) {
        this.actionInterval = actionInterval;
    }

    public boolean isAutoResume() {
        return this.autoResume;
    }

    public void setAutoResume(boolean autoResume) {
        this.autoResume = autoResume;
    }

    public int getThreadCount() {
        return this.threadCount;
    }

    public void setThreadCount(int threadCount) {
        this.threadCount = threadCount;
    }

    /**
     * Resolves a name against the saveDir currently set, so after setSaveDir later lookups point
     * into the new directory; for example getFile("a.apk") gives saveDir/a.apk.
     */
    public File getFile(String fileName) {
        return new File(saveDir, fileName);
    }
}
