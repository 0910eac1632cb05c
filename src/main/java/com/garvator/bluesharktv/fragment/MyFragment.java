/*
 * Shows the user's profile page. initView fills the views from UserManager's cached user and, when
 * logged in, starts a pull-down refresh whose onRefresh asks AnchorAuthService for user info.
 * apiListener copies the new name and images back into the cached user, then shows balances, the
 * prize grid and the anchor application status, which applyStatus keeps in status for doClickLive.
 * Login changes and the FLAG_MY_REFRESH broadcast lead to further refreshes, the broadcast only
 * through isUpdate on the next onResume. Most clicks open another activity, going to LoginActivity
 * first when not logged in.
 */
package com.garvator.bluesharktv.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.a.a.h_2;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.AddressActivity;
import com.garvator.bluesharktv.activity.AnchorAuthActivity;
import com.garvator.bluesharktv.activity.AnchorVerifiedActivity;
import com.garvator.bluesharktv.activity.AnchorVerifyingActivity;
import com.garvator.bluesharktv.activity.EditInfoActivity;
import com.garvator.bluesharktv.activity.LoginActivity;
import com.garvator.bluesharktv.activity.PayActivity;
import com.garvator.bluesharktv.activity.RecordActivity;
import com.garvator.bluesharktv.activity.SettingActivity;
import com.garvator.bluesharktv.activity.UserCollectionActivity;
import com.garvator.bluesharktv.activity.UserHistoryActivity;
import com.garvator.bluesharktv.adapter.DefaultGridAdapter;
import com.garvator.bluesharktv.entity.GameEntity;
import com.garvator.bluesharktv.entity.UserProfile;
import com.garvator.bluesharktv.fragment.base.BaseTitleFragment;
import com.garvator.bluesharktv.listener.ApiListener;
import com.garvator.bluesharktv.listener.ItemChildClickListener;
import com.garvator.bluesharktv.global.MyApplication;
import com.garvator.bluesharktv.net.AnchorAuthService;
import com.garvator.bluesharktv.net.ErrorHelper;
import com.garvator.bluesharktv.manager.OnUserUpdateListener;
import com.garvator.bluesharktv.manager.UserManager;
import com.garvator.bluesharktv.util.ActionRouter;
import com.garvator.bluesharktv.util.AppInfo;
import com.garvator.bluesharktv.view.DefaultViewCellStyle1;
import com.garvator.bluesharktv.view.pullableview.PullToRefreshLayout;

/**
 * 个人中心Fragment
 */
public class MyFragment extends BaseTitleFragment implements OnUserUpdateListener, PullToRefreshLayout.OnPullListener{


    /**
     * Fields marked Nullable may be missing from the layout and stay null after binding; win and
     * address are bound as required.
     */
    @Nullable
    @Bind(R.id.tv_account)
    TextView tvAccount;
    @Nullable
    @Bind(R.id.name)
    protected TextView name;
    @Nullable
    @Bind(R.id.tv_lscoin)
    TextView tvLscoin;
    @Nullable
    @Bind(R.id.tv_xm)
    TextView tvXm;

    @Nullable
    @Bind(R.id.line)
    protected View line;

    @Nullable
    @Bind(R.id.head_image)
    protected ImageView headerImage;

    @Bind(R.id.win)
    protected DefaultViewCellStyle1 win;
    @Nullable
    @Bind(R.id.tv_pay)
    protected TextView tvPay;

    @Bind(R.id.address)
    protected DefaultViewCellStyle1 address;
    @Nullable
    @Bind(R.id.live)
    protected DefaultViewCellStyle1 live;

    @Nullable
    @Bind(R.id.gridview)
    protected GridView gridView;

    @Nullable
    @Bind(R.id.rootLayout)
    PullToRefreshLayout rootLayout;
    @Nullable
    @Bind(R.id.ll_money)
    LinearLayout llMoney;

