/*
 * Frame layout that loads a gift entity's image URL into its single image view with Glide.
 */
package com.garvator.bluesharktv.view.live;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.entity.GiftEntity;
import com.garvator.bluesharktv.view.base.BaseFrameLayout;

public class CombosSendView extends BaseFrameLayout {

    @Nullable
    @BindView(R.id.iv_combos_send_head)
    ImageView ivHead;
    public CombosSendView(Context context) {
        super(context);
        // Each constructor creates the Glide request manager from this view's context, before
        // updateView can use it.
        requestManager = Glide.with(getContext());
    }

    public CombosSendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        requestManager = Glide.with(getContext());
    }

    @Override
    protected int layoutId() {
        return R.layout.view_combos_send_new;
    }

    public void updateView(GiftEntity giftEntity){
        // Only the manager is checked; a null giftEntity would throw.
        if(requestManager!=null){
            requestManager.load(giftEntity.getUnBgImgUrl()).into(ivHead);
        }
    }
    
}
