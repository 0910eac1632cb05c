/*
 * ImageView whose picture is placed and zoomed by a PhotoViewAttacher created in the constructor.
 * Scale type calls are routed to the attacher, and every setImage call asks it to recompute the
 * placement for the new drawable. The ImageView super constructor can call setScaleType or the
 * setImage methods before attacher is assigned. Those overrides therefore check for null and park
 * a scale type in pendingScaleType until the attacher exists.
 */
package com.garvator.bluesharktv.social.photo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that can be zoomed and panned (see PhotoViewAttacher). setScaleType picks how the
 * unzoomed picture is placed; the view itself always draws with ScaleType.MATRIX.
 */
public class PhotoView extends ImageView {

    private PhotoViewAttacher attacher;
    /** A scale type set by the super constructor, before the attacher exists. */
    private ScaleType pendingScaleType;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Goes through super so the override does not hand MATRIX to the attacher, which ignores
        // it.
        super.setScaleType(ScaleType.MATRIX);
        attacher = new PhotoViewAttacher(this);
        if (pendingScaleType != null) {
            attacher.setScaleType(pendingScaleType);
            pendingScaleType = null;
        }
    }

    public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener) {
        attacher.setOnViewTapListener(listener);
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {
        attacher.setOnLongClickListener(listener);
    }

    @Override
    public ScaleType getScaleType() {
        return attacher != null ? attacher.getScaleType() : super.getScaleType();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        if (attacher != null) {
            attacher.setScaleType(scaleType);
        } else {
            pendingScaleType = scaleType;
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // attacher is null while the super constructor runs. A drawable set then from attributes
        // is placed later, when the attacher's layout listener sees the view's size change on its
        // first layout.
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        if (attacher != null) {
            attacher.update();
        }
    }
}
