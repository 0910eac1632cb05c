/*
 * Feeds an expandable list in which each group is a HomeGamesEntity and each child is one row of
 * rooms taken from that group's formatted rooms. Group headers are drawn by MyGroupViewHolder, and
 * child rows by MyViewHolder, which shows two rooms side by side. All lookups read the shared
 * games list set through setGames. The base adapter asks for counts and holders, and each holder's
 * update turns the entity into views and click listeners.
 */
package com.garvator.bluesharktv.home.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.BaseExpandableHolderAdapter;
import com.garvator.bluesharktv.adapter.viewholder.ChildClickViewHolder;
import com.garvator.bluesharktv.adapter.viewholder.ClickableViewHolder;
import com.garvator.bluesharktv.common.network.entity.DefaultGridItemEntity;
import com.garvator.bluesharktv.entity.HomeGamesEntity;
import com.garvator.bluesharktv.listener.TouchListeners;
import com.garvator.bluesharktv.my.network.entity.MedalEntity;

import java.util.ArrayList;
import java.util.List;

public class HomeHotAdapterNew extends BaseExpandableHolderAdapter {

    /**
     * Null until setGames runs; a null list means zero groups.
     */
    protected List<HomeGamesEntity> games;

    public HomeHotAdapterNew(Context context) {
        super(context);
    }

    /**
     * Only stores the reference; nothing here refreshes the list.
     */
    public void setGames(List<HomeGamesEntity> games) {
        this.games = games;
    }

    /**
     * Returns null when games is null, the index is past the end, or the group or its rooms are
     * null. Otherwise it indexes getFormatRooms() by position, so a child is one formatted row.
     * For example, with three games, groupPosition 3 gives null.
     */
    public ArrayList<DefaultGridItemEntity> getChildRooms(int groupPosition, int position) {
        return games != null && games.size() > groupPosition && games.get(groupPosition) != null && games.get(groupPosition).getRooms() != null ? games.get(groupPosition).getFormatRooms().get(position) : null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildRooms(groupPosition, childPosition);
    }

    @Override
    public int getGroupCount() {
        // Zero when games is null.
        return games != null ? games.size() : 0;
    }

    /**
     * Indexes games with no guard, so callers must set games and pass a position below
     * getGroupCount().
     */
    public HomeGamesEntity getGroupEntity(int position) {
        return games.get(position);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupEntity(groupPosition);
    }

    @Override
    protected ChildClickViewHolder<HomeGamesEntity> createGroupHolder(int groupPosition) {
        // A fresh holder on every call; the positions do not pick a holder type.
        return new MyGroupViewHolder(context);
    }

