/*
 * Singleton helper that styles the shared title bar of the login, register, bind-phone and
 * phone-verify screens. The generated ButterKnife binder fills its view fields, so a bind against
 * the activity's views must come before any setup method, and a field whose view is absent stays
 * null. setupLoginTitleBar and setupTitleBar set colours, icons and click listeners, while the
 * register and bind-phone variants change only the title text.
 */
package com.garvator.bluesharktv.util;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity;

public class TitleBarCompat {
    @Nullable
    @Bind(R.id.text_title)
    protected TextView titleText;
    @Nullable
    @Bind(R.id.img_left)
    protected ImageButton leftImage;
    @Nullable
    @Bind(R.id.img_right)
    protected ImageButton rightImage;
    @Bind(R.id.img_left_view)
    @Nullable
    protected ImageView leftImageView;
    @Bind(R.id.text_right)
    @Nullable
    protected TextView rightText;

    @Bind(R.id.title_container)
    @Nullable
    protected View titleContainer;

    /**
     * Package-private, so code outside the package goes through getInstance.
     */
    TitleBarCompat() {
    }

    public static TitleBarCompat getInstance() {
        // The holder class loads on the first call, giving one shared instance, so its view fields
        // point at whichever views were bound last.
        return TitleBarCompatHolder.INSTANCE;
    }

    /**
     * 设置登录页面titleBar
     *
     * @param activity
     */
    public void setupLoginTitleBar(BaseActivity activity) {
        activity.getRootView().setBackgroundColor(activity.getResources().getColor(2131492923));
        leftImage.setImageResource(2130903110);
        titleText.setText("登录");
        titleText.setTextColor(activity.getResources().getColor(2131493155));
        // The right image is hidden so the right text slot can carry the register action instead.
        rightImage.setVisibility(View.GONE);
        rightText.setText("注册");
        rightText.setVisibility(View.VISIBLE);
        rightText.setTextColor(activity.getResources().getColor(2131493155));
        rightText.setOnClickListener(new RegisterClickListener(this, activity));
    }

    /**
     * 注册页面titleBar
     *
     * @param activity
     */
    public void setupRegisterTitleBar(BaseActivity activity) {
        titleText.setText("注册");
    }

    /**
     * 绑定手机号标题
     *
     * @param activity
     */
    public void setupBindPhoneTitleBar(BaseActivity activity) {
        titleText.setText("绑定手机号");
    }

    /**
     * 手机认证页面tittleBar
     *
     * @param activity
     */
    public void setupPhoneVerifyTitleBar(BaseActivity activity) {
        // Unlike the register and bind-phone variants, phone verify gets the full setupTitleBar
        // styling.
        setupTitleBar(activity, "手机认证");
    }

    public void setupTitleBar(BaseActivity activity, String title) {
        activity.getRootView().setBackgroundColor(activity.getResources().getColor(2131492923));
        leftImage.setImageResource(2130903102);
        leftImage.setOnClickListener(new BackClickListener(this, activity));
        // The container gets the same colour resource as the root view, so the bar matches the
        // page background.
        titleContainer.setBackgroundColor(activity.getResources().getColor(2131492923));
        titleText.setText(title);
        titleText.setTextColor(activity.getResources().getColor(2131493050));
    }
}
