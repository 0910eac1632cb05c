/*
 * Fragment-capable base activity with the same onCreate order as the plain base: register with the
 * application, set analytics options, inflate getLayoutID into rootView, tint status-bar icons on
 * Xiaomi or Meizu, then bind views and run initView, initData and initListener. rootView may first
 * be wrapped by StatusBarUtil when showStatusBar(true) was called before onCreate, and
 * fragmentManager is cached before the hooks run. showLoader and closeLoader drive a lazily
 * created LoaderLayout overlay, and onToastError reports failures as long toasts. onResume and
 * onPause report only session resume and pause.
 */
package com.garvator.bluesharktv.activity.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.umeng.analytics.MobclickAgent;
import com.garvator.bluesharktv.BlueSharkApplication;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.common.util.Logger;
import com.garvator.bluesharktv.common.util.ToastUtils;
import com.garvator.bluesharktv.api.ErrorMessageUtil;
import com.garvator.bluesharktv.navigation.AppUtils;
import com.garvator.bluesharktv.navigation.StatusBarUtil;
import com.garvator.bluesharktv.view.LoaderLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class BaseFragmentActivity extends FragmentActivity {
    @Nullable @BindView(R.id.titleText)
    protected TextView titleText;
    @Nullable @BindView(R.id.centerImageView)
    protected ImageView ivCenter;
    @Nullable @BindView(R.id.leftImage1)
    protected ImageButton leftImage1;
    @Nullable @BindView(R.id.leftImage2)
    protected ImageButton leftImage2;
    @Nullable @BindView(R.id.rightImage)
    protected ImageView rightImage;
    @Nullable @BindView(R.id.rightText)
    protected TextView rightText;
    protected LoaderLayout loaderLayout;
    protected View rootView;
    protected FragmentManager fragmentManager;
    /**
     * Read only in onCreate, so showStatusBar must run before super.onCreate, for example in a
     * subclass onCreate ahead of the super call, or it has no effect on this instance.
     */
    private boolean isStatusBar = false;
    /**
     * Read once in onCreate to choose dark (true) or light status-bar icons; a subclass must
     * assign it before super.onCreate runs.
     */
    protected boolean isSetBlack = true;
    protected abstract int getLayoutID();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BlueSharkApplication.getInstance().addActivity(this);
        MobclickAgent.setDebugMode(false);

        //设置禁止统计页面回话时长
        MobclickAgent.openActivityDurationTrack(false);

        //设置Session间隔时长(单位：毫秒)
        MobclickAgent.setSessionContinueMillis(1000);
        rootView = LayoutInflater.from(this).inflate(getLayoutID(), null);
        // The wrap choice is made once here; changing isStatusBar afterwards does not rewrap the
        // content.
        setContentView(isStatusBar ? StatusBarUtil.wrapWithDefaultColor(this, rootView) : rootView);
        if(AppUtils.isXiaomi()){
            setStatusBarDarkMode(isSetBlack,this);
        }else if(AppUtils.isMeizu()){
            setStatusBarDarkIcon(getWindow(),isSetBlack);
        }
        // Cached before the init hooks so subclasses can add fragments from initView or initData.
        fragmentManager = getSupportFragmentManager();
        // Binding must follow setContentView, because the views are looked up in the attached
        // layout.
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }
    //修改小米状态栏字体颜色
    public void setStatusBarDarkMode(boolean darkmode, Activity activity) {
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            int darkModeFlag = 0;
            // On systems without this class the lookup throws and the catch only prints the trace.
            // Dark passes (flag, flag) to setExtraFlags to set the bit, light passes (0, flag) to
            // clear it, and the mask keeps other extra flags unchanged.
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            extraFlagField.invoke(activity.getWindow(), darkmode ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //修改魅族状态栏字体颜色
    public boolean setStatusBarDarkIcon(Window window, boolean dark) {

        // Stays false for a null window or any reflective failure; true only after the flags are
        // written back.
        boolean result = false;

        if (window != null) {

            try {

                WindowManager.LayoutParams lp = window.getAttributes();

                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");

                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);

                int bit = darkFlag.getInt(null);

                int value = meizuFlags.getInt(lp);

                // Sets or clears only that bit, e.g. 0b0100 with bit 0b0001 becomes 0b0101 when
                // dark.
                if (dark) {

                    value |= bit;

                } else {

                    value &= ~bit;

                }

                meizuFlags.setInt(lp, value);

                // setAttributes makes the window apply the edited flags.
                window.setAttributes(lp);

                result = true;

            } catch (Exception e) {

                e.printStackTrace();

            }

        }

        return result;
    }
    @Override
    public void setTitle(int titleId) {
        if (titleText != null) {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(titleId);
        }
    }

    public void setTitle(String text) {
        if (titleText != null) {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(text);
        }
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    public void showLoader() {
        showLoader(null);
    }

    /**
     * The overlay is built once at full size and added to rootView's FrameLayout parent, then only
     * shown again; a null msg keeps the current text, and a null rootView on the first call leaves
     * it unattached for good.
     */
    public void showLoader(String msg) {
        try {
            if (loaderLayout == null) {
                loaderLayout = new LoaderLayout(this);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                loaderLayout.setLayoutParams(layoutParams);
                if (rootView != null) {
                    ((FrameLayout) rootView.getParent()).addView(loaderLayout);
                }
            }
            loaderLayout.setVisibility(View.VISIBLE);
            if (msg != null) {
                loaderLayout.setMsgContent(msg);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void showLoader(int resId) {
        showLoader(getString(resId));
    }

    public void closeLoader() {
        if (loaderLayout != null) {
            loaderLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Toasts the message ErrorMessageUtil builds only while the activity is not finishing, and
     * logs either way; a non-Exception Throwable makes the cast throw, which the catch prints.
     */
    protected void onToastError(
            Throwable e, String defaultMsg
    ) {
        try {
            if (!isFinishing()) {
                ToastUtils.showLongText(ErrorMessageUtil.getErrorMessage(e, defaultMsg));

            }
            Logger.logException((Exception) e);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Also hides the LoaderLayout overlay.
     */
    public void onToastError(Throwable throwable) {
        onToastError(throwable, null);
        closeLoader();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate.
        BlueSharkApplication.getInstance().removeActivity(this);
    }

    @Optional
    @OnClick(R.id.leftImage2)
    protected void clickLeftImage(View imgv) {
        back();
    }

    protected void back() {
        finish();
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Only stores the flag; see isStatusBar for when it must be called.
     */
    public void showStatusBar(boolean isStatusBar) {
        this.isStatusBar = isStatusBar;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // No page start or end is reported here, only the session pause and resume.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * With super skipped, the framework writes nothing into outState, so fragments held by
     * fragmentManager are not saved and a recreated activity gets no state from this method in
     * savedInstanceState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 不调用super，不保存实例状态
    }
}
