/*
 * Lists group search results and lets the user open a group or ask to join it. The base search
 * view supplies the adapter field, the loading indicator and the search type taken from the
 * overrides here. Taps on an item's icon or add button arrive through the adapter's child-click
 * listener and are routed by view id. Joining calls GroupApi.joinGroup and reports the outcome
 * with a toast.
 */
package com.garvator.bluesharktv.message.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.adapter.BaseListAdapter;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.common.util.ToastUtils;
import com.garvator.bluesharktv.listener.OnItemChildSimpleClickListener;
import com.garvator.bluesharktv.message.adapter.ChatSearchGroupListAdapter;
import com.garvator.bluesharktv.message.network.GroupApi;
import com.garvator.bluesharktv.message.network.entity.SearchGroupEntity;

public class ChatGroupSearchListView extends BaseChatSearchListView {
    public ChatGroupSearchListView(Context context) {
        super(context);
    }

    public ChatGroupSearchListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getSearchType() {
        return 1;
    }

    @Override
    protected BaseListAdapter getAdapter() {
        return new ChatSearchGroupListAdapter(getContext());
    }

    @Override
    protected void initListener() {
        adapter.setOnItemChildViewClickListener(new OnItemChildSimpleClickListener() {
            @Override
            public void onItemChildViewClick(View childView, int position, int action, Object obj) {
                // The adapter item at the tapped position is cast to SearchGroupEntity, and both
                // branches use its id.
                SearchGroupEntity entity = (SearchGroupEntity) adapter.getItem(position);
                switch (action) {
                    case R.id.icon: {
                        ActivityNavigator.openChatGroupDetail(entity.id);
                        break;
                    }
                    case R.id.addBtn:
                        addGroup(entity);
                        break;
                }
            }
        });
    }

    final void addGroup(SearchGroupEntity entity) {
        showLoading();
        GroupApi.joinGroup(entity.id, new ResultCallback() {
            @Override
            public void onSuccess(Object object, int id) {
                // Loading is hidden before parsing, so a failed cast or lookup in the try block is
                // only printed and shows no toast.
                hideLoading();
                try {
                    JSONObject jsonObject = (JSONObject) object;
                    // A needVerify value of "1" shows the joined message. Any other value, or a
                    // missing key (which returns null), shows the request-submitted message.
                    if ("1".equals(jsonObject.getString("needVerify"))) {
                        ToastUtils.showLong("你已成功加入该群");
                    } else {
                        ToastUtils.showLong("申请已提交,等待管理员验证...");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(RequestError error, int id) {
                hideLoading();
                ToastUtils.showLong(error.toString());
            }
        });
    }
}
