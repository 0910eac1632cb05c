/*
 * Shows game categories as expandable groups whose children are rows of two live rooms, loaded
 * page by page. onLoadData requests the page in pageIndex and the answer arrives in onSuccess or
 * onError; onSuccess regroups each category's rooms with formatList, then replaces or extends the
 * adapter's groups depending on the page, and expands groups on a later message. The group click
 * handler keeps each category's expanded flag in step with the list so header labels match.
 */
package com.garvator.bluesharktv.fragment;

import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Bind;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.GameAdapter;
import com.garvator.bluesharktv.fragment.base.BasePullFragment;
import com.garvator.bluesharktv.listener.DataCallback;
import com.garvator.bluesharktv.listener.OnItemChildClickListener;
import com.garvator.bluesharktv.model.GameCategory;
import com.garvator.bluesharktv.model.LiveRoom;
import com.garvator.bluesharktv.net.api.ApiManager;
import com.garvator.bluesharktv.util.PageNavigator;
import com.garvator.bluesharktv.view.pullableview.PullToRefreshLayout;
import com.garvator.bluesharktv.view.pullableview.PullableExpandableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏列表界面
 */
public class GameFragment extends BasePullFragment implements DataCallback<List<GameCategory>> {


    protected GameAdapter adapter;

    @Bind(R.id.listView)
    @Nullable
    protected PullableExpandableListView listView;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_game;
    }

    @Override
    protected void initView() {
        setTitle(R.string.game);
        useLogoStyle();
        adapter = new GameAdapter(getActivity());
        // Passing null hides the list's built-in group indicator; the header draws its own sign
        // instead.
        listView.setGroupIndicator(null);
        listView.setAdapter(adapter);
        super.initView();
    }

    @Override
    protected void initListener() {
        super.initListener();
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                GameCategory category = adapter.getGroupAt(groupPosition);
                // The flag is set to the state after the toggle, read before expanding or
                // collapsing, so a rebound header shows the new state.
                category.setExpanded(!listView.isGroupExpanded(groupPosition));
                if(listView.isGroupExpanded(groupPosition)) {
                    listView.collapseGroupWithAnimation(groupPosition);
                }
                else {
                    listView.expandGroupWithAnimation(groupPosition);
                }
                // Returning true marks the click handled, so the list does not also run its own
                // expand or collapse.
                return true;
            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildViewClick(View view, int parentPosition, int groupPosition, int childPosition, Object o) {
                // 处理游戏点击效果
                ArrayList<LiveRoom> rooms = adapter.getChildList(parentPosition, groupPosition);
                // parentPosition is the group and groupPosition the row index here; the room opens
                // only when the clicked code matches the id of a room in that row.
                String code = (String)o;
                for(LiveRoom room : rooms) {
                    if(room.getId().equals(code)) {
                        PageNavigator.openRoom(getActivity(), code);
                        break;
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Groups are collapsed only when more than the first page has been loaded; with pageIndex
        // 1 the loop runs zero times.
        for(int i = 0; pageIndex > 1 && adapter.getGroups() != null
                && adapter.getGroups().size() > 0
                && i < adapter.getGroupCount(); i++) {
            listView.collapseGroup(i);
        }
        super.onRefresh(pullToRefreshLayout);
    }

    @Override
    public void onLoadData() {
        ApiManager.getInstance().getGameApi().getGameList(pageIndex, this);
    }

    @Override
    public void onError(Throwable e) {
        pullFinish(false);
        // A failure on page 3 leaves pageIndex at 2; the first page is never counted below 1.
        if(pageIndex > 1) {
            pageIndex--;
        }
        onToastError(e);
    }

    @Override
    public void onSuccess(final List<GameCategory> list) {
        pullFinish(true);
        // Rows must be built before the adapter sees the list, since child counts and rows are
        // read from getRoomRows().
        formatList(list);
        if(list != null) {
            // Page 1 replaces all groups and shows the empty view when none came back; later pages
            // append, and an empty later page stops further pull-up loading.
            if(pageIndex == 1) {
                adapter.setGroups(list);
                if(list.size() == 0) {
                    layout.showEmptyView();
                    layout.setPullUpEnable(false);
                }
                else {
                    layout.hideEmptyView();
                    layout.setPullUpEnable(true);
                }
            }
            else {
                adapter.addGroups(list);
                if(list.size() == 0) {
                    showToast("\u5df2\u7ecf\u5230\u5e95\u5566");
                    layout.setPullUpEnable(false);
                }
                else {
                    layout.setPullUpEnable(true);
                }
            }
            adapter.notifyDataSetChanged();
        }
        // Posting runs the expansion on a later message of this thread's looper, after this method
        // has returned; pageIndex and the group count are read at that time.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if(pageIndex == 1) {
                    for(int i = 0; i< adapter.getGroupCount(); i++) {
                        listView.expandGroup(i);
                    }
                }
                else if (pageIndex > 1 && list != null) {
                    // Only the newly appended groups are expanded: with 8 groups after adding 3,
                    // position is 5, groups 5 to 7 open and group 5 is selected.
                    int position = adapter.getGroupCount() - list.size();
                    for(int j = position; j < adapter.getGroupCount(); j++) {
                        listView.expandGroup(j);
                    }
                    listView.setSelectedGroup(position);
                }
            }
        });
    }

    // splits each category's rooms into rows of two; a lone last room is flagged as single
    private void formatList(List<GameCategory> list) {
        for(int i = 0; list != null && i < list.size(); i++) {
            ArrayList<ArrayList<LiveRoom>> resultList = new ArrayList<ArrayList<LiveRoom>>();
            GameCategory category = list.get(i);
            ArrayList<LiveRoom> rooms = new ArrayList<LiveRoom>();
            List<LiveRoom> roomList = category.getRooms();
            for(int j = 0; roomList != null && j < roomList.size(); j++){
                LiveRoom room = roomList.get(j);
                rooms.add(room);
                if(j % 2 == 1) {
                    // The clone is needed because rooms is cleared and refilled; without it every
                    // stored row would be the same list.
                    resultList.add((ArrayList<LiveRoom>) rooms.clone());
                    rooms.clear();
                }
            }
            // With 5 rooms the loop stores rows [0,1] and [2,3] and leaves room 4 in rooms; this
            // block empties rooms, re-adds room 4 marked single and stores it as the third row. An
            // even count adds nothing and marks no room.
            if(roomList != null && (roomList.size() % 2) != 0) {
                rooms.clear();
                LiveRoom room = roomList.get(roomList.size() - 1);
                room.setSingle(true);
                rooms.add(room);
                resultList.add(rooms);
            }
            category.setRoomRows(resultList);
        }
    }

}
