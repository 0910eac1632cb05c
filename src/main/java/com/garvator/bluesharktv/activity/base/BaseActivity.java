/*
 * Shared base for plain activities: onCreate starts push reporting, registers the activity with
 * the application, sets analytics options, inflates the subclass layout from getContentView into
 * rootView, tints the status-bar icons on Xiaomi or Meizu devices, binds views with ButterKnife
 * and then runs the initView, initData and initListener hooks in that order. The title-bar views
 * are optional bindings, so setTitle and setTitleColor check them for null before use. Two loading
 * indicators coexist: a lazily created LoaderLayout overlay driven by showLoader and closeLoader,
 * and a LoadingViewController driven by showCommonLoading and hideCommonLoading, both placed in
 * the FrameLayout that holds rootView. The onToastError overloads turn failures into long toasts
 * and hide one or the other indicator. onResume and onPause report page start and end under the
 * activity's simple class name.
 */
package com.garvator.bluesharktv.activity.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.garvator.bluesharktv.BlueSharkApplication;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.common.util.LoadingViewController;
import com.garvator.bluesharktv.common.util.Logger;
import com.garvator.bluesharktv.common.util.ToastUtils;
import com.garvator.bluesharktv.api.ErrorMessageUtil;
import com.garvator.bluesharktv.navigation.AppUtils;
import com.garvator.bluesharktv.view.LoaderLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class BaseActivity extends Activity {
    @Nullable
    @BindView(R.id.container)
    protected View titleContainer;
    @Nullable @BindView(R.id.centerImageView)
    protected ImageView ivCenter;
    @Nullable @BindView(R.id.titleText)
    protected TextView titleText;
    @Nullable @BindView(R.id.leftImage1)
    protected ImageView leftImage1;
    @Nullable @BindView(R.id.leftImage2)
    protected ImageButton leftImage2;
    @Nullable @BindView(R.id.rightImage)
    protected ImageView rightImage;
    @Nullable @BindView(R.id.rightText)
    public TextView rightText;
    /**
     * Created in onCreate just before initView, so subclasses can use it from their hooks onward;
     * it is null before that point.
     */
    public LoadingViewController loadingUtil;
    /**
     * Null until the first showLoader call, then reused; closeLoader tolerates the null case.
     */
    protected LoaderLayout loaderLayout;
    /**
     * The inflated content view; the loader helpers cast its parent to FrameLayout and place their
     * indicators there.
     */
    protected View rootView;
    /**
     * Read once in onCreate to choose dark (true) or light status-bar icons on Xiaomi and Meizu,
     * so a subclass must assign it before super.onCreate runs for a change to take effect.
     */
    protected boolean isSetBlack = true;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //友盟推送统计
        PushAgent pushAgent = PushAgent.getInstance(this);
        pushAgent.onAppStart();
        BlueSharkApplication.getInstance().addActivity(this);
        MobclickAgent.setDebugMode(false);

        //设置禁止统计页面回话时长
        MobclickAgent.openActivityDurationTrack(false);
        //设置Session间隔时长(单位：毫秒)
        MobclickAgent.setSessionContinueMillis(1000);

        // Inflated with no parent, so layout_ attributes on the layout's root element are not
        // applied here; setContentView then fills the window content with it.
        rootView = LayoutInflater.from(this).inflate(getContentView(), null);
        setContentView(rootView);
        // At most one vendor path runs; on other devices the status bar is left as the theme draws
        // it.
        if(AppUtils.isXiaomi()){
            setStatusBarDarkMode(isSetBlack,this);
        }else if(AppUtils.isMeizu()){
            setStatusBarDarkIcon(getWindow(),isSetBlack);
        }
        // Binding must follow setContentView, because the views are looked up in the attached
        // layout, and precede the init hooks, which may use the bound fields.
        ButterKnife.bind(this);
        loadingUtil = new LoadingViewController(getLayoutInflater());
        initView();
        initData();
        initListener();
    }
    //修改小米状态栏字体颜色
    public void setStatusBarDarkMode(boolean darkmode, Activity activity) {
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            int darkModeFlag = 0;
            // The class is looked up by name, so on systems without it this throws and the catch
            // only prints the trace. setExtraFlags(value, mask) changes only the bits in mask:
            // dark passes (flag, flag) to set the bit, light passes (0, flag) to clear it, and
            // other extra flags stay as they were.
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // The field is static, so the object handed to getInt is ignored.
            darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            extraFlagField.invoke(activity.getWindow(), darkmode ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //修改魅族状态栏字体颜色
    public boolean setStatusBarDarkIcon(Window window, boolean dark) {

        // Stays false for a null window or when any reflective step throws; true only after the
        // new flags are written back.
        boolean result = false;

        if (window != null) {

            try {

                WindowManager.LayoutParams lp = window.getAttributes();

                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");

                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);

                // Static field, hence the null receiver.
                int bit = darkFlag.getInt(null);

                int value = meizuFlags.getInt(lp);

                // Sets or clears only that bit; for example value 0b0100 with bit 0b0001 becomes
                // 0b0101 when dark, and 0b0101 goes back to 0b0100 when not.
                if (dark) {

                    value |= bit;

                } else {

                    value &= ~bit;

                }

                meizuFlags.setInt(lp, value);

                // Writing the modified params back through setAttributes is what makes the window
                // apply the new flags.
                window.setAttributes(lp);

                result = true;

            } catch (Exception e) {

                e.printStackTrace();

            }

        }

        return result;
    }
    /**
     * Layout resource inflated into rootView in onCreate; it is read once, before views are bound.
     */
    protected abstract int getContentView();

    /**
     * Empty hooks run right after binding, in the order initView, initData, initListener;
     * subclasses override the ones they need.
     */
    protected void initView() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    public void next(Class<? extends Activity> activity) {
        Intent intent = new Intent(this, activity);
        startActivity(intent);
    }

    /**
     * Starts the target and then finishes this activity, so going back from the target does not
     * return here.
     */
    public void nextFinish(Class<? extends Activity> activity) {
        next(activity);
        finish();
    }

    /**
     * Shows the message ErrorMessageUtil builds from e and defaultMsg only while the activity is
     * not finishing, but logs the exception either way. A Throwable that is not an Exception makes
     * the cast throw, and the catch only prints that.
     */
    protected void onToastError(
            Throwable e, String defaultMsg) {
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
     * Also hides the LoaderLayout overlay; the LoadingViewController indicator is left as it is.
     */
    public void onToastError(Throwable throwable) {
        onToastError(throwable, null);
        closeLoader();
    }
    /**
     * Synchronized on the activity; shows the error's toString text and hides the
     * LoadingViewController indicator, not the overlay.
     */
    public synchronized void onToastError(RequestError error){
        try{
            ToastUtils.showLongText(error.toString());
            hideCommonLoading();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate.
        BlueSharkApplication.getInstance().removeActivity(this);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    public void showLoader() {
        showLoader(null);
    }
    /**
     * The overlay is created once at full size and added over rootView in the
     * same FrameLayout. Later calls only show it again. A null msg keeps the previous text.
     */
    public void showLoader(String msg) {
        try {
            if (loaderLayout == null) {
                loaderLayout = new LoaderLayout(this);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                loaderLayout.setLayoutParams(layoutParams);
                // If rootView is still null on the first call, the overlay is created but not
                // attached, and later calls skip this block because loaderLayout is no longer
                // null.
                if(rootView != null){
                    ((FrameLayout)rootView.getParent()).addView(loaderLayout);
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

    protected void showCommonLoading() {
        // Does nothing before onCreate has set rootView; otherwise hands the FrameLayout holding
        // rootView to the controller.
        if (rootView!=null) {
            FrameLayout parent = (FrameLayout) rootView.getParent();
            loadingUtil.showLoading(parent);
        }
    }

    protected void showCommonLoading(View view){
        if(rootView!=null) {
            FrameLayout parent = (FrameLayout) rootView.getParent();
            loadingUtil.showLoading(parent,view);
        }
    }

    public void hideCommonLoading() {
        loadingUtil.hideLoading();
    }

    /**
     * Asks the controller to show content for the given view, which is the call made to hide
     * loading for that view.
     */
    public void hideCommonLoading(View view) {loadingUtil.showContent(view);}

    public void closeLoader() {
        if (loaderLayout != null) {
            loaderLayout.setVisibility(View.GONE);
        }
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

    @Override
    public void setTitleColor(int color) {
        if(titleText != null) {
            titleText.setTextColor(getResources().getColor(color));
        }
    }
    public void setTitleBarColor(int drawable){
        titleContainer.setBackgroundResource(drawable);
    }
    @Optional
    @OnClick(R.id.leftImage2)
    protected void clickLeftImage(View imgv) {
        back();
    }

    protected void back() {
        finish();
        onBackPressed();
    }

    public void showToast(@NonNull CharSequence msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int resId) {
        showToast(getString(resId));
    }

    public View getRootView() {
        return rootView;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume under the same simple class name, because onCreate
        // turns off automatic activity duration tracking.
        MobclickAgent.onPageEnd(getClass().getSimpleName()); // 统计页面
        MobclickAgent.onPause(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

}
