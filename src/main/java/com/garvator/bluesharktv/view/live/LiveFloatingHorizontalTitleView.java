/*
 * Builds the title bar of the landscape floating live view: the live name, the follow icon, and a
 * definition label with an arrow that opens a popup list of three definitions. Events go up
 * through onChildViewClick: code 14 means back, and it also forces portrait orientation. Code 16
 * means follow and is sent only when logged in. Code 15 carries -2 when the popup opens, -1 on
 * each dismissal, and the chosen index when the definition changes. The popupWindow field holds
 * the most recent popup, and its item listener uses that field to dismiss it.
 */
package com.garvator.bluesharktv.view.live;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.LiveFloatingPopAdapter;
import com.garvator.bluesharktv.manager.UserManager;
import com.garvator.bluesharktv.util.DensityUtil;
import com.garvator.bluesharktv.view.base.BaseFrameLayout;
import com.garvator.bluesharktv.view.dialog.LoginDialog;

import java.util.Arrays;

public class LiveFloatingHorizontalTitleView extends BaseFrameLayout {

    @Nullable
    @Bind(R.id.tv_live_name)
    protected TextView tv_live_name;

    @Nullable
    @Bind(R.id.imv_attention)
    protected ImageView imv_attention;

    @Nullable
    @Bind(R.id.tv_def)
    protected TextView tv_def;

    @Nullable
    @Bind(R.id.imv_def)
    protected ImageView imv_def;
    /**
     * The index in this array is the value sent with code 15, so the order of the entries decides
     * what listeners receive.
     */
    public static final String[] defStrArr = {"超清", "高清", "流畅"};
    PopupWindow popupWindow;

    public LiveFloatingHorizontalTitleView(Context context) {
        super(context);
    }

    public LiveFloatingHorizontalTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int layoutId() {
        return R.layout.view_live_floating_horizontal_title;
    }

    @Nullable
    @OnClick({R.id.btn_back_smallview, R.id.title_bar_bg, R.id.btn_attention})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back_smallview:
                onChildViewClick(view, 14);
                ((Activity)getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case R.id.title_bar_bg:
                // No popup opens while the shared LiveFloatingView.isAnimation flag is set.
                if (!LiveFloatingView.isAnimation) {
                    onChildViewClick(view, 15, -2);
                    showDefPopupWindow(view);
                }
                break;
            case R.id.btn_attention:
                if (!UserManager.getInstance().isLogin()) {
                    LoginDialog.create(getContext());
                } else {
                    onChildViewClick(view, 16, null);
                }
                break;
        }
    }

    /**
     * 更新关注状态
     *
     * @param isAttention "0" 表示没有关注，其余表示已经关注
     */
    public void updateAttention(String isAttention) {
        // Any other value, including null, shows the followed icon.
        if ("0".equals(isAttention)) {
            imv_attention.setImageResource(R.mipmap.room_att);
        } else {
            imv_attention.setImageResource(R.mipmap.room_att_h);
        }
    }

    public void showDefPopupWindow(final View anchor) {
        // The list is inflated without a parent, so the popup's own size applies: 70dp wide and as
        // tall as its content.
        ListView listView = (ListView)LayoutInflater.from(getContext()).inflate(R.layout.list_live_floating_pop,null);
        LiveFloatingPopAdapter adapter = new LiveFloatingPopAdapter(getContext());
        adapter.setList(Arrays.asList(defStrArr));
        listView.setAdapter(adapter);
        popupWindow = new PopupWindow(listView, DensityUtil.dp2px(70f,getContext()), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable, with a background drawable set, lets a touch
        // outside or the back key dismiss the popup.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        // The arrow flips open before the popup shows. The dismiss listener flips it back.
        startDefAnimation(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                startDefAnimation(false);
                onChildViewClick(anchor, 15, -1);
            }
        });
        // The popup drops below the anchor and is shifted 19dp to the left.
        popupWindow.showAsDropDown(anchor, -DensityUtil.dp2px(19f, getContext()), 0);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();
                // Picking the definition already shown only closes the popup. For example, if the
                // label already shows defStrArr[1], tapping position 1 sends nothing, while
                // tapping position 0 changes the label and sends code 15 with 0.
                if (!tv_def.getText().equals(defStrArr[position])) {
                    tv_def.setText(defStrArr[position]);
                    onChildViewClick(anchor, 15, position);
                }
            }
        });
    }

    public void startDefAnimation(boolean isOpen) {
        int startDegree;
        int endDegree;
        if (isOpen) {
            startDegree = 0;
            endDegree = 180;
        } else {
            startDegree = 180;
            endDegree = 0;
        }
        // The arrow rotates about its own center: 0 to 180 degrees when opening and 180 to 0 when
        // closing. fillAfter keeps it at the final angle once the 300ms animation ends.
        RotateAnimation animation = new RotateAnimation(startDegree, endDegree, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setFillAfter(true);
        animation.setDuration(300);
        imv_def.startAnimation(animation);
    }


    public void updateLiveName(String name) {
        // The name is shown exactly as passed, with no formatting applied here.
        tv_live_name.setText(name);
    }
}
