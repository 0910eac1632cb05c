/*
 * Drives a profile screen. It has a header with avatar, names, ID, VIP badge and follow and fan
 * counts, above a list of cells. When logged in, request() calls MyApi.loadMy, stores the result
 * in myEntity and authStatus, then fills the header through showLoginView and the cells through
 * initRightView. Otherwise showLogoutView hides the identity views and clears the cells. Tap
 * handlers read myEntity and authStatus from the last successful load, and refreshes come from
 * onUserUpdate and from every resume after the first.
 */
package com.garvator.bluesharktv.my.fragment;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.PayActivity;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.common.widget.RankView;
import com.garvator.bluesharktv.fragment.base.BaseTitleFragment;
import com.garvator.bluesharktv.my.activity.BaseInfoActivity;
import com.garvator.bluesharktv.my.activity.LoginActivity;
import com.garvator.bluesharktv.my.activity.MyPrivilegeActivity;
import com.garvator.bluesharktv.my.activity.MyRankActivity;
import com.garvator.bluesharktv.my.activity.SettingActivity;
import com.garvator.bluesharktv.my.activity.SuggestActivity;
import com.garvator.bluesharktv.my.network.MyApi;
import com.garvator.bluesharktv.my.network.entity.MyEntity;
import com.garvator.bluesharktv.my.view.DefaultViewCellStyle;
import com.garvator.bluesharktv.player.Analytics;
import com.garvator.bluesharktv.session.UserSession;
import com.garvator.bluesharktv.session.UserUpdateListener;
import com.garvator.bluesharktv.social.activity.UserDynamicActivity;
import com.garvator.bluesharktv.view.dialog.DialogBuilder;

public class MyFragment extends BaseTitleFragment implements UserUpdateListener {

    /**
     * Each bound view is found by id in fragment_my, and the methods below call them without null
     * checks, so the layout has to contain every one of these ids.
     */
    @Nullable
    @BindView(R.id.iv_image)
    ImageView head;
    @Nullable
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @Nullable
    @BindView(R.id.tv_header_login)
    TextView login;
    @Nullable
    @BindView(R.id.tv_my_username)
    TextView username;
    @Nullable
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @Nullable
    @BindView(R.id.tv_my_nickname)
    TextView nickname;
    @Nullable
    @BindView(R.id.tv_my_id)
    TextView tvID;
    @Nullable
    @BindView(R.id.tv_my_relation)
    TextView tvRelation;
    @Nullable
    @BindView(R.id.tv_my_fans)
    TextView tvFans;
    @Nullable
    @BindView(R.id.ll_relation)
    LinearLayout llRelation;
    @Nullable
    @BindView(R.id.ll_fans)
    LinearLayout llFans;
    @Nullable
    @BindView(R.id.dvc_dynamic)
    DefaultViewCellStyle dvcDynamic;

    @Nullable
    @BindView(R.id.dvc_recharge)
    DefaultViewCellStyle dvcRechange;
    @Nullable
    @BindView(R.id.dvc_profit)
    DefaultViewCellStyle dvcProfit;
    @Nullable
    @BindView(R.id.dvc_rank)
    DefaultViewCellStyle dvcRank;
    @Nullable
    @BindView(R.id.dvc_privilege)
    DefaultViewCellStyle dvcPrivilege;
    @Nullable
    @BindView(R.id.dvc_auth)
    DefaultViewCellStyle dvcAuth;
    @Nullable
    @BindView(R.id.ll_header_bottom)
    LinearLayout llBottom;

    /**
     * Set to true on each successful load and to false whenever the logged-out layout is shown.
     */
    boolean isUpdated = true;
    private LayoutInflater inflater;
    private View rechangeView;
    private View profitView;
    private RankView rankView;
    private DialogBuilder.IDialogBuilder builder;
    /**
     * Lets onResume skip the refresh on its first call only.
     */
    private boolean isFirstResume=true;

    /**
     * Result of the last successful load. It is null until a load succeeds and is kept when a
     * later load fails.
     */
    MyEntity myEntity;
    /**
     * Taken from the entity's live auth status on each load, or set by updateAuth. While it is
     * null, the auth, relation and fan taps do nothing for a logged-in user.
     */
    String authStatus;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initView() {
        // The avatar and profit cell start out not clickable, and stay that way until a load or
        // the logged-out layout enables them.
        super.initView();
        head.setClickable(false);
        dvcProfit.setClickable(false);

    }

    @Override
    protected void initData() {
        super.initData();
        // A request is made only when a user object exists and the session reports logged in. Any
        // other case gets the logged-out layout.
        if (UserSession.getInstance().getUser() != null && UserSession.getInstance().isLoggedIn()) {
            request();
        } else {
            showLogoutView();
        }
    }

