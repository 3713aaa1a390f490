/*
 * Runs one download on the shared executor and reports every step as a handler message. start
 * either resumes at once or first sends a ConnectThread, whose callbacks (onUrlResolved,
 * onConnected, onError) lead to startDownload. That splits the file into DownloadThread segments,
 * or uses one thread for the whole file. Workers report through onProgress and onThreadEnded, and
 * the last one to end calls finish. pause and cancel only set flags and ask the threads to stop,
 * so the final status always comes from finish. The entry and the counters are changed only while
 * the task's lock is held.
 */
package com.norvevex.downloader.core;

import android.os.Handler;
import android.os.Message;

import com.norvevex.downloader.DownloadConfig;
import com.norvevex.downloader.entities.DownloadEntry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;

/**
 * 一个下载任务：先用ConnectThread探测文件长度和是否支持断点续传，
 * 支持时按DownloadConfig的线程数分段下载（继续下载时用Range从已下载处开始），
 * 不支持时单线程从头下载。每次状态变化都通过服务的handler发出，msg.obj是下载实体。
 */
class DownloadTask implements ConnectThread.ConnectListener {
    /**
     * These values go into msg.what; msg.obj is always the live entry.
     */
    static final int NOTIFY_DOWNLOADING = 1;//开始下载
    static final int NOTIFY_UPDATING = 2;//进度更新
    static final int NOTIFY_PAUSED_OR_CANCELLED = 3;//暂停或取消，任务结束
    static final int NOTIFY_COMPLETED = 4;//下载完成，任务结束
    static final int NOTIFY_CONNECTING = 5;//连接中
    static final int NOTIFY_ERROR = 6;//出错，任务结束

    private final DownloadEntry entry;
    private final Handler handler;
    private final ExecutorService executor;
    private final File file;
    /**
     * Set under the lock and read in the callbacks; together with threads they tell stop whether
     * finish will be reached later.
     */
    private volatile boolean isPaused;
    private volatile boolean isCancelled;
    /**
     * True while a ConnectThread is pending, so stop leaves finish to that connection's callback.
     */
    private volatile boolean isConnecting;
    /**
     * Never reset, so the retry limit covers the whole life of the task, including reconnects
     * after a resolved url.
     */
    private int connectTries;
    /**
     * Null until startDownload runs; stop uses it to tell downloading from connecting.
     */
    private DownloadThread[] threads;
    /**
     * Counts threads that have not yet called onThreadEnded; finish runs when it returns to zero.
     */
    private int runningThreads;
    /**
     * Holds the first error only, so a later thread failure does not overwrite it.
     */
    private String error;

    DownloadTask(DownloadEntry entry, Handler handler, ExecutorService executor) {
        this.entry = entry;
        this.handler = handler;
        this.executor = executor;
        this.file = DownloadConfig.getInstance().getFile(entry.name);
    }

    /**
     * 开始下载：已知长度且支持断点续传的任务直接从已下载处继续，否则先连接
     */
    void start() {
        // Resuming needs both a known length and range support, because the saved ranges are
        // offsets into fixed segments. Otherwise progress is cleared and the length is probed
        // again.
        if (entry.isSupportRange && entry.totalLength > 0) {
            startDownload();
        } else {
            entry.reset();
            entry.status = DownloadEntry.DownloadStatus.下载中;
            notifyUpdate(NOTIFY_CONNECTING);
            connect(entry.url);
        }
    }

    /**
     * The flag is set before the thread is queued, so a pause that arrives meanwhile already sees
     * a pending connection.
     */
    private void connect(String url) {
        isConnecting = true;
        executor.execute(new ConnectThread(url, this));
    }

    synchronized void pause() {
        isPaused = true;
        stop();
    }

    synchronized void cancel() {
        isCancelled = true;
        stop();
    }

    /**
     * 连接中时等连接结束再发出结果；下载中时让各线程停下，最后一个线程结束时发出结果。
     * 暂停、取消和连接的回调都在任务的锁内进行，所以结果只发出一次
     */
    private void stop() {
        // When the threads see their stop flag they end, and the last one calls finish. When
        // nothing is connecting or downloading, finish runs here at once.
        if (threads != null) {
            for (DownloadThread thread : threads) {
                if (thread != null)
                    thread.stop();
            }
        } else if (!isConnecting) {
            finish();
        }
    }

