/*
 * Shows a chat group's profile screen, which is filled from one group-info request keyed by the
 * session id passed in the intent. The loaded entity fills the avatar, the emoji-rendered name,
 * the notice, the id line, the member strip, the role-dependent controls and the join-verification
 * text. A receiver registered in initData and unregistered in onDestroy listens for "OUT_GROUP"
 * broadcasts and hands each one to ChatUtils along with this session id. Clicks go through a
 * single onClick that either opens other screens or delegates to ChatGroupDetailController. The
 * controller drives the loading overlay through showLoading and hideLoading.
 */
package com.garvator.bluesharktv.message.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.common.util.ChatUtils;
import com.garvator.bluesharktv.common.util.LoadingViewController;
import com.garvator.bluesharktv.common.util.ScreenUtils;
import com.garvator.bluesharktv.message.controller.ChatGroupDetailController;
import com.garvator.bluesharktv.message.network.MessageApi;
import com.garvator.bluesharktv.message.network.entity.ChatDetailEntity;
import com.garvator.bluesharktv.message.view.ChatGroupDetailMemberView;
import com.garvator.bluesharktv.navigation.EmojiSpanBuilder;
import com.garvator.bluesharktv.navigation.EmojiSpanHelper;
import com.garvator.bluesharktv.social.util.DisplayOptionsCache;
import com.garvator.bluesharktv.view.ContainsEmojiEditText;
import com.garvator.bluesharktv.view.RoundImageView;

/**
 * 群资料
 */

public class ChatGroupDetailActivity extends BaseActivity implements ChatGroupDetailController.LoadingCallBack{

    @Nullable
    @BindView(R.id.contentView)
    View contentView;

    /**
     * Read from the "CHAT_SESSIONID" extra in initData, and used by the fetch, the controller, the
     * report action and the broadcast receiver.
     */
    String sessionId;

    ChatGroupDetailController chatGroupDetailController;

    //群头像
    @Nullable
    @BindView(R.id.riv_head)
    RoundImageView riv_head;

    //群名称
    @Nullable
    @BindView(R.id.tv_group_name)
    TextView tv_group_name;

    //群ID
    @Nullable
    @BindView(R.id.tv_group_id)
    TextView tv_group_id;

    //群公告修改
    @Nullable
    @BindView(R.id.imv_notice_edit)
    ImageView imv_notice_edit;

    //群公告
    @Nullable
    @BindView(R.id.edt_notice)
    ContainsEmojiEditText edt_notice;

    //群成员
    @Nullable
    @BindView(R.id.view_group_detail_member)
    ChatGroupDetailMemberView view_group_detail_member;

    @Nullable
    @BindView(R.id.view_line)
    View view_line;

    @Nullable
    @BindView(R.id.rl_role)
    View rl_role;

    @Nullable
    @BindView(R.id.tv_role)
    TextView tv_role;

    @Nullable
    @BindView(R.id.rl_verify)
    RelativeLayout rl_verify;

    @Nullable
    @BindView(R.id.tv_verify)
    TextView tv_verify;

    @Nullable
    @BindView(R.id.tv_exit)
    TextView tv_exit;

    /**
     * Set by loadData after a successful fetch, and read later by the member-list and exit click
     * handlers.
     */
    private ChatDetailEntity chatDetailEntity;

    /**
     * Square emoji bounds sized from comments_face_size1, built on the first loadData call and
     * reused on every reload.
     */
    private Rect faceBounds = null;

