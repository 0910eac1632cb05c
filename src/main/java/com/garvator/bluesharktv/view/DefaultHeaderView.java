/*
 * A group header row inflated from `item_group_title`, with a title text and a sign label that can
 * be hidden.
 */
package com.garvator.bluesharktv.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.view.base.BaseFrameLayout;

public class DefaultHeaderView extends BaseFrameLayout{
    public DefaultHeaderView(Context context) {
        super(context);
    }

    public DefaultHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Nullable
    @BindView(R.id.tv_title)
    protected TextView title;
    @BindView(R.id.tv_sign)
    protected TextView tv_sign;

    @Override
    protected int layoutId() {
        return R.layout.item_group_title;
    }

    /**
     * Only sets `GONE` when the label is not already gone, so repeat calls skip the visibility
     * change.
     */
    public void hideSign(){
        if(tv_sign.getVisibility()!=GONE){
            tv_sign.setVisibility(GONE);
        }
    }
    /**
     * `title` is bound as optional, so this relies on the layout having `tv_title`.
     */
    public void update(String titleStr) {
        title.setText(titleStr);
    }
}
