/*
 * Turns chat messages into scrolling danmaku on a DanmakuView, and shows, hides and resizes that
 * view. prepareAddTM drops messages that come from a lottery or arrive while the view is not
 * shown, picks a priority, wraps the message in a Task and hands it to a ten-thread pool. There
 * doAdd.run calls addDanmaku, which builds the text by message type and adds it to the view.
 * doDanmu and resetDanmuView share isSetOpenDm, so turning danmaku off keeps the view hidden after
 * a switch to landscape.
 */
package com.garvator.bluesharktv.controller.live;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ImageSpan;
import android.widget.RelativeLayout;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.chat.entity.ChatGiftMsg;
import com.garvator.bluesharktv.chat.entity.ChatLotteryMsg;
import com.garvator.bluesharktv.chat.entity.ChatMsg;
import com.garvator.bluesharktv.chat.entity.ChatSysMsgType;
import com.garvator.bluesharktv.chat.entity.ChatWinMsg;
import com.garvator.bluesharktv.common.util.GiftTextUtils;
import com.garvator.bluesharktv.common.util.ScreenUtils;
import com.garvator.bluesharktv.common.util.Logger;
import com.garvator.bluesharktv.session.UserSession;
import com.garvator.bluesharktv.view.live.LiveToast;
import com.garvator.bluesharktv.view.toolbar.EmojiParser;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

public class BiliDanmuControl extends BaseDanmuControl {

    private ExecutorService fixedExecutorService;
    private Context context;
    private BaseDanmakuParser mParser;
    private DanmakuContext danmakuContext;
    private DanmakuView mDanmakuView;

    /**
     * The user's on/off choice: written by doDanmu and read by resetDanmuView, but only for
     * non-portrait screens.
     */
    private boolean isSetOpenDm = true;
    /**
     * Size from the constructor's tS, applied to every danmaku this class creates.
     */
    private int textSize;

    public BiliDanmuControl(Context context, DanmakuView mDanmakuView, DanmakuContext danmakuContext, BaseDanmakuParser mParser, int tS) {
        super(context);
        this.context = context;
        this.danmakuContext = danmakuContext;
        this.mDanmakuView = mDanmakuView;
        this.mParser = mParser;
        this.textSize = tS;
        // addDanmaku runs on these pool threads, not the caller's thread, with up to 10 at once; an
        // idle thread ends after 60 s, so none outlives the room.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(10, 10, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        pool.allowCoreThreadTimeOut(true);
        this.fixedExecutorService = pool;
    }

    @Override
    public void initDanmu() {
        super.initDanmu();

    }

    private String curContent = null;
    /**
     * Reset to 0 on each prepareAddTM call and then copied into the Task, so the pool threads
     * never read this field.
     */
    private int curPriority = 0;

    /**
     * Runnable carrying one Task onto the pool thread.
     */
    private class doAdd implements Runnable {
        Task task;

        doAdd(Task task) {
            this.task = task;
        }

        @Override
        public void run() {
            addDanmaku(task.flag, task.priority, task.msg);
        }
    }

