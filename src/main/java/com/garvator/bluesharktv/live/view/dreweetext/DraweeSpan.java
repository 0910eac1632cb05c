package com.garvator.bluesharktv.live.view.dreweetext;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.components.DeferredReleaser;
import com.facebook.drawee.drawable.ForwardingDrawable;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.request.ImageRequest;

/**
 * An image span whose picture is loaded from a url through Fresco's image pipeline. It keeps the
 * size given to the Builder; until the image arrives (or when it fails) the place stays empty.
 * The span loads while a DraweeTextView shows it and releases the image shortly after the view
 * lets it go.
 */
public class DraweeSpan extends DynamicDrawableSpan implements DeferredReleaser.Releasable {

    private final String imageUri;
    private final int width;
    private final int height;
    private final Drawable placeholder;
    /** What the span draws: the placeholder, then the loaded image. */
    private final ForwardingDrawable actualDrawable;

    private DraweeTextView attachedView;
    private boolean requestSubmitted;
    private DataSource<CloseableReference<CloseableImage>> dataSource;
    private CloseableReference<CloseableImage> fetchedImage;

    private DraweeSpan(String imageUri, int width, int height) {
        super(ALIGN_BOTTOM);
        this.imageUri = imageUri;
        this.width = width;
        this.height = height;
        placeholder = new ColorDrawable(Color.TRANSPARENT);
        placeholder.setBounds(0, 0, width, height);
        actualDrawable = new ForwardingDrawable(placeholder);
        actualDrawable.setBounds(0, 0, width, height);
    }

    @Override
    public Drawable getDrawable() {
        return actualDrawable;
    }

    /**
     * Called by the view that shows the span; starts the load the first time.
     */
    void onAttach(DraweeTextView view) {
        if (attachedView != view) {
            attachedView = view;
            actualDrawable.setCallback(view);
        }
        DeferredReleaser.getInstance().cancelDeferredRelease(this);
        if (!requestSubmitted) {
            submitRequest();
        }
    }

    /**
     * Called when the view no longer shows the span. The image is released on the next frame
     * unless the span is attached again before.
     */
    void onDetach() {
        actualDrawable.setCallback(null);
        attachedView = null;
        DeferredReleaser.getInstance().scheduleDeferredRelease(this);
    }

    @Override
    public void release() {
        requestSubmitted = false;
        if (dataSource != null) {
            dataSource.close();
            dataSource = null;
        }
        actualDrawable.setDrawable(placeholder);
        CloseableReference.closeSafely(fetchedImage);
        fetchedImage = null;
    }

    private void submitRequest() {
        if (TextUtils.isEmpty(imageUri)) {
            return;
        }
        requestSubmitted = true;
        final DataSource<CloseableReference<CloseableImage>> source = Fresco.getImagePipeline()
                .fetchDecodedImage(ImageRequest.fromUri(Uri.parse(imageUri)), null);
        dataSource = source;
        source.subscribe(new BaseDataSubscriber<CloseableReference<CloseableImage>>() {
            @Override
            protected void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> ds) {
                if (!ds.isFinished()) {
                    return;
                }
                CloseableReference<CloseableImage> result = ds.getResult();
                // A request closed by release() meanwhile no longer owns the span.
                if (ds != dataSource || result == null) {
                    CloseableReference.closeSafely(result);
                    return;
                }
                dataSource = null;
                setImage(result);
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> ds) {
                if (ds == dataSource) {
                    dataSource = null;
                }
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }

    private void setImage(CloseableReference<CloseableImage> result) {
        CloseableImage image = result.get();
        if (!(image instanceof CloseableStaticBitmap)) {
            // Only still images are drawn; anything else keeps the empty place.
            CloseableReference.closeSafely(result);
            return;
        }
        Bitmap bitmap = ((CloseableStaticBitmap) image).getUnderlyingBitmap();
        BitmapDrawable drawable = new BitmapDrawable(attachedView != null ? attachedView.getResources() : null, bitmap);
        drawable.setBounds(0, 0, width, height);
        CloseableReference<CloseableImage> previous = fetchedImage;
        fetchedImage = result;
        // setDrawable invalidates, which redraws the attached view.
        actualDrawable.setDrawable(drawable);
        CloseableReference.closeSafely(previous);
    }

    public static class Builder {
        private final String uri;
        private int width = 100;
        private int height = 100;

        public Builder(String uri) {
            this.uri = uri;
        }

        /**
         * Size of the image in the text, in pixels (default 100 x 100).
         */
        public Builder setLayout(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public DraweeSpan build() {
            return new DraweeSpan(uri, width, height);
        }
    }
}
