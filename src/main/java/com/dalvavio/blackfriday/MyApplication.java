/*
 * Keeps a static reference to the running application, set when it is created, and builds on first
 * use one Volley ImageLoader whose request queue and bitmap cache every caller then shares.
 */
package com.dalvavio.blackfriday;

import android.app.Application;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * Keeps the running application for getInstance() and the one ImageLoader that the cards and the
 * Browser logo share.
 */
public class MyApplication extends Application {

    private static MyApplication mInstance;
    private ImageLoader mImageLoader;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned only here, so getInstance() returns null if it is called before the application
        // has been created.
        mInstance = this;
    }

    public static synchronized MyApplication getInstance() {
        return mInstance;
    }

    public ImageLoader getImageLoader() {
        if (mImageLoader == null) {
            // Built on the first call only; every later call returns this same loader.
            mImageLoader = new ImageLoader(Volley.newRequestQueue(this), new ImageLoader.ImageCache() {
                // With LruCache's default sizeOf each entry counts as one, so at most 20 bitmaps
                // stay cached; putting a 21st evicts the least recently used.
                private final LruCache<String, Bitmap> cache = new LruCache<>(20);

                @Override
                public Bitmap getBitmap(String url) {
                    return cache.get(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        }
        return mImageLoader;
    }
}