    @Override
    public synchronized void onConnected(boolean isSupportRange, int contentLength) {
        isConnecting = false;
        // A length of zero or less disables segmenting, and the file is then read whole over one
        // connection.
        entry.isSupportRange = isSupportRange && contentLength > 0;
        entry.totalLength = contentLength;
        // stop skipped finish while connecting, so this callback must send the final status.
        if (isPaused || isCancelled) {
            finish();
        } else {
            startDownload();
        }
    }

    @Override
    public synchronized void onUrlResolved(String url) {
        // A null url goes through onError, which retries with the unchanged entry.url while
        // retries remain.
        if (url == null) {
            onError("no download url");
        } else if (isPaused || isCancelled) {
            isConnecting = false;
            finish();
        } else {
            // Stored so that retries and every DownloadThread use the resolved address.
            entry.url = url;
            connect(url);
        }
    }

    /**
     * 连接失败时按DownloadConfig的次数重试
     */
    @Override
    public synchronized void onError(String msg) {
        // Once paused or cancelled, the task makes no further tries; the error or the pause is
        // reported by finish.
        if (!isPaused && !isCancelled && connectTries < DownloadConfig.getInstance().getConnectRetry()) {
            connectTries++;
            connect(entry.url);
            return;
        }
        isConnecting = false;
        error = msg;
        finish();
    }

    private synchronized void startDownload() {
        entry.status = DownloadEntry.DownloadStatus.下载中;
        notifyUpdate(NOTIFY_DOWNLOADING);
        if (entry.isSupportRange) {
            int threadCount = DownloadConfig.getInstance().getThreadCount();
            // Integer division leaves the remainder to the last thread. For example, 1000 bytes
            // over 3 threads gives 0-332, 333-665 and 666-999.
            int block = entry.totalLength / threadCount;
            // Saved ranges must have keys 0 to threadCount-1. If the thread count has changed
            // since they were saved, ranges.get(i) returns null and unboxing throws.
            if (entry.ranges == null) {
                entry.ranges = new HashMap<>();
                for (int i = 0; i < threadCount; i++)
                    entry.ranges.put(i, 0);
            }
            threads = new DownloadThread[threadCount];
            for (int i = 0; i < threadCount; i++) {
                // The segment restarts after the bytes it already wrote. With block 333 and ranges
                // {1:100}, thread 1 asks for bytes 433-665.
                int start = i * block + entry.ranges.get(i);
                int end = i == threadCount - 1 ? entry.totalLength - 1 : (i + 1) * block - 1;
                // A finished segment has start past end and gets no thread, so its slot in threads
                // stays null.
                if (start <= end) {
                    threads[i] = new DownloadThread(i, start, end);
                    runningThreads++;
                }
            }
            // All segments were already complete, so the task is reported finished without any
            // request.
            if (runningThreads == 0) {
                finish();
                return;
            }
            for (DownloadThread thread : threads) {
                if (thread != null)
                    executor.execute(thread);
            }
        } else {
            // An end of -1 means no Range header; the file is rewritten from byte 0.
            threads = new DownloadThread[]{new DownloadThread(0, 0, -1)};
            runningThreads = 1;
            executor.execute(threads[0]);
        }
    }

    /**
     * Called from every worker after each write. The lock keeps the shared counters and the ranges
     * map from losing updates.
     */
    private synchronized void onProgress(int index, int length) {
        entry.currentLength += length;
        if (entry.ranges != null)
            entry.ranges.put(index, entry.ranges.get(index) + length);
        if (entry.totalLength > 0) {
            // The 100L makes the product a long. Without it, 30,000,000 bytes times 100 would
            // overflow int. For example, 512 of 2048 bytes gives 25.
            int progress = (int) (entry.currentLength * 100L / entry.totalLength);
            // Only a change in whole percent sends a message, so at most about a hundred updates
            // go out per download.
            if (progress != entry.progress) {
                entry.progress = progress;
                notifyUpdate(NOTIFY_UPDATING);
            }
        }
    }

    private synchronized void onThreadEnded(String threadError) {
        // The first failing thread stops the others. Their ends still decrement runningThreads, so
        // finish runs once, after the last of them.
        if (threadError != null && error == null) {
            error = threadError;
            for (DownloadThread thread : threads) {
                if (thread != null)
                    thread.stop();
            }
        }
        runningThreads--;
        if (runningThreads == 0)
            finish();
    }

