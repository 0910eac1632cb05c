/*
 * Shows the signed-in user's profile header and a grid of related entries on a pull-to-refresh
 * screen. A refresh checks UserSession. When logged in it calls ApiClient.requestMyInfo with
 * apiListener, whose onSuccess copies nickname and bi into the session user, fills the header
 * texts, reveals the grid and loads the avatar. When logged out it resets the header to the
 * logged-out label and hides the grid. The logged-out branch and both API callbacks end the
 * gesture through refreshComplete, and load-more has no data, so it is closed at once.
 */
package com.garvator.bluesharktv.controller;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.garvator.bluesharktv.BlueSharkApplication;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.base.controller.BaseController;
import com.garvator.bluesharktv.common.adapter.DefaultGridAdapter;
import com.garvator.bluesharktv.entity.MyEntity;
import com.garvator.bluesharktv.api.ErrorMessageUtil;
import com.garvator.bluesharktv.api.ApiClient;
import com.garvator.bluesharktv.navigation.AppUtils;
import com.garvator.bluesharktv.listener.ResultListener;
import com.garvator.bluesharktv.session.UserSession;
import com.garvator.bluesharktv.view.pullableview.PullToRefreshLayout;

public class UserHomeController extends BaseController implements PullToRefreshLayout.OnPullListener {

    @Nullable
    @BindView(R.id.tv_my_header_name)
    protected TextView name;
    @Nullable
    @BindView(R.id.tv_my_header_lscoin)
    protected TextView tvLscoin;
    @Nullable
    @BindView(R.id.tv_my_header_xm)
    protected TextView tvXm;
    @Nullable
    @BindView(R.id.iv_image)
    protected ImageView headerImage;
    @Nullable
    @BindView(R.id.gridView)
    protected GridView gridView;//我的
    @Nullable
    @BindView(R.id.root_layout)
    PullToRefreshLayout rootLayout;
    /**
     * Created in initView and filled from MyEntity.getRelation on each successful refresh; null
     * until initView runs.
     */
    protected DefaultGridAdapter adapter;

    public UserHomeController(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        super.initView();
        // Placeholder header that stays until a refresh succeeds.
        headerImage.setImageResource(R.mipmap.icon_default_header);
        name.setText("未登录");
        gridView.setVisibility(View.GONE);
        rootLayout.autoRefresh();
        adapter = new DefaultGridAdapter(context);
        gridView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        super.initListener();
        rootLayout.setOnPullListener(this);
    }

    @Override
    public void onRefresh(PullToRefreshLayout view) {
        if (UserSession.getInstance().isLoggedIn()) {
            ApiClient.getInstance().requestMyInfo(apiListener);
        } else {
            name.setText("未登录");
            gridView.setVisibility(View.GONE);
            // No request is made here, so the refresh gesture has to be closed directly or the
            // indicator would keep spinning.
            refreshComplete();
        }
    }

    @Override
    public void onLoadMore(PullToRefreshLayout view) {
        // There is no second page of profile data, so load-more is reported as SUCCEED straight
        // away.
        rootLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
    }

    private ResultListener<MyEntity> apiListener = new ResultListener<MyEntity>() {
        @Override
        public void onError(Throwable e) {
            refreshComplete();
            showToast(ErrorMessageUtil.getErrorMessage(e));
        }

        @Override
        public void onSuccess(MyEntity myEntity) {
            // Called first so the refresh indicator stops even if a later line in this method
            // throws.
            refreshComplete();
            // The session user is updated before the view check, so it stays current even when the
            // screen's views are already unbound.
            UserSession.getInstance().getUser().setNickName(myEntity.getNickName());
            UserSession.getInstance().getUser().setBi(myEntity.getBi());
            // The binding's unbind nulls all view fields together, so a null name means the other
            // views are gone too and nothing may be touched.
            if (name == null) {
                return;
            }
            name.setText(myEntity.getNickName());
            tvLscoin.setText(myEntity.getBalance());
            // The xm balance string is parsed as a float and truncated by the int cast, e.g.
            // "12.9" becomes 12, before formatCount formats it.
            tvXm.setText(AppUtils.formatCount((int)Float.parseFloat(myEntity.getXmBalance())));
            tvLscoin.setVisibility(View.VISIBLE);
            tvXm.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.VISIBLE);
            adapter.setList(myEntity.getRelation());
            adapter.notifyDataSetChanged();
            // Uses the application instance, so the load follows the app's lifetime rather than
            // this controller's; the icon comes from the session user, not from myEntity.
            Glide.with(BlueSharkApplication.getInstance())
                    .load(UserSession.getInstance().getUser().getIcon())
                    .placeholder(R.mipmap.icon_default_header)
                    .into(headerImage);
        }
    };

    /**
     * The null check lets this run after unbind, when rootLayout has been cleared.
     */
    final void refreshComplete() {
        if (rootLayout != null) {
            rootLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        }
    }
}
