/*
 * Hosts up to three chat fragments in one container and shows one at a time: the public chat
 * (index 0) for everyone, plus a private session list (index 1) and a room chat (index 2) only for
 * a logged-in user. initData builds the list and adds the fragments. initListener wires their
 * click callbacks to switchFragment, and reInitView adds the last two after a later login. Most
 * other public methods forward to the public chat fragment, so initData must have run first. List
 * order matters because switchFragment addresses fragments by position.
 */
package com.garvator.bluesharktv.view.live;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;

import com.lanlabex.media.widget.OEZPlayBackController;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.chat.entity.ChatFishMsg;
import com.garvator.bluesharktv.chat.entity.ChatLightMsg;
import com.garvator.bluesharktv.chat.entity.ChatMsg;
import com.garvator.bluesharktv.entity.AnchorInfoEntity;
import com.garvator.bluesharktv.entity.LiveRoomInfoEntity;
import com.garvator.bluesharktv.fragment.live.PublicChatFragment;
import com.garvator.bluesharktv.session.UserSession;
import com.garvator.bluesharktv.listener.ChatInputListener;
import com.garvator.bluesharktv.listener.OnChildViewClickListener;
import com.garvator.bluesharktv.live.constants.RoomRoles;
import com.garvator.bluesharktv.live.fragment.LiveRoomChatFragment;
import com.garvator.bluesharktv.live.fragment.PrivateChatFragment;
import com.garvator.bluesharktv.message.chat.entity.ChatSession;
import com.garvator.bluesharktv.view.base.BaseFrameLayout;
import com.garvator.bluesharktv.view.custom.GiftPageView;
import com.garvator.bluesharktv.view.dialog.LoginDialog;
import com.garvator.bluesharktv.view.toolbar.InputToolBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:
 * 标签容器组件
 */

public class LiveTabsView extends BaseFrameLayout {


    /**
     * Ordered by tab index: 0 public, 1 private, 2 room. It holds one entry when logged out and
     * three once logged in.
     */
    private List<Fragment> fragments;
    private FragmentManager fragmentManager;
    private PublicChatFragment publicChatFragment;
    private PrivateChatFragment privateChatFragment;
    /**
     * Null until initData creates it while logged in, or reInitView creates it later; callers such
     * as onBackPressed dereference it directly.
     */
    LiveRoomChatFragment liveRoomChatFragment; // 聊天室fragment
    private LiveFloatingView.SwitchFragmentListener listener;

    private RoomRoles.Role mViewMode;

    /**
     * Set by childDestory so that reInitView skips committing a transaction once the view is torn
     * down.
     */
    private boolean isDestory = false;

    public LiveTabsView(Context context) {
        super(context);
    }


    public LiveTabsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int layoutId() {
        return R.layout.live_tabs_layout;
    }


    @Override
    protected void initListener() {

        // Relies on initData having created publicChatFragment. The listener passed is whatever
        // setSwitchFragmentListener stored beforehand, so a later call to that setter reaches this
        // fragment only through initPublicChatFragment.
        publicChatFragment.setSwitchFragmentListener(listener);
        // The private and room fragments exist only when the user was logged in at initData time,
        // so their listeners are wired under the same check; a later login wires them in
        // reInitView instead.
        if (UserSession.getInstance().isLoggedIn()) {
            privateChatFragment.setOnChildViewClickListener(new OnChildViewClickListener() {
                @Override
                public void onChildViewClick(View view, int childViewId, Object data) {


                    // Id 30017 returns to the public tab, 30018 opens the chosen session in the
                    // room tab, and 30020 opens the system messages view there.
                    if (childViewId == 30017) {

                        switchFragment(0);
                    } else if (childViewId == 30018) {
                        ChatSession chatSession = (ChatSession) data;
                        if (chatSession != null) {
                            // The room tab is made visible first, then loaded with this session
                            // and set to its chat view.
                            switchFragment(2);
                            liveRoomChatFragment.init(String.valueOf(chatSession.getSessionid()), chatSession.getName());
                            liveRoomChatFragment.showView(LiveRoomChatFragment.TYPE_CHAT_VIEW);
                        }
                    } else if (childViewId == 30020) {//系统信息

                        // Same order as for a session: show the room tab first, then load the
                        // system messages and pick that view.
                        switchFragment(2);
                        liveRoomChatFragment.initSys();
                        liveRoomChatFragment.showView(LiveRoomChatFragment.TYPE_CHAT_SYSTEM_VIEW);

                    }
                }
            });


            liveRoomChatFragment.setOnChildViewClickListener(new OnChildViewClickListener() {
                @Override
                public void onChildViewClick(View view, int childViewId, Object parentObj) {
                    // From the room tab, id 30016 goes back to the public chat and 30015 back to
                    // the session list.
                    if (childViewId == 30016) {

                        switchFragment(0);
                    } else if (childViewId == 30015) {

                        switchFragment(1);
                    }
                }
            });
        }

    }

