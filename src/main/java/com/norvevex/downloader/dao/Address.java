package com.norvevex.downloader.dao;

import preference.ServerUrls;

/**
 * 下载相关的地址
 */
public class Address {
    /**
     * 外部存储下的下载目录，与应用配置中的下载目录是同一个
     */
    public static final String DOWNLOAD_PATH = ServerUrls.DOWNLOAD_APP_DIR;
}
