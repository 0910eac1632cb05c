/*
 * Shows one gift-combo banner: updateCombosView stores the gift message, then fills the sender
 * avatar, sender name, gift image and up to four digit images for the click count.
 * updateCombosView reads the bound views without checks, so it must run after binding has set
 * them. The countdown thread, timer, hide task and number are only held here through getters and
 * setters, so callers can keep per-banner state next to the message.
 */
package com.garvator.bluesharktv.live.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.chat.entity.ChatGiftMsg;
import com.garvator.bluesharktv.common.util.GiftTextUtils;
import com.garvator.bluesharktv.timer.CountdownThread;
import com.garvator.bluesharktv.view.RoundImageView;
import com.garvator.bluesharktv.view.base.BaseFrameLayout;
import com.garvator.bluesharktv.view.live.HideCombosViewTask;

import java.util.Timer;

public class LiveShowCombosView extends BaseFrameLayout {
    @Nullable
    @BindView(R.id.tv_combos_name)
    TextView tvName;
    @Nullable
    @BindView(R.id.riv_combos_head)
    RoundImageView rivHead;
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
    @BindView(R.id.iv_combos_gift)
    ImageView ivGift;

    /**
     * Last message passed to updateCombosView and returned by getMsg; null until the first update.
     */
    private ChatGiftMsg msg;
    /**
     * The next four fields have no logic in this class and are never read here except by their
     * getters, so their meaning lies with the code that sets them.
     */
    private CountdownThread timeThread;
    private HideCombosViewTask task;
    private Timer timer;
    private int number;

    public LiveShowCombosView(Context context) {
        super(context);
    }

    public LiveShowCombosView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int layoutId() {
        return R.layout.v_combos;
    }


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

    /**
     * 显示连送布局
     */
    public void updateCombosView(ChatGiftMsg chatGiftMsg) {
        msg = chatGiftMsg;
        // Glide loads both images asynchronously; the avatar shows the default header image until
        // its load completes, while the gift image has no placeholder.
        Glide.with(getContext())
                .load(chatGiftMsg.getSendUserImg())
                .placeholder(R.mipmap.icon_default_header)
                .into(rivHead);
        tvName.setText(chatGiftMsg.getSendName());
        Glide.with(getContext())
                .load(chatGiftMsg.getGiftImg())
                .into(ivGift);
        // Each character of the click count is turned into a digit image by GiftTextUtils, placed
        // left to right in ivNum to ivNum3, and unused slots become INVISIBLE, which still
        // reserves their space. E.g. "27" puts the image for "2" in ivNum and "7" in ivNum1 and
        // hides ivNum2 and ivNum3; a count of length 0 or 1 goes to getComboNumberRes whole.
        if (chatGiftMsg.getClickCount().length() <= 1) {
            int num = GiftTextUtils.getComboNumberRes(chatGiftMsg.getClickCount());
            // ivNum's visibility is not touched in any branch, so it keeps whatever the layout or
            // earlier code gave it.
            ivNum.setImageResource(num);
            ivNum1.setVisibility(View.INVISIBLE);
            ivNum2.setVisibility(View.INVISIBLE);
            ivNum3.setVisibility(View.INVISIBLE);
        } else if (chatGiftMsg.getClickCount().length() == 2) {
            int num0 = GiftTextUtils.getComboNumberRes(chatGiftMsg.getClickCount().substring(0, 1));
            int num1 = GiftTextUtils.getComboNumberRes(chatGiftMsg.getClickCount().substring(1));
            ivNum.setImageResource(num0);
            ivNum1.setImageResource(num1);
            ivNum1.setVisibility(View.VISIBLE);
            ivNum2.setVisibility(View.INVISIBLE);
            ivNum3.setVisibility(View.INVISIBLE);
        } else if (chatGiftMsg.getClickCount().length() == 3) {
            int num0 = GiftTextUtils.getComboNumberRes(chatGiftMsg.getClickCount().substring(0, 1));
            int num1 = GiftTextUtils.getComboNumberRes(chatGiftMsg.getClickCount().substring(1, 2));
            int num2 = GiftTextUtils.getComboNumberRes(chatGiftMsg.getClickCount().substring(2));
            ivNum.setImageResource(num0);
            ivNum1.setImageResource(num1);
            ivNum2.setImageResource(num2);
            ivNum1.setVisibility(View.VISIBLE);
            ivNum2.setVisibility(View.VISIBLE);
            ivNum3.setVisibility(View.INVISIBLE);
        } else if (chatGiftMsg.getClickCount().length() == 4) {
            int num0 = GiftTextUtils.getComboNumberRes(chatGiftMsg.getClickCount().substring(0, 1));
            int num1 = GiftTextUtils.getComboNumberRes(chatGiftMsg.getClickCount().substring(1, 2));
            int num2 = GiftTextUtils.getComboNumberRes(chatGiftMsg.getClickCount().substring(2, 3));
            int num3 = GiftTextUtils.getComboNumberRes(chatGiftMsg.getClickCount().substring(3));
            ivNum.setImageResource(num0);
            ivNum1.setImageResource(num1);
            ivNum2.setImageResource(num2);
            ivNum3.setImageResource(num3);
            ivNum1.setVisibility(View.VISIBLE);
            ivNum2.setVisibility(View.VISIBLE);
            ivNum3.setVisibility(View.VISIBLE);
        }
    }
}
