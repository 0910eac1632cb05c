/*
 * Shows live-room gift animations in up to three CombosView slots. showGiftEffect first looks for
 * a visible slot already showing the same sender and adds the gift to it. Otherwise it opens the
 * first hidden slot. When all three slots are busy with other senders, the gift waits in
 * giftMsgLists. Slots pull waiting gifts back through the CombosView.NextGift methods getNext and
 * addInto. Every add and remove on that queue in showGiftEffect, getNext, addItem and getItem
 * locks on the class object. showOldEffect restarts a 10-second hide timer on the slot it updates.
 * The doWhile poll loop runs until childDestory clears whileFlag.
 */
package com.garvator.bluesharktv.live.view;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.chat.entity.ChatGiftMsg;
import com.garvator.bluesharktv.common.util.ScreenUtils;
import com.garvator.bluesharktv.view.base.BaseFrameLayout;
import com.garvator.bluesharktv.view.live.CombosView;
import com.garvator.bluesharktv.view.live.HideCombosViewTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class LiveGiftEffect extends BaseFrameLayout implements CombosView.NextGift {

    /**
     * Bound by LiveGiftEffect_ViewBinding as an optional view, so it stays null when the layout
     * lacks the id; childDestory checks for that.
     */
    @Nullable
    @BindView(R.id.cvOne)
    protected CombosView cvOne;
    @Nullable
    @BindView(R.id.cvTwo)
    protected CombosView cvTwo;
    @Nullable
    @BindView(R.id.cvThree)
    protected CombosView cvThree;
    /**
     * Scratch list for showOldEffect, which appends hidden slots in slot order and opens the first
     * one. It is cleared only on the paths where a visible slot matches the sender.
     */
    private List<CombosView> hideCombos = new ArrayList<>();
    /**
     * Created on the thread that builds the view, and handed to each HideCombosViewTask together
     * with the slot it hides.
     */
    private Handler handler = new Handler();
    /**
     * FIFO queue of gifts waiting for a slot. The lock is LiveGiftEffect.class, so it is shared by
     * every instance of this view.
     */
    private List<ChatGiftMsg> giftMsgLists = new ArrayList<>();

    public LiveGiftEffect(Context context) {
        super(context);
    }

    public LiveGiftEffect(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int layoutId() {
        return R.layout.view_gift_effect;
    }

    @Override
    protected void initView() {
        super.initView();
        // Each slot gets this view as its supplier of the next gift, and its own task tag so the
        // three slots stay distinct.
        cvOne.setNextGift(this);
        cvOne.setTaskMsg("TASK_GIFT_EFFECT_1");
        cvTwo.setNextGift(this);
        cvTwo.setTaskMsg("TASK_GIFT_EFFECT_2");
        cvThree.setNextGift(this);
        cvThree.setTaskMsg("TASK_GIFT_EFFECT_3");
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Passed as the second argument to every showItem call when a hidden slot opens.
     */
    private final int intervalTime = 4;

    /**
     * 无条件不延迟处理礼物特效
     */
    public void showGiftEffect(ChatGiftMsg giftMsg) {
        if (giftMsg == null) {
            return;
        }
        if (this.getVisibility() == View.GONE) {
            return;
        }
        if (cvOne.getVisibility() == View.VISIBLE && !giftMsg.getSendUid().isEmpty() && cvOne.getMsg() != null && giftMsg.getSendUid().equals(cvOne.getMsg().getSendUid())) {
            cvOne.addItem(giftMsg);
        } else if (cvTwo.getVisibility() == View.VISIBLE && !giftMsg.getSendUid().isEmpty() && cvTwo.getMsg() != null && giftMsg.getSendUid().equals(cvTwo.getMsg().getSendUid())) {
            cvTwo.addItem(giftMsg);
        } else if (cvThree.getVisibility() == View.VISIBLE && !giftMsg.getSendUid().isEmpty() && cvThree.getMsg() != null && giftMsg.getSendUid().equals(cvThree.getMsg().getSendUid())) {
            cvThree.addItem(giftMsg);
        } else if (cvOne.getVisibility() != VISIBLE) {
            cvOne.showItem(giftMsg, intervalTime);
        } else if (cvTwo.getVisibility() != VISIBLE) {
            cvTwo.showItem(giftMsg, intervalTime);
        } else if (cvThree.getVisibility() != VISIBLE) {
            cvThree.showItem(giftMsg, intervalTime);
        } else {
            // Same lock as getNext, addItem and getItem, so a slot pulling from the queue never
            // sees a half-finished add.
            synchronized (LiveGiftEffect.class) {
                giftMsgLists.add(giftMsg);
            }
        }
    }

    /**
     * 判断是否已经存在
     *
     * @param giftMsg
     * @return
     */
    private boolean isExist(ChatGiftMsg giftMsg) {
        // Linear scan of the queue that stops at the first gift from the same sender; an empty
        // queue returns false.
        boolean isExist = false;
        for (int i = 0; i < giftMsgLists.size(); i++) {
            if (giftMsg.getSendUid().equals(giftMsgLists.get(i).getSendUid())) {
                isExist = true;
                break;
            }
        }
        return isExist;
    }

    /**
     * Looks for a visible slot, in the order one, two, three, whose message has the same sender,
     * then updates it and restarts its timer. Otherwise it opens the first hidden slot. Hidden
     * slots get setNumber with their slot index so the switch below knows which field to give the
     * timer. Visible slots must already hold a message, since getMsg is read without a null check.
     */
    private void showOldEffect(ChatGiftMsg giftMsg) {
        if (this.getVisibility() == View.GONE) {
            return;
        }
        if (cvOne.getVisibility() == View.VISIBLE) {
            if (cvOne.getMsg().getSendUid().equals(giftMsg.getSendUid())) {
                cvOne.updateCombosView(giftMsg);
                Timer oldTimer = cvOne.getTimer();
                if (oldTimer != null) {
                    // Cancelling and purging the old timer leaves at most one pending hide per
                    // slot, so a running combo is not hidden early.
                    oldTimer.cancel();
                    oldTimer.purge();
                }

                Timer timer = new Timer();
                // 10 * 1000 milliseconds, so the slot hides 10 seconds after its last update.
                timer.schedule(new HideCombosViewTask(handler, cvOne), 10 * 1000);
                cvOne.setTimer(timer);
                // Earlier checks in this same call may have put hidden slots into the list;
                // clearing drops them because the gift already found its slot.
                hideCombos.clear();
                return;
            }
        } else {
            cvOne.setNumber(1);
            hideCombos.add(cvOne);
        }
        if (cvTwo.getVisibility() == View.VISIBLE) {
            if (cvTwo.getMsg().getSendUid().equals(giftMsg.getSendUid())) {
                cvTwo.updateCombosView(giftMsg);
                Timer oldTimer = cvTwo.getTimer();
                if (oldTimer != null) {
                    oldTimer.cancel();
                    oldTimer.purge();
                }

                Timer timer = new Timer();
                timer.schedule(new HideCombosViewTask(handler, cvTwo), 10 * 1000);
                cvTwo.setTimer(timer);
                hideCombos.clear();
                return;
            }
        } else {
            cvTwo.setNumber(2);
            hideCombos.add(cvTwo);
        }
        if (cvThree.getVisibility() == View.VISIBLE) {
            if (cvThree.getMsg().getSendUid().equals(giftMsg.getSendUid())) {
                cvThree.updateCombosView(giftMsg);
                Timer oldTimer = cvThree.getTimer();
                if (oldTimer != null) {
                    oldTimer.cancel();
                    oldTimer.purge();
                }

                Timer timer = new Timer();
                timer.schedule(new HideCombosViewTask(handler, cvThree), 10 * 1000);
                cvThree.setTimer(timer);
                hideCombos.clear();
                return;
            }
        } else {
            cvThree.setNumber(3);
            hideCombos.add(cvThree);
        }
        // Empty means all three slots are visible with other senders, so this gift is not shown.
        if (hideCombos.size() == 0) {
            return;
        }
        hideCombos.get(0).updateCombosView(giftMsg);
        hideCombos.get(0).setVisibility(View.VISIBLE);
        // Example: cvOne is visible for sender A and the other two slots are hidden. A gift from C
        // makes hideCombos [cvTwo, cvThree]. cvTwo has number 2, so it is shown and gets the new
        // timer.
        switch (hideCombos.get(0).getNumber()) {
            case 1:
                Timer oldTimer1 = cvOne.getTimer();
                if (oldTimer1 != null) {
                    oldTimer1.cancel();
                    oldTimer1.purge();
                }

                Timer timer1 = new Timer();
                timer1.schedule(new HideCombosViewTask(handler, cvOne), 10 * 1000);
                cvOne.setTimer(timer1);
                break;
            case 2:
                Timer oldTimer2 = cvTwo.getTimer();
                if (oldTimer2 != null) {
                    oldTimer2.cancel();
                    oldTimer2.purge();
                }

                Timer timer2 = new Timer();
                timer2.schedule(new HideCombosViewTask(handler, cvTwo), 10 * 1000);
                cvTwo.setTimer(timer2);
                break;
            case 3:
                Timer oldTimer3 = cvThree.getTimer();
                if (oldTimer3 != null) {
                    oldTimer3.cancel();
                    oldTimer3.purge();
                }

                Timer timer3 = new Timer();
                timer3.schedule(new HideCombosViewTask(handler, cvThree), 10 * 1000);
                cvThree.setTimer(timer3);
                break;
        }
    }

    /**
     * Only forwards to showGiftEffect, so it has the same slot and queue rules.
     */
    public void showCombos(ChatGiftMsg giftMsg) {
        showGiftEffect(giftMsg);
    }

    @Override
    public ChatGiftMsg getNext() {
        ChatGiftMsg msg;
        synchronized (LiveGiftEffect.class) {
            if (giftMsgLists.isEmpty()) {
                msg = null;
            } else {
                msg = giftMsgLists.get(0);
                giftMsgLists.remove(0);
            }
        }
        return msg;
    }

    @Override
    public boolean addInto(ChatGiftMsg giftMsg) {
        boolean isRegister = false;
        if (giftMsg != null) {
            //显示或者更新礼物动画
            showGiftEffect(giftMsg);
            isRegister = true;
        }
        return isRegister;
    }

    @Override
    protected void childDestory() {
        super.childDestory();
        // Clearing the flag ends the doWhile loop on its next 50 ms check.
        whileFlag = false;
        if (cvOne != null) {
            cvOne.destory();
        }
        if (cvTwo != null) {
            cvTwo.destory();
        }
        if (cvThree != null) {
            cvThree.destory();
        }
    }

    /**
     * Type 1 puts the 200dp strip below the video view, with a -100dp top margin so the strip
     * overlaps the video's bottom edge by half its own height. Any other type centres it
     * vertically. The params are RelativeLayout ones, so the parent must be a RelativeLayout.
     */
    public void resetView(int type) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dipToPx(200f));
        if(type != 1){
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        }else{
            layoutParams.addRule(RelativeLayout.BELOW,R.id.pl_live_video);
            layoutParams.setMargins(0, -ScreenUtils.dipToPx(100f), 0, 0);
        }
        setLayoutParams(layoutParams);
    }

    /**
     * Appends straight to the waiting queue, skipping the slot matching in showGiftEffect.
     */
    public void addItem(ChatGiftMsg msg) {
        synchronized (LiveGiftEffect.class) {
            giftMsgLists.add(msg);
        }
    }

    /**
     * Same pop-the-oldest behaviour as getNext, for callers outside the slots.
     */
    public ChatGiftMsg getItem() {
        ChatGiftMsg msg;
        synchronized (LiveGiftEffect.class) {
            if (giftMsgLists.isEmpty()) {
                msg = null;
            } else {
                msg = giftMsgLists.get(0);
                giftMsgLists.remove(0);
            }
        }
        return msg;
    }

    /**
     * whileFlag keeps doWhile looping until childDestory; whileStatus stops a second call from
     * starting another loop.
     */
    private boolean whileFlag = true;
    private boolean whileStatus = false;

    /**
     * Blocks the calling thread, checking the queue every 50 ms. It reads the head without
     * removing it. On a sender match, slot one shows the gift only once isEnd reports true; slots
     * two and three get addItem. It reads the queue without the class lock.
     */
    private void doWhile() {
        if (whileStatus) {
            return;
        }
        whileStatus = true;
        while (whileFlag) {
            if (!giftMsgLists.isEmpty()) {
                ChatGiftMsg giftMsg = giftMsgLists.get(0);
                if (giftMsg != null) {
                    if (cvOne.getVisibility() == View.VISIBLE && !giftMsg.getSendUid().isEmpty() && cvOne.getMsg() != null && giftMsg.getSendUid().equals(cvOne.getMsg().getSendUid())) {
                        if (cvOne.isEnd()) {
                            cvOne.showGiftItem(giftMsg);
                        }
                    } else if (cvTwo.getVisibility() == View.VISIBLE && !giftMsg.getSendUid().isEmpty() && cvTwo.getMsg() != null && giftMsg.getSendUid().equals(cvTwo.getMsg().getSendUid())) {
                        cvTwo.addItem(giftMsg);
                    } else if (cvThree.getVisibility() == View.VISIBLE && !giftMsg.getSendUid().isEmpty() && cvThree.getMsg() != null && giftMsg.getSendUid().equals(cvThree.getMsg().getSendUid())) {
                        cvThree.addItem(giftMsg);
                    }
                }
            }
            try {
                // The 50 ms pause keeps the loop from spinning without a break.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }


}
