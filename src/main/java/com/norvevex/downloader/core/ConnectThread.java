/*
 * Probes a download address with a single GET and reports the result through ConnectListener. A
 * 200 response with a binary content type gives onConnected with range support and length. A 200
 * page, or one of the listed status codes, gives onUrlResolved with another address. Any other
 * code, or an IOException, gives onError. The running flag is true only while run executes, and
 * isRunning reports it.
 */
package com.norvevex.downloader.core;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class ConnectThread implements Runnable {
    private final ConnectListener listener;
    private final String url;
    /**
     * volatile so that isRunning, called from another thread, sees the value written inside run.
     */
    private volatile boolean running;

    public ConnectThread(String url, ConnectListener listener) {
        this.url = url;
        this.listener = listener;
    }

    /**
     * Called on the thread that executes run; each outcome path in run calls one of these methods.
     */
    interface ConnectListener {
        public void onConnected(boolean isRangeSupport, int contentLength);

        public void onError(final String msg);

        public void onUrlResolved(String url);
    }

    @Override
    public void run() {
        HttpURLConnection conn = null;
        try {
            running = true;//表示正在连接
            URL url = new URL(this.url);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");//get方式发送请求 getInputStream和getResponseCode方法隐含connect
            conn.setRequestProperty("Accept-Encoding", "identity");//接收压缩格式 identity表示无压缩格式
            conn.setConnectTimeout(10000);//获取连接的超时时间
            conn.setReadTimeout(60000);//读取输入流的超时时间

            final int responseCode = conn.getResponseCode();//返回状态码
            // getContentLength gives -1 when the server sends no length, and that value is passed
            // on unchanged.
            final int contentLength = conn.getContentLength();//返回文件的长度
            String contentType = conn.getContentType();//文件类型
            // The type is compared without its parameters; a missing type counts as a page.
            contentType = contentType == null ? "" : contentType.split(";")[0].trim();

            if (responseCode == 200) {
                if (contentType.equals("application/octet-stream") || contentType.equals("application/vnd.android.package-archive")) {
                    // The constant is compared first, so a missing Accept-Ranges header yields
                    // false rather than an exception.
                    final boolean isSupportRange = "bytes".equals(conn.getHeaderField("Accept-Ranges"));//是否支持断点续传
                    listener.onConnected(isSupportRange, contentLength);
                } else {
                    // The address is taken from the request URL, not from the response body; if
                    // there is no apk= parameter, onUrlResolved receives null.
                    String apkUrl = extractApkUrl(this.url);
                    listener.onUrlResolved(apkUrl);
                }
            } else if (responseCode == 301//永久重定向
                    || responseCode == 302//临时重定向
                    || responseCode == 303//希望客户端在另一个地址用get方式访问
                    || responseCode == 404//表示找不到请求的资源信息
                    || responseCode == 304//资源未修改
                    || responseCode == 305//指请求实体必须通过代理访问（Location请求头包含定义访问代理的url）
                    || responseCode == 307//临时重定向，和303类似
            ) {
                // For codes without a Location header, such as 404 or 304, getHeaderField returns
                // null and that null is passed on.
                final String newUrl = conn.getHeaderField("Location");
                listener.onUrlResolved(newUrl);
            } else {
                // For example, a 500 response reports "server error:500".
                listener.onError("server error:" + responseCode);
            }
        } catch (final IOException e) {
            listener.onError(e.getMessage());
        } finally {
            running = false;//连接结束
            if (conn != null)
                conn.disconnect();
        }
    }

    public void cancel() {

    }

    public boolean isRunning() {
        return running;
    }

    /**
     * 解析字符串来获取apk的下载地址
     * 如果没有，则返回null
     */
    private static String extractApkUrl(final String urlResponse) {

        final String urlResponseTrimmed = urlResponse.trim();
        // The parameter name is matched in any case; its value keeps its own case.
        final String[] split = urlResponseTrimmed.split("(?i)apk=");
        if (urlResponseTrimmed.length() > 1 && split.length > 1 && split[1] != null) {
            return split[1];
        } else {
            return null;
        }
    }
}
