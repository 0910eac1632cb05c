/*
 * Drives a live-room treasure-box widget from incoming chat messages and lets a logged-in viewer
 * grab it. updateFishTime reads the message's remaining time and wait time and picks one of three
 * states: countdown, ready to grab, or hidden. It also updates the sender text and the
 * remaining-box count. A click on rl_fish sends one grab request with the stored id and roomId,
 * passing this view as the listener, and disables rl_fish until onSuccess or onError turns it back
 * on. The outcome is kept in isGetHongbao and hongbaoCode, so later clicks replay the stored
 * message instead of calling the API again; both are reset when a new countdown starts or the box
 * hides.
 */
package com.garvator.bluesharktv.view.live;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.api.impl.ApiFactory;
import com.garvator.bluesharktv.chat.entity.ChatFishMsg;
import com.garvator.bluesharktv.common.util.Logger;
import com.garvator.bluesharktv.common.util.ToastUtils;
import com.garvator.bluesharktv.entity.GrapHongbaoEntity;
import com.garvator.bluesharktv.listener.ResultListener;
import com.garvator.bluesharktv.navigation.AppUtils;
import com.garvator.bluesharktv.navigation.ScrollingTextSpan;
import com.garvator.bluesharktv.session.UserSession;
import com.garvator.bluesharktv.view.base.BaseFrameLayout;
import com.garvator.bluesharktv.view.dialog.LoginDialog;

public class LiveFishView extends BaseFrameLayout implements ResultListener<GrapHongbaoEntity> {
    @Nullable
    @BindView(R.id.imv_fish)
    protected ImageView imv_fish;
    @Nullable
    @BindView(R.id.tv_fish_count)
    protected TextView tv_fish_count;
    @Nullable
    @BindView(R.id.tv_fish)
    protected TextView tv_fish;
    @Nullable
    @BindView(R.id.tv_fish_time)
    protected TextView tv_fish_time;
    @Nullable
    @BindView(R.id.rl_layout_fish)
    protected RelativeLayout rl_layout_fish;
    @Nullable
    @BindView(R.id.rl_fish)
    protected RelativeLayout rl_fish;

    /**
     * Box id and room id are taken from the latest message; a grab request is sent only when both
     * are non-empty.
     */
    private String id;
    private String roomId;
    /**
     * Set only by updateFishTime, and true only in the grab-ready state.
     */
    private boolean canClick;
    /**
     * Nickname last rendered by updateText, so an unchanged sender does not restart the scrolling
     * text.
     */
    private String curNickName;
    private boolean isGetHongbao = false;
    /**
     * Holds -9999 after a successful grab, otherwise the non-positive code the server returned;
     * showHongbaoMsg maps it to a toast.
     */
    private int hongbaoCode = 0;

    public LiveFishView(Context context) {
        super(context);
    }