    @Override
    protected void initView() {
        super.initView();

    }

    @Override
    protected void initData() {// 根据登陆与否，初始化界面

        // The host context must be a FragmentActivity, since the transaction below uses this
        // manager.
        if (null == fragmentManager && getContext() instanceof FragmentActivity) {

            fragmentManager = ((FragmentActivity) getContext()).getSupportFragmentManager();
        }

        // The list is built only once, so repeated calls reuse the same fragment instances.
        if (null == fragments) {


            fragments = new ArrayList<>();
            publicChatFragment = new PublicChatFragment();
            fragments.add(publicChatFragment);
            if (UserSession.getInstance().isLoggedIn()) {
                privateChatFragment = new PrivateChatFragment();
                fragments.add(privateChatFragment);
                liveRoomChatFragment = new LiveRoomChatFragment();
                fragments.add(liveRoomChatFragment);

            }
        }
        // Adds each fragment with a tag ("chat", "list", "room") and hides all but index 0, so the
        // public chat is the starting tab.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fl_container, fragments.get(0), "chat");

        if (UserSession.getInstance().isLoggedIn()) {
            fragmentTransaction.add(R.id.fl_container, fragments.get(1), "list");
            fragmentTransaction.add(R.id.fl_container, fragments.get(2), "room");
            fragmentTransaction.hide(fragments.get(2)).hide(fragments.get(1)).show(fragments.get(0));
        } else {
            fragmentTransaction.show(fragments.get(0));
        }
        // Plain commit, unlike reInitView, so this must run before the host activity saves its
        // state.
        fragmentTransaction.commit();


    }