    @Override
    protected ClickableViewHolder<ArrayList<DefaultGridItemEntity>> createChildHolder(int groupPosition, int childPosition) {
        return new MyViewHolder(context);
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        // Child count is the number of formatted rows, or 0 under the same guards as
        // getChildRooms.
        return games != null && games.size() > groupPosition && games.get(groupPosition) != null && games.get(groupPosition).getFormatRooms() != null ? games.get(groupPosition).getFormatRooms().size() : 0;
    }

    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        List<DefaultGridItemEntity> entities = getChildRooms(groupPosition, childPosition);
        View childView = convertView;
        if (entities != null && entities.size() > 0) {
            for (int i = 0; i < entities.size(); i++) {
                DefaultGridItemEntity entity = entities.get(i);
                if (entity.isLast()) {
                    // One flagged room is enough, so the scan stops at the first one.
                    childView = null;
                    break;
                }
            }
        }
        return super.getRealChildView(groupPosition, childPosition, isLastChild, childView, parent);
    }

    /**
     * Header holder for one game group, inflated from item_group_title.
     */
    protected class MyGroupViewHolder extends ChildClickViewHolder<HomeGamesEntity> {
        final HomeHotAdapterNew adapter = HomeHotAdapterNew.this;

        /**
         * These three are optional bindings and may be null if the layout lacks them.
         */
        @Nullable
        @BindView(R.id.tv_title)
        protected TextView title;
        @Nullable
        @BindView(R.id.tv_sign)
        protected TextView tv_sign;
        @Nullable
        @BindView(R.id.rlGroupMore)
        protected RelativeLayout rlGroupMore;
        @BindView(R.id.rootLayout)
        ViewGroup rootLayout;
        @BindView(R.id.title_image)
        ImageView titleImage;
        @BindView(R.id.title_space)
        View titleSpace;

        public MyGroupViewHolder(Context context) {
            super(context);
        }

        @Override
        protected void update(HomeGamesEntity data) {
            bindGroupTitle(data);
        }

        @Override
        protected int layoutId() {
            return R.layout.item_group_title;
        }

        @Override
        protected void initListener() {
            super.initListener();
            // Runs after the base listeners are set up. The header is made non-focusable, and its
            // whole root view takes clicks through a HotGroupChildClickListener tied to this
            // holder.
            rootView.setFocusable(false);
            rootView.setOnClickListener(new HotGroupChildClickListener(this));
        }

        protected void bindGroupTitle(final HomeGamesEntity entity) {
            // A null entity returns at once and leaves whatever the header showed before.
            if (entity == null)
                return;
            title.setText(entity.getName());
            // Icon by group type: TYPE_RECOMMEND is the hot icon, TYPE_SHOW the baby icon, and any
            // other value the game icon.
            switch (entity.getGroupImgType()) {
                case HomeGamesEntity.TYPE_RECOMMEND:
                    titleImage.setImageResource(R.mipmap.home_icon_hot);
                    break;
                case HomeGamesEntity.TYPE_SHOW:
                    titleImage.setImageResource(R.mipmap.home_icon_baby);
                    break;
                default:
                    titleImage.setImageResource(R.mipmap.home_icon_game);
                    break;
            }
            // This counts the raw getRooms() list, not the formatted rows. With one room, the
            // spacer and root layout go GONE; with two or more they turn VISIBLE. Each branch sets
            // both views, so a header hidden for one group shows again for another.
            if (entity.getRooms().size() < 2) {
                titleSpace.setVisibility(View.GONE);
                rootLayout.setVisibility(View.GONE);
            } else {
                titleSpace.setVisibility(View.VISIBLE);
                rootLayout.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Row holder, inflated from item_home_listview. It shows two rooms in two cells: the
     * unsuffixed fields are the first cell, and fields ending in 1 are the second.
     */
    protected class MyViewHolder extends ClickableViewHolder<ArrayList<DefaultGridItemEntity>> {
        @BindView(R.id.main_layout)
        FrameLayout mainLayout;
        @BindView(R.id.home_item_liveImg)
        SimpleDraweeView liveImg;
        @BindView(R.id.home_item_userName)
        TextView userName;
        @BindView(R.id.home_item_onlineNumber)
        TextView onlineNumber;
        @BindView(R.id.home_item_roomName)
        TextView roomName;
        @BindView(R.id.clickLayout)
        View clickLayout;
        @BindView(R.id.main_layout1)
        FrameLayout mainLayout1;
        @BindView(R.id.home_item_liveImg1)
        SimpleDraweeView liveImg1;
        @BindView(R.id.home_item_userName1)
        TextView userName1;
        @BindView(R.id.home_item_onlineNumber1)
        TextView onlineNumber1;
        @BindView(R.id.home_item_roomName1)
        TextView roomName1;
        @BindView(R.id.clickLayout1)
        View clickLayout1;
        /**
         * 勋章上的
         */
        @BindView(R.id.home_item_liveImg_medal1)
        SimpleDraweeView img_medal1;
        /**
         * Medal slots of the second cell; img_medal1 and img_medal2 above serve the first.
         */
        @BindView(R.id.home_item_liveImg1_medal1)
        SimpleDraweeView img1_medal1;
        @BindView(R.id.home_item_liveImg_medal2)
        SimpleDraweeView img_medal2;
        @BindView(R.id.home_item_liveImg1_medal2)
        SimpleDraweeView img1_medal2;
        public MyViewHolder(Context context) {
            super(context);
        }

        @Override
        protected void update(ArrayList<DefaultGridItemEntity> data) {
            bindRooms(data);
        }

        @Override
        protected int layoutId() {
            return R.layout.item_home_listview;
        }

        @Override
        protected void initListener() {
            super.initListener();
            // Each click area is made clickable and given its own listener from
            // TouchListeners.create(). The click listeners themselves are attached later, in
            // bindRooms.
            clickLayout.setClickable(true);
            clickLayout.setOnTouchListener(TouchListeners.create());
            clickLayout1.setClickable(true);
            clickLayout1.setOnTouchListener(TouchListeners.create());
        }

        /**
         * 勋章显示
         */
        private void showMedals(List<MedalEntity> mMedals, SimpleDraweeView img_medal1, SimpleDraweeView img_medal2) {
            // Fills up to two slots from medals of type 1, in list order, skipping nulls and other
            // types; a slot left unfilled is hidden. For example, types [2, 1, 1, 1] put the
            // second medal in slot one and the third in slot two, and the fourth is ignored. Types
            // [1] hide slot two.
            if (mMedals != null && !mMedals.isEmpty()) {
                int i2 = 0;
                for (int i1 = 0; i1 < mMedals.size(); i1++) {
                    // i2 counts filled slots, so the loop stops once both are used.
                    if (i2 >= 2)
                        break;
                    if (mMedals.get(i1) != null && mMedals.get(i1).getMedalType() == 1) {
                        if (i2 == 0) {
                            img_medal1.setVisibility(View.VISIBLE);
                            img_medal1.setImageURI(mMedals.get(i1).getMedalPic2());
                            i2++;
                        } else if (i2 == 1) {
                            img_medal2.setVisibility(View.VISIBLE);
                            img_medal2.setImageURI(mMedals.get(i1).getMedalPic2());
                            i2++;
                        }
                    }
                }
                // i2 of 0 hides both slots, and i2 of 1 hides only the second.
                if (i2 < 1)
                    img_medal1.setVisibility(View.GONE);
                if (i2 < 2)
                    img_medal2.setVisibility(View.GONE);
            } else {
                img_medal1.setVisibility(View.GONE);
                img_medal2.setVisibility(View.GONE);
            }
        }
        protected void bindRooms(final ArrayList<DefaultGridItemEntity> entity) {
            // Returns early for a null row, a row of fewer than two rooms, or a holder whose
            // position field is above 1, leaving earlier contents in place. Otherwise index 0
            // fills the first cell and index 1 the second; entries from index 2 up are looped over
            // but not shown, and a null entry leaves its cell as it was.
            if (entity == null || entity.size() < 2 || position > 1)
                return;
            for (int i = 0; i < entity.size(); i++) {
                DefaultGridItemEntity itemEntity = entity.get(i);
                if (null == itemEntity)
                    continue;
                if (i == 0) {
                    // The cover loads as a center-cropped bitmap with no fade, and shows the
                    // default live-item image until it arrives.
                    Glide.with(rootView.getContext()).load(itemEntity.getImg()).asBitmap().dontAnimate()
                            .centerCrop().placeholder(R.mipmap.icon_default_liveitem).into(liveImg);
                    userName.setText(itemEntity.getNickName());
                    onlineNumber.setText(itemEntity.getNumber());
                    roomName.setText(itemEntity.getName());
                    mainLayout.setVisibility(View.VISIBLE);
                    // Each bind attaches a new listener carrying this room, replacing the one from
                    // any earlier bind.
                    clickLayout.setOnClickListener(new HotGridItemClickListener(this, itemEntity));
                    /**
                     * 直播间内用户显示勋章
                     */
                    showMedals(itemEntity.getMedals(), img_medal1, img_medal2);
                } else if (i == 1) {
                    Glide.with(rootView.getContext()).load(itemEntity.getImg()).asBitmap().dontAnimate()
                            .centerCrop().placeholder(R.mipmap.icon_default_liveitem).into(liveImg1);
                    userName1.setText(itemEntity.getNickName());
                    onlineNumber1.setText(itemEntity.getNumber());
                    roomName1.setText(itemEntity.getName());
                    mainLayout1.setVisibility(View.VISIBLE);
                    // The second cell uses HotGridItemAltClickListener rather than the first
                    // cell's listener.
                    clickLayout1.setOnClickListener(new HotGridItemAltClickListener(this, itemEntity));
                    showMedals(itemEntity.getMedals(), img1_medal1, img1_medal2);
                }
            }

        }
    }
}
