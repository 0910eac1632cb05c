/*
 * Fills each row of a user ranking list from a RankingUserEntity. The base list adapter asks
 * getViewHolder for a holder, which inflates other_list_item_ranking_user, and update() passes
 * each row's entity to bindEntity. bindEntity shows the row's place as a medal image or a number
 * and loads the avatar through Glide into a RoundedHeadTarget. displayMode and rankType then
 * decide the head size, the nickname width, the trailing icon and count, and whether tapping the
 * row opens a live room through RoomClickListener. The holder reaches the adapter's context and
 * list through its outer reference.
 */
package com.garvator.bluesharktv.other.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.lidroid.xutils.db.annotation.NotNull;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.BaseListAdapter;
import com.garvator.bluesharktv.adapter.viewholder.ChildClickViewHolder;
import com.garvator.bluesharktv.common.util.ScreenUtils;
import com.garvator.bluesharktv.other.network.entity.RankingUserEntity;

public class RankingUserAdapter extends BaseListAdapter<RankingUserEntity> {
    /**
     * This context is handed to Glide, ScreenUtils and the click and image helpers, and also to
     * the base adapter.
     */
    Context activityContext;
    /**
     * Only the values 1 and 2 change bindEntity. Mode 1 hides the count and icon and widens the
     * nickname, while mode 2 sizes the head and shows data that depends on the rank type. Any
     * other value leaves those views untouched.
     */
    private int displayMode;
    /**
     * Compared as a string and only read in mode 2. "1" shows an online icon and makes rows
     * clickable, while "2" and "3" show a count, each with its own icon.
     */
    private String rankType;

    public RankingUserAdapter(Context context, int displayMode, String rankType) {
        super(context);
        this.activityContext = context;
        this.displayMode = displayMode;
        this.rankType = rankType;
    }

    @Override
    protected ChildClickViewHolder<RankingUserEntity> getViewHolder(int viewType) {
        // viewType is ignored, so every row uses the same holder type.
        return new ViewHolder(activityContext);
    }

    protected class ViewHolder extends ChildClickViewHolder<RankingUserEntity> {
        //外部适配器，供点击监听和头像回调使用
        final RankingUserAdapter outer = RankingUserAdapter.this;

        @BindView(R.id.item_ranking_user_rootView)
        ViewGroup rootView;
        @BindView(R.id.item_rank_level_group)
        @NotNull
        ViewGroup levelGroup;
        @BindView(R.id.item_rank_level_iv)
        @NotNull
        ImageView levelIV;
        @BindView(R.id.item_rank_level_tv)
        @NotNull
        TextView levelTV;
        @BindView(R.id.item_rank_head)
        @NotNull
        ImageView head;
        @BindView(R.id.item_rank_nickname)
        @NotNull
        TextView nickname;
        @BindView(R.id.item_rank_bi_number)
        @NotNull
        TextView bi_number;
        @BindView(R.id.item_rank_bi_image)
        @NotNull
        ImageView bi_image;
        @BindView(R.id.item_rank_space)
        @NotNull
        View space;

        public ViewHolder(Context context) {
            super(context);
        }

        @Override
        protected int layoutId() {
            return R.layout.other_list_item_ranking_user;
        }

        @Override
        protected void update(RankingUserEntity data) {
            bindEntity(data);
        }

