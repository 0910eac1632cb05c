/*
 * Shows a single portrait image in a title layout; a click on it sends the image's id as action
 * and this view's id as data through the base child-click path. initView and initData are
 * overridden empty, and the image changes only when setPotraitIcon is called.
 */
package com.garvator.bluesharktv.message.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.common.util.BitmapUtils;
import com.garvator.bluesharktv.view.base.BaseLinearLayout;

public class TitlePotraitView extends BaseLinearLayout {
    @Nullable
    @BindView(R.id.potraitIcon)
    protected ImageView potraitIcon;

    public TitlePotraitView(Context context) {
        super(context);
    }

    public TitlePotraitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int layoutId() {
        return R.layout.ly_title_potrait;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        potraitIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onChildViewClick(v, v.getId(), getId());
            }
        });
    }

    /**
     * Uses the image view's current width and height as the decode target, which are zero until
     * the view has been laid out. A null or empty path leaves the previous image in place.
     */
    public void setPotraitIcon(String path) {
        if (path != null && !TextUtils.isEmpty(path)) {
            potraitIcon.setImageBitmap(BitmapUtils.decodeSampledBitmap(path, potraitIcon.getWidth(), potraitIcon.getHeight()));
        }
    }
}
