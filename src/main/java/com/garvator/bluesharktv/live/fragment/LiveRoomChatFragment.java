/*
 * Hosts the live room's two chat panels, the user chat view and the system message view, and shows
 * one of them at a time. Setup, click wiring and pause/resume forwarding happen only while
 * UserSession has a user, so the panels are left untouched for a signed-out viewer. Clicks inside
 * either panel are relayed to the single listener set by the owner. Back presses go to whichever
 * panel is visible.
 */
package com.garvator.bluesharktv.live.fragment;

import android.view.View;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.base.fragment.BaseFragment;
import com.garvator.bluesharktv.listener.OnChildViewClickListener;
import com.garvator.bluesharktv.message.view.LiveRoomChatView;
import com.garvator.bluesharktv.message.view.LiveRoomSysChatView;
import com.garvator.bluesharktv.session.UserSession;

public class LiveRoomChatFragment extends BaseFragment {

    /**
     * Values accepted by showView; any other value hides both panels.
     */
    public static final int TYPE_CHAT_VIEW = 1;

    public static final int TYPE_CHAT_SYSTEM_VIEW = 2;

    @BindView(R.id.live_chat_room)
    LiveRoomChatView liveRoomChatView;

    @BindView(R.id.live_chat_room_sys)
    LiveRoomSysChatView live_chat_room_sys;

    private String mUserIdInt;

    private String mNickName;

    OnChildViewClickListener mListener;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_chat_room;
    }

    /**
     * Passes the id and name on to the chat view; with no signed-in user they are only stored.
     */
    public void init(String mUserIdInt, String mNickName) {
        this.mUserIdInt = mUserIdInt;
        this.mNickName = mNickName;
        if (UserSession.getInstance().getUser() != null) {
            liveRoomChatView.init(this.mUserIdInt, this.mNickName);
        }
    }

    /**
     * 初始化系统消息
     */
    public void initSys() {
        if (UserSession.getInstance().getUser() != null) {
            live_chat_room_sys.init();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        if (UserSession.getInstance().getUser() != null) {
            // The relays read mListener at click time, so setOnChildViewClickListener may be
            // called before or after initView.
            liveRoomChatView.setOnChildViewClickListener(new OnChildViewClickListener() {
                @Override
                public void onChildViewClick(View view, int event, Object data) {
                    if (mListener != null) {
                        mListener.onChildViewClick(view, event, data);
                    }
                }
            });
            live_chat_room_sys.setOnChildViewClickListener(new OnChildViewClickListener() {
                @Override
                public void onChildViewClick(View view, int event, Object data) {
                    if (mListener != null) {
                        mListener.onChildViewClick(view, event, data);
                    }
                }
            });
        }
    }

    public void showView(int type) {
        // Example: showView(TYPE_CHAT_SYSTEM_VIEW) hides the chat view and shows the system view,
        // while showView(0) hides both.
        liveRoomChatView.setVisibility(type == TYPE_CHAT_VIEW ? View.VISIBLE : View.GONE);
        live_chat_room_sys.setVisibility(type == TYPE_CHAT_SYSTEM_VIEW ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (UserSession.getInstance().getUser() != null) {
            // Only the chat view is forwarded resume and pause; the system view never gets these
            // calls here.
            liveRoomChatView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (UserSession.getInstance().getUser() != null) {
            liveRoomChatView.onPause();
        }
    }

    public void onBackPressed() {
        // The two checks are independent, so if both panels are visible, each one gets the back
        // press.
        if (liveRoomChatView.getVisibility() == View.VISIBLE) {
            liveRoomChatView.onBackPressed();
        }
        if (live_chat_room_sys.getVisibility() == View.VISIBLE) {
            live_chat_room_sys.onBackPressed();
        }
    }

    /**
     * 添加监听
     *
     * @param listener
     */
    public void setOnChildViewClickListener(OnChildViewClickListener listener) {
        this.mListener = listener;
    }
}
