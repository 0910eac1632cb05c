/*
 * Builds image loader display options on first request and keeps one copy of each for reuse. Every
 * variant starts from one shared builder setup (RGB_565 bitmaps, memory and disk caching). Each
 * variant then adds its own placeholder images for loading, empty URIs and failures. Callers reach
 * all variants through the singleton returned by getInstance.
 */
package com.garvator.bluesharktv.social.util;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.garvator.bluesharktv.R;

/**
 * Creates the display options for the image loader and caches them
 * by expected use (i.e. avatar, list image).
 */
public class DisplayOptionsCache {
    private DisplayImageOptions headerOptions;
    private DisplayImageOptions dynamicOptions;
    private DisplayImageOptions defaultOptions;
    private DisplayImageOptions dynamicThumbOptions;

    /**
     * Created on the first getInstance call; each later call returns this same object.
     */
    private static DisplayOptionsCache instance = null;

    /**
     * The method is synchronized, so two threads calling it for the first time cannot create two
     * instances.
     */
    public static synchronized DisplayOptionsCache getInstance() {
        if (instance == null) {
            instance = new DisplayOptionsCache();
        }
        return instance;
    }

    /**
     * RGB_565 uses two bytes per pixel and drops alpha, halving memory against ARGB_8888; images
     * are cached both in memory and on disk.
     */
    private DisplayImageOptions.Builder createBuilder() {
        return new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true)
                .cacheOnDisk(true);
    }

    /**
     * Built on first call and then reused; the default header icon is shown while loading, for an
     * empty URI and on failure.
     */
    public DisplayImageOptions getHeaderOptions() {
        if (headerOptions == null) {
            headerOptions = createBuilder()
                    .showImageOnLoading(R.mipmap.icon_default_header)
                    .showImageForEmptyUri(R.mipmap.icon_default_header)
                    .showImageOnFail(R.mipmap.icon_default_header)
                    .build();
        }
        return headerOptions;
    }

    /**
     * Uses the default dynamic icon as the placeholder for loading, empty URI and failure.
     */
    public DisplayImageOptions getDynamicOptions() {
        if (dynamicOptions == null) {
            dynamicOptions = createBuilder()
                    .showImageOnLoading(R.mipmap.icon_default_dynamic)
                    .showImageForEmptyUri(R.mipmap.icon_default_dynamic)
                    .showImageOnFail(R.mipmap.icon_default_dynamic)
                    .build();
        }
        return dynamicOptions;
    }

    /**
     * Only the shared base settings, with no placeholder images at all.
     */
    public DisplayImageOptions getDefaultOptions() {
        if (defaultOptions == null) {
            defaultOptions = createBuilder()
                    .build();
        }
        return defaultOptions;
    }

    /**
     * Currently configured the same as getDynamicOptions, but held as a separate object so either
     * can change alone.
     */
    public DisplayImageOptions getDynamicThumbOptions() {
        if (dynamicThumbOptions == null) {
            dynamicThumbOptions = createBuilder()
                    .showImageOnLoading(R.mipmap.icon_default_dynamic)
                    .showImageForEmptyUri(R.mipmap.icon_default_dynamic)
                    .showImageOnFail(R.mipmap.icon_default_dynamic)
                    .build();
        }
        return dynamicThumbOptions;
    }
}
