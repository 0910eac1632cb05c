/*
 * Shows one dynamic with its comments. A header view renders the dynamic, the adapter lists
 * comments page by page, and a bottom toolbar collects comment text. Page 1 fetches the dynamic
 * first and only then its comments, while later pages fetch comments alone. Taps on list items and
 * on the toolbar pass through the shared commentEntity and isReply fields into
 * headerView.onItemChildViewClick as numeric action codes. Any login change reloads from page 1,
 * and the session listener is removed in onDestroy.
 */
package com.garvator.bluesharktv.social.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BasePullListViewActivity;
import com.garvator.bluesharktv.adapter.BaseListAdapter;
import com.garvator.bluesharktv.listener.BaseResultCallback;
import com.garvator.bluesharktv.listener.OnChildViewClickListener;
import com.garvator.bluesharktv.listener.OnItemChildSimpleClickListener;
import com.garvator.bluesharktv.my.activity.LoginActivity;
import com.garvator.bluesharktv.navigation.KeyboardUtils;
import com.garvator.bluesharktv.api.ApiClient;
import com.garvator.bluesharktv.session.UserSession;
import com.garvator.bluesharktv.session.UserUpdateListener;
import com.garvator.bluesharktv.social.adapter.DynamicDetailAdapter;
import com.garvator.bluesharktv.social.entity.DynamicEntity;
import com.garvator.bluesharktv.social.entity.DynamicCommentEntity;
import com.garvator.bluesharktv.social.view.DynamicDetailHeaderView;
import com.garvator.bluesharktv.social.view.DynamicInputToolBar;

public class DynamicDetailActivity extends BasePullListViewActivity<DynamicCommentEntity> {

    @BindView(R.id.listview)
    protected ListView contentView;
    String dynamicId;
    DynamicDetailHeaderView headerView;
    @BindView(R.id.dynamicDetailToolBar)
    protected DynamicInputToolBar dynamicDetailToolBar;
    /**
     * True between tapping reply on another user's comment and sending. It decides whether the
     * send button targets commentEntity or a fresh entity.
     */
    boolean isReply = false;
    UserUpdateListener userUpdateListener;
    DynamicDetailAdapter detailAdapter;
    /**
     * The comment most recently tapped in the list, or a new blank entity for a plain comment.
     * Every item tap overwrites it, so a pending reply goes to the last comment tapped.
     */
    DynamicCommentEntity commentEntity;


    @Override
    protected int getContentView() {
        return R.layout.ac_dynamicdetail;
    }