    private void addDanmaku(boolean islive, int priority, ChatMsg chatMsg) {
        Logger.logInfo("into");
        //创建一个弹幕
        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        // Gives up quietly if the factory returns no danmaku or the view is gone.
        if (danmaku == null || mDanmakuView == null) {
            return;
        }
        //普通消息
        String curContent = EmojiParser.getInstance(this.context).parseEmoji(chatMsg.getContent());
        danmaku.text = curContent;
        // A sys type whose object is not the matching message class keeps the emoji-parsed content
        // set above.
        if (chatMsg.getSysType() == ChatSysMsgType.SYSTEM_MESSAGE_GIFT) {
            if (chatMsg instanceof ChatGiftMsg) {
                ChatGiftMsg gift = (ChatGiftMsg) chatMsg;
                curContent = GiftTextUtils.buildGiftText(this.context, gift);
                danmaku.text = curContent;
            }
        } else if (chatMsg.getSysType() == ChatSysMsgType.SYSTEM_MESSAGE_LOTTERY) {
            if (chatMsg instanceof ChatLotteryMsg) {
                ChatLotteryMsg msg = (ChatLotteryMsg) chatMsg;
                curContent = "恭喜" + msg.getuName() + msg.getReason() + "获得" + msg.getGiftDes();
                danmaku.text = curContent;
            }
        } else if ((chatMsg.getSysType() == ChatSysMsgType.SYSTEM_MESSAGE_WIN_RESULT || chatMsg.getSysType() == ChatSysMsgType.SYSTEM_MESSAGE_WIN_MRY_RESULT)){
            if (chatMsg instanceof ChatWinMsg) {
                ChatWinMsg msg = (ChatWinMsg) chatMsg;
                // An op type of "light" selects the wish-result wording; any other value selects
                // the mermaid-welfare wording. Both show userName and hongbao.
                if ("light".equals(msg.getOpType())) {
                    curContent = String.format("恭喜%s在本次许愿中获得%s蓝鲨币", msg.getUserName(), msg.getHongbao());
                } else {
                    curContent =  String.format("恭喜%s获得人鱼福利%s蓝鲨币", msg.getUserName(), msg.getHongbao());
                }
                danmaku.text = curContent;
                // Win results are raised to priority 1 here, whatever prepareAddTM chose.
                priority = 1;
            }
        }

        // An empty text, for example a blank content with no special type, adds nothing.
        if (!TextUtils.isEmpty(danmaku.text)) {
            curContent = null;
            danmaku.padding = 5;
            danmaku.priority = (byte) priority;
            danmaku.isLive = islive;
            // Starts at the view's current time so the danmaku appears at once.
            danmaku.time = mDanmakuView.getCurrentTime();// 多长时间开始出现，大于0
            danmaku.textSize = this.textSize;// 字体大小
            // Levels of 50 or more get the highlight colour, e.g. "57" is highlighted, while "49",
            // "null" or a non-digit level fall back to -1, which is opaque white as an int colour.
            if(!TextUtils.isEmpty(chatMsg.getLevel()) && !"null".equals(chatMsg.getLevel()) && chatMsg.getLevel().matches("\\d*") &&  Integer.valueOf(chatMsg.getLevel()) >= 50){
                danmaku.textColor = context.getResources().getColor(R.color.color_F64488);
            }else{
                danmaku.textColor = -1; //颜色
            }
            danmaku.textShadowColor = Color.BLACK;   // 字体描边颜色
            // Wall-clock time at which this danmaku was built.
            danmaku.reachTime = System.currentTimeMillis();
            mDanmakuView.addDanmaku(danmaku);

        }
    }

    private void addDanmaKuShowTextAndImage(boolean islive, int priority, ChatMsg chatMsg) {
        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        Drawable drawable = null;
        drawable.setBounds(0, 0, 100, 100);
        danmaku.text = createSpannable(drawable, chatMsg);

        danmaku.padding = 5;
        danmaku.priority = (byte) priority;
        danmaku.isLive = islive;
        danmaku.time = mDanmakuView.getCurrentTime() + 1200;// 多长时间开始出现，大于0

        danmaku.textSize = textSize;// 字体大小
        danmaku.textColor = Color.parseColor("#FFFFFFFF");// 字体颜色
        danmaku.textShadowColor = 0;   // 字体描边颜色
        mDanmakuView.addDanmaku(danmaku);
    }

