/*
 * Horizontal gift picker with a RecyclerView of the room's gifts, a recharge button and a send
 * button. Tapping a gift cycles its checked status, which maps to a count of 1, 9, 99, 199, 520 or
 * 1314. selectedPosition and selectedNum record the choice in public fields. Send hides the panel,
 * clears every gift's status and reports click code 31 to the parent through onChildViewClick.
 * updateGift must supply the adapter before the list, resetStatus or showGiftView do anything.
 */
package com.garvator.bluesharktv.live.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.Glide;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.PayActivity;
import com.garvator.bluesharktv.common.widget.TextViewPlus;
import com.garvator.bluesharktv.entity.GiftEntity;
import com.garvator.bluesharktv.entity.LiveRoomInfoEntity;
import com.garvator.bluesharktv.navigation.ActivityNavigator;
import com.garvator.bluesharktv.player.Analytics;
import com.garvator.bluesharktv.view.base.BaseFrameLayout;

import java.util.List;

public class LiveGiftHorizontalView extends BaseFrameLayout {
    @BindView(R.id.gift_list)
    RecyclerView mRecycleAudience;
    /**
     * -1 until a gift is picked. resetStatus clears gift statuses but leaves this field and
     * selectedNum unchanged.
     */
    public int selectedPosition = -1;
    /**
     * Count for the picked gift, from praseStatus, for example status 3 gives 99.
     */
    public int selectedNum = 1;

    public LiveGiftHorizontalView(Context context) {
        super(context);
    }

    public LiveGiftHorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int layoutId() {
        return R.layout.view_live_horizontal_view;
    }

    @Override
    protected void initView() {
        super.initView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecycleAudience.setLayoutManager(layoutManager);
    }

    @OnClick({R.id.gift_recharge_btn, R.id.gift_send_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gift_send_btn:
                showCombos();
                break;
            case R.id.gift_recharge_btn:
                // The recharge button opens the payment screen; the selection stays as it was.
                ActivityNavigator.startActivityClass(this.getContext(), PayActivity.class);
                break;
        }
    }

    public void resetStatus() {
        if (horizontalGitfAdapter != null) {
            horizontalGitfAdapter.resetStatus();
        }
    }

    /**
     * Order: hide the panel, clear the check marks, then report code 31 with no payload. Because
     * clearing leaves selectedPosition and selectedNum alone, whoever handles code 31 can still
     * read the chosen gift and count.
     */
    private void showCombos() {
        setVisibility(View.GONE);
        resetStatus();
        super.onChildViewClick(this, 31, null);
    }

    /**
     * Each call builds a new adapter and replaces the old one. A null gift list keeps the adapter
     * that is already there.
     */
    public void updateGift(LiveRoomInfoEntity liveDetailEntity) {
        if (liveDetailEntity.getGiftList() != null) {
            horizontalGitfAdapter = new HorizontalGitfAdapter(getContext(), liveDetailEntity.getGiftList());
            mRecycleAudience.setAdapter(horizontalGitfAdapter);
        }
    }

    /**
     * Null until updateGift gets a non-null list; resetStatus and showGiftView check for that.
     */
    private HorizontalGitfAdapter horizontalGitfAdapter;

    /**
     * Needs at least two gifts. It marks the gift at index 1 as status 1 (x1) without clearing the
     * others, and notifies the adapter so the mark is drawn.
     */
    public void showGiftView() {
        if (horizontalGitfAdapter != null && horizontalGitfAdapter.getGiftList() != null && horizontalGitfAdapter.getGiftList().size() > 1) {

            horizontalGitfAdapter.getGiftList().get(1).setCheckedStatus(1);
            selectedPosition = 1;
            selectedNum = 1;
            horizontalGitfAdapter.notifyDataSetChanged();
        }
    }

    public class HorizontalGitfAdapter extends RecyclerView.Adapter<HorizontalGitfAdapter.ViewHolder> {


        private LayoutInflater mInflater;
        /**
         * The list from the room entity is used as is, and the checked statuses are written into
         * its items.
         */
        private List<GiftEntity> giftList;

        public HorizontalGitfAdapter(Context context, List<GiftEntity> giftList) {
            mInflater = LayoutInflater.from(context);
            this.giftList = giftList;
        }

        public List<GiftEntity> getGiftList() {
            return giftList;
        }

        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public ViewHolder(View view) {
                super(view);
                // The whole item view is the click target, so a tap anywhere on a gift cycles it.
                view.setOnClickListener(this);
            }

            ImageView gift_item_pic;
            TextView gift_item_name;
            ImageView gift_item_checked;
            TextViewPlus gift_item_bi;
            TextView gift_item_num;

            @Override
            public void onClick(View v) {

                // Status 6 wraps to 1. Status 0 clears every gift first, so only one gift is
                // checked at a time, then becomes 1. Statuses 1 to 5 step up by one. Example: on a
                // fresh gift, three taps give 1, 2, 3 (x1, x9, x99), and four more give 4, 5, 6,
                // then 1 again.
                GiftEntity gift = giftList.get(getAdapterPosition());
                if (gift.getCheckedStatus() == 6) {
                    gift.setCheckedStatus(1);
                } else if (gift.getCheckedStatus() == 0) {
                    resetCheckedStatus();
                    gift.setCheckedStatus(1);
                } else {
                    gift.setCheckedStatus(gift.getCheckedStatus() + 1);
                }
                selectedPosition = getAdapterPosition();
                selectedNum = praseStatus(gift.getCheckedStatus());
                // Rebinding every row also removes the mark from a gift that was cleared by
                // resetCheckedStatus.
                notifyDataSetChanged();
                // Analytics fires only for counts above 1, so the first tap on a gift does not
                // count.
                if (selectedNum > 1) {
                    Analytics.getInstance().trackHorizontalGiftItem();
                }
            }
        }

