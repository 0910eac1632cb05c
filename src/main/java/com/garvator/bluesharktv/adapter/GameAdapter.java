/*
 * Feeds an expandable list of game categories: each group is a category header and each child is
 * one row of up to two live rooms, taken from the category's room rows. The category list is held
 * in groups, replaced by setGroups or extended by addGroups, and every count and lookup reads from
 * it. The base adapter asks for counts and builds holders through the two factory methods;
 * getRealChildView decides whether a row may reuse an old view before handing off to the base.
 */
package com.garvator.bluesharktv.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.a.a.h_2;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.viewholder.BaseChildViewHolder;
import com.garvator.bluesharktv.adapter.viewholder.BaseViewHolder;
import com.garvator.bluesharktv.listener.ViewTouchHelper;
import com.garvator.bluesharktv.model.GameCategory;
import com.garvator.bluesharktv.model.LiveRoom;
import com.garvator.bluesharktv.util.NumberFormatter;

import java.util.ArrayList;
import java.util.List;

public class GameAdapter extends BaseGroupAdapter{

    /**
     * setGroups and a first addGroups keep the passed list itself, and a null value means no data,
     * which the count methods treat as zero groups.
     */
    protected List<GameCategory> groups;

    @Override
    public Object getChild(int groudPosition,int position) {
        return getChildList(groudPosition,position);
    }
    @Override
    public Object getGroup(int groupPosition) {
        return getGroupAt(groupPosition);
    }

    public List<GameCategory> getGroups() {
        return groups;
    }

    public GameAdapter(Context context) {
        super(context);
    }

    public void setGroups(List<GameCategory> list) {
        this.groups = list;
    }

    /**
     * On the first call the given list becomes the backing list; after that its items are appended
     * to it in place. A null list is ignored once groups exist, and while groups is still null
     * passing null keeps it null.
     */
    public void addGroups(List<GameCategory> list) {
        if(groups == null) {
            groups = list;
        }
        else if(list != null) {
            groups.addAll(list);
        }
    }

    /**
     * No null or range check: this throws if groups is null or the position is past the end.
     */
    public GameCategory getGroupAt(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups != null ? groups.size() : 0;
    }

    /**
     * Returns one row, not a category's whole room list: index picks an entry of getRoomRows().
     * The result is null when groups is null, the group position is past the end, or the category
     * or its rooms list is null.
     */
    public ArrayList<LiveRoom> getChildList(int groupPosition, int index) {
        return groups != null && groups.size() > groupPosition
                && groups.get(groupPosition) != null && groups.get(groupPosition).getRooms() != null
                ? (ArrayList<LiveRoom>)groups.get(groupPosition).getRoomRows().get(index) : null;
    }

    @Override
    protected BaseViewHolder<GameCategory> createGroupViewHolder(int groupPosition) {
        return new MyGroupViewHolder(context);
    }

    @Override
    protected BaseChildViewHolder<ArrayList<LiveRoom>> createChildViewHolder(int groupPosition, int childPosition) {
        return new MyViewHolder(context);
    }

    /**
     * Counts rows, not rooms: after the fragment's formatList, 5 rooms make 3 rows and 4 rooms
     * make 2. Any missing link yields 0.
     */
    @Override
    public int getRealChildrenCount(int groupPosition) {
        return groups != null && groups.size() > groupPosition
                && groups.get(groupPosition) != null
                && groups.get(groupPosition).getRoomRows() != null
                ? groups.get(groupPosition).getRoomRows().size() : 0;
    }

    public class MyGroupViewHolder extends BaseViewHolder<GameCategory> {

        @Bind(R.id.tv_title)
        @Nullable
        protected TextView title;

        @Bind(R.id.iv_sign)
        @Nullable
        protected ImageView iv_sign;

        @Bind(R.id.tv_sign)
        @Nullable
        protected TextView tv_sign;


        public MyGroupViewHolder(Context context) {
            super(context);
        }

        @Override
        protected int getLayoutID() {
            return R.layout.item_group_title;
        }

        @Override
        protected void bindData(GameCategory category) {
            // The header state comes from the category's expanded flag, which the fragment's group
            // click handler sets before toggling the group.
            title.setText(category.getName());
            updateSign(category.isExpanded());
        }

