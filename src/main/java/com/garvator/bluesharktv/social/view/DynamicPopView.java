/*
 * Shows a small pop-up bar with a praise action and a comment action for one dynamic entry,
 * inflated from ly_dynamic_pop. update resizes the bar from the entity's ispraise flag: a width
 * from ScreenUtils.dipToPx(115) with the short label when the flag is 0, and 155 with the longer
 * label otherwise. Clicks, wired by the matching binding class, go through onClick, which forwards
 * them to onChildViewClick with a numeric code chosen per view.
 */
package com.garvator.bluesharktv.social.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.common.util.ScreenUtils;
import com.garvator.bluesharktv.social.entity.DynamicEntity;

public class DynamicPopView extends BaseDynamicView {
    @Nullable
    @BindView(R.id.praiseText)
    protected TextView praiseText;
    @Nullable
    @BindView(R.id.commentText)
    protected TextView commentText;
    @Nullable
    @BindView(R.id.rootPopView)
    protected RelativeLayout rootPopView;
    @Nullable
    @BindView(R.id.rootView)
    protected View rootView;

    public DynamicPopView(Context context) {
        super(context);
    }

    public DynamicPopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int layoutId() {
        return R.layout.ly_dynamic_pop;
    }

    @Override
    public void update(DynamicEntity entity) {
        super.update(entity);
        // A null entity leaves the width and label as they were. The layout params are read,
        // changed in place and set back, so the new width takes effect.
        if (entity != null) {
            ViewGroup.LayoutParams layoutParams = rootPopView.getLayoutParams();
            if (entity.getIspraise() == 0) {
                layoutParams.width = ScreenUtils.dipToPx(115.0F);
                praiseText.setText(" 赞");
            } else {
                layoutParams.width = ScreenUtils.dipToPx(155.0F);
                praiseText.setText("取消点赞");
            }
            rootPopView.setLayoutParams(layoutParams);
        }
    }

    @OnClick({R.id.rootView, R.id.praiseView, R.id.commentView, R.id.spaceView})
    protected void onClick(View view) {
        // rootView and spaceView fall through to the same code 99. Ids other than the four bound
        // views are ignored.
        switch (view.getId()) {
            case R.id.spaceView:
            case R.id.rootView:
                onChildViewClick(view, 99);
                break;
            case R.id.praiseView:
                onChildViewClick(view, 10004);
                break;
            case R.id.commentView:
                onChildViewClick(view, 10007);
                break;
        }
    }
}