    /**
     * 所有线程都结束后发出最终状态：取消、出错、暂停或完成
     */
    private void finish() {
        // Cancel takes priority over an error, and an error over a pause. Only cancel resets the
        // entry and deletes the partial file.
        if (isCancelled) {
            entry.reset();
            entry.status = DownloadEntry.DownloadStatus.关闭;
            if (file.exists())
                file.delete();
            notifyUpdate(NOTIFY_PAUSED_OR_CANCELLED);
        } else if (error != null) {
            entry.status = DownloadEntry.DownloadStatus.中断;
            notifyUpdate(NOTIFY_ERROR);
        } else if (isPaused) {
            entry.status = DownloadEntry.DownloadStatus.暂停;
            notifyUpdate(NOTIFY_PAUSED_OR_CANCELLED);
        } else {
            // With an unknown length, the bytes received become the total.
            if (entry.totalLength <= 0)
                entry.totalLength = entry.currentLength;
            entry.progress = 100;
            entry.status = DownloadEntry.DownloadStatus.完成;
            notifyUpdate(NOTIFY_COMPLETED);
        }
    }

    private void notifyUpdate(int what) {
        // Every message refers to the same mutable entry, so the receiver sees its state at
        // handling time, not at sending time.
        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.obj = entry;
        handler.sendMessage(msg);
    }

    /**
     * 下载文件的一段（end为-1时不带Range下载整个文件）
     */
    private class DownloadThread implements Runnable {
        private final int index;
        private final int start;
        private final int end;
        /**
         * Written by the task and read in the worker's loop, so it must be volatile for the loop
         * to see the change.
         */
        private volatile boolean stopped;

        DownloadThread(int index, int start, int end) {
            this.index = index;
            this.start = start;
            this.end = end;
        }

        void stop() {
            stopped = true;
        }

        @Override
        public void run() {
            String threadError = null;
            HttpURLConnection conn = null;
            InputStream in = null;
            RandomAccessFile raf = null;
            FileOutputStream out = null;
            try {
                conn = (HttpURLConnection) new URL(entry.url).openConnection();
                conn.setRequestMethod("GET");
                // Asks for an uncompressed body, so byte counts and Range offsets match the bytes
                // written to the file.
                conn.setRequestProperty("Accept-Encoding", "identity");
                // A connection taking over 10 s, or a read stalled over 60 s, raises IOException
                // and ends this thread with an error.
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(60000);
                boolean ranged = end >= 0;
                if (ranged)
                    conn.setRequestProperty("Range", "bytes=" + start + "-" + end);
                int code = conn.getResponseCode();
                // A ranged request must get 206 Partial Content. A 200 there would be the whole
                // file written at this segment's offset, so it is treated as an error.
                if (code != (ranged ? HttpURLConnection.HTTP_PARTIAL : HttpURLConnection.HTTP_OK))
                    throw new IOException("server error:" + code);
                in = conn.getInputStream();
                if (ranged) {
                    // Each segment opens its own "rw" handle (which creates the file if missing)
                    // and writes only its own byte region.
                    raf = new RandomAccessFile(file, "rw");
                    raf.seek(start);
                } else {
                    out = new FileOutputStream(file);
                }
                byte[] buffer = new byte[8192];
                int len;
                // The stop flag is checked only between reads, so stopping waits for the current
                // read to return.
                while (!stopped && (len = in.read(buffer)) != -1) {
                    if (ranged)
                        raf.write(buffer, 0, len);
                    else
                        out.write(buffer, 0, len);
                    onProgress(index, len);
                }
            } catch (IOException e) {
                // String.valueOf turns a null message into "null", so every exception still counts
                // as an error.
                threadError = String.valueOf(e.getMessage());
            } finally {
                closeQuietly(in);
                closeQuietly(raf);
                closeQuietly(out);
                if (conn != null)
                    conn.disconnect();
            }
            // Reached exactly once per thread, after its streams are closed, whether it completed,
            // failed or was stopped.
            onThreadEnded(threadError);
        }
    }

    /**
     * Close failures are dropped, so one failing stream still lets the others close and
     * onThreadEnded run.
     */
    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