        protected void bindEntity(final RankingUserEntity entity) {
            /**
             * 名次
             */
            levelGroup.setVisibility(View.VISIBLE);
            // position is treated as zero-based here. Rows 0, 1 and 2 get the gold, silver and
            // copper images, while position 3, for example, shows the text "4".
            if (position < 3) {
                switch (position) {
                    case 0:
                        levelIV.setImageResource(R.mipmap.icon_translate_gold);
                        break;
                    case 1:
                        levelIV.setImageResource(R.mipmap.icon_translate_silver);
                        break;
                    case 2:
                        levelIV.setImageResource(R.mipmap.icon_translate_copper);
                        break;
                }
                levelIV.setVisibility(View.VISIBLE);
                levelTV.setVisibility(View.GONE);
            } else {
                levelIV.setVisibility(View.GONE);
                levelTV.setVisibility(View.VISIBLE);
                levelTV.setText(String.valueOf(position + 1));
            }
            /**
             * 头像
             */
            if (!TextUtils.isEmpty(entity.getHeadpic())) {
                // Only a non-empty URL starts a load. The placeholder shows while the load runs,
                // and RoundedHeadTarget then draws the finished bitmap as a circle.
                Glide.with(activityContext)
                        .load(entity.getHeadpic())
                        .asBitmap().centerCrop().placeholder(R.mipmap.anchor_head_default_small).into(new RoundedHeadTarget(this, head));
                head.setVisibility(View.VISIBLE);
            }
            /**
             * 昵称
             */
            nickname.setText(entity.getNickName());
            // Mode 1 widens the nickname to 14 ems because the count and icon beside it are
            // hidden.
            if (displayMode == 1) {
                nickname.setEms(14);
                bi_number.setVisibility(View.GONE);
                bi_image.setVisibility(View.GONE);
            }

            if (displayMode == 2) {
                if (position < 3){
                    // Heads for the top three rows are 60dp square and all others are 45dp. Both
                    // sizes are set explicitly, so a row's head size depends only on its own
                    // position.
                    ViewGroup.LayoutParams para = head.getLayoutParams();
                    para.height = ScreenUtils.dipToPx(60,activityContext);
                    para.width = ScreenUtils.dipToPx(60,activityContext);
                    head.setLayoutParams(para);
                }
                if (position >= 3){
                    ViewGroup.LayoutParams para = head.getLayoutParams();
                    para.height = ScreenUtils.dipToPx(45,activityContext);
                    para.width = ScreenUtils.dipToPx(45,activityContext);
                    head.setLayoutParams(para);
                }
                nickname.setEms(10);
                // rankType "1" shows no count. The icon only reflects online status (getOnline()
                // equal to 1), and only these rows get a click listener that opens the user's live
                // room.
                if ("1".equals(rankType)) {
                    if (entity.getOnline() == 1) {
                        bi_image.setImageResource(R.mipmap.icon_bshow);
                        bi_image.setVisibility(View.VISIBLE);
                    } else {
                        bi_image.setVisibility(View.GONE);
                    }
                    rootView.setOnClickListener(new RoomClickListener(this, entity));
                } else {
                    // A count of zero or less hides both the count and the icon. A positive count
                    // shows both after the switch has set their content.
                    if (entity.getBi() > 0) {
                        switch (rankType) {
                            case "2":
                                bi_image.setImageResource(R.mipmap.icon_ranking_lsb);
                                bi_number.setText(String.valueOf(entity.getBi()));
                                break;
                            case "3":
                                // Counts above 9999 are scaled to units of ten thousand as a
                                // double, so 25000 becomes 2.5. If the formatted text ends in
                                // ".0", its last two characters are dropped.
                                if (entity.getBi() > 9999) {
                                    String numberString = String.format("", (entity.getBi() / 10000d));
                                    if (numberString.endsWith(".0")) {
                                        bi_number.setText(numberString.substring(0, (numberString.length() - 2)) + "");
                                    } else {
                                        bi_number.setText(numberString + "");
                                    }
                                } else {
                                    // Counts from 1 to 9999 are shown as plain integers.
                                    bi_number.setText(String.valueOf(entity.getBi()));
                                }
                                bi_image.setImageResource(R.mipmap.icon_xiawan);
                                break;
                        }
                        bi_number.setVisibility(View.VISIBLE);
                        bi_image.setVisibility(View.VISIBLE);
                    } else {
                        bi_number.setVisibility(View.GONE);
                        bi_image.setVisibility(View.GONE);
                    }
                }
            }
            /**
             * 底部分隔线
             */
            if (position == list.size() - 1) {
                space.setVisibility(View.GONE);
            } else {
                space.setVisibility(View.VISIBLE);
            }
        }
    }
}
