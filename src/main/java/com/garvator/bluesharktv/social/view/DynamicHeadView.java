/*
 * Renders the author row of a DynamicEntity: avatar, sex icon, level, nickname with emoji, and
 * time. It also forwards taps on the avatar or collect icon to onChildViewClick. update stores the
 * entity so that onClick can read it later, and taps that arrive before the first update are
 * ignored.
 */
package com.garvator.bluesharktv.social.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.navigation.EmojiSpanHelper;
import com.garvator.bluesharktv.social.entity.DynamicEntity;
import com.garvator.bluesharktv.view.RoundImageView;

public class DynamicHeadView extends BaseDynamicView {
    @BindView(R.id.riv_head)
    protected RoundImageView riv_head;

    @BindView(R.id.imv_sex)
    protected ImageView imv_sex;

    @BindView(R.id.tv_name)
    protected TextView tv_name;

    @BindView(R.id.tv_level)
    protected TextView tv_level;

    @BindView(R.id.tv_time)
    protected TextView tv_time;

    @BindView(R.id.imv_society)
    protected ImageView imv_society;

    /**
     * Set by update and read by onClick; until update has run, onClick does nothing.
     */
    private DynamicEntity dynamicEntity;
    /**
     * Square bounds sized from comments_face_size, created on the first update and reused for
     * every later nickname's emoji spans.
     */
    private Rect faceBounds;

    public DynamicHeadView(Context context) {
        super(context);
    }

    public DynamicHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int layoutId() {
        return R.layout.ly_dynamic_head;
    }

    @OnClick({R.id.riv_head, R.id.imv_collect})
    protected void onClick(View view) {
        if (dynamicEntity != null) {
            switch (view.getId()) {
                case R.id.riv_head:
                    // Avatar taps send code 10001 together with the author's user id; collect taps
                    // below send only code 10002.
                    onChildViewClick(view, 10001, dynamicEntity.getUserid());
                    break;
                case R.id.imv_collect:
                    onChildViewClick(view, 10002);
                    break;
            }
        }
    }

    @Override
    public void update(DynamicEntity data) {
        this.dynamicEntity = data;
        Glide.with(context).load(data.getHeadpic()).into(riv_head);
        // A user id of 0 hides level and sex. Any other id shows them again, so an earlier 0-id
        // entity cannot leave them hidden.
        if (data.getUserid() == 0) {
            tv_level.setVisibility(GONE);
            imv_sex.setVisibility(GONE);
        } else {
            tv_level.setVisibility(VISIBLE);
            imv_sex.setVisibility(VISIBLE);
        }
        // The dimension lookup runs only on the first update, because the rect is kept afterwards.
        if (faceBounds == null) {
            int size = (int) getResources().getDimension(R.dimen.comments_face_size);
            faceBounds = new Rect(0, 0, size, size);
        }
        tv_name.setText(EmojiSpanHelper.buildEmojiText(getRootView().getContext(), data.getNickname(), faceBounds, 1));
        // If setting the time throws, the trace is printed and the previous time text stays in
        // place.
        try {
            tv_time.setText(data.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sex "1" picks the male icon and "2" the female one; any other value, null included,
        // keeps the default image, because the literal is on the left of equals.
        int resId = R.mipmap.default_sex_img;
        if ("1".equals(data.getSex())) {
            resId = R.mipmap.sex_male;
        } else if ("2".equals(data.getSex())) {
            resId = R.mipmap.sex_female;
        }
        imv_sex.setImageResource(resId);
    }
}