    public LiveFishView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int layoutId() {
        return R.layout.live_fish_view;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    public void updateFishTime(ChatFishMsg chatFishMsg) {
        id = chatFishMsg.getMryhongbao();
        roomId = chatFishMsg.getRoomId();
        canClick = false;
        // Countdown state. If mrytimes is positive but mrywaittimes is zero, or either is
        // negative, no branch runs: only id, roomId and canClick change, and the visuals stay as
        // they were.
        if (chatFishMsg.getMrytimes() > 0 && chatFishMsg.getMrywaittimes() > 0) {
            isGetHongbao = false;
            hongbaoCode = 0;
            //显示倒计时 秒
            imv_fish.setImageResource(R.mipmap.live_fish_off);
            // The remaining time is given to AppUtils.formatDuration as is; the comment marks it
            // as seconds.
            tv_fish_time.setText(AppUtils.formatDuration(chatFishMsg.getMrytimes()));
            tv_fish_time.setVisibility(VISIBLE);
            if (!TextUtils.isEmpty(chatFishMsg.getMryUserNickName()) && !chatFishMsg.getMryUserNickName().equals(curNickName)) {
                updateText(chatFishMsg.getMryUserNickName());
            }
            if (rl_layout_fish.getVisibility() == View.GONE) {
                rl_layout_fish.setVisibility(View.VISIBLE);
            }
        } else if (chatFishMsg.getMrytimes() == 0 && chatFishMsg.getMrywaittimes() > 0) {
            canClick = true;
            // 显示 抢
            imv_fish.setImageResource(R.mipmap.live_fish_on);
            tv_fish_time.setVisibility(INVISIBLE);
            if (!TextUtils.isEmpty(chatFishMsg.getMryUserNickName()) && !chatFishMsg.getMryUserNickName().equals(curNickName)) {
                updateText(chatFishMsg.getMryUserNickName());
            }
            if (rl_layout_fish.getVisibility() == View.GONE) {
                rl_layout_fish.setVisibility(View.VISIBLE);
            }
        } else if (chatFishMsg.getMrytimes() == 0 && chatFishMsg.getMrywaittimes() == 0) {
            canClick = false;
            //隐藏
            imv_fish.setImageResource(R.mipmap.live_fish_off);
            rl_layout_fish.setVisibility(View.GONE);
            curNickName = null;
            isGetHongbao = false;
            hongbaoCode = 0;
        }
        // The count shown is mryleft minus one, so "3" displays "2". Empty, "1" and "0" hide the
        // count. A value Integer.valueOf cannot parse throws, and the empty catch leaves the count
        // view as it was.
        if (!TextUtils.isEmpty(chatFishMsg.getMryleft()) && !"1".equals(chatFishMsg.getMryleft()) &&
                !"0".equals(chatFishMsg.getMryleft())) {
            try {
                tv_fish_count.setText((Integer.valueOf(chatFishMsg.getMryleft()) - 1) + "");
                tv_fish_count.setVisibility(View.VISIBLE);
            } catch (Exception e) {
            }
        } else {
            tv_fish_count.setVisibility(View.GONE);
        }
    }

    /**
     * The parameter shadows the field; the explicit this assignment is what records it for the
     * change check in updateFishTime.
     */
    private void updateText(String curNickName) {
        Logger.logInfo("into, text = " + curNickName);
        this.curNickName = curNickName;
        String text = curNickName + " 赠送 ";
        SpannableString spanString = new SpannableString(text);
        ScrollingTextSpan span = new ScrollingTextSpan(getContext(), tv_fish);
        span.setDuration(3 * 1000);
        // The span runs from 0 to length-1 and so leaves out the trailing space. For "Ann 赠送 "
        // (length 7) it covers characters 0 to 5.
        spanString.setSpan(span, 0, text.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_fish.setVisibility(VISIBLE);
        tv_fish.setText(spanString);
    }

    private void showText(String msg) {
        tv_fish.setVisibility(VISIBLE);
        String text = msg + " 赠送";
        SpannableString spanString = new SpannableString(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.fontHighGrey));
        // Colours only the last two characters, the "赠送" suffix, for example characters 4–5 of
        // "Ann 赠送".
        spanString.setSpan(colorSpan, text.length() - 2, text.length(), 0);
        tv_fish.setText(spanString);
    }

    @Override
    protected void initData() {

    }

    /**
     * Order of checks: a logged-out user gets the login dialog; before the box opens a wait toast;
     * after a finished grab the stored result; otherwise a new request.
     */
    @OnClick({R.id.rl_fish})
    protected void onClick(View ve) {
        int viewId = ve.getId();
        if (viewId == R.id.rl_fish) {
            if (UserSession.getInstance().isLoggedIn()) {
                if (canClick) {
                    //点击抢红包
                    if (isGetHongbao) {
                        showHongbaoMsg(hongbaoCode);
                    } else if (!TextUtils.isEmpty(roomId) && !TextUtils.isEmpty(id)) {
                        // Disabling the view blocks a second request while one is in flight; only
                        // the two listener callbacks enable it again.
                        rl_fish.setEnabled(false);
                        ApiFactory.getInstance().getLiveApi().grabHongbao(null, id, roomId, this);
                    }
                } else {
                    //未开始
                    LiveToast.show("宝箱即将开启，请耐心等待");
                }
            } else {
                LoginDialog.create(getContext());
            }
        }
    }

    @Override
    public void onError(Throwable throwable) {
        ToastUtils.showLongText("网络不给力");
        rl_fish.setEnabled(true);
    }

    /**
     * A null entity only re-enables the view, and the next click sends another request.
     */
    @Override
    public void onSuccess(GrapHongbaoEntity grapHongbaoEntity) {
        rl_fish.setEnabled(true);
        if (grapHongbaoEntity != null) {
            isGetHongbao = true;
            // >0: 获得的蓝鲨币数, 否则为状态码 (-999:已被抢空/-99:红包不存在或不在可抢时间内)
            if (grapHongbaoEntity.getHongbao() > 0) {
                // -9999 is a local marker, not a server code, so later clicks show the "already
                // grabbed" toast.
                hongbaoCode = -9999;
                LiveToast.show("恭喜你，获得" + grapHongbaoEntity.getHongbao() + "蓝鲨币");
            } else {
                // Codes other than -999 and -99, for example 0, are stored but match no case in
                // showHongbaoMsg, so later clicks show nothing.
                hongbaoCode = grapHongbaoEntity.getHongbao();
                showHongbaoMsg(grapHongbaoEntity.getHongbao());
            }
        }
    }

    private void showHongbaoMsg(int code) {
        switch (code) {
            case -9999:
                ToastUtils.showLongText("已抢过红包");
                break;
            case -999:
                ToastUtils.showLongText("很遗憾,宝箱已被抢空了");
                break;
            case -99:
                ToastUtils.showLongText("红包不存在或不在可抢时间内");
                break;
        }
    }

}
