package com.garvator.bluesharktv.live.constants;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;
import com.garvator.bluesharktv.entity.GiftEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Fetches the room's gift images into Fresco's disk cache ahead of time, so the gift icons in the
 * chat lines show at once when the first gifts arrive.
 */
public class GiftImageCache {

    private static final GiftImageCache INSTANCE = new GiftImageCache();

    /** Prefetches still running; stop() cancels them. */
    private final List<DataSource<Void>> pending = new ArrayList<>();

    private GiftImageCache() {
    }

    public static GiftImageCache getInstance() {
        return INSTANCE;
    }

    /**
     * Queues both images of every gift (with and without background). Empty urls are skipped.
     */
    public synchronized void preload(List<GiftEntity> gifts) {
        if (gifts == null) {
            return;
        }
        removeFinished();
        for (GiftEntity gift : gifts) {
            prefetch(gift.getImgUrl());
            prefetch(gift.getUnBgImgUrl());
        }
    }

    /**
     * Cancels the prefetches that have not finished yet. Images already on disk stay cached.
     */
    public synchronized void stop() {
        for (DataSource<Void> source : pending) {
            source.close();
        }
        pending.clear();
    }

    private void prefetch(String url) {
        if (!TextUtils.isEmpty(url)) {
            pending.add(Fresco.getImagePipeline().prefetchToDiskCache(ImageRequest.fromUri(Uri.parse(url)), null));
        }
    }

    private void removeFinished() {
        Iterator<DataSource<Void>> iterator = pending.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().isFinished()) {
                iterator.remove();
            }
        }
    }
}
