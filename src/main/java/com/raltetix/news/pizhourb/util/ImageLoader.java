/*
 * The contract between the list code and CacheImageLoader: loadImage takes a url and a view, and
 * the listener gets the bitmap together with that same view so it can set it.
 */
package com.raltetix.news.pizhourb.util;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Loads an image for a view in the background and hands it back on the main thread.
 */
public interface ImageLoader {

    interface OnLoadListener {
        void onLoad(Bitmap bitmap, View view);
    }

    /**
     * Every caller passes false for _flag; it changes nothing here.
     */
    void loadImage(String url, View view, boolean _flag, OnLoadListener listener);
}
