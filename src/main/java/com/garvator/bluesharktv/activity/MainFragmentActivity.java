package com.garvator.bluesharktv.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseMultiFragmentActivity;
import com.garvator.bluesharktv.controller.UpdateController;
import com.garvator.bluesharktv.entity.AppVersionInfo;
import com.garvator.bluesharktv.entity.UserInfo;
import com.garvator.bluesharktv.fragment.GameCategoryFragment;
import com.garvator.bluesharktv.fragment.HomePageFragment;
import com.garvator.bluesharktv.fragment.LiveCategoryFragment;
import com.garvator.bluesharktv.fragment.MyFragment;
import com.garvator.bluesharktv.listener.DataCallback;
import com.garvator.bluesharktv.global.MyApplication;
import com.garvator.bluesharktv.http.HttpControllerService;
import com.garvator.bluesharktv.manager.UserManager;
import com.garvator.bluesharktv.util.ActionRouter;
import com.garvator.bluesharktv.util.ToastUtil;
import com.garvator.bluesharktv.view.dialog.DialogBuilder;

public class MainFragmentActivity extends BaseMultiFragmentActivity {

    @Nullable
    @Bind(R.id.bottom_container)
    protected LinearLayout bottomContainer;

    @Nullable
    @Bind(R.id.iv_record)
    protected ImageView ivRecord;

    @Nullable
    @Bind(R.id.rl_shadow_container)
    RelativeLayout rlShadowContainer;

    @Nullable
    @Bind(R.id.rl_shadow)
    protected RelativeLayout rlShadow;

    @Nullable
    @Bind(R.id.ll_record)
    LinearLayout llRecord;
    @Nullable
    @Bind(R.id.ll_video)
    LinearLayout llVideo;

    protected HomePageFragment homePageFragment;
    protected GameCategoryFragment gameCategoryFragment;
    protected LiveCategoryFragment liveCategoryFragment;
    protected MyFragment myFragment;

    private boolean isRecordSelected;
    private boolean isRecordClicked;
    private Animation leftAnim;
    private Animation rightAnim;
    protected AppVersionInfo entity;

    private long first;
    private long exitNow;

    @Override
    protected int getLayoutID() {
        return R.layout.main_fragment;
    }

    @Override
    public int getFragmentContainerId() {
        return R.id.fl_fragment;
    }

    @Override
    public void createFragmentsToBackStack() {
        homePageFragment = new HomePageFragment();
        gameCategoryFragment = new GameCategoryFragment();
        liveCategoryFragment = new LiveCategoryFragment();
        myFragment = new MyFragment();

        fragments.add(homePageFragment);
        fragments.add(gameCategoryFragment);
        fragments.add(liveCategoryFragment);
        fragments.add(myFragment);

        pushFragmentToBackStack(true, 0);

        bottomContainer.getChildAt(0).setSelected(true);
    }

    public void onTabClicked(View view) {
        if(System.currentTimeMillis() - first > 350l) {
            if (view.getId() != R.id.record_tab) {
                if (isRecordClicked) {
                    for (int i = 0; i < 5; i++) {
                        bottomContainer.getChildAt(i).setSelected(false);
                    }
                    isRecordClicked = false;
                } else {
                    bottomContainer.getChildAt(selectIndex).setSelected(false);
                }
            }
            switch (view.getId()) {
                case R.id.live_category_img:
                    pushFragmentToBackStack(true, 0);
                    break;
                case R.id.game_category_img:
                    pushFragmentToBackStack(true, 1);
                    break;
                case R.id.record_tab:
                    isRecordClicked = true;
                    isRecordSelected = !isRecordSelected;
                    selectIndex = 2;
                    break;
                case R.id.live_record_img:
                    pushFragmentToBackStack(true, 3);
                    break;
                case R.id.video_img:
                    pushFragmentToBackStack(true, 4);
                    break;
            }

            if (selectIndex == 2) {
                if (isRecordSelected) {
                    ivRecord.setSelected(true);
                    showShadow(true);
                } else {
                    ivRecord.setSelected(false);
                    showShadow(false);
                }
            } else {
                bottomContainer.getChildAt(selectIndex).setSelected(true);
                showShadow(false);
            }
        }
        first = System.currentTimeMillis();
    }

