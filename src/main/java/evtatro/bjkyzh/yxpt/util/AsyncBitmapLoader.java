/*
 * A static map of soft references, shared by all instances, serves repeated URLs synchronously. A
 * miss starts a new thread for that call, which downloads with HttpURLConnection, decodes, caches,
 * and then posts the bitmap to the main looper for the listener. The caller draws a non-null
 * return value itself and otherwise waits for imageLoad; a failed download never calls the
 * listener.
 */
package evtatro.bjkyzh.yxpt.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads a bitmap from a URL. load returns it at once when it is in the memory cache; otherwise it
 * returns null, downloads it on a background thread and hands it to the listener on the main thread.
 */
public class AsyncBitmapLoader {

    /**
     * HashMap is not thread-safe, so every access locks on the map itself; soft references let the
     * collector drop bitmaps under memory pressure, and their emptied entries stay in the map
     * until they are overwritten.
     */
    private static final Map<String, SoftReference<Bitmap>> cache = new HashMap<>();
    /**
     * The Handler is bound to the main looper whichever thread created the loader, so imageLoad
     * always runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface ImageLoadListener {
        void imageLoad(ImageView imageView, Bitmap bitmap);
    }

    public Bitmap load(final ImageView imageView, final String url, final ImageLoadListener listener) {
        synchronized (cache) {
            SoftReference<Bitmap> ref = cache.get(url);
            // A reference that the collector has cleared counts as a miss and triggers a fresh
            // download.
            if (ref != null && ref.get() != null) {
                return ref.get();
            }
        }
        // Requests are not merged: two calls for the same uncached URL each start their own
        // download.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = download(url);
                // On failure nothing is cached and the listener is never called.
                if (bitmap == null) {
                    return;
                }
                synchronized (cache) {
                    // The bitmap is cached before it is posted, so any later load for the same URL
                    // hits the cache.
                    cache.put(url, new SoftReference<>(bitmap));
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // imageView comes back exactly as passed in; the loader never sets the
                        // bitmap on it itself.
                        listener.imageLoad(imageView, bitmap);
                    }
                });
            }
        }).start();
        // null means a download has started, not that the URL failed.
        return null;
    }

    private static Bitmap download(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // There are 10-second limits on connecting and on each read; a timeout throws and is
            // handled below as a failure.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            InputStream in = connection.getInputStream();
            try {
                // decodeStream returns null for data it cannot decode, and load treats that the
                // same as a failed download.
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            // Any exception, including an error status surfacing from getInputStream, is logged
            // and turned into null.
            LogUtil.log("AsyncBitmapLoader", e.toString());
            return null;
        } finally {
            // connection is still null only if building the URL or opening the connection threw.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
