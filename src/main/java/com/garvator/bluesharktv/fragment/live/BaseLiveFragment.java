/*
 * Abstract base for the live chat screen: it binds the chat list, input bar, gift panel, notice
 * marquee, entrance effect view and playback controller, and sets their visibility from the role
 * passed to setViewMode. initData creates the list adapter, and addMessage then appends chat
 * messages, keeps the list bounded, plays entrance effects and scrolls to the end. Sends, loud
 * sends and gift sends are forwarded to a ChatInputListener, and subclasses supply
 * showCombosSendView and hideGift. Calls must come in order: setViewMode before initView,
 * setOnLiveChatFragmentListener before initListener (the listener is handed to the child views
 * only at that point), and initData before any addMessage.
 */
package com.garvator.bluesharktv.fragment.live;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.lanlabex.media.widget.OEZPlayBackController;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.BaseListAdapter;
import com.garvator.bluesharktv.adapter.viewholder.ChildClickViewHolder;
import com.garvator.bluesharktv.adapter.viewholder.LiveChatGiftMsgViewHolder;
import com.garvator.bluesharktv.adapter.viewholder.LiveChatInViewHolder;
import com.garvator.bluesharktv.adapter.viewholder.LiveChatNormalMsgViewHolder;
import com.garvator.bluesharktv.adapter.viewholder.LiveChatSysMsgViewHolder;
import com.garvator.bluesharktv.adapter.viewholder.LiveChatWinMsgViewHolder;
import com.garvator.bluesharktv.base.fragment.BaseFragment;
import com.garvator.bluesharktv.chat.entity.ChatMsg;
import com.garvator.bluesharktv.chat.entity.ChatNoticeMsg;
import com.garvator.bluesharktv.chat.entity.ChatSysMsgType;
import com.garvator.bluesharktv.common.util.Logger;
import com.garvator.bluesharktv.common.widget.iconfont.IconTextView;
import com.garvator.bluesharktv.listener.ChatInputListener;
import com.garvator.bluesharktv.listener.OnChildViewClickListener;
import com.garvator.bluesharktv.live.adapter.videoholder.LiveChatRoomNoticeViewHolder;
import com.garvator.bluesharktv.live.constants.RoomRoles;
import com.garvator.bluesharktv.live.view.LiveInRoomEffectView;
import com.garvator.bluesharktv.navigation.ActivityNavigator;
import com.garvator.bluesharktv.navigation.AppUtils;
import com.garvator.bluesharktv.view.MyListView;
import com.garvator.bluesharktv.view.ScrollTextView;
import com.garvator.bluesharktv.view.custom.GiftPageView;
import com.garvator.bluesharktv.view.toolbar.InputToolBar;
import com.garvator.bluesharktv.view.toolbar.InputToolBarStyle;

public abstract class BaseLiveFragment extends BaseFragment {

    /**
     * View type ids for the chat adapter. ListView needs every id to be at least 0 and below
     * TYPE_MESSAGE_COUNT, so a new type needs a new id and a higher count.
     */
    private final int TYPE_MESSAGE_NORMAL = 0;
    private final int TYPE_MESSAGE_GIFT = 1;
    private final int TYPE_MESSAGE_SYS = 2;
    private final int TYPE_MESSAGE_IN = 3;
    private final int TYPE_MESSAGE_WIN_RESULT = 4;
    private final int TYPE_MESSAGE_WIN_ROOM_NOTICE = 5;
    //类型总数
    private final int TYPE_MESSAGE_COUNT = 6;

    @BindView(R.id.gpv_gift)
    GiftPageView giftview;  //礼品页

    /**
     * Stays null until initData runs; addMessage uses it without a check.
     */
    protected ListViewAdapter adapter;
    @Nullable
    @BindView(R.id.listView)
    protected MyListView listView;
    @Nullable
    @BindView(R.id.input_bar)
    protected InputToolBarStyle inputToolBar;
    @Nullable
    @BindView(R.id.btn_switch_camera)
    protected IconTextView btn_switch_camera;
    @BindView(R.id.btn_beauty)
    protected IconTextView btn_beauty;
    @BindView(R.id.btn_gift)
    protected ImageView btn_gift;
    @BindView(R.id.imv_flower)
    protected ImageView imv_flower;

    //跑马灯通知
    @Nullable
    @BindView(R.id.stv_notice)
    protected ScrollTextView stvNotice;
    @Nullable
    @BindView(R.id.ll_live_notice)
    protected LinearLayout llNotice;
    @Nullable
    @BindView(R.id.left_gift)
    protected LinearLayout left_gift;

