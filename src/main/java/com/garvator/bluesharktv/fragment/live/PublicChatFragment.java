package com.garvator.bluesharktv.fragment.live;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.chat.entity.ChatFishMsg;
import com.garvator.bluesharktv.chat.entity.ChatLightMsg;
import com.garvator.bluesharktv.chat.gift.ChatRoomClientImpl;
import com.garvator.bluesharktv.common.widget.iconfont.IconTextView;
import com.garvator.bluesharktv.entity.GiftEntity;
import com.garvator.bluesharktv.entity.LiveRoomInfoEntity;
import com.garvator.bluesharktv.message.chat.dao.ChatSessionDao;
import com.garvator.bluesharktv.session.UserSession;
import com.garvator.bluesharktv.socialize.SharePopup;
import com.garvator.bluesharktv.view.custom.GiftPageView;
import com.garvator.bluesharktv.view.dialog.LoginDialog;
import com.garvator.bluesharktv.view.live.CombosSendView;
import com.garvator.bluesharktv.view.live.HideCombosViewTask;
import com.garvator.bluesharktv.view.live.LiveFishView;
import com.garvator.bluesharktv.view.live.LiveFloatingView;
import com.garvator.bluesharktv.view.live.LiveLightView;
import com.garvator.bluesharktv.view.toolbar.InputToolBar;

import java.util.List;
import java.util.Timer;

/**
 * The public chat tab of a live room (first tab of LiveTabsView): the chat list, input bar and
 * gift page of BaseLiveFragment plus the bottom buttons (share, light up, gifts, private messages;
 * switch camera and beauty for the host), the combo "send again" button, the free-flower timer,
 * the wish-light and treasure-box widgets and the wish-light notice.
 * <p>
 * Button clicks go to the room screen as child clicks: 44 switch camera, 45 beauty, 46 open the
 * private messages (unless a SwitchFragmentListener is set), 49 light up the room.
 */
public class PublicChatFragment extends BaseLiveFragment {

    /**
     * Whether the free flower / the daily ticket may be sent. Cleared while such a send is under
     * way (and when the user has no flowers); the room screen sets it again when the send fails.
     */
    public static boolean canSendFlower = true;
    public static boolean canSendTicket = true;

    /** How long the combo button stays after the last send. */
    private static final long COMBO_SHOW_TIME = 10 * 1000;
    /** How long the wish-light notice stays. */
    private static final long LIGHT_NOTICE_TIME = 10 * 1000;

    RelativeLayout rl_time;
    CombosSendView csvSend;
    LiveLightView live_light_view;
    LiveFishView live_fish_view;
    LinearLayout ll_light_notice;
    TextView tv_light_notice;
    ImageView mRedPoint;
    IconTextView btn_share;

    private LiveFloatingView.SwitchFragmentListener switchFragmentListener;
    private LiveRoomInfoEntity liveRoomInfoEntity;
    private boolean giftViewReady;
    private boolean beautyOn;
    private boolean rightHidden;

    private final Handler handler = new Handler();
    private Timer comboTimer;
    private HideCombosViewTask comboHideTask;

    /** Asks the room screen for the free flower once the flower time has run out. */
    private final Runnable getFlowerRunnable = new Runnable() {
        @Override
        public void run() {
            if (onLiveChatFragmentListener != null && UserSession.getInstance().isLoggedIn()) {
                onLiveChatFragmentListener.onGetFlower();
            }
        }
    };

    private final Runnable hideLightNoticeRunnable = new Runnable() {
        @Override
        public void run() {
            if (ll_light_notice != null) {
                ll_light_notice.setVisibility(View.GONE);
            }
        }
    };

    @Override
    protected void initView() {
        super.initView();
        if (csvSend != null) {
            csvSend.setVisibility(View.INVISIBLE);
        }
        if (ll_light_notice != null) {
            ll_light_notice.setVisibility(View.GONE);
        }
        if (rl_time != null && rightHidden) {
            rl_time.setVisibility(View.GONE);
        }
        btn_beauty.setSelected(beautyOn);
    }