        /**
         * Expanded shows the game_group_close text with the icon_group_open image; collapsed pairs
         * the game_group_open text with the icon_group_close image.
         */
        public void updateSign(boolean isOpen) {
            if(isOpen) {
                tv_sign.setText(R.string.game_group_close);
                iv_sign.setImageResource(R.mipmap.icon_group_open);
            }
            else {
                tv_sign.setText(R.string.game_group_open);
                iv_sign.setImageResource(R.mipmap.icon_group_close);
            }
        }
    }

    public class MyViewHolder extends BaseChildViewHolder<ArrayList<LiveRoom>> {

        @Bind(R.id.tv_def_gridview_icon)
        @Nullable
        protected ImageView imageView;

        @Bind(R.id.tv_def_gridview_name)
        @Nullable
        protected TextView name;

        @Bind(R.id.tv_def_gridview_people)
        @Nullable
        protected TextView count;

        @Bind(R.id.tv_def_gridview_content)
        @Nullable
        protected TextView content;

        @Bind(R.id.clickLayout)
        @Nullable
        protected View clickLayout;

        @Bind(R.id.main_layout)
        @Nullable
        protected View main_layout;

        @Bind(R.id.tv_def_gridview_icon0)
        @Nullable
        protected ImageView imageView0;

        @Bind(R.id.tv_def_gridview_name0)
        @Nullable
        protected TextView name0;

        @Bind(R.id.tv_def_gridview_people0)
        @Nullable
        protected TextView count0;

        @Bind(R.id.tv_def_gridview_content0)
        @Nullable
        protected TextView content0;

        @Bind(R.id.clickLayout0)
        @Nullable
        protected View clickLayout0;

        @Bind(R.id.main_layout0)
        @Nullable
        protected View main_layout0;

        public MyViewHolder(Context context) {
            super(context);
        }

        @Override
        protected int getLayoutID() {
            return R.layout.item_home_listview;
        }

        /**
         * The layout must contain both click areas, because they are used here without a null
         * check even though their bindings are optional.
         */
        @Override
        protected void initListeners() {
            super.initListeners();
            clickLayout.setClickable(true);
            clickLayout.setOnTouchListener(ViewTouchHelper.getTouchListener());

            clickLayout0.setClickable(true);
            clickLayout0.setOnTouchListener(ViewTouchHelper.getTouchListener());
        }

        @Override
        protected void bindData(ArrayList<LiveRoom> list) {
            // Only index 0 (plain views) and index 1 (0-suffixed views) are shown; rows from
            // formatList never hold more, and a null room leaves its slot untouched. Nothing here
            // hides main_layout or main_layout0, so a slot made visible by an earlier binding
            // stays visible, which is why getRealChildView refuses view reuse for one-room rows.
            for(int index = 0; index < list.size(); index++) {
                LiveRoom room = list.get(index);
                if(room != null) {
                    if(index == 0) {
                        h_2.b(rootView.getContext()).a(room.getIcon()).a().a(R.mipmap.icon_default_liveitem).a(imageView);
                        name.setText(room.getName());
                        // The room count is a string parsed as a decimal int; text that is not one
                        // makes parseInt throw NumberFormatException.
                        count.setText(NumberFormatter.format(Integer.parseInt(room.getCount())));
                        content.setText(room.getContent());
                        main_layout.setVisibility(View.VISIBLE);
                        // Each binding installs a fresh listener carrying this holder and the
                        // room, replacing the one left from an earlier row.
                        clickLayout.setOnClickListener(new FirstRoomClickListener(this, room));
                    }
                    else if (index == 1) {
                        h_2.b(rootView.getContext()).a(room.getIcon()).a().a(R.mipmap.icon_default_liveitem).a(imageView0);
                        name0.setText(room.getName());
                        count0.setText(NumberFormatter.format(Integer.parseInt(room.getCount())));
                        content0.setText(room.getContent());
                        main_layout0.setVisibility(View.VISIBLE);
                        clickLayout0.setOnClickListener(new SecondRoomClickListener(this, room));
                    }
                }
            }
        }
    }

    @Override
    public View getRealChildView(int groupPosition, int position, boolean isLastChild, View convertView, ViewGroup parent) {

        ArrayList<LiveRoom> list = getChildList(groupPosition, position);

        // a row holding a single room is never recycled
        if(list != null && list.size() > 0) {
            for(int index = 0;  index < list.size(); index++) {
                if(list.get(index).isSingle()) {
                    convertView = null;
                    break;
                }
            }
        }
        // convertView is now either the recycled view or null, and the base adapter takes it from
        // here.
        return super.getRealChildView(groupPosition, position, isLastChild, convertView, parent);
    }
}