    @OnClick({
            R.id.dvc_dynamic,
            R.id.iv_image,
            R.id.dvc_recharge,
            R.id.dvc_profit,
            R.id.dvc_rank,
            R.id.iv_setting,
            R.id.dvc_privilege,
            R.id.dvc_auth,
            R.id.dvc_suggest,
            R.id.tv_header_login,
            R.id.ll_relation,
            R.id.ll_fans,})
    public void onClick(View view) {
        // Most cases send a logged-out user to LoginActivity instead of the target. They record
        // the analytics event after the branch, whether or not anything opened. The header login
        // text records nothing.
        switch (view.getId()) {
            case R.id.dvc_dynamic:
                checkLogin(UserDynamicActivity.class);
                Analytics.getInstance().trackMyDynamicItem();
                break;
            case R.id.dvc_recharge:
                checkLogin(PayActivity.class);
                Analytics.getInstance().trackMyPay();
                break;
            case R.id.dvc_profit:
                // Opening profit needs a loaded entity whose live auth status is exactly "1". The
                // entity's bank auth status is passed on to the profit screen.
                if(UserSession.getInstance().isLoggedIn()){
                    if(myEntity == null){
                        // No load has succeeded yet, so the tap does nothing apart from analytics.
                    }else if(myEntity.getLiveAuthStatus().equals("1")){
                        ActivityNavigator.openMyProfit(getActivity(), myEntity.getBankAuthStatus());
                    }else{
                        showToast("请先进行主播认证");
                    }
                }else{
                    next(LoginActivity.class);
                }

                Analytics.getInstance().trackMyProfit();
                break;
            case R.id.dvc_rank:
                checkLogin(MyRankActivity.class);
                Analytics.getInstance().trackMyRank();
                break;
            case R.id.dvc_privilege:
                checkLogin(MyPrivilegeActivity.class);
                Analytics.getInstance().trackMyPrivilege();
                break;
            case R.id.dvc_auth:
                // Status "0" shows a dialog with an empty ok handler instead of navigating. Any
                // other non-null status opens the anchor auth screen with that status and "1".
                if (UserSession.getInstance().isLoggedIn()) {
                    if(authStatus!=null){
                        if(authStatus.equals("0")){
                            builder=DialogBuilder.Builder(context);
                            builder.content(R.layout.layout_dialog_textview).beginConfig().title("认证审核中").text("主播认证正在审核中,请耐心等待!官方人员通常会在2~3工作日完成审核").canceledOnTouchOutside(false).theme(R.style.DialogDefault).ok("知道了", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }).endConfig().build();
                        }else{
                            ActivityNavigator.openAnchorAuth(getActivity(),authStatus,"1");
                        }
                    }
                } else {
                    next(LoginActivity.class);
                }
                Analytics.getInstance().trackMyAuth();
                break;
            case R.id.dvc_suggest:
                checkLogin(SuggestActivity.class);
                Analytics.getInstance().trackMySuggest();
                break;
            case R.id.iv_image:
                checkLogin(BaseInfoActivity.class);
                Analytics.getInstance().trackMyHead();
                break;
            case R.id.iv_setting:
                checkLogin(SettingActivity.class);
                Analytics.getInstance().trackMySetting();
                break;
            case R.id.tv_header_login:
                next(LoginActivity.class);
                break;
            case R.id.ll_relation:
                // The relation and fan cases differ only in the flag passed: false for relation
                // and true for fans.
                if(UserSession.getInstance().isLoggedIn()){
                    if (authStatus != null) {
                        ActivityNavigator.openRelation(false);
                    }
                }else{
                    next(LoginActivity.class);
                }
                Analytics.getInstance().trackMyAttention();
                break;
            case R.id.ll_fans:
                if(UserSession.getInstance().isLoggedIn()){
                    if (authStatus != null) {
                        ActivityNavigator.openRelation(true);
                    }
                }else{
                    next(LoginActivity.class);
                }
                Analytics.getInstance().trackMyFans();
                break;
        }
    }

    /**
     * Does nothing when logged out, so callers can invoke it freely.
     */
    public void request() {
        if(UserSession.getInstance().isLoggedIn()){
            MyApi.loadMy(new ResultCallback<MyEntity>() {
                @Override
                public void onSuccess(MyEntity result, int id) {
                    // Both fields are stored before the two view calls, because initRightView
                    // reads myEntity and authStatus.
                    isUpdated = true;
                    authStatus = result.getLiveAuthStatus();
                    myEntity=result;
                    showLoginView(result);
                    initRightView();
                }

                @Override
                public void onFail(RequestError error, int id) {
                    // On failure only the avatar is reset. Every other view, and the previously
                    // loaded entity, stay as they were.
                    showToast(error.toString());
                    head.setImageResource(R.mipmap.icon_default_header);
                }
            });
        }

    }

    /**
     * Fills the header from one entity. The badge shows only for VIP value "1", and an id of 1024
     * displays as "ID: 1024".
     */
    final void showLoginView(MyEntity entity) {
        head.setClickable(true);
        Glide.with(getActivity()).load(entity.getHeadPic()).asBitmap().placeholder(R.mipmap.icon_default_header).into(head);
        if (entity.getIsVip().equals("1")) {
            ivVip.setVisibility(View.VISIBLE);
        } else {
            ivVip.setVisibility(View.GONE);
        }
        nickname.setVisibility(View.VISIBLE);
        nickname.setText(entity.getNickname());
        username.setVisibility(View.VISIBLE);
        username.setText(entity.getUsername());
        tvID.setVisibility(View.VISIBLE);
        tvID.setText("ID: " + entity.getIdInt());

        login.setVisibility(View.GONE);
        llBottom.setVisibility(View.VISIBLE);
        // Null counts are shown as "0" rather than left empty.
        tvRelation.setText(entity.getRelationNum() == null ? "0" : entity.getRelationNum());
        tvFans.setText(entity.getFansNum() == null ? "0" : entity.getFansNum());
    }

    /**
     * Makes the avatar and profit cell clickable again, so taps on them reach the logged-in check
     * and open LoginActivity. It also removes or blanks each cell's right side.
     */
    private void showLogoutView() {
        head.setClickable(true);
        head.setImageResource(R.mipmap.icon_default_header);
        ivVip.setVisibility(View.GONE);
        llBottom.setVisibility(View.GONE);
        login.setVisibility(View.VISIBLE);
        nickname.setVisibility(View.GONE);
        username.setVisibility(View.GONE);
        tvID.setVisibility(View.GONE);

        isUpdated = false;
        dvcDynamic.removeRightView();
        dvcRechange.removeRightView();
        dvcProfit.setClickable(true);
        dvcProfit.removeRightView();
        dvcRank.removeRightView();
        dvcPrivilege.setRightText("");
        dvcAuth.setRightText("");
    }

    @Override
    public void onUserUpdate(boolean b) {
        request();
    }

    @Override
    public void toFirst() {

    }

    /**
     * Builds new right-side views on every call, replacing the ones from earlier loads. It needs
     * myEntity and authStatus set first, so it is only called from the success callback.
     */
    final void initRightView() {
        inflater = LayoutInflater.from(getContext());
        rankView = new RankView(getContext());
        rankView.setRank(myEntity.getLevel());
        dvcRank.setRightView(rankView);
        // One profit layout is inflated twice. The recharge copy keeps the layout's own icon,
        // while the profit copy gets the diamond icon below.
        rechangeView = inflater.inflate(R.layout.layout_my_profit, null);
        profitView = inflater.inflate(R.layout.layout_my_profit, null);

        TextView tv = (TextView) rechangeView.findViewById(R.id.tv_profit_value);
        tv.setText(myEntity.getLanshabi());

        TextView tvProfit = (TextView) profitView.findViewById(R.id.tv_profit_value);
        tvProfit.setText(myEntity.getShouyi());

        ImageView iv = (ImageView) profitView.findViewById(R.id.imageview);
        iv.setImageResource(R.drawable.icon_bluediamonds);

        dvcRechange.setRightView(rechangeView);
        dvcProfit.setClickable(true);
        dvcProfit.setRightView(profitView);

        // Only VIP value "0" shows the open-VIP prompt, and every other value shows the opened
        // label. Both branches use the same color.
        if (myEntity.getIsVip().equals("0")) {
            dvcPrivilege.setRightText("开通VIP");
            dvcPrivilege.setRightTextColor(R.color.mediumpurple);
        } else {
            dvcPrivilege.setRightText("已开通");
            dvcPrivilege.setRightTextColor(R.color.mediumpurple);
        }
        // Status "0" shows the under-review label. Any other status blanks the label and makes the
        // cell clickable.
        if (authStatus.equals("0")) {
            dvcAuth.setRightText("审核中");
        } else {
            dvcAuth.setRightText("");
            dvcAuth.setClickable(true);
        }
    }

    /**
     * Opens the given activity when logged in, and LoginActivity otherwise.
     */
    private void checkLogin(Class target){
        if(UserSession.getInstance().isLoggedIn()){
            next(target);
        }else{
            next(LoginActivity.class);
        }
    }

    /**
     * Changes the cell label only for status "0". Other values update the field used by taps but
     * leave the label as it was, and a null status would fail on equals.
     */
    public void updateAuth(String status) {
       this.authStatus=status;
        if(authStatus.equals("0")){
            dvcAuth.setRightText("审核中");
        }
    }

    /**
     * The first resume only clears the flag, leaving initData's load in place. Each later resume
     * reloads when logged in and shows the logged-out layout when not, so a logout made elsewhere
     * shows up here on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(isFirstResume){
            isFirstResume=false;
        }else {
            if(!isFirstResume){
                if(UserSession.getInstance().isLoggedIn()){
                    request();
                }
            }
            if(!UserSession.getInstance().isLoggedIn()){
                showLogoutView();
            }
        }

    }
}
