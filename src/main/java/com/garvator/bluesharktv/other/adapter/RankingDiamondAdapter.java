/*
 * Adapts a list of RankingUserEntity to rows using two holder types. Users whose orderId is below
 * 4 get the decorated effect layout; all others get the compact common layout. getViewHolder
 * chooses the type from the list item at that position. The holder's update then calls the
 * matching bind method. Both bind methods fill the nickname, diamond count, sex icon, VIP badge,
 * level and, when present, the avatar. The effect holder also picks background art by rank.
 */
package com.garvator.bluesharktv.other.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.BaseListAdapter;
import com.garvator.bluesharktv.adapter.viewholder.ChildClickViewHolder;
import com.garvator.bluesharktv.common.util.ScreenUtils;
import com.garvator.bluesharktv.common.widget.RankView;
import com.garvator.bluesharktv.other.network.entity.RankingUserEntity;

public class RankingDiamondAdapter extends BaseListAdapter<RankingUserEntity> {

    public RankingDiamondAdapter(Context context, int orderType, String content) {
        super(context);
        // Sets the inherited isNeedNewHolder flag; its effect lies in BaseListAdapter. The two
        // holder types here inflate different layouts.
        isNeedNewHolder = true;
    }

    @Override
    protected ChildClickViewHolder<RankingUserEntity> getViewHolder(int position) {
        // Reads the item at this position, so the list must already hold it. For example, orderId
        // 3 selects EffectHolder and orderId 4 selects CommonHolder; 0 or a negative id also lands
        // in EffectHolder.
        if (list.get(position).getOrderId() < 4) {
            return new EffectHolder(context);
        } else {
            return new CommonHolder(context);
        }
    }

    protected class EffectHolder extends ChildClickViewHolder<RankingUserEntity> {
        @BindView(R.id.rank_item_effect_ly)
        LinearLayout rank_item_effect_ly;
        @BindView(R.id.rank_item_effect_bg)
        ImageView rank_item_effect_bg;
        @BindView(R.id.rank_item_effect_head)
        SimpleDraweeView rank_item_effect_head;

        @BindView(R.id.item_rank_nickname)
        TextView item_rank_nickname;
        @BindView(R.id.item_rank_sex)
        ImageView item_rank_sex;
        @BindView(R.id.item_rank_vip)
        ImageView item_rank_vip;
        @BindView(R.id.item_rank_level)
        RankView item_rank_level;
        @BindView(R.id.item_rank_diamod)
        TextView item_rank_diamod;

        public EffectHolder(Context context) {
            super(context);
        }

        @Override
        protected void update(RankingUserEntity rankingUserEntity) {
            bindEffect(rankingUserEntity);
        }

        @Override
        protected int layoutId() {
            return R.layout.other_rank_item_effect;
        }

