/*
 * Drives the on-video danmu overlay. It styles each incoming chat message as a scrolling item and
 * hands it to a LiveDanmuView. It resizes and clears that view when the screen type changes, and
 * shows or hides it on request. screenType 1 is treated as the small layout: messages are not
 * added there, and the view is shrunk and cleared.
 */
package com.garvator.bluesharktv.controller.live;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.View;
import android.widget.RelativeLayout;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.chat.entity.ChatMsg;
import com.garvator.bluesharktv.common.util.ScreenUtils;
import com.garvator.bluesharktv.session.UserSession;
import com.garvator.bluesharktv.view.live.LiveDanmuView;
import com.garvator.bluesharktv.view.live.LiveToast;

import java.util.Random;

public class LiveDanmuControl extends BaseDanmuControl {
    private LiveDanmuView ldv_live_danmu;

    public LiveDanmuControl(Context context, LiveDanmuView ldv_live_danmu) {
        super(context);
        this.ldv_live_danmu = ldv_live_danmu;
    }

    public void initDanmu() {
        // Puts the surface above the window and makes it translucent, so the video stays visible
        // behind the text.
        ldv_live_danmu.setZOrderOnTop(true);
        ldv_live_danmu.getHolder().setFormat(PixelFormat.TRANSLUCENT);
    }

    public void prepareAddTM(ChatMsg chatMsg, int screenType, boolean isMuzzled) {
        // A message is dropped when screenType is 1, when the view is GONE, or when the user is
        // muzzled.
        if (screenType != 1 && ldv_live_danmu.getVisibility() != View.GONE && !isMuzzled) {
            float textSize;
            textSize = ScreenUtils.dipToPx(15, context);
            float x;
            Random random = new Random();
            float lineWidth = ScreenUtils.getScreenWidth(context);
            // Items start at the right screen edge, one full screen width from the left.
            x = lineWidth;

            chatMsg.setTextSize(textSize);
            chatMsg.setTextColor(Color.WHITE);
            chatMsg.setX(x);
            // nextInt(4) gives 0 to 3, so the speed is 5, 6, 7 or 8.
            chatMsg.setSpeed(random.nextInt(4) + 5);

            // Messages whose fromId equals the logged-in uid are flagged true, so the view can
            // tell the user's own messages apart.
            if (UserSession.getInstance().isLoggedIn() && UserSession.getInstance().getUser().getUid().equals(chatMsg.getFromId())) {
                ldv_live_danmu.addTM(chatMsg, true);
            } else {
                ldv_live_danmu.addTM(chatMsg, false);
            }
        }
    }

    /**
     * 重置弹幕VIEW
     */
    public void resetDanmuView(int screenType) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ldv_live_danmu.getLayoutParams();
        // For any type other than 1, the view takes the full screen height with 35dp margins top
        // and bottom. It is cleared with true only when it is not visible.
        if (screenType != 1) {
            layoutParams.height = ScreenUtils.getScreenHeight(context);
            layoutParams.setMargins(0, ScreenUtils.dipToPx(35, context), 0, ScreenUtils.dipToPx(35, context));
            ldv_live_danmu.clearDanmu(ldv_live_danmu.getVisibility() != View.VISIBLE ? true : false);
        } else {
            // Type 1 uses a fixed 240dp height and always clears with true, the same flag
            // closeDanmu uses.
            layoutParams.height = ScreenUtils.dipToPx(240, context);
            ldv_live_danmu.clearDanmu(true);
        }
        // Layout is applied before resetX so positions are reset for the new size and type.
        ldv_live_danmu.setLayoutParams(layoutParams);
        ldv_live_danmu.resetX(screenType);
    }

    /**
     * 打开弹幕
     */
    public void openDanmu() {
        ldv_live_danmu.setVisibility(View.VISIBLE);
        ldv_live_danmu.clearDanmu(false);
    }

    /**
     * 关闭弹幕
     */
    public void closeDanmu() {
        ldv_live_danmu.setVisibility(View.GONE);
        ldv_live_danmu.clearDanmu(true);
    }

    /**
     * 弹幕开关
     */
    public void doDanmu(boolean isOpen) {
        if (isOpen) {
            openDanmu();
            LiveToast.show(R.string.live_dm_open);
        } else {
            closeDanmu();
            LiveToast.show(R.string.live_dm_close);
        }
    }




}
