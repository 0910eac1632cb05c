/*
 * Shows a paged list of either the users the current user follows or the user's fans, chosen by
 * the INTENT_RELATION extra. onLoadData drives each load through request(), which calls one of two
 * APIs with the inherited pageIndex and a fixed pageSize. On success, page 1 replaces the list and
 * later pages append to it; the empty view and pull-up loading are switched on or off from the
 * size of the result. On failure, pageIndex is stepped back.
 */
package com.garvator.bluesharktv.my.activity;

import java.util.List;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BasePullListViewActivity;
import com.garvator.bluesharktv.adapter.BaseListAdapter;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.my.adapter.RelationAdapter;
import com.garvator.bluesharktv.my.network.MyApi;
import com.garvator.bluesharktv.my.network.entity.RelationEntity;
import com.garvator.bluesharktv.my.network.entity.UsersEntity;
import com.garvator.bluesharktv.session.UserSession;

/**
 * 关注/粉丝列表页面
 */
public class RelationActivity extends BasePullListViewActivity<UsersEntity> {
    RelationAdapter adapter;
    private boolean isFans = false;//当前页面是关注页面还是粉丝页面
    private int pageSize = 10;//每页的个数

    @Override
    protected int getContentView() {
        return R.layout.activity_relation;
    }

    @Override
    protected void initView() {
        super.initView();
        // The adapters created in initData and getAdapter both read isFans, so they get the right
        // mode only when created after this line runs.
        isFans = getIntent().getBooleanExtra("INTENT_RELATION", false);
        if (isFans) {
            setTitle("粉丝");
        } else {
            setTitle("关注");
        }
    }

    @Override
    public BaseListAdapter<UsersEntity> getAdapter() {
        // Each call returns a new adapter. The list that request() fills and installs is the
        // separate adapter field created in initData.
        return new RelationAdapter(this, isFans);
    }

    @Override
    protected void initData() {
        super.initData();
        adapter = new RelationAdapter(this, isFans);

    }

    private void request() {
        // With no logged-in user, no request is sent and pullFinish is not called.
        if (UserSession.getInstance().getUser() == null) {
            return;
        }
        // Both branches handle the response identically and differ only in which API endpoint they
        // call.
        if (isFans) {
            //加载粉丝列表
            MyApi.loadFansList(String.valueOf(UserSession.getInstance().getUser().getIntUid()), String.valueOf(pageIndex), String.valueOf(pageSize), new ResultCallback<RelationEntity>() {
                @Override
                public void onSuccess(RelationEntity data, int requestCode) {
                    List<UsersEntity> usersList = data.getUsers();
                    if (usersList != null) {
                        // For example, a first page of 10 users hides the empty view, installs the
                        // adapter and allows pull-up. A first page of 0 users shows the empty view
                        // and stops further pull-up.
                        if (pageIndex == 1) {
                            adapter.setList(usersList);
                            if (usersList.size() == 0) {
                                layout.showEmptyView();
                                layout.setPullUpEnable(false);
                            } else {
                                layout.hideEmptyView();
                                listView.setAdapter(adapter);
                                layout.setPullUpEnable(true);
                            }
                        } else {
                            adapter.addList(usersList);
                            // An empty later page means there are no more results: the user gets a
                            // bottom-reached toast and pull-up is disabled.
                            if (usersList.size() == 0) {
                                showToast("已经到底啦");
                                layout.setPullUpEnable(false);
                            } else {
                                layout.setPullUpEnable(true);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                    // pullFinish(true) runs even when getUsers() returned null, in which case the
                    // list is left unchanged.
                    pullFinish(true);
                }

                @Override
                public void onFail(RequestError error, int requestCode) {
                    showToast(error.toString());
                    pullFinish(false);
                    // Undoes one page step without going below 1; for example, a failed load of
                    // page 3 leaves pageIndex at 2.
                    if (pageIndex > 1) pageIndex--;
                }
            });
        } else {
            //加载关注列表
            MyApi.loadRelationList(String.valueOf(UserSession.getInstance().getUser().getIntUid()), String.valueOf(pageIndex), String.valueOf(pageSize), new ResultCallback<RelationEntity>() {
                @Override
                public void onSuccess(RelationEntity data, int requestCode) {
                    List<UsersEntity> usersList = data.getUsers();
                    if (usersList != null) {
                        if (pageIndex == 1) {
                            adapter.setList(usersList);
                            if (usersList.size() == 0) {
                                layout.showEmptyView();
                                layout.setPullUpEnable(false);
                            } else {
                                layout.hideEmptyView();
                                // The adapter is attached to the list view only when the first
                                // page is non-empty; an empty first page leaves the list without
                                // this adapter.
                                listView.setAdapter(adapter);
                                layout.setPullUpEnable(true);
                            }
                        } else {
                            adapter.addList(usersList);
                            if (usersList.size() == 0) {
                                showToast("已经到底啦");
                                layout.setPullUpEnable(false);
                            } else {
                                layout.setPullUpEnable(true);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                    pullFinish(true);
                }

                @Override
                public void onFail(RequestError error, int requestCode) {
                    showToast(error.toString());
                    pullFinish(false);
                    if (pageIndex > 1) pageIndex--;
                }
            });
        }

    }

    @Override
    public void onLoadData() {
        // The base onLoadData runs before request(), which reads pageIndex when building both API
        // calls.
        super.onLoadData();
        request();
    }
}