    @OnClick({R.id.ll_record, R.id.ll_video, R.id.fl_fragment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_fragment:
                if (isRecordSelected) {
                    isRecordSelected = false;
                    isRecordClicked = false;
                    rlShadow.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_record:
            case R.id.ll_video:
                // 启动直播助手
                launchRecord();
                break;
        }

    }

    private void launchRecord() {
        if (getPackageManager().getLaunchIntentForPackage("com.garvator.liverecorder") != null) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_MAIN);
            ComponentName cn = new ComponentName("com.garvator.liverecorder", "com.garvator.liverecorder.activity.WelcomeActivity");
            intent.setComponent(cn);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            startActivity(intent);
        }else{
            ActionRouter.toRecorderDownload(this);
        }
    }


    @Override
    protected void initView() {
        super.initView();
        UserManager.getInstance().init(this);

    }

    @Override
    protected void initData() {
        super.initData();
        jump(getIntent());
        autoLogin();
        checkVersion();
        if (Build.VERSION.SDK_INT >= 19
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        rlShadowContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showShadow(false);
                return true;
            }
        });
    }

    /**
     * 浏览器跳转
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        jump(intent);
    }

    private void jump(Intent intent){
        String url = intent.getStringExtra("OUTSIDE_URL");
        if (!TextUtils.isEmpty(url)) {
            ActionRouter.openUrl(this, url);
        }
    }

    public static boolean isNoTicket = false;
    private void checkVersion() {
        HttpControllerService.getInstance().checkVersion(new DataCallback<AppVersionInfo>() {
            @Override
            public void onSuccess(AppVersionInfo entity) {
                MainFragmentActivity.this.entity = entity;
            }

            @Override
            public void onError(Throwable t) {
            }
        });
    }

    public void doCheckVersionSuccess() {
        if (entity != null && !TextUtils.isEmpty(entity.getUrl())) {
            boolean force = Integer.parseInt(entity.getForce()) == 1;
            final DialogBuilder.IDialogBuilder builder = DialogBuilder.Builder(this);
            DialogBuilder.IConfigBuilder configBuilder = builder.content(R.layout.package_dialog).beginConfig();
            configBuilder
                    .theme(R.style.dialog)
                    .title("版本更新")
                    .text(entity.getContent())
                    .ok("更新", new UpdateController(this, entity));

            if (!force) {
                configBuilder.cancel(null);
            } else {
                configBuilder.back(new DialogBuilder.OnBackListener() {
                    @Override
                    public void back() {
                        builder.dismissDialog();
                        MyApplication.getInstance().exitApp(MainFragmentActivity.this);
                    }
                });
            }
            configBuilder
                    .canceledOnTouchOutside(force ? false : true) // 强制升级不允许点击外部取消 ， 非强制升级允许
                    .endConfig().build();
        }
    }


    public void showShadow(boolean selected) {
        if (selected) {
            rlShadowContainer.setVisibility(View.VISIBLE);
            if (rightAnim == null) {
                leftAnim = AnimationUtils.loadAnimation(this, R.anim.shadow_left);
                rightAnim = AnimationUtils.loadAnimation(this, R.anim.shadow_right);
            }
            llRecord.startAnimation(leftAnim);
            llVideo.startAnimation(rightAnim);
        } else {
            rlShadowContainer.setVisibility(View.GONE);
            isRecordSelected = false;
            ivRecord.setSelected(false);
        }
    }

    private void autoLogin() {
        if (UserManager.getInstance().isLogin()) {
            HttpControllerService.getInstance().autoLogin("0", new DataCallback<UserInfo>() {
                @Override
                public void onSuccess(UserInfo userInfo) {
                    UserManager.getInstance().setUserInfo(userInfo);
                }

                @Override
                public void onError(Throwable t) {
                    onToastError(t);
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (System.currentTimeMillis() - exitNow > 2000) {
                ToastUtil.show(this, R.string.double_exit);
                exitNow = System.currentTimeMillis();
            } else if ((System.currentTimeMillis() - exitNow) > 0) {
                MyApplication.getInstance().exitApp(this);
                return super.onKeyDown(keyCode, event);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
