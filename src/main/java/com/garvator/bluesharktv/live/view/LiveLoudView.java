/*
 * Renders one horn notice. updateCombosView loads the sender's image with Glide as a
 * centre-cropped bitmap and shows it as a circle. It sets the sender name and rank, and shows the
 * VIP badge only for an exact "1" flag. It then sets the message text with emoji spans built by
 * EmojiSpanHelper. LiveLoudLayout builds these views and calls updateCombosView before it adds and
 * animates them.
 */
package com.garvator.bluesharktv.live.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.common.util.ScreenUtils;
import com.garvator.bluesharktv.common.widget.RankView;
import com.garvator.bluesharktv.navigation.EmojiSpanHelper;
import com.garvator.bluesharktv.other.network.entity.ChatRoomNoticeMsg;
import com.garvator.bluesharktv.view.base.BaseFrameLayout;

/**
 * 喇叭
 */
public class LiveLoudView extends BaseFrameLayout {
    @Nullable
    @BindView(R.id.riv_combos_head)
    ImageView rivHead;

    @Nullable
    @BindView(R.id.tv_combos_name)
    TextView tvName;
    @Nullable
    @BindView(R.id.riv_combos_text)
    TextView riv_combos_text;

    @Nullable
    @BindView(R.id.item_rank_level)
    RankView item_rank_level;

    @Nullable
    @BindView(R.id.riv_combos_vip)
    ImageView riv_combos_vip;

    @Nullable
    @BindView(R.id.riv_combos_rl)
    RelativeLayout riv_combos_rl;

    @Override
    protected int layoutId() {
        return R.layout.view_loud_view;
    }

    public LiveLoudView(Context context) {
        super(context);
    }

    public LiveLoudView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateCombosView(ChatRoomNoticeMsg msg) {
        // The sender image value is passed to Glide as-is. Unlike the in-room banner's icon, it is
        // not Base64-decoded first.
        Glide.with(getContext()).load(msg.getSendUserImg())
                .asBitmap()
                .centerCrop()
                .placeholder(R.mipmap.icon_default_header)
                .into(new BitmapImageViewTarget(rivHead) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(getContext().getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        rivHead.setImageDrawable(circularBitmapDrawable);
                    }
                });
        tvName.setText(msg.getSendName());
        item_rank_level.setRank(msg.getLevel());

        // Only the exact string "1" shows the badge. A null flag or any other value hides it,
        // because the comparison starts from the literal.
        if ("1".equals(msg.getIsVip())) {
            riv_combos_vip.setVisibility(VISIBLE);
        } else {
            riv_combos_vip.setVisibility(GONE);
        }
        // A square bound of 17 dp on each side, converted to pixels by ScreenUtils.
        // EmojiSpanHelper uses it to size the emoji images inline with the text.
        Rect bounds = new Rect(0, 0, ScreenUtils.dipToPx(17.0F), ScreenUtils.dipToPx(17.0F));
        // The context comes from the root view rather than from this view. The result is a
        // SpannableStringBuilder, so the emoji spans stay attached when it is set on the TextView.
        SpannableStringBuilder ssb = EmojiSpanHelper.buildEmojiText(getRootView().getContext(), msg.getMsgContent(), bounds, 1);

        riv_combos_text.setText(ssb);
    }
}
