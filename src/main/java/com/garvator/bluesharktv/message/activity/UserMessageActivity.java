/*
 * Lists broadcast messages fetched with MessageApi.getMyMessages and opens each one's link on tap.
 * initView reads the caller's status from the intent and builds the loading controller. initData
 * shows the loading view and starts the first load. A successful load keeps only messages marked
 * for display whose receive type fits that status, and the adapter is reset to the accumulated
 * list. A tap marks the message read on the server and locally, then opens a browser page, live
 * room, video or tokened browser page depending on the link type.
 */
package com.garvator.bluesharktv.message.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BasePullListViewActivity;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.common.util.LoadingViewController;
import com.garvator.bluesharktv.common.util.ResourceUtils;
import com.garvator.bluesharktv.common.util.ToastUtils;
import com.garvator.bluesharktv.message.adapter.UserMessageAdapter;
import com.garvator.bluesharktv.message.network.MessageApi;
import com.garvator.bluesharktv.message.network.entity.UserMessage;
import com.garvator.bluesharktv.message.network.entity.UserMessageInfo;
import com.garvator.bluesharktv.navigation.PageNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户消息页面
 */
public class UserMessageActivity extends BasePullListViewActivity<UserMessageInfo> {

    /** 协议：http头 */
    private static final String PROTOCOL_HTTP = "http://";

    /** 根容器 */
    @BindView(R.id.user_message_rootView)
    ViewGroup rootView;

    /**
     * Intent extra for the entry status; a value of 1 marks the anchor entry, and any other value,
     * including the default -1, is treated as the user entry.
     */
    public static final String KEY_INTENT_STATUS = "status";
    public static final int VALUE_STATUS_ANCHOR = 1;

    private int status = -1;

    LoadingViewController loadingUtil;