    @Override
    protected int getContentView() {
        return R.layout.ac_group_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("群资料");
        // The right-hand title text acts as the report entry; its click is handled in the
        // rightText case of onClick.
        rightText.setText("举报");
        rightText.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        super.initData();
        // The receiver reads this field when a broadcast arrives, so its current value is what
        // gets compared.
        sessionId = getIntent().getStringExtra("CHAT_SESSIONID");
        IntentFilter filter= new IntentFilter();
        filter.addAction("OUT_GROUP");
        registerReceiver(receiver, filter);
        // The loading callback is attached before any controller action can run, so controller
        // work can toggle the overlay.
        chatGroupDetailController = new ChatGroupDetailController(this, sessionId);
        chatGroupDetailController.setLoadingCallBack(this);
        getGroupDetailInfo();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the single registerReceiver call in initData.
        unregisterReceiver(receiver);

    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Passes this screen's session id with the intent so the helper can decide whether
            // this screen should close.
            ChatUtils.finishIfGroupRemoved(ChatGroupDetailActivity.this, intent, sessionId);
        }
    };

    /**
     * 群资料
     */
    final void getGroupDetailInfo(){
        // Covers only contentView; the success path hides the same view, while the failure path
        // installs a retry that reruns this whole method.
        showCommonLoading(contentView);
        MessageApi.getGroupInfo(sessionId, new ResultCallback<ChatDetailEntity>() {

            @Override
            public void onSuccess(ChatDetailEntity data, int vt) {
                hideCommonLoading(contentView);
                loadData(data);
            }

            @Override
            public void onFail(RequestError errorResponse, int vt) {
                onToastError(errorResponse);
                // The controller also receives the error, in addition to the toast shown just
                // above.
                chatGroupDetailController.doExitChatError(errorResponse);
                loadingUtil.setRetryListener(new LoadingViewController.RetryListener() {
                    @Override
                    public void retry() {
                        getGroupDetailInfo();
                    }
                });
            }
        });
    }

    final void loadData(ChatDetailEntity chatDetailEntity){
        this.chatDetailEntity = chatDetailEntity;
        ImageLoader.getInstance().displayImage(chatDetailEntity.getHeadpic(),
                riv_head, DisplayOptionsCache.getInstance().getHeaderOptions());
        // Lazy one-time setup, because the dimension lookup needs the root view's resources.
        if (faceBounds == null) {
            View rootView = getRootView();
            int size = (int) rootView.getResources().getDimension(R.dimen.comments_face_size1);
            faceBounds = new Rect(0, 0, size, size);
        }
        if(!TextUtils.isEmpty(chatDetailEntity.getName())){
            // Converts emoji codes in the name into image spans sized by faceBounds; an empty name
            // leaves the previous text untouched.
            SpannableStringBuilder stringBuilder = EmojiSpanHelper.buildEmojiText(getRootView().getContext(), chatDetailEntity.getName(), faceBounds, 0);
            tv_group_name.setText(stringBuilder);
        }

        if(!TextUtils.isEmpty(chatDetailEntity.getNotice())){
            // 15 dp converted to pixels for the notice field.
            edt_notice.setSize(ScreenUtils.dipToPx(15.0F));
            // Static flag on EmojiSpanBuilder, turned on only around this setText and reset right
            // after so other text setting is not affected.
            EmojiSpanBuilder.useMatchRange = true;
            edt_notice.setText(chatDetailEntity.getNotice());
            EmojiSpanBuilder.useMatchRange = false;
        }

        tv_group_id.setText("群组号："+chatDetailEntity.getId());
        view_group_detail_member.updateGroupDetailMemberInfo(chatDetailEntity.getMembers(), chatDetailEntity.getUsers());
        loadMemberRole(chatDetailEntity.getRole());
        loadVerify(chatDetailEntity.getVerify());
    }

    /**
     * Resets to member defaults first, then applies overrides. "2" (admin) shows the verify row.
     * "3" (owner) shows the verify row and the notice edit icon and relabels exit as dissolve. "0"
     * hides the divider, the role row and the exit button and disables the member strip. Any other
     * value, including null, keeps the member defaults.
     */
    private void loadMemberRole(String role){
        String roleText = "成员";
        tv_exit.setText("退出该群");
        rl_verify.setVisibility(View.GONE);
        imv_notice_edit.setVisibility(View.GONE);
        if("2".equals(role)){
            roleText = "管理员";
            rl_verify.setVisibility(View.VISIBLE);
        }else if("3".equals(role)){
            roleText = "群主";
            tv_exit.setText("解散该群");
            rl_verify.setVisibility(View.VISIBLE);
            imv_notice_edit.setVisibility(View.VISIBLE);
        }else if("0".equals(role)){
            view_line.setVisibility(View.GONE);
            rl_role.setVisibility(View.GONE);
            tv_exit.setVisibility(View.GONE);
            view_group_detail_member.setEnabled(false);
        }
        tv_role.setText(roleText);
    }

    /**
     * Only "2" shows the needs-verification text; every other value, including null, shows the
     * allow-all text.
     */
    private void loadVerify(String verify){
        String verifyText = "允许所有人加入";
        if("2".equals(verify)) {
            verifyText = "需要验证";
        }
        tv_verify.setText(verifyText);
    }

    @OnClick({R.id.rightText, R.id.imv_notice_edit, R.id.view_group_detail_member, R.id.rl_verify ,R.id.tv_exit})
    protected void onClick(View v) {
        switch (v.getId()){
            case R.id.rightText://举报
                ActivityNavigator.openDynamicReportByUser(sessionId, this);
                break;
            //公告编辑
            case R.id.imv_notice_edit:
                // Two-tap toggle: the first tap enables the field and marks the icon selected. A
                // later tap submits through the controller only when the trimmed text is
                // non-empty; for example "   " trims to empty, so a toast appears and editing
                // stays on.
                if(edt_notice.isEnabled()) {
                    if(!TextUtils.isEmpty(edt_notice.getText().toString().trim())) {
                        chatGroupDetailController.doNoticeEdit(edt_notice, imv_notice_edit);
                    }else {
                        showToast("群公告不能为空");
                    }
                }else{
                    imv_notice_edit.setSelected(true);
                    edt_notice.setEnabled(true);
                }
                break;
            //查看群成员
            case R.id.view_group_detail_member:
                // Passes the role from the loaded entity so the member screen gets the viewer's
                // role.
                ActivityNavigator.openChatGroupMembers(sessionId, chatDetailEntity.getRole());
                break;
            //验证方式编辑
            case R.id.rl_verify:
                // The controller receives tv_verify so it can write the chosen mode back into it.
                chatGroupDetailController.showVerifyDialog(tv_verify);
                break;
            case R.id.tv_exit:
                chatGroupDetailController.showExitDialog(chatDetailEntity);
                break;
        }
    }

    /**
     * Controller-driven loading uses the overload without a view argument, unlike the contentView
     * overlay used by getGroupDetailInfo.
     */
    @Override
    public void showLoading() {
        showCommonLoading();
    }

    @Override
    public void hideLoading() {
        hideCommonLoading();
    }
}
