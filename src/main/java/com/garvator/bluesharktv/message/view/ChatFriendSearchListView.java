/*
 * Shows friend search results by supplying a ChatSearchFriendListAdapter to the base list view and
 * reacting to clicks inside each row. Tapping the avatar opens that user's space. Tapping the add
 * button sends a friend request through GroupApi, wrapped in the base class's loading callbacks,
 * and reports the outcome with a toast.
 */
package com.garvator.bluesharktv.message.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.BaseListAdapter;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.common.util.ToastUtils;
import com.garvator.bluesharktv.listener.OnItemChildSimpleClickListener;
import com.garvator.bluesharktv.message.adapter.ChatSearchFriendListAdapter;
import com.garvator.bluesharktv.message.network.GroupApi;
import com.garvator.bluesharktv.message.network.entity.SearchFriendEntity;

public class ChatFriendSearchListView extends BaseChatSearchListView{
    public ChatFriendSearchListView(Context context) {
        super(context);
    }

    public ChatFriendSearchListView(Context context,AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getSearchType() {
        return SEARCH_TYPE_FRIEND;
    }

    /**
     * Relies on the adapter that initView created; click ids other than the avatar and the add
     * button are ignored.
     */
    @Override
    protected void initListener() {
        adapter.setOnItemChildViewClickListener(new OnItemChildSimpleClickListener() {
            @Override
            public void onItemChildViewClick(View view, int position, int id, Object obj) {
                // Each row of this adapter is expected to hold a SearchFriendEntity, or the cast
                // throws.
                SearchFriendEntity entity = (SearchFriendEntity) adapter.getItem(position);
                switch (id){
                    case R.id.icon://点击了头像
                        ActivityNavigator.openMySpace(entity.id);
                        break;
                    case R.id.addBtn:// 添加好友
                        addFriend(entity);
                        break;
                }
            }
        });
    }

    /**
     * hideLoading runs on both success and failure, so the loading indicator shown first is closed
     * either way; a failure toasts the error's text.
     */
    final void addFriend(final SearchFriendEntity entity){
        showLoading();
        GroupApi.addOrDelFriends(entity.id, String.valueOf(1), new ResultCallback<Object>() {
            @Override
            public void onSuccess(final Object data,int id) {
                hideLoading();
                ToastUtils.showLong("申请已提交,等待好友验证...");
            }
            @Override
            public void onFail(final RequestError error,int id) {
                hideLoading();
                ToastUtils.showLong(error.toString());
            }
        });
    }

    @Override
    protected BaseListAdapter getAdapter() {
        return new ChatSearchFriendListAdapter(getContext());
    }
}