    @BindView(R.id.ly_in_room)
    LiveInRoomEffectView ly_in_room;
    //公告消息实体
    ChatNoticeMsg noticeMsg;

    @BindView(R.id.playback_ctrl)
    OEZPlayBackController mOEZPlayCtrl;

    private Handler handler = new Handler();
    private int totalHeight = 0;

    protected String curRoomId;
    protected OnChildViewClickListener onChildViewClickListener;

    protected ChatInputListener onLiveChatFragmentListener;

    /**
     * Only PLAYBACK and HOST get special handling in initView. Any other role, or null when
     * setViewMode was never called, gets the viewer layout.
     */
    private RoomRoles.Role mViewMode;

    private boolean  canGetBi;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_live_chat;
    }

    public void setViewMode(RoomRoles.Role mViewMode) {
        this.mViewMode = mViewMode;
    }


    /**
     * Hides both gift entry points whatever the role, for example after initView has shown them
     * for a viewer.
     */
    public void hideFlowerBtn(){
        btn_gift.setVisibility(View.GONE);
        imv_flower.setVisibility(View.GONE);
    }


    @Override
    protected void initView() {
        super.initView();

        // Playback shows the playback controller and hides live input. The else branch shows input
        // and then picks camera/beauty buttons for the host or gift/flower buttons for viewers.
        if(mViewMode == RoomRoles.Role.PLAYBACK){
            mOEZPlayCtrl.setVisibility(View.VISIBLE);
            mOEZPlayCtrl.setOnChildViewClickListener(new OnChildViewClickListener() {
                @Override
                public void onChildViewClick(View childView, int actionId, Object extra) {
                    switch (actionId){
                        // Action id 39 from the controller only refreshes its pause button. Other
                        // ids are ignored.
                        case 39:
                            if(mOEZPlayCtrl != null){
                                mOEZPlayCtrl.updatePauseBtn();
                            }
                            break;
                    }
                }
            });
            // The cast needs listView's parent to be a RelativeLayout. The ABOVE rule keeps the
            // chat list from overlapping the playback bar.
            RelativeLayout.LayoutParams listViewLayoutParams = (RelativeLayout.LayoutParams)listView.getLayoutParams();
            listViewLayoutParams.addRule(RelativeLayout.ABOVE, R.id.playback_ctrl);
            listView.setLayoutParams(listViewLayoutParams);
            // INVISIBLE hides these views but keeps their layout space, unlike GONE.
            left_gift.setVisibility(View.INVISIBLE);
            inputToolBar.setVisibility(View.INVISIBLE);
        }else{
            mOEZPlayCtrl.setVisibility(View.GONE);
            left_gift.setVisibility(View.VISIBLE);
            inputToolBar.setVisibility(View.VISIBLE);
            if(mViewMode == RoomRoles.Role.HOST){
                btn_switch_camera.setVisibility(View.VISIBLE);
                btn_beauty.setVisibility(View.VISIBLE);
                btn_gift.setVisibility(View.GONE);
                imv_flower.setVisibility(View.GONE);
            }else{
                btn_switch_camera.setVisibility(View.GONE);
                btn_beauty.setVisibility(View.GONE);
                btn_gift.setVisibility(View.VISIBLE);
                imv_flower.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void initData() {
        // The adapter is created here, so any addMessage call that comes before initData fails on
        // a null adapter.
        adapter = new ListViewAdapter(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        // Sets the adapter's scroll flag to true while the list is touch-scrolled or flung and
        // back to false when it is idle. The flag can be read through getScrollState.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    // 当不滚动时
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        //不在滚动
                        if (adapter != null) {
                            adapter.setScrollState(false);
                        }
                        Logger.logInfo("SCROLL_STATE_IDLE");
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        if (adapter != null) {
                            adapter.setScrollState(true);
                        }
                        Logger.logInfo("SCROLL_STATE_TOUCH_SCROLL");
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        if (adapter != null) {
                            adapter.setScrollState(true);
                        }
                        Logger.logInfo("SCROLL_STATE_FLING");
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });


    }

    public abstract void showCombosSendView(int btn_id);

    /**
     * Uses the gift panel's current selection as the button id for the combo send view.
     */
    public void showCombosSendViewOk() {
        showCombosSendView(giftview.selectedPosition);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Both plain and loud sends are dropped when no chat listener has been set.
        inputToolBar.setOnSendClickListener(new InputToolBar.OnSendClickListener() {
            @Override
            public void onSend(View v, String text) {
                if(onLiveChatFragmentListener != null){
                    onLiveChatFragmentListener.onSend(text);
                }
            }
            @Override
            public void onSendLoud(View v, String text) {
                if(onLiveChatFragmentListener != null){
                    onLiveChatFragmentListener.onSendLoud(text);
                }
            }
        });

        giftview.setOnChildViewClickListener(new OnChildViewClickListener() {
            @Override
            public void onChildViewClick(View childView, int action, Object obj) {
                // 48: send the selected gift
                if(action == 48){
                    hideGift();
                    if(onLiveChatFragmentListener != null){
                        onLiveChatFragmentListener.onSendGift(giftview.selectedGiftId,giftview.selectedNum);
                    }
                }
            }
        });

        // The notice is clickable only when it carries a non-empty URL. The app token is appended
        // to that URL before the browser opens.
        stvNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noticeMsg != null && !TextUtils.isEmpty(noticeMsg.getUrl())) {
                    ActivityNavigator.startBrowser(getActivity(), AppUtils.appendToken(noticeMsg.getUrl()), "");
                }
            }
        });

        // When the marquee finishes scrolling, the whole notice bar is hidden again until the next
        // displayNotice.
        stvNotice.setOnTextScrollCompleteListener(new ScrollTextView.OnTextScrollCompleteListener() {
            @Override
            public void onTextScrollComplete() {
                llNotice.setVisibility(View.GONE);
            }
        });

        // The listener is passed by value at this point. Calling setOnLiveChatFragmentListener
        // later does not reach the input bar or the gift panel.
        inputToolBar.setOnLiveChatFragmentListener(onLiveChatFragmentListener);
        giftview.setOnLiveChatFragmentListener(onLiveChatFragmentListener);
    }

    public void setOnChildViewClickListener(OnChildViewClickListener onChildViewClickListener) {
        this.onChildViewClickListener = onChildViewClickListener;
    }

    /**
     * Lets subclasses pass child clicks on to the outer listener. Clicks are dropped when none is
     * set.
     */
    protected void onChildViewClick(View childView, int action, Object obj) {
        if(onChildViewClickListener != null){
            onChildViewClickListener.onChildViewClick(childView, action, obj);
        }
    }

    public void setOnLiveChatFragmentListener(ChatInputListener onLiveChatFragmentListener) {
        this.onLiveChatFragmentListener = onLiveChatFragmentListener;
    }

    public void addMessage(final ChatMsg msg, final boolean scrollToBottom, final boolean refresh) {
        // user entered the room; VIPs and level 30+ get the entrance effect
        if (msg.getSysType() == ChatSysMsgType.SYSTEM_MESSAGE_IN && !TextUtils.isEmpty(msg.getFromName()) && !"-1".equals(msg.getFromName())) {
            // The level is parsed only when the sender is not a VIP. A null or non-numeric level
            // counts as below 30.
            if ("1".equals(msg.getIsVip()) || parseLevel(msg.getLevel())>=30) {
                ly_in_room.showInRoom(msg);
            }
        }
        // The adapter's list grows by one here. The code below trims it and, if asked, redraws it.
        adapter.addData(msg);
        // keep the list bounded: drop the oldest 100 once 200 are reached
        if (adapter.getCount() >= 200) {
            // Example: when the 200th message arrives, subList(100, 200) keeps items 100 to 199,
            // so the newest 100 remain and the next trim happens again at 200.
            adapter.setList(adapter.getList().subList(100, adapter.getList().size()));
        }
        // A hidden list is not redrawn. The new data shows up on the next notify, for example
        // through listreFresh or adapterNotify.
        if (refresh && listView.getVisibility() == View.VISIBLE) {
            adapter.notifyDataSetChanged();
        }
        if (scrollToBottom) {
            listView.setSelection(adapter.getCount() - 1);
            listView.setSelection(listView.getBottom());
        }
    }

    protected void adapterNotify() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Examples: "35" gives 35, while "abc" or null gives 0, because Integer.parseInt throws
     * NumberFormatException for both.
     */
    private static int parseLevel(String level) {
        try {
            return Integer.parseInt(level);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Chat list adapter that picks a view holder class for each message from its system type.
     */
    private class ListViewAdapter extends BaseListAdapter<ChatMsg> {

        boolean scrollState = false;

        public ListViewAdapter(Context context) {
            super(context);
        }

        public void setScrollState(boolean state) {
            scrollState = state;
        }

        public boolean getScrollState() {
            return scrollState;
        }

        @Override
        public int getViewTypeCount() {
            return TYPE_MESSAGE_COUNT;
        }

        /**
         * Maps each system message type to one of the six view type ids. Any type not listed here,
         * including plain chat, falls back to TYPE_MESSAGE_NORMAL.
         */
        @Override
        public int getItemViewType(int position) {
            ChatMsg msg = getItem(position);
            int type = TYPE_MESSAGE_NORMAL;
            switch (msg.getSysType()) {
                case ChatSysMsgType.SYSTEM_MESSAGE_GIFT:
                    type = TYPE_MESSAGE_GIFT;
                    break;
                case ChatSysMsgType.SYSTEM_MESSAGE_WEL:
                case ChatSysMsgType.SYSTEM_MESSAGE_MUZZLED:
                case ChatSysMsgType.SYSTEM_MESSAGE_UNMUZZLED:
                case ChatSysMsgType.SYSTEM_MESSAGE_LOTTERY:
                    type = TYPE_MESSAGE_SYS;
                    break;
                case ChatSysMsgType.SYSTEM_MESSAGE_IN:
                    type = TYPE_MESSAGE_IN;
                    break;
                case ChatSysMsgType.SYSTEM_MESSAGE_WIN_RESULT:
                case ChatSysMsgType.SYSTEM_MESSAGE_WIN_MRY_RESULT:
                    type = TYPE_MESSAGE_WIN_RESULT;
                    break;
                case ChatSysMsgType.SYSTEM_MESSAGE_LIGHTEN_FLOWER:
                case ChatSysMsgType.SYSTEM_MESSAGE_LIGHTEN_RELATION:
                case ChatSysMsgType.SYSTEM_MESSAGE_LIGHTEN_SHOW:
                    type = TYPE_MESSAGE_WIN_ROOM_NOTICE;
                    break;

            }
            return type;
        }

        /**
         * Builds the holder that matches getItemViewType. Only the normal chat holder gets the
         * chat listener, so that its rows can call back into the input handling.
         */
        @Override
        protected ChildClickViewHolder<ChatMsg> getViewHolder(int position) {
            ChildClickViewHolder<ChatMsg> chatMsgChildClickViewHolder;
            switch (getItemViewType(position)) {
                case TYPE_MESSAGE_GIFT:
                    chatMsgChildClickViewHolder = new LiveChatGiftMsgViewHolder(context);
                    break;
                case TYPE_MESSAGE_SYS:
                    chatMsgChildClickViewHolder = new LiveChatSysMsgViewHolder(context);
                    break;
                case TYPE_MESSAGE_IN:
                    chatMsgChildClickViewHolder = new LiveChatInViewHolder(context);
                    break;
                case TYPE_MESSAGE_WIN_RESULT:
                    chatMsgChildClickViewHolder = new LiveChatWinMsgViewHolder(context);
                    break;
                case TYPE_MESSAGE_WIN_ROOM_NOTICE:
                    chatMsgChildClickViewHolder = new LiveChatRoomNoticeViewHolder(context);
                    break;
                default:
                    chatMsgChildClickViewHolder = new LiveChatNormalMsgViewHolder(context,onLiveChatFragmentListener);
                    break;
            }
            return chatMsgChildClickViewHolder;
        }

    }

    /**
     * Same effect as adapterNotify, but public.
     */
    public void listreFresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    //清理消息列表
    public void clearListView() {
        // Empties the current list in place and then passes that same list back through setList
        // before redrawing, so the list object is reused rather than replaced.
        if (adapter != null) {
            adapter.getList().clear();
            adapter.setList(adapter.getList());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置系统公告
     **/
    public void displayNotice(final ChatMsg msg) {
        // The cast throws ClassCastException unless msg is a ChatNoticeMsg. getActivity() has to
        // be non-null, so this only works while the fragment is attached.
        this.noticeMsg = (ChatNoticeMsg) msg;
        llNotice.setVisibility(View.VISIBLE);
        stvNotice.setText(this.noticeMsg.getMessage());
        stvNotice.init(getActivity().getWindowManager());
        stvNotice.startScroll();
    }

    public abstract void hideGift();


    /**
     * Only acts after initData has created the adapter and the list view exists. Requesting focus
     * from touch comes before the selection calls.
     */
    public void scrollBottom() {
        if (listView != null && adapter != null) {
            listView.requestFocusFromTouch();
            listView.setSelection(listView.getBottom());
            listView.setSelection(adapter.getCount() - 1);
        }
    }

    /**
     * Exposes the bound playback controller. It is null if called before binding.
     */
    public OEZPlayBackController getOEZPlayBackController(){
        return mOEZPlayCtrl;
    }

    public void startMediaPlayer(){
        mOEZPlayCtrl.startPlayer();
    }

    public void setOnControlListener(OEZPlayBackController.OnControlClickListener listener){
        mOEZPlayCtrl.setOnControlClickListener(listener);
    }
}