    /**
     * Collects the filtered rows across pages; the adapter is handed this list on every successful
     * load.
     */
    List<UserMessageInfo> userMessageInfoEntityList = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.msg_activity_user_message;
    }

    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);
        setTitle("新鲜播报");
        status = getIntent().getIntExtra(KEY_INTENT_STATUS, -1);
        // Automatic refresh is switched off because initData starts the first load itself.
        isAutoRefresh = false;
        loadingUtil = new LoadingViewController(getLayoutInflater());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the rows each time the page returns to the foreground.
        adapter.notifyDataSetChanged();
    }

    @Override
    public UserMessageAdapter getAdapter() {
        return new UserMessageAdapter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        loadingUtil.showLoading(rootView, layout);
        onLoadData();
    }



    @Override
    public void onLoadData() {
        MessageApi.getMyMessages(0, pageIndex, new ResultCallback<UserMessage>() {
            @Override
            public void onSuccess(UserMessage response, int apiCode) {
                // pageIndex comes from the base class; the collected rows are cleared only when it
                // is 1, so results for any other page are appended.
                if (pageIndex == 1) {
                    userMessageInfoEntityList.clear();
                }
                UserMessage userMessage = response;
                //从后台获取到的数据，进行筛选，并且重新加到一个集合中
                filterData(userMessage.getList());
                // If every message on the first page is filtered out, the list stays empty and the
                // retry listener is installed below.
                adapter.setList(userMessageInfoEntityList);
                adapter.notifyDataSetChanged();
                pullFinish(true);
                loadingUtil.showContent(layout);

                if (userMessageInfoEntityList.size() == 0) {
                    showEmptyView();
                }
            }

            @Override
            public void onFail(RequestError exception, int apiCode) {
                pullFinish(true);
                // A failed request is handled like an empty result: the pull state ends and a
                // retry listener is set.
                showEmptyView();
            }
        });

    }

    /**
     * 设置一个空布局，设置重试监听
     */
    final void showEmptyView() {
        // Only installs a retry action that shows loading again and reloads; it does not change
        // which view is visible.
        loadingUtil.setRetryListener(new LoadingViewController.RetryListener() {
            @Override
            public void retry() {
                refreshData();
            }
        });
    }


    /**
     * 刷新布局
     */
    final void refreshData() {
        loadingUtil.showLoading(rootView, layout);
        onLoadData();
    }

    @Override
    protected void initListener() {
        super.initListener();

        if (listView != null) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Rows with a null item are ignored entirely.
                    UserMessageInfo info = adapter.getItem(position);
                    if (info != null) {
                        // The server update has a null callback, so its result is ignored and the
                        // row is marked read locally at once.
                        MessageApi.updateMessageStatus(info.getSid(), 0, null);
                        // Indexes the collected list with the adapter position, which relies on
                        // the adapter showing that list in the same order.
                        userMessageInfoEntityList.get(position).setMessageStatus(1);
                        adapter.setList(userMessageInfoEntityList);
                        String address = info.getLinkContent();
                        // Link types 0 to 3 each require their own fields and show a toast when
                        // those are missing; any other type only marks the row read.
                        switch (info.getLinkType()) {
                            case 0:
                                if (TextUtils.isEmpty(address)) {
                                    ToastUtils.showLongText("没有此页面哟～");
                                } else {
                                    //如果链接不为空并且以http://或https://开头，不做处理，否则加上http://
                                    if (!info.getLinkContent().startsWith(PROTOCOL_HTTP) && !info.getLinkContent().startsWith("https://")) {
                                        address = PROTOCOL_HTTP + address;
                                    }
                                    PageNavigator.startBrowserBackToMain(UserMessageActivity.this, address, info.getTitle(), false);
                                }
                                break;
                            case 1:
                                // Type 1 needs both a room id and an rtmp address.
                                if (TextUtils.isEmpty(info.getRoomId()) || TextUtils.isEmpty(info.getRtmp())) {
                                    ToastUtils.showLongText("没有此页面哟～");
                                } else {
                                    ActivityNavigator.openLiveRoom(UserMessageActivity.this, info.getRoomId(), info.getRtmp(), null, null, info.getRoomType(), 0);
                                    break;
                                }
                                break;
                            case 2:
                                // Type 2 needs both the link and a video address.
                                if (TextUtils.isEmpty(address) || TextUtils.isEmpty(info.getVideoAddress())) {
                                    ToastUtils.showLongText("没有此页面哟～");
                                } else {
                                    PageNavigator.startVideoWithCmd(UserMessageActivity.this, address, info.getVideoAddress(), 0);
                                    break;
                                }
                                break;
                            case 3:
                                // Type 3 requires a link and a positive id; the sid is appended to
                                // the link, and the page opens with the default message title and
                                // a token.
                                if (TextUtils.isEmpty(address) || info.getId() <= 0) {
                                    ToastUtils.showLongText("没有此页面哟～");
                                } else {
                                    address = address + info.getSid();
                                    PageNavigator.startBrowserWithToken(UserMessageActivity.this, address, ResourceUtils.getString2(R.string.my_msg_text_title_default), false, true);
                                    break;
                                }
                                break;

                        }
                    }
                }
            });
        }


    }

    /**
     * 针对后台返回数据进行过滤
     */
    final void filterData(List<UserMessageInfo> data) {
        // Only messages whose isShow is 1 are kept. Receive types 0 and 3 always pass, type 1
        // passes only when status is 1, and type 2 passes only when status is not 1. For example,
        // with status -1 a type-1 message is dropped and a type-2 message is kept.
        if (data != null && data.size() > 0) {
            for (UserMessageInfo info : data) {
                if (info.getIsShow() == 1) {
                    //进行过滤
                    if (info.getReceiveType() == 0 || info.getReceiveType() == 3) {
                        userMessageInfoEntityList.add(info);
                    } else if (info.getReceiveType() == 1 && status == VALUE_STATUS_ANCHOR) { //主播管理入口
                        userMessageInfoEntityList.add(info);
                    } else if (info.getReceiveType() == 2 && status != VALUE_STATUS_ANCHOR) { //用户管理入口
                        userMessageInfoEntityList.add(info);
                    }
                }
            }
        }
    }

}
