/*
 * Serves images from an LruCache sized in bytes. On a miss it runs fetch on a shared three-thread
 * pool, then caches the decoded bitmap and hands it to the listener through a main-thread Handler.
 * A hit calls the listener at once on the calling thread; a miss calls it later, once, or never if
 * fetch returns null.
 */
package com.raltetix.news.pizhourb.util;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;
import android.view.View;

import com.raltetix.news.pizhourb.common.Settings;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fetches images over http on a small pool, keeps the decoded bitmaps in a memory cache and calls
 * the listener on the main thread. Relative urls resolve against Settings.DEFAULT_IMAGE_DOWLOAD_URL.
 * A failed fetch calls nothing, so the view keeps what it shows.
 */
public class CacheImageLoader implements ImageLoader {

    private static final String TAG = "CacheImageLoader";

    /**
     * Static, so every loader shares the same three threads; further requests wait in the pool's
     * queue.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final LruCache<String, Bitmap> mCache;

    public CacheImageLoader(Context context) {
        // An eighth of the app's memory class, counted in bytes.
        int memoryClass = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
        // For example, a memory class of 64 gives 64 * 1024 * 1024 / 8 = 8,388,608 bytes.
        mCache = new LruCache<String, Bitmap>(memoryClass * 1024 * 1024 / 8) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Counted in bytes to match the limit; a 120 by 120 bitmap at four bytes a pixel
                // counts 57,600.
                return value.getByteCount();
            }
        };
    }

    @Override
    public void loadImage(final String url, final View view, boolean _flag, final OnLoadListener listener) {
        // An empty or null url returns without calling the listener.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Bitmap cached = mCache.get(url);
        if (cached != null) {
            listener.onLoad(cached, view);
            return;
        }
        // Two requests for the same url made before either is cached both fetch; the later put
        // replaces the earlier bitmap.
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = fetch(url);
                if (bitmap != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mCache.put(url, bitmap);
                            listener.onLoad(bitmap, view);
                        }
                    });
                }
            }
        });
    }

    private Bitmap fetch(String url) {
        try {
            // An url with its own scheme stands alone; a relative one resolves against the default
            // base, as java.net.URL does.
            HttpURLConnection connection = (HttpURLConnection) new URL(new URL(Settings.DEFAULT_IMAGE_DOWLOAD_URL), url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(15000);
            InputStream in = connection.getInputStream();
            try {
                // decodeStream returns null for data it cannot decode, and loadImage treats that
                // like a failure.
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
                connection.disconnect();
            }
        } catch (Exception e) {
            Log.w(TAG, "image " + url + ": " + e);
            return null;
        }
    }
}