    /**
     * Call after a login to add the private and room tabs without rebuilding the view. It does
     * nothing when no user is present or when both fragments already exist.
     */
    public void reInitView() {

        if (UserSession.getInstance().getUser() != null) {

            boolean needUpdate = false;
            // Each fragment is appended only if missing, private before room. On a list holding
            // just the public chat, they land at indexes 1 and 2 as switchFragment expects.
            if (null == privateChatFragment) {
                needUpdate = true;
                privateChatFragment = new PrivateChatFragment();
                fragments.add(privateChatFragment);

                // Same routing as in initListener, repeated here because that listener was never
                // attached when the view started logged out.
                privateChatFragment.setOnChildViewClickListener(new OnChildViewClickListener() {
                    @Override
                    public void onChildViewClick(View view, int childViewId, Object data) {


                        if (childViewId == 30017) {

                            switchFragment(0);
                        } else if (childViewId == 30018) {
                            ChatSession chatSession = (ChatSession) data;
                            if (chatSession != null) {
                                switchFragment(2);
                                liveRoomChatFragment.init(String.valueOf(chatSession.getSessionid()), chatSession.getName());
                                liveRoomChatFragment.showView(LiveRoomChatFragment.TYPE_CHAT_VIEW);
                            }
                        } else if (childViewId == 30020) {//系统信息

                            switchFragment(2);
                            liveRoomChatFragment.initSys();
                            liveRoomChatFragment.showView(LiveRoomChatFragment.TYPE_CHAT_SYSTEM_VIEW);

                        }
                    }
                });
            }

            if (null == liveRoomChatFragment) {
                needUpdate = true;
                liveRoomChatFragment = new LiveRoomChatFragment();
                fragments.add(liveRoomChatFragment);

                liveRoomChatFragment.setOnChildViewClickListener(new OnChildViewClickListener() {
                    @Override
                    public void onChildViewClick(View view, int childViewId, Object parentObj) {
                        if (childViewId == 30016) {

                            switchFragment(0);
                        } else if (childViewId == 30015) {

                            switchFragment(1);
                        }
                    }
                });

            }
            // Nothing new was created, so the displayed tab is left as it is.
            if (!needUpdate) {
                return;
            }

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            // The isAdded guards keep a fragment from being added twice to the container.
            if (!fragments.get(1).isAdded()) {
                fragmentTransaction.add(R.id.fl_container, fragments.get(1), "list");
            }

            if (!fragments.get(2).isAdded()) {
                fragmentTransaction.add(R.id.fl_container, fragments.get(2), "room");
            }
            // Adding the new tabs always resets the display to the public chat.
            fragmentTransaction.hide(fragments.get(2)).hide(fragments.get(1)).show(fragments.get(0));
            // commitAllowingStateLoss tolerates a call after the activity saved its state. After
            // childDestory the transaction is built but never committed.
            if (!isDestory) {
                fragmentTransaction.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Stored for initListener and initPublicChatFragment, which pass it on to the public chat
     * fragment.
     */
    public void setSwitchFragmentListener(LiveFloatingView.SwitchFragmentListener listener) {

        this.listener = listener;
    }


    public void startTime(LiveRoomInfoEntity liveRoomInfoEntity) {

        // Like most forwarding methods below, this dereferences publicChatFragment without a
        // check, so initData must have run.
        publicChatFragment.start(liveRoomInfoEntity);
    }

    public void updateFlowers(int flowers, String flowerlist) {
        publicChatFragment.updateFlowers(flowers, flowerlist);
    }

    public void updateLiveLight(LiveRoomInfoEntity live) {

        publicChatFragment.updateLiveLight(live);

    }

    public void updateLightTime(ChatLightMsg msg, boolean networkmsg, boolean isflag, boolean isLight) {
        publicChatFragment.updateLightTime(msg, networkmsg, isflag, isLight);
    }

    public void updateFishTime(ChatFishMsg msg) {
        publicChatFragment.updateFishTime(msg);
    }

    public void hideGift() {

        publicChatFragment.hideGift();
    }

    public void hideRight() {

        publicChatFragment.hideRight();
    }

    public void showRight() {

        publicChatFragment.showRight();
    }

    /**
     * 公聊消息
     *
     * @param msg
     */
    public void onChatMessage(ChatMsg msg, boolean canReport, boolean canSet) {

        publicChatFragment.addMessage(msg, canReport, canSet);
    }

    public void listreFresh() {
        // Unlike the unguarded forwarders, this one is a no-op before initData creates the
        // fragment.
        if (null != publicChatFragment) {

            publicChatFragment.listreFresh();
        }
    }

    public void onNoticeMessage(ChatMsg msg) {
        publicChatFragment.displayNotice(msg);
    }

    public void updateRoomInfo(LiveRoomInfoEntity liveRoomInfoEntity) {
        publicChatFragment.setLiveRoomInfoEntity(liveRoomInfoEntity);
    }

    public void setOnChatSendListener(ChatInputListener chatInputListener) {
        publicChatFragment.setOnLiveChatFragmentListener(chatInputListener);
    }


    public InputToolBar getInputBar() {

        return publicChatFragment.getInputBar();
    }

    public boolean getInputBarVisibility() {
        return publicChatFragment.getInputBarVisibility();
    }


    public boolean getGiftViewVisibility() {
        return publicChatFragment.getGiftViewVisibility();
    }

    public GiftPageView getGiftView() {

        return publicChatFragment.getGiftView();
    }


    public void scrollBottom() {

        publicChatFragment.scrollBottom();
    }

    /**
     * Re-applies the inherited onChildViewClickListener and the current switch listener to the
     * public chat, for when either was set after initListener ran.
     */
    public void initPublicChatFragment() {

        publicChatFragment.setOnChildViewClickListener(onChildViewClickListener);
        publicChatFragment.setSwitchFragmentListener(listener);

    }

    public void initPrivateChatFragment(String who, String what) {
    }

    /**
     * Shows the fragment at currentIndex (0, 1 or 2) and hides the rest in one transaction. Any
     * other index commits an empty transaction but is still recorded in mLastIndex.
     */
    public void switchFragment(int currentIndex) {

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (currentIndex == 0) {
            // The size and isAdded checks let index 0 work when logged out, where the list holds
            // only the public chat.
            if (fragments.size() > 1 && fragments.get(1) != null && fragments.get(1).isAdded()) {
                fragmentTransaction.hide(fragments.get(1));
            }
            if (fragments.size() > 2 && fragments.get(2) != null && fragments.get(2).isAdded()) {
                fragmentTransaction.hide(fragments.get(2));
            }
            fragmentTransaction.show(fragments.get(0));
            // Switching back to the public chat also refreshes its unread count.
            publicChatFragment.updateUnReadMessage();
        } else if (currentIndex == 1) {
            // Indexes 1 and 2 need a login. A logged-out user gets the login dialog, nothing is
            // committed, and mLastIndex keeps its old value.
            if (!UserSession.getInstance().isLoggedIn()) {

                LoginDialog.create(getContext());
                return;
            }

            fragmentTransaction.hide(fragments.get(2)).hide(fragments.get(0)).show(fragments.get(1));
            // Reloads the session list each time the tab is shown.
            privateChatFragment.reloadData();
        } else if (currentIndex == 2) {

            if (!UserSession.getInstance().isLoggedIn()) {

                LoginDialog.create(getContext());
                return;
            }
            fragmentTransaction.hide(fragments.get(0)).hide(fragments.get(1)).show(fragments.get(2));
        }


        fragmentTransaction.commit();
        // Recorded only after a commit, so getCurrentFragmentIndex reports the tab last switched
        // to.
        mLastIndex = currentIndex;

    }


    /**
     * Starts at 0 to match the public tab that initData shows first.
     */
    public int mLastIndex = 0;

    public int getCurrentFragmentIndex() {

        return mLastIndex;
    }

    public void updateBalance(String screenRights, String tips) {
        publicChatFragment.updateBalance(screenRights, tips);
    }

    public void updateTicket() {
        publicChatFragment.updateTicketInGift();
    }

    public void updateAnchorInfo(AnchorInfoEntity anchorInfoEntity) {
    }

    public void updateRoomId(String roomid) {
        if (publicChatFragment != null) {

            publicChatFragment.updateRoomId(roomid);
        }
    }

    public void setViewMode(RoomRoles.Role viewMode) {
        this.mViewMode = viewMode;
        if (publicChatFragment != null)
            publicChatFragment.setViewMode(viewMode);
    }

    public void hideFlowerBtn() {
        if (publicChatFragment != null)
            publicChatFragment.hideFlowerBtn();
    }

    public OEZPlayBackController getOEZPlayBackController() {
        if (publicChatFragment != null) {
            return publicChatFragment.getOEZPlayBackController();
        }
        return null;
    }

    public void startMediaPlayer() {
        if (publicChatFragment != null)
            publicChatFragment.startMediaPlayer();
    }

    public void setOnControlListener(OEZPlayBackController.OnControlClickListener onControlListener) {
        if (publicChatFragment != null)
            publicChatFragment.setOnControlListener(onControlListener);
    }

    public void clearListView() {
        if (publicChatFragment != null)
            publicChatFragment.clearListView();
    }

    public void setBeautyOn(boolean isShow) {
        if (publicChatFragment != null) {
            publicChatFragment.setBeautyOn(isShow);
        }
    }

    public void onBackPressed() {
        // Forwards without a null check, so it needs the room fragment created by a logged-in
        // initData or by reInitView.
        liveRoomChatFragment.onBackPressed();
    }

    public void showCombosSendViewOk() {
        if (publicChatFragment != null)
            publicChatFragment.showCombosSendViewOk();
    }

    public void hideCombosSendView() {
        if (publicChatFragment != null){
            publicChatFragment.hideCombosSendView();
        }
    }

    @Override
    protected void childDestory() {

        // The flag is set before the base teardown, so a reInitView arriving afterwards will not
        // commit.
        isDestory = true;
        super.childDestory();
    }
}