    @Nullable
    @Bind(R.id.m_line)
    View mLine;
    /**
     * Set by the FLAG_MY_REFRESH receiver and cleared in onPause, so only a broadcast received
     * while paused leads to one auto refresh on the next onResume.
     */
    protected boolean isUpdate = false;
    /**
     * Anchor application status set by applyStatus: -1 when absent or not yet loaded, 0 under
     * review, 1 approved, 2 rejected, as the status texts there show.
     */
    private int status = -1;
    protected DefaultGridAdapter adapter;
    @Override
    protected int getLayoutID() {
        return 2130968664;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("我的");
        leftImage.setVisibility(View.GONE);
        leftImageView.setImageResource(2130903246);
        leftImageView.setVisibility(View.VISIBLE);
        headerImage.setImageResource(2130903117);
        // Both a cached user and the login flag are needed; the saved name is shown right away and
        // autoRefresh then runs onRefresh to fetch fresh data.
        if(UserManager.getInstance().getUser()!=null && UserManager.getInstance().isLogin()){
            h_2.b(MyApplication.getInstance())
                    .a(UserManager.getInstance().getUser().getHeadImage())
                    .a()
                    .a(headerImage);
            name.setText(UserManager.getInstance().getUser().getName());
            win.setRightText("查询中奖信息", true);
            rootLayout.setPullDownEnable(true);
            rootLayout.autoRefresh();
        } else {
            live.setRightText(null, false);
            line.setVisibility(View.GONE);
            rootLayout.setPullDownEnable(false);
            mLine.setVisibility(View.GONE);
            llMoney.setVisibility(View.GONE);
            tvAccount.setText("未登录");
            name.setVisibility(View.GONE);
            gridView.setVisibility(View.GONE);
        }

        // initListener attaches its item click handler to this adapter, so it depends on initView
        // having created it.
        adapter = new DefaultGridAdapter(context);
        gridView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        UserManager.getInstance().addUpdateListener(this);
        rootLayout.setOnPullListener(this);
        IntentFilter intentFilter = new IntentFilter("FLAG_MY_REFRESH");
        // Unregistered in onDestroy.
        context.registerReceiver(receiver, intentFilter);
        adapter.setOnItemChildViewClickListener(new ItemChildClickListener() {
            @Override
            public void onItemChildViewClick(View childView, int position, int action, Object obj) {
                // Each grid cell is routed by the clicked entity's name.
                GameEntity entity = adapter.getItem(position);
                ActionRouter.route(getActivity(),entity.getName());
            }
        });
    }
    //申请状态
    final void applyStatus(UserProfile userProfile){
        // The catch covers a non-numeric status: the parse throws before status is assigned, so
        // status and live's text keep their previous values.
        try {
            String statusText = "";
            if(!TextUtils.isEmpty(userProfile.getAnchorStatus())){
                status=Integer.parseInt(userProfile.getAnchorStatus());
            }else {
                status=-1;
            }
            // Values outside 0 to 2 keep the empty text, e.g. status -1 clears live's right text.
            switch (status){
                case 0:
                    statusText="审核中";
                    break;
                case 1:
                    statusText="审核通过";
                    break;
                case 2:
                    statusText="审核不通过";
                    break;


            }
            live.setRightText(statusText,false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Reached from the binder's debounced listeners; setting is the only target opened without a
     * login check, and live goes through doClickLive because its target depends on status.
     */
    @Nullable
    @OnClick({R.id.setting, R.id.tv_collection, R.id.tv_history, R.id.edit_info, R.id.live,R.id.win,R.id.address,R.id.tv_pay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting:
                next(SettingActivity.class);
                break;
            case R.id.tv_collection:
                checkLogin(UserCollectionActivity.class);
                break;
            case R.id.tv_history:
                checkLogin(UserHistoryActivity.class);
                break;
            case R.id.edit_info:
                checkLogin(EditInfoActivity.class);
                break;
            case R.id.live:
                doClickLive();
                break;
            case R.id.tv_pay:
                checkLogin(PayActivity.class);
                break;
            case R.id.win:
                checkLogin(RecordActivity.class);
                break;
            case R.id.address:
                checkLogin(AddressActivity.class);
                break;
        }


    }
    private  void doClickLive(){
        //如果没登录,直接跳转到登录页面
        if(!UserManager.getInstance().isLogin()){
            next(LoginActivity.class);
        }else {
            // status comes from the last successful applyStatus, so before any refresh it is -1
            // and a logged-in user gets AnchorAuthActivity, the same screen as a rejected (2)
            // application.
            switch (status){
                case 2:
                case -1:
                    next(AnchorAuthActivity.class);
                    break;
                case 0:
                    next(AnchorVerifyingActivity.class);
                    break;
                case 1:
                    next(AnchorVerifiedActivity.class);
                    break;

            }

        }
    }
    @Override
    public void onUserUpdate(boolean isLogin) {
        // Views are null once unbound, while the listener can still be called after that.
        if(rootLayout==null)return;
        // The win text is set first and cleared below when logged out; autoRefresh with isLogin
        // false lets onRefresh reset the rest of the view.
        win.setRightText("查询中奖信息", true);
        rootLayout.setPullDownEnable(isLogin);
        rootLayout.autoRefresh();
        if(!isLogin){
            live.setRightText(null, false);
            win.setRightText(null, false);
        }
    }

    //只有在登录的状态下才能点击进入
    public void  checkLogin(Class c){
        if(UserManager.getInstance().isLogin()){
            next(c);
        }else {
            next(LoginActivity.class);
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // The logged-in path finishes later through apiListener, which ends the refresh; the
        // logged-out path resets the views and ends it right here.
        if(UserManager.getInstance().isLogin()){
            AnchorAuthService.getInstance().requestUserInfo(apiListener);
        }else {
            line.setVisibility(View.GONE);
            tvAccount.setText("未登录");
            name.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
            llMoney.setVisibility(View.GONE);
            gridView.setVisibility(View.GONE);
            h_2.b(MyApplication.getInstance())
                    .a(Integer.valueOf(2130903116))
                    .a()
                    .a(headerImage);
            refreshComplete();
        }
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // There is nothing more to load, so load-more finishes at once with code 0, the same code
        // refreshComplete passes.
        rootLayout.loadmoreFinish(0);
    }
    final void refreshComplete(){
        // Guarded because the network callback can arrive after the views are unbound.
        if(rootLayout!=null)rootLayout.refreshFinish(0);
    }

    /**
     * Both callbacks end the refresh first, so the pull indicator stops even when the view updates
     * fail.
     */
    private ApiListener<UserProfile> apiListener = new ApiListener<UserProfile>() {
        @Override
        public void onError(Throwable e) {
            refreshComplete();
            showToast(ErrorHelper.getMessage(e));
        }

        @Override
        public void onSuccess(UserProfile userProfile) {
            try {
                refreshComplete();
                //更新单例对象
                UserManager.getInstance().getUser().setName(userProfile.getName());
                UserManager.getInstance().getUser().setAvatarUrl(userProfile.getAvatarUrl());
                UserManager.getInstance().getUser().setHeadImage(userProfile.getHeadImage());
                live.setEnabled(true);
                mLine.setVisibility(View.VISIBLE);
                llMoney.setVisibility(View.VISIBLE);
                name.setVisibility(View.VISIBLE);
                // Example: account abc with id 42 is shown as "abc (ID:42)".
                tvAccount.setText(userProfile.getAccount() + " (ID:" + userProfile.getId() + ")");
                name.setText(userProfile.getName());
                // The coin count goes through AppInfo.formatNumber while Xm is shown as returned;
                // the font tags color the label and value differently.
                tvLscoin.setText(Html.fromHtml("<font color=\"#8d979e\">蓝鲨币： </font><font color=\"#2BA1F1\">"+ AppInfo.formatNumber(userProfile.getCoin())+"</font>"));
                tvXm.setText(Html.fromHtml("<font color=\"#8d979e\">虾米： </font><font color=\"#2BA1F1\">"+userProfile.getXm()+"</font>"));
                // A missing or empty prize list hides the grid and its divider; otherwise the list
                // goes to the adapter and the grid is redrawn.
                if(userProfile.getPrizes()==null || userProfile.getPrizes().size() ==0){
                    gridView.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                } else {
                    gridView.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                    adapter.setList(userProfile.getPrizes());
                    adapter.notifyDataSetChanged();
                }
                h_2.b(MyApplication.getInstance())
                        .a(UserManager.getInstance().getUser().getHeadImage())
                        .a()
                        .a(2130903116)
                        .a(headerImage);
                // Applied last, so a failure earlier in this block leaves the old status and live
                // text.
                applyStatus(userProfile);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    @Override
    public void onResume() {
        super.onResume();
        // Refreshes once when a FLAG_MY_REFRESH broadcast arrived while the fragment was paused.
        if(isUpdate)rootLayout.autoRefresh();
    }
    @Override
    public void onPause() {
        super.onPause();
        isUpdate=false;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        context.unregisterReceiver(receiver);
    }
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            isUpdate=true;
        }
    };

}