        /**
         * Maps statuses 1 to 6 to 1, 9, 99, 199, 520 and 1314; any other status gives 0. These
         * counts match the labels drawn in onBindViewHolder.
         */
        private int praseStatus(int status) {
            int num = 0;
            switch (status) {
                case 1:
                    num = 1;
                    break;
                case 2:
                    num = 9;
                    break;
                case 3:
                    num = 99;
                    break;
                case 4:
                    num = 199;
                    break;
                case 5:
                    num = 520;
                    break;
                case 6:
                    num = 1314;
                    break;
            }
            return num;
        }

        /**
         * Sends no notify because onClick calls notifyDataSetChanged after setting the new status.
         */
        private void resetCheckedStatus() {
            for (GiftEntity giftEntity : giftList) {
                giftEntity.setCheckedStatus(0);
            }
        }

        /**
         * Unlike resetCheckedStatus, this one notifies, since callers such as showCombos do not
         * refresh the list themselves.
         */
        public void resetStatus(){
            for (GiftEntity giftEntity : giftList) {
                giftEntity.setCheckedStatus(0);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return giftList.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating against the parent with attachToRoot false gives the item its layout
            // params, and RecyclerView adds the view itself.
            View inflate = mInflater.inflate(R.layout.gitf_horizontal_item, parent, false);
            ViewHolder viewHolder = new ViewHolder(inflate);
            viewHolder.gift_item_pic = (ImageView) inflate.findViewById(R.id.gift_item_pic);
            viewHolder.gift_item_name = (TextView) inflate.findViewById(R.id.gift_item_name);
            viewHolder.gift_item_bi = (TextViewPlus) inflate.findViewById(R.id.gift_item_bi);
            viewHolder.gift_item_num = (TextView) inflate.findViewById(R.id.gift_item_num);
            viewHolder.gift_item_checked = (ImageView) inflate.findViewById(R.id.gift_item_checked);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            GiftEntity giftEntity = giftList.get(position);
            // Loads the picture as a centre-cropped bitmap with a placeholder, and the custom
            // target puts the bitmap on the item's image view.
            Glide.with(LiveGiftHorizontalView.this.getContext()).load(giftEntity.getUnBgImgUrl()).asBitmap().centerCrop().placeholder(R.mipmap.anchor_head_default_small).into(new BitmapImageViewTarget(holder.gift_item_pic) {
                @Override
                protected void setResource(Bitmap resource) {
                    holder.gift_item_pic.setImageBitmap(resource);
                }
            });
            holder.gift_item_name.setText(giftEntity.getGiftName());
            holder.gift_item_bi.setText(giftEntity.getBi());
            // Gift type "1" shows the icon_xm icon after the price; every other type shows the
            // gold coin.
            if ("1".equals(giftEntity.getGiftType())) {
                Drawable drawable = LiveGiftHorizontalView.this.getContext().getResources().getDrawable(R.mipmap.icon_xm);
                // setCompoundDrawables draws with the drawable's bounds, so they are set to its
                // natural size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.gift_item_bi.setCompoundDrawables(null, null, drawable, null);
            } else {
                Drawable drawable = LiveGiftHorizontalView.this.getContext().getResources().getDrawable(R.mipmap.coin_gold);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.gift_item_bi.setCompoundDrawables(null, null, drawable, null);
            }
            // Statuses 0 to 6 each set both the check mark and the count label, which resets
            // recycled holders. Any other status leaves whatever the holder showed before.
            switch (giftEntity.getCheckedStatus()) {
                case 0:
                    holder.gift_item_checked.setVisibility(View.GONE);
                    holder.gift_item_num.setText("");
                    holder.gift_item_num.setVisibility(View.GONE);
                    break;
                case 1:
                    holder.gift_item_checked.setVisibility(View.VISIBLE);
                    holder.gift_item_num.setText("x1");
                    holder.gift_item_num.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    holder.gift_item_checked.setVisibility(View.VISIBLE);
                    holder.gift_item_num.setText("x9");
                    holder.gift_item_num.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    holder.gift_item_checked.setVisibility(View.VISIBLE);
                    holder.gift_item_num.setText("x99");
                    holder.gift_item_num.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    holder.gift_item_checked.setVisibility(View.VISIBLE);
                    holder.gift_item_num.setText("x199");
                    holder.gift_item_num.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    holder.gift_item_checked.setVisibility(View.VISIBLE);
                    holder.gift_item_num.setText("x520");
                    holder.gift_item_num.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    holder.gift_item_checked.setVisibility(View.VISIBLE);
                    holder.gift_item_num.setText("x1314");
                    holder.gift_item_num.setVisibility(View.VISIBLE);
                    break;
            }
        }

    }


}
