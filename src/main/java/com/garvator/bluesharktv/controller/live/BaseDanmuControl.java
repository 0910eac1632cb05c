/*
 * Danmaku hooks whose bodies are empty. BiliDanmuControl overrides them and calls each super
 * method first, so calls reaching this class have no effect.
 */
package com.garvator.bluesharktv.controller.live;

import android.content.Context;

import com.garvator.bluesharktv.chat.entity.ChatMsg;

public class BaseDanmuControl extends BaseLiveControl {

    public BaseDanmuControl(Context context) {
        super(context);
    }


    protected void initDanmu() {

    }

    protected void prepareAddTM(ChatMsg chatMsg,
                                int lotteryFrom,
                                boolean isLive) {

    }


    protected void resetDanmuView(int screen){


    }
    protected void doDanmu(boolean isopen){


    }
    protected void openDanmu(){


    }
    protected void closeDanmu(){


    }

}