    @Override
    protected void initData() {
        super.initData();
        // Room info that came before the views existed.
        if (liveRoomInfoEntity != null) {
            setLiveRoomInfoEntity(liveRoomInfoEntity);
        }
        updateUnReadMessage();
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacksAndMessages(null);
        cancelComboTimer();
        super.onDestroyView();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.csv_live_chat_send:
                sendComboGift();
                break;
            case R.id.btn_share:
                if (!UserSession.getInstance().isLoggedIn()) {
                    LoginDialog.create(getActivity());
                } else if (liveRoomInfoEntity != null) {
                    SharePopup.getInstance().buildShareEntity((Activity) context, liveRoomInfoEntity);
                    SharePopup.getInstance().show3(context, btn_share);
                }
                break;
            case R.id.imv_flower:
                if (!UserSession.getInstance().isLoggedIn()) {
                    LoginDialog.create(getActivity());
                } else {
                    onChildViewClick(v, 49, null);
                }
                break;
            case R.id.btn_gift:
                if (!UserSession.getInstance().isLoggedIn()) {
                    LoginDialog.create(getActivity());
                } else if (giftViewReady) {
                    giftview.showGiftView();
                }
                break;
            case R.id.btn_switch_camera:
                onChildViewClick(v, 44, null);
                break;
            case R.id.btn_beauty:
                onChildViewClick(v, 45, null);
                break;
            case R.id.btn_message:
                if (!UserSession.getInstance().isLoggedIn()) {
                    LoginDialog.create(getActivity());
                } else if (switchFragmentListener != null) {
                    switchFragmentListener.switchFragment(1);
                } else {
                    onChildViewClick(v, 46, null);
                }
                break;
            default:
                break;
        }
    }

    public void setSwitchFragmentListener(LiveFloatingView.SwitchFragmentListener listener) {
        this.switchFragmentListener = listener;
    }

    /**
     * Starts (or restarts) the free-flower timer: after the room's flower time the free flower is
     * fetched through onGetFlower; the room screen then calls start again with the new time.
     */
    public void start(LiveRoomInfoEntity entity) {
        handler.removeCallbacks(getFlowerRunnable);
        if (entity != null && entity.getFlowerTime() > 0) {
            handler.postDelayed(getFlowerRunnable, entity.getFlowerTime() * 1000L);
        }
    }

    /**
     * @param flowers the user's flower stock
     * @param online  the room's online flag ("1" live); flowers go only to a live room
     */
    public void updateFlowers(int flowers, String online) {
        canSendFlower = UserSession.getInstance().isLoggedIn() && flowers > 0 && "1".equals(online);
        if (!"1".equals(online)) {
            handler.removeCallbacks(getFlowerRunnable);
        }
    }

    public void updateLiveLight(LiveRoomInfoEntity entity) {
        if (live_light_view != null) {
            live_light_view.updateLiveLight(entity);
        }
    }

    /**
     * A tick of the wish-light countdown. With showNotice the notice line appears for 10 seconds.
     */
    public void updateLightTime(ChatLightMsg msg, boolean showNotice, boolean isLightOn, boolean fromIm) {
        if (msg == null) {
            return;
        }
        if (live_light_view != null) {
            live_light_view.updateLightTime(msg);
        }
        if (showNotice && ll_light_notice != null && tv_light_notice != null) {
            if (msg.getXydlevel() == 3) {
                tv_light_notice.setText("魔法许愿灯开启，发送\"666\"有机会中奖");
            } else if (msg.getXydlevel() == 2) {
                tv_light_notice.setText("七彩许愿灯开启，发送\"666\"有机会中奖");
            } else {
                tv_light_notice.setText("普通许愿灯开启，发送\"666\"有机会中奖");
            }
            ll_light_notice.setVisibility(View.VISIBLE);
            handler.removeCallbacks(hideLightNoticeRunnable);
            handler.postDelayed(hideLightNoticeRunnable, LIGHT_NOTICE_TIME);
        }
    }

    public void updateFishTime(ChatFishMsg msg) {
        if (live_fish_view != null && msg != null) {
            live_fish_view.updateFishTime(msg);
        }
    }

    @Override
    public void hideGift() {
        if (giftview != null) {
            giftview.hideGiftView();
        }
    }

    /**
     * Hides the right-hand widgets (wish light, treasure box) while the keyboard is up.
     */
    public void hideRight() {
        rightHidden = true;
        if (rl_time != null) {
            rl_time.setVisibility(View.GONE);
        }
    }

    public void showRight() {
        rightHidden = false;
        if (rl_time != null) {
            rl_time.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Room info of the latest poll: gift page (built once), balance and hot words of the input
     * bar, wish light. Kept until the views exist.
     */
    public void setLiveRoomInfoEntity(LiveRoomInfoEntity entity) {
        this.liveRoomInfoEntity = entity;
        if (entity == null || giftview == null) {
            return;
        }
        if (inputToolBar != null) {
            inputToolBar.setLiveRoomInfoEntity(entity);
        }
        if (!giftViewReady) {
            if (entity.getGiftList() != null && entity.getBalance() != null) {
                giftview.setGiftview(entity);
                giftViewReady = true;
            }
        } else {
            giftview.updateBalance(entity.getBalance(), entity.getXmBalance());
        }
        updateLiveLight(entity);
    }

    public InputToolBar getInputBar() {
        return inputToolBar;
    }

    public boolean getInputBarVisibility() {
        return inputToolBar != null && inputToolBar.getVisibility() == View.VISIBLE;
    }

    public boolean getGiftViewVisibility() {
        return giftview != null && giftview.getVisibility() == View.VISIBLE;
    }

    public GiftPageView getGiftView() {
        return giftview;
    }

    /**
     * Shows the red point on the message button while the user has unread private messages.
     */
    public void updateUnReadMessage() {
        if (mRedPoint == null) {
            return;
        }
        int unread = 0;
        if (UserSession.getInstance().isLoggedIn() && UserSession.getInstance().getUser() != null) {
            unread = new ChatSessionDao(context, UserSession.getInstance().getUser().getUidInt()).getTotalNoreads();
        }
        mRedPoint.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
    }

    public void updateBalance(String balance, String xmBalance) {
        if (giftview != null && giftViewReady) {
            giftview.updateBalance(balance, xmBalance);
        }
    }

    /**
     * The daily ticket has been used: the gift page greys it out.
     */
    public void updateTicketInGift() {
        canSendTicket = false;
        if (giftview != null && giftViewReady) {
            giftview.updateTicket();
        }
    }

    public void updateRoomId(String roomId) {
        this.curRoomId = roomId;
    }

    public void setBeautyOn(boolean on) {
        beautyOn = on;
        if (btn_beauty != null) {
            btn_beauty.setSelected(on);
        }
    }

    /**
     * After a gift was sent: the "send again" button shows that gift for 10 seconds (not for the
     * daily ticket, which can be sent once only).
     *
     * @param position index of the gift in the room's gift list
     */
    @Override
    public void showCombosSendView(int position) {
        if (csvSend == null || liveRoomInfoEntity == null) {
            return;
        }
        List<GiftEntity> gifts = liveRoomInfoEntity.getGiftList();
        if (gifts == null || position < 0 || position >= gifts.size()) {
            return;
        }
        GiftEntity gift = gifts.get(position);
        if (ChatRoomClientImpl.giftIds[2].equals(gift.getGiftId())) {
            return;
        }
        csvSend.updateView(gift);
        csvSend.setVisibility(View.VISIBLE);
        scheduleComboHide();
    }

    public void hideCombosSendView() {
        cancelComboTimer();
        if (csvSend != null) {
            csvSend.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The combo button sends the gift selected in the gift page again, with the same count.
     */
    private void sendComboGift() {
        String giftId = giftview.selectedGiftId;
        if (onLiveChatFragmentListener == null || giftId == null) {
            return;
        }
        if (ChatRoomClientImpl.giftIds[1].equals(giftId)) {
            if (!canSendFlower) {
                return;
            }
            canSendFlower = false;
        } else if (ChatRoomClientImpl.giftIds[2].equals(giftId)) {
            if (!canSendTicket) {
                return;
            }
            canSendTicket = false;
        }
        onLiveChatFragmentListener.onSendGift(giftId, giftview.selectedNum);
        scheduleComboHide();
    }

    private void scheduleComboHide() {
        cancelComboTimer();
        comboTimer = new Timer();
        comboHideTask = new HideCombosViewTask(handler, csvSend);
        comboTimer.schedule(comboHideTask, COMBO_SHOW_TIME);
    }

    private void cancelComboTimer() {
        if (comboHideTask != null) {
            comboHideTask.stop();
            comboHideTask = null;
        }
        if (comboTimer != null) {
            comboTimer.cancel();
            comboTimer = null;
        }
    }
}
