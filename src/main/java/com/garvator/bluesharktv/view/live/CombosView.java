/*
 * Shows one gift-combo banner in a live room: sender avatar, name, level and VIP badge, gift image
 * and text, and the click count drawn as digit images. updateCombosView fills the views and
 * compares the incoming message with the last one shown, so images that did not change are not
 * reloaded. showItem plays an animation on riv_combos_ly. When it ends, it shows the next message
 * from this view's queue, which addItem fills. With an empty queue it starts a TimerManager
 * countdown under TASK_MSG, which later hides the view or asks the NextGift callback for a
 * follow-up gift. TASK_MSG should be set through setTaskMsg before showItem, because the countdown
 * is registered and removed under that key.
 */
package com.garvator.bluesharktv.view.live;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.Glide;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.chat.entity.ChatGiftMsg;
import com.garvator.bluesharktv.common.util.GiftTextUtils;
import com.garvator.bluesharktv.common.util.ScreenUtils;
import com.garvator.bluesharktv.common.util.TimerManager;
import com.garvator.bluesharktv.common.widget.RankView;
import com.garvator.bluesharktv.entity.GiftEntity;
import com.garvator.bluesharktv.entity.LiveRoomInfoEntity;
import com.garvator.bluesharktv.live.view.gifteffect.GiftAnimationUtil;
import com.garvator.bluesharktv.timer.CountdownThread;
import com.garvator.bluesharktv.view.base.BaseFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class CombosView extends BaseFrameLayout {
    @Nullable
    @BindView(R.id.riv_combos_head)
    ImageView rivHead;
    @Nullable
    @BindView(R.id.tv_combos_name)
    TextView tvName;
    @Nullable
    @BindView(R.id.iv_combos_gift)
    ImageView ivGift;
    /**
     * ivNum to ivNum3 show the click count one character each, left to right. ivNum always holds
     * the first character.
     */
    @Nullable
    @BindView(R.id.iv_combos_num)
    ImageView ivNum;
    @Nullable
    @BindView(R.id.iv_combos_num1)
    ImageView ivNum1;
    @Nullable
    @BindView(R.id.iv_combos_num2)
    ImageView ivNum2;
    @Nullable
    @BindView(R.id.iv_combos_num3)
    ImageView ivNum3;
    @Nullable
    @BindView(R.id.riv_combos_text)
    TextView riv_combos_text;

    @Nullable
    @BindView(R.id.item_rank_level)
    RankView item_rank_level;
    @Nullable
    @BindView(R.id.riv_combos_vip)
    ImageView riv_combos_vip;

    @Nullable
    @BindView(R.id.riv_combos_rl)
    RelativeLayout riv_combos_rl;
    @Nullable
    @BindView(R.id.riv_combos_ly)
    LinearLayout riv_combos_ly;


    private HideCombosViewTask task;
    private Timer timer;
    private CountdownThread timeThread;
    private int number;
    /**
     * Room data whose gift list redBg searches. While it is null, every gift gets the normal
     * background.
     */
    private LiveRoomInfoEntity liveRoomInfoEntity;
    /**
     * The message shown last. isSame compares incoming messages with it, and the countdown
     * compares its sender uid with the follow-up gift's.
     */
    ChatGiftMsg msg;
    NextGift nextGift;

    /**
     * Key under which this view's countdown is registered, started and removed in TimerManager. It
     * is set with setTaskMsg.
     */
    String TASK_MSG = null;

    public CombosView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The Glide request manager must exist before updateCombosView runs, because that method
        // skips the avatar and gift image loads while it is null.
        requestManager = Glide.with(getContext());
        initAni();
    }

    public CombosView(Context context) {
        super(context);
        requestManager = Glide.with(getContext());
        initAni();
    }

    @Override
    protected int layoutId() {
        return R.layout.view_combos_new;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void setEnd(boolean end) {
        isEnd = end;
    }

    /**
     * Per-view FIFO queue of combo messages. addItem appends to the end and getItem takes from
     * index 0.
     */
    private List<ChatGiftMsg> giftLists=new ArrayList<>();
    /**
     * 动画开始是否有结束
     */
    boolean isEnd = false;

    public ChatGiftMsg getMsg() {
        return msg;
    }

    public void setTimeThread(CountdownThread timeThread) {
        this.timeThread = timeThread;
    }

    public CountdownThread getTimeThread() {
        return timeThread;
    }

    public void setTimer(Timer timer) {
        this.timer = timer;
    }

    public Timer getTimer() {
        return timer;
    }

    public void setTask(HideCombosViewTask task) {
        this.task = task;
    }

    public HideCombosViewTask getTask() {
        return task;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }

    public void updateRoomInfo(LiveRoomInfoEntity roomInfo) {
        this.liveRoomInfoEntity = roomInfo;
    }

    public void setTaskMsg(String taskMsg) {
        this.TASK_MSG = taskMsg;
    }

    /**
     * 判断连击的图片背景是否要设置为大礼物的
     */
    private boolean redBg(String giftId) {
        // Returns true only when the gift's bi value in the room gift list is at least 200000. For
        // example, "250000" gives true and "199999" gives false. The loop stops at the first
        // matching gift id, and a gift id not in the list gives false. bi is parsed with
        // Integer.valueOf, so a non-numeric value throws NumberFormatException.
        if (liveRoomInfoEntity == null || giftId == null) {
            return false;
        }
        List<GiftEntity> giftEntityList = liveRoomInfoEntity.getGiftList();
        for (int i = 0; i < giftEntityList.size(); i++) {
            if (giftId.equals(giftEntityList.get(i).getGiftId())) {
                if (Integer.valueOf(giftEntityList.get(i).getBi()) >= 200000) {
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    /**
     * 判断收到的消息更新的消息界面
     * 0，用户和礼物都不相同。
     * 1，用户相同。礼物或数量不相同。
     * 2，礼物相同。用户不相同。
     * 3，所有的都相同。
     */
    private int isSame(ChatGiftMsg msg) {
        //是否相同是根据  用户头像  和  礼物的头像来判断的。
        if (this.msg != null) {
            // Codes are tested in this order. Same avatar, same gift image and same count gives 3.
            // Same avatar otherwise gives 1, even when only the count differs. A different avatar
            // with the same gift image gives 2. Anything else, including having no earlier
            // message, gives 0.
            if (this.msg.getSendUserImg().equals(msg.getSendUserImg())) {
                //用户相同
                if (this.msg.getGiftImg().equals(msg.getGiftImg())) {
                    //礼物也相同
                    if (this.msg.getGiftNum() == msg.getGiftNum()) {
                        //如果二者的数字都相同
                        return 3;
                    }
                }
                return 1;
            } else {
                //用户不相同
                //礼物相同
                if (this.msg.getGiftImg().equals(msg.getGiftImg())) {
                    return 2;
                }
            }
        }
        return 0;
    }

    public void updateCombosView(ChatGiftMsg msg) {
        // sameType decides three reloads: the avatar for codes 0 and 2 (a new sender), the
        // background for every code but 3, and the gift image for 0 and 1. Name, text, level, VIP
        // badge and digits are rewritten every time.
        int sameType = isSame(msg);
        if (sameType != 3 && sameType != 1 && requestManager != null) {
            String url = msg.getSendUserImg();
            // Loads the avatar as a bitmap and wraps it in a circular RoundedBitmapDrawable. The
            // default header shows until the load finishes.
            requestManager.load(url).asBitmap().centerCrop().placeholder(R.mipmap.icon_default_header).into(new BitmapImageViewTarget(rivHead) {
                @Override
                protected void setResource(Bitmap resource) {
                    RoundedBitmapDrawable circularBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(CombosView.this.getContext().getResources(), resource);
                    circularBitmapDrawable.setCircular(true);
                    rivHead.setImageDrawable(circularBitmapDrawable);
                }
            });
        }
        tvName.setText(msg.getSendName());
        if (msg.getGiftNum() > 1) {
            StringBuilder builder = new StringBuilder();
            builder.append("送出").append(msg.getGiftNum()).append(msg.getGiftName());
            SpannableStringBuilder spannableString = new SpannableStringBuilder(builder);
            ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.yellow));

            // Index 2 is just past the two-character prefix 送出, so the yellow and 14dp spans cover
            // exactly the count digits. For giftNum 12 they run from index 2 to 4, the text "12".
            spannableString.setSpan(span, 2, String.valueOf(msg.getGiftNum()).length() + 2, 0);
            AbsoluteSizeSpan spanSize = new AbsoluteSizeSpan(ScreenUtils.dipToPx(14));
            spannableString.setSpan(spanSize, 2, String.valueOf(msg.getGiftNum()).length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            riv_combos_text.setText(spannableString);
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append("送出").append(msg.getGiftName());
            riv_combos_text.setText(builder);
        }
        item_rank_level.setRank(msg.getSendUserLevel());
        // The VIP flag is compared as the string "1". Any other value, including null, hides the
        // badge.
        if("1".equals(msg.getSendUserIsVip())){
            riv_combos_vip.setVisibility(View.VISIBLE);
        }else{
            riv_combos_vip.setVisibility(View.GONE);
        }
        if (sameType != 3) {
            // Three backgrounds are possible. The big-gift one is used when redBg is true;
            // otherwise it is batch for counts above 1 and single for a count of 1. Batch-count
            // layouts get 7dp top padding, and the big-gift single layout also gets 6dp bottom
            // padding.
            if (redBg(msg.getGiftId())) {
                riv_combos_rl.setBackgroundResource(R.drawable.bg_give_bg_mermaid);
                if (msg.getGiftNum() > 1) {
                    riv_combos_rl.setPadding(0, ScreenUtils.dipToPx(7), 0, 0);
                } else {
                    riv_combos_rl.setPadding(0, ScreenUtils.dipToPx(7), 0, ScreenUtils.dipToPx(6));
                }
            } else {
                if (msg.getGiftNum() > 1) {
                    riv_combos_rl.setBackgroundResource(R.drawable.bg_give_bg_batch);
                    riv_combos_rl.setPadding(0, ScreenUtils.dipToPx(7), 0, 0);
                } else {
                    riv_combos_rl.setBackgroundResource(R.drawable.bg_give_bg_single);
                    riv_combos_rl.setPadding(0, 0, 0, 0);
                }
            }
        }

        if (sameType != 3 && sameType != 2 && requestManager != null) {
            requestManager.load(msg.getGiftImg()).into(ivGift);
        }

        // Each character of the click count becomes one image through
        // GiftTextUtils.getComboNumberRes, up to four characters. Unused digit views are set
        // INVISIBLE, so they keep their layout space. For "27", ivNum shows 2, ivNum1 shows 7, and
        // ivNum2 and ivNum3 are hidden. A count longer than four characters matches no branch and
        // leaves the previous digits in place.
        if (msg.getClickCount().length() <= 1) {
            int id_0 = GiftTextUtils.getComboNumberRes((msg.getClickCount()));
            ivNum.setImageResource(id_0);
            ivNum1.setVisibility(INVISIBLE);
            ivNum2.setVisibility(INVISIBLE);
            ivNum3.setVisibility(INVISIBLE);
        } else if (msg.getClickCount().length() == 2) {
            int id_0 = GiftTextUtils.getComboNumberRes((msg.getClickCount().substring(0, 1))),
                    id_1 = GiftTextUtils.getComboNumberRes((msg.getClickCount().substring(1)));
            ivNum.setImageResource(id_0);
            ivNum1.setImageResource(id_1);
            ivNum1.setVisibility(VISIBLE);
            ivNum2.setVisibility(INVISIBLE);
            ivNum3.setVisibility(INVISIBLE);
        } else if (msg.getClickCount().length() == 3) {
            int id_0 = GiftTextUtils.getComboNumberRes((msg.getClickCount().substring(0, 1))),
                    id_1 = GiftTextUtils.getComboNumberRes((msg.getClickCount().substring(1, 2))),
                    id_2 = GiftTextUtils.getComboNumberRes((msg.getClickCount().substring(2)));
            ivNum.setImageResource(id_0);
            ivNum1.setImageResource(id_1);
            ivNum2.setImageResource(id_2);
            ivNum1.setVisibility(VISIBLE);
            ivNum2.setVisibility(VISIBLE);
            ivNum3.setVisibility(INVISIBLE);
        } else if (msg.getClickCount().length() == 4) {
            int id_0 = GiftTextUtils.getComboNumberRes((msg.getClickCount().substring(0, 1))),
                    id_1 = GiftTextUtils.getComboNumberRes((msg.getClickCount().substring(1, 2))),
                    id_2 = GiftTextUtils.getComboNumberRes((msg.getClickCount().substring(2, 3))),
                    id_3 = GiftTextUtils.getComboNumberRes((msg.getClickCount().substring(3)));
            ivNum.setImageResource(id_0);
            ivNum1.setImageResource(id_1);
            ivNum2.setImageResource(id_2);
            ivNum3.setImageResource(id_3);
            ivNum1.setVisibility(VISIBLE);
            ivNum2.setVisibility(VISIBLE);
            ivNum3.setVisibility(VISIBLE);
        }
        updateVisibility(VISIBLE);
        // Stored last, so that isSame within this call still compares against the previously shown
        // message.
        this.msg = msg;
    }

    /**
     * Same display as showItem, but with no queue or countdown. isEnd stays false while the
     * animation on riv_combos_ly runs and becomes true once it ends.
     */
    public void showGiftItem(ChatGiftMsg msg) {
        //开始显示
        isEnd = false;
        updateCombosView(msg);
        ObjectAnimator objectAnimator = GiftAnimationUtil.scaleGiftNum(riv_combos_ly, 0);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isEnd = true;
            }
        });
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(objectAnimator);
        animatorSet.start();
    }

    public void showItem(ChatGiftMsg msg, int intervalTime) {
        // Sets the countdown length used if the queue is empty when this show's animation ends.
        // The follow-up paths reset it to 4 or 2.
        this.intervalTime = intervalTime;
        showItem(msg);
    }

    private void initAni() {
    }


    /**
     * 如果有下一条礼物。需要进行更换的时候会使用到
     */
    int intervalTime = 4;

    /**
     * 更新View
     */
    public void showItem(ChatGiftMsg msg) {
        //更新当前页面信息。
        //设置定时任务，判断是那种消息下下一个礼物信息
        updateCombosView(msg);
        // The follow-up is chosen only once the animation ends. A queued message is shown at once,
        // with intervalTime back at 4. Otherwise a countdown of intervalTime starts under
        // TASK_MSG. setTimerCallback runs before startCountdown, so the callback is in place for
        // the first tick.
        ObjectAnimator objectAnimator = GiftAnimationUtil.scaleGiftNum(riv_combos_ly, 0);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ChatGiftMsg msg1 = getItem();
                if(null!=msg1){
                    intervalTime = 4;
                    showItem(msg1);
                }else{
                    TimerManager.getInstance().setTimerCallback(TASK_MSG, new TimerManager.TimerCallback() {
                        @Override
                        public void onTimerBack(int time) {
                            // On the last tick a gift still in this view's queue is shown first.
                            // Otherwise the view hides and the countdown is removed before
                            // nextGift is asked for another gift.
                            if (time <= 1) {
                                ChatGiftMsg queuedMsg = getItem();
                                if (null != queuedMsg) {
                                    intervalTime = 4;
                                    showItem(queuedMsg);
                                    TimerManager.getInstance().removeTimer(TASK_MSG);
                                    return;
                                }
                                updateVisibility(View.GONE);
                                TimerManager.getInstance().removeTimer(TASK_MSG);

                                // The follow-up gift comes from the NextGift callback and gets a
                                // shorter countdown of 2. addInto receives that value even when it
                                // is null, and with no gift the view stays GONE.
                                if (nextGift != null) {
                                    ChatGiftMsg msg =  nextGift.getNext();
                                    // CombosView.this.msg is needed here because the local msg
                                    // shadows the field. It names the gift shown last, which is
                                    // compared with the follow-up's sender.
                                    if(msg == null || !msg.getSendUid().equals(CombosView.this.msg.getSendUid())){
                                        updateVisibility(View.GONE);
                                    }
                                    intervalTime = 2;
                                    nextGift.addInto(msg);
                                    if (msg != null) {
                                        showItem(msg);
                                    }else{
                                        updateVisibility(View.GONE);
                                    }
                                }
                            } else {
                                // Before the last tick, a message that reaches the queue ends the
                                // countdown early and is shown at once with intervalTime 4. With
                                // an empty queue the tick does nothing.
                                ChatGiftMsg giftMsg = getItem();
                                if (null != giftMsg) {
                                    intervalTime = 4;
                                    showItem(giftMsg);
                                    TimerManager.getInstance().removeTimer(TASK_MSG);
                                }
                            }
                        }
                    });
                    TimerManager.getInstance().startCountdown(TASK_MSG, intervalTime);
                }
            }
        });
        // Kept in animSet, which replaces the set from the previous showItem.
        animSet = new AnimatorSet();
        animSet.play(objectAnimator);
        animSet.start();
    }

    /**
     * 将礼物添加到列表中，当添加的礼物被显示结束后。会从列表中取出最前面一个礼物进行显示
     */
    public void addItem(ChatGiftMsg msg) {
        // The lock is the CombosView class, which every instance shares. So addItem and getItem
        // are serialized across all combo views, not just this one.
        synchronized (CombosView.class) {
            giftLists.add(msg);
        }
    }

    /**
     * 从列表中取出最前面的礼物，没有则返回null
     */
    public ChatGiftMsg getItem() {
        synchronized (CombosView.class) {
            // Removes and returns the head, so each queued message is handed out once, in the
            // order it was added.
            if (giftLists.isEmpty()) return null;
            ChatGiftMsg msg = giftLists.get(0);
            giftLists.remove(0);
            return msg;
        }
    }

    public void setNextGift(NextGift nextGift) {
        this.nextGift = nextGift;
    }

    private AnimatorSet animSet;

    /**
     * Supplies follow-up gifts from outside this view once its countdown runs out. getNext is
     * asked for one gift, which may be null, and addInto is then handed that same value. Its
     * boolean result is not read here.
     */
    public interface NextGift {
        ChatGiftMsg getNext();
        boolean addInto(ChatGiftMsg msg);
    }

    /**
     * Within this class, this view's own visibility is changed only through this method.
     */
    public void updateVisibility(int visibility) {
        setVisibility(visibility);
    }


}