        /**
         * Styles the row by rank. Ids 1, 2 and 3 each get their own header background image and
         * container colour. Any other id that reaches this holder keeps the layout's defaults.
         */
        protected void bindEffect(RankingUserEntity entity) {
            if (entity.getOrderId() == 1) {
                rank_item_effect_bg.setImageResource(R.drawable.icon_rank_header_bg_one);
                rank_item_effect_ly.setBackgroundResource(R.color.rank_bg_one);
                // Only rank 1 resizes the avatar to a 77 dp square, centred, with a 12 dp top
                // margin. Ranks 2 and 3 keep the size set in XML.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ScreenUtils.dipToPx(77.0F), ScreenUtils.dipToPx(77.0F));
                params.setMargins(0, ScreenUtils.dipToPx(12.0F), 0, 0);
                params.gravity = Gravity.CENTER;
                rank_item_effect_head.setLayoutParams(params);
            } else if (entity.getOrderId() == 2) {
                rank_item_effect_bg.setImageResource(R.drawable.icon_rank_header_bg_two);
                rank_item_effect_ly.setBackgroundResource(R.color.rank_bg_two);
            } else if (entity.getOrderId() == 3) {
                rank_item_effect_bg.setImageResource(R.drawable.icon_rank_header_bg_three);
                rank_item_effect_ly.setBackgroundResource(R.color.rank_bg_three);
            }
            // An empty or null head picture leaves the avatar untouched, keeping its XML
            // visibility or the image from an earlier bind.
            if (!TextUtils.isEmpty(entity.getHeadpic())) {
                rank_item_effect_head.setImageURI(entity.getHeadpic());
                rank_item_effect_head.setVisibility(View.VISIBLE);
            }
            // The resource string is used as a format pattern, and the user's number fills its
            // placeholder.
            item_rank_diamod.setText(String.format(RankingDiamondAdapter.this.context.getString(R.string.send_blue_diamod), entity.getNumber()));
            // Unlike the common row, the nickname also goes through a format string.
            item_rank_nickname.setText(String.format(RankingDiamondAdapter.this.context.getString(R.string.rank_diamod_nickname), entity.getNickName()));
            // The "1".equals order stays null-safe. Only the exact string "1" shows the boy icon;
            // null or any other value shows the girl icon.
            if ("1".equals(entity.getSex())) {
                item_rank_sex.setImageResource(R.drawable.icon_boy);
            } else {
                item_rank_sex.setImageResource(R.drawable.icon_girl);
            }
            // Visibility is set both ways, so a reused view never keeps a badge from an earlier
            // user.
            if (entity.isVip()) {
                item_rank_vip.setVisibility(View.VISIBLE);
            } else {
                item_rank_vip.setVisibility(View.GONE);
            }
            // The raw level value is passed to RankView, which decides how to draw it.
            item_rank_level.setRank(entity.getLevel());
        }

    }


    protected class CommonHolder extends ChildClickViewHolder<RankingUserEntity> {
        @BindView(R.id.item_rank_level_text)
        TextView item_rank_level_text;
        @BindView(R.id.item_rank_nickname)
        TextView item_rank_nickname;
        @BindView(R.id.item_rank_head)
        SimpleDraweeView item_rank_head;
        @BindView(R.id.item_rank_sex)
        ImageView item_rank_sex;
        @BindView(R.id.item_rank_vip)
        ImageView item_rank_vip;
        @BindView(R.id.item_rank_level)
        RankView item_rank_level;
        @BindView(R.id.item_rank_diamod)
        TextView item_rank_diamod;

        public CommonHolder(Context context) {
            super(context);
        }

        @Override
        protected void update(RankingUserEntity rankingUserEntity) {
            bindCommon(rankingUserEntity);
        }

        @Override
        protected int layoutId() {
            return R.layout.other_rank_item_common;
        }

        /**
         * Fills a plain row. The visible rank number comes from orderId, so the list order alone
         * does not decide the label.
         */
        protected void bindCommon(RankingUserEntity entity) {
            // As in the effect row, an empty head picture leaves the avatar as it was.
            if (!TextUtils.isEmpty(entity.getHeadpic())) {
                item_rank_head.setImageURI(entity.getHeadpic());
                item_rank_head.setVisibility(View.VISIBLE);
            }
            // Concatenating with "" turns the int id into text; orderId 7 shows "7".
            item_rank_level_text.setText("" + entity.getOrderId());
            // Uses a different format resource from the effect row, with the same number argument.
            item_rank_diamod.setText(String.format(RankingDiamondAdapter.this.context.getString(R.string.send_blue_diamod_common), entity.getNumber()));
            item_rank_nickname.setText(entity.getNickName());
            // Same sex rule as the effect row: only "1" means the boy icon.
            if ("1".equals(entity.getSex())) {
                item_rank_sex.setImageResource(R.drawable.icon_boy);
            } else {
                item_rank_sex.setImageResource(R.drawable.icon_girl);
            }
            if (entity.isVip()) {
                item_rank_vip.setVisibility(View.VISIBLE);
            } else {
                item_rank_vip.setVisibility(View.GONE);
            }
            item_rank_level.setRank(entity.getLevel());
        }

    }
}
