/*
 * Draws a dynamic's footer: its location, its date and time, and a "more" button that opens a
 * popup menu of actions for that dynamic. Each popup choice is first checked against the login
 * state. A choice may disable the button, and it is then passed to this view's own child-click
 * listener with the button as the view. All bound fields are marked optional in the binding.
 */
package com.garvator.bluesharktv.social.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.common.util.ToastUtils;
import com.garvator.bluesharktv.listener.OnChildViewClickListener;
import com.garvator.bluesharktv.my.activity.LoginActivity;
import com.garvator.bluesharktv.session.UserSession;
import com.garvator.bluesharktv.social.entity.DynamicEntity;

public class DynamicFooterView extends BaseDynamicView {

    @Nullable
    @BindView(R.id.dynamicMore)
    protected ImageView dynamicMore;
    @Nullable
    @BindView(R.id.parentView)
    protected View parentView;

    /**
     * Created on the first tap and reused afterwards; it is refreshed with the current entity
     * before each showing.
     */
    DynamicPopView popView;

    /**
     * Replaced by a new window on each tap. The popup's click handler reads this field, so it acts
     * on the latest window.
     */
    PopupWindow popupWindow;

    public DynamicFooterView(Context context) {
        super(context);
    }

    public DynamicFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int layoutId() {
        return R.layout.ly_dynamic_footer;
    }

    @Nullable
    @BindView(R.id.dynamicLocationText)
    protected TextView dynamicLocationText;
    @Nullable
    @BindView(R.id.dynamicTimeText)
    protected TextView dynamicTimeText;

    @Override
    public void update(DynamicEntity o) {
        super.update(o);
        dynamicLocationText.setText(o.getLocation());
        // Date and time are joined with one space between them.
        dynamicTimeText.setText(o.getDate()+" "+o.getTime());
    }

    @Override
    protected void initListener() {
        super.initListener();
        dynamicMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View anchorView) {
                // While the dynamic is still being released, the menu is refused with a toast and
                // nothing else happens.
                if(dynamicEntity.isReleasing()){
                    ToastUtils.showLong("\u6b63\u5728\u53d1\u5e03\u4e2d...\u8bf7\u7a0d\u540e\u518d\u8bd5");
                    return;
                }
                if (popView == null) {
                    popView = new DynamicPopView(context);
                }
                popView.update(dynamicEntity);
                popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // A background drawable, here fully transparent, is needed alongside the focusable
                // and outside-touchable settings for the window to react to outside touches and
                // the back key.
                popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                popupWindow.setAnimationStyle(R.style.popwin_anim_style);
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                popView.setOnChildViewClickListener(new OnChildViewClickListener() {
                    @Override
                    public void onChildViewClick(View view, int action, Object obj) {
                        // Without a logged-in user no action is processed: the popup closes and
                        // the login screen opens instead.
                        if (!UserSession.getInstance().isLoggedIn()) {
                            if (popupWindow.isShowing()) {
                                popupWindow.dismiss();
                            }
                            Intent i = new Intent(context, LoginActivity.class);
                            context.startActivity(i);
                            return;
                        }
                        switch (action) {
                            // Action 10004 turns the more button off for good on this footer and
                            // swaps in the disabled icon. The popup then closes and the action is
                            // still forwarded.
                            case 10004:
                                dynamicMore.setEnabled(false);
                                dynamicMore.setClickable(false);
                                dynamicMore.setImageResource(R.mipmap.icon_dynamic_more_false);
                                break;
                        }
                        if (popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                        // Action 99 only closes the popup. Other actions are forwarded with
                        // anchorView, the more button, rather than the view clicked inside the
                        // popup.
                        if(action!=99){
                            DynamicFooterView.this.onChildViewClick(anchorView,action,obj);
                        }


                    }
                });
                // The popup's top-left corner is placed at the button's position on screen. With
                // NO_GRAVITY those coordinates are absolute within the window holding parentView.
                // Without parentView the popup is not shown.
                int[] location = new int[2];
                anchorView.getLocationOnScreen(location);
                if (popupWindow != null && parentView != null) {
                    popupWindow.showAtLocation(parentView, Gravity.NO_GRAVITY, location[0], location[1]);
                }
            }
        });
    }


}