    /**
     * Covers the whole message text with an image span, appends a fixed label, then lays a
     * background colour span over the full result.
     */
    private SpannableStringBuilder createSpannable(Drawable drawable, ChatMsg chatMsg) {
        String text = chatMsg.getContent();
        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
        ImageSpan span = new ImageSpan(drawable);
        spannableString.setSpan(span, 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.append("图文混排");
        BackgroundColorSpan colorSpan = new BackgroundColorSpan(Color.parseColor("#8A2233B1"));
        spannableString.setSpan(colorSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    @Override
    public void prepareAddTM(ChatMsg chatMsg,
                             int lotteryFrom,
                             boolean isLive) {
        super.prepareAddTM(chatMsg, lotteryFrom, isLive);
        // Messages from a lottery source are not shown as danmaku at all.
        if (lotteryFrom == 1) {
            return;
        }
        // Nothing is queued while the view is hidden, so hidden danmaku cost no pool work.
        if (!mDanmakuView.isShown()) {
            return;
        }
        // The viewer's own messages get priority 1. Gifts match on sender uid and ordinary types
        // on fromId. Win results stay 0 here and are raised in addDanmaku.
        curPriority = 0;
        if (chatMsg.getSysType() != ChatSysMsgType.SYSTEM_MESSAGE_GIFT) {
            if(chatMsg.getSysType() != ChatSysMsgType.SYSTEM_MESSAGE_WIN_RESULT && chatMsg.getSysType() != ChatSysMsgType.SYSTEM_MESSAGE_WIN_MRY_RESULT){
                if (UserSession.getInstance().isLoggedIn()
                        && UserSession.getInstance().getUser().getUid().equals(chatMsg.getFromId())) {
                    curPriority = 1;
                }
            }
        }else{
            if (chatMsg instanceof ChatGiftMsg) {
                ChatGiftMsg chatGiftMsg = (ChatGiftMsg) chatMsg;
                if (UserSession.getInstance().isLoggedIn()
                        && UserSession.getInstance().getUser().getUid().equals(chatGiftMsg.getSendUid())) {
                    curPriority = 1;
                }
            }
        }


        // Always marked live; the Task holds the priority fixed now, so a later call that resets
        // curPriority does not change a queued message.
        Task task = new Task(true, chatMsg, curPriority);
        this.fixedExecutorService.execute(new doAdd(task));
    }

    @Override
    public void resetDanmuView(int screen) {
        super.resetDanmuView(screen);
        // The cast requires the danmaku view to sit in a RelativeLayout; any other parent throws
        // ClassCastException.
        RelativeLayout.LayoutParams chatBoxParam = (RelativeLayout.LayoutParams) mDanmakuView.getLayoutParams();
        // Any non-portrait value gets full screen height with 35 dp top and bottom margins.
        // Clearing drops danmaku sized for the old layout, and the view is shown again only if the
        // user left danmaku on.
        if (screen != Configuration.ORIENTATION_PORTRAIT) {
            chatBoxParam.height = ScreenUtils.getScreenHeight(this.context);
            chatBoxParam.setMargins(0, ScreenUtils.dipToPx(35, this.context),
                    0, ScreenUtils.dipToPx(35, this.context));
            mDanmakuView.clear();
            if (isSetOpenDm) {
                mDanmakuView.show();
            }
        } else {
            // Portrait always hides the view at 200 dp, whatever isSetOpenDm says.
            chatBoxParam.height = ScreenUtils.dipToPx(200, this.context);
            mDanmakuView.clear();
            mDanmakuView.hide();
        }
        mDanmakuView.setLayoutParams(chatBoxParam);
    }

    @Override
    public void doDanmu(boolean isopen) {
        super.doDanmu(isopen);
        // Stored before showing or hiding so a later resetDanmuView respects the choice.
        isSetOpenDm = isopen;
        if (isopen) {
            openDanmu();
            LiveToast.show(R.string.live_dm_open);
        } else {
            closeDanmu();
            LiveToast.show(R.string.live_dm_close);
        }
    }

    @Override
    public void openDanmu() {
        super.openDanmu();
        if (mDanmakuView != null) {
            mDanmakuView.show();
        }
    }

    @Override
    public void closeDanmu() {
        super.closeDanmu();
        if (mDanmakuView != null) {
            mDanmakuView.hide();
        }
    }

    /**
     * 发送弹幕实体类
     *
     */
    private class Task {
        /**
         * 是否是实时弹幕
         */
        boolean flag;
        /**
         * 消息实体
         */
        ChatMsg msg;
        /**
         * 显示优先级
         */
        int priority;

        /**
         * Parameters: flag marks a live danmaku, msg is the chat message to render, and priority
         * becomes the danmaku's byte priority.
         */
        Task(boolean flag, ChatMsg msg, int priority) {
            this.flag = flag;
            this.msg = msg;
            this.priority = priority;
        }
    }
}