    @Override
    protected void initView() {
        // The header is built and added to the list before the base setup in super.initView()
        // runs.
        headerView = new DynamicDetailHeaderView(this,detailAdapter);
        contentView.addHeaderView(headerView);
        super.initView();
        setTitle("详情");
        contentView.setDivider(null);
        rightText.setText("举报");
        rightText.setTextSize(15);
        // The report text is set up but left INVISIBLE, so its click handler fires only once the
        // view is made visible.
        rightText.setVisibility(View.INVISIBLE);
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reporting needs a logged-in user; otherwise the login screen opens instead.
                if(!UserSession.getInstance().isLoggedIn())
                    next(LoginActivity.class);
                else{
                    ActivityNavigator.openDynamicReportByOther(dynamicId,DynamicDetailActivity.this);
                }
            }
        });
    }

    @Override
    public BaseListAdapter<DynamicCommentEntity> getAdapter() {
        detailAdapter = new DynamicDetailAdapter(this);
        return detailAdapter;
    }

    @Override
    protected void initData() {
        super.initData();
        dynamicId = getIntent().getStringExtra("DYNAMIC_ID");
    }

    @Override
    protected void initListener() {
        super.initListener();
        userUpdateListener = new UserUpdateListener() {
            @Override
            public void onUserUpdate(boolean isLogin) {
                // A login or logout restarts at page 1, which through onLoadData also refetches
                // the dynamic for the header.
                pageIndex=1;
                onLoadData();
            }
        };
        UserSession.getInstance().addListener(userUpdateListener);

        dynamicDetailToolBar.setOnChildViewClickListener(new OnChildViewClickListener() {
            @Override
            public void onChildViewClick(View view, int childViewType, Object obj) {
                if(headerView != null){
                    // An empty or null toolbar text only shows a toast; nothing is sent and
                    // isReply stays as it was.
                    if(TextUtils.isEmpty(dynamicDetailToolBar.getSendText())){
                        showToast("请输入评论内容");
                    }else{
                        // When not replying, a new blank entity carries the text. When replying,
                        // the comment chosen by the reply tap carries it instead.
                        if(!isReply){
                            commentEntity = new DynamicCommentEntity();
                        }
                        commentEntity.setCurrentInputText(dynamicDetailToolBar.getSendText());
                        KeyboardUtils.hideKeyboard(DynamicDetailActivity.this,view);
                        dynamicDetailToolBar.clearSendText();
                        dynamicDetailToolBar.setSendHintText("说点什么吧...");
                        // Code 10023 asks the header to reply to commentEntity and 10007 to post a
                        // new comment. For example, after tapping reply on another user's comment,
                        // the next send passes 10023 with that comment and the typed text.
                        headerView.onItemChildViewClick(view,isReply?10023:10007,commentEntity);
                        // Resetting here makes the following send a plain comment unless reply is
                        // tapped again.
                        isReply = false ;
                    }
                }
            }
        });
        detailAdapter.setOnItemChildViewClickListener(new OnItemChildSimpleClickListener() {
            @Override
            public void onItemChildViewClick(View view, int groupPosition, int childType, Object obj) {
                // getItem may return null for a position outside the list; that case is ignored
                // below.
                commentEntity = detailAdapter.getItem(groupPosition);
                if(commentEntity != null){
                    switch (childType){
                        // These action codes are handed to the header unchanged, together with the
                        // tapped comment.
                        case 10000:
                        case 10001:
                        case 10029:
                            headerView.onItemChildViewClick(view,childType,commentEntity);
                            break;
                        case 10013:
                            headerView.onItemChildViewClick(view,childType,commentEntity);
                            break;
                        case 10023:
                            if(!UserSession.getInstance().isLoggedIn())
                                next(LoginActivity.class);
                            else{
                                // Replying to one's own comment is turned into action 10013 on the
                                // header instead of entering reply mode.
                                if(UserSession.getInstance().isCurrentUser(commentEntity.getId())){
                                    headerView.onItemChildViewClick(view,10013,commentEntity);
                                }else{
                                    // Reply mode only sets the flag and the hint; the text is sent
                                    // later from the toolbar listener.
                                    isReply = true;
                                    KeyboardUtils.hideKeyboard(view);
                                    dynamicDetailToolBar.clearSendText();
                                    dynamicDetailToolBar.setSendHintText("回复："+ commentEntity.getName());
                                }
                            }
                            break;
                    }
                }
            }
        });
        headerView.setOnChildViewClickListener(new OnChildViewClickListener() {
            @Override
            public void onChildViewClick(final View view, int childViewType, Object obj) {
                switch (childViewType){
                    case 10007:
                        // After the header reports a posted comment (10007), the toolbar is reset
                        // 200 ms later, which drops any reply mode still pending.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isReply = false;
                                dynamicDetailToolBar.clearSendText();
                                dynamicDetailToolBar.setSendHintText("说点什么吧...");
                                KeyboardUtils.hideKeyboard(view);
                            }
                        },200);
                        break;
                }
            }
        });
    }

    @Override
    public void onLoadData() {
        super.onLoadData();
        // Page 1 first fetches the dynamic for the header. Comments come with this activity as the
        // list callback.
        if(pageIndex == 1){
            ApiClient.getInstance().loadDynamicDetail(dynamicId, new BaseResultCallback<DynamicEntity>() {
                @Override
                public void onSuccess(final DynamicEntity response) {
                    super.onSuccess(response);
                    // A null response leaves the header as it was, but the comment request below
                    // still runs.
                    if(headerView != null && response != null){
                        headerView.update(response);
                    }
                    // Pull-up is enabled only once the dynamic itself has arrived; then page 1
                    // of its comments.
                    isLoadMore = true;
                    layout.setPullUpEnable(isLoadMore);
                    ApiClient.getInstance().loadDynamicComments(dynamicId, pageIndex, DynamicDetailActivity.this);
                }
            });
        }else{
            // Pages after the first skip the header fetch and request comments directly.
            ApiClient.getInstance().loadDynamicComments(dynamicId,pageIndex,this);
        }
    }

    @Override
    protected void onDestroy() {
        // The session is a singleton that keeps its listeners, so removing this one stops login
        // changes from reloading a destroyed activity.
        UserSession.getInstance().removeListener(userUpdateListener);
        super.onDestroy();
        // The header is destroyed after the base teardown, and only if it was created.
        if(headerView != null)
            headerView.onDestroy();
    }
}
