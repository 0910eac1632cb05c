/*
 * Bottom control bar for a live room that switches between host and viewer button sets, sends chat
 * text, toggles a gift panel and shows a hot-word popup. Clicks reach onClick through the binding
 * class. onClick routes camera and beauty taps to an OnBottomViewClickListener. For signed-in
 * users only, it routes sending, gifting and hot words to the other listeners; signed-out users
 * get a login dialog instead. The GiftPageView and the input row llEdit share one slot, so showing
 * one hides the other. setLiveRoomInfoEntity must be called before the hot-word popup is first
 * shown, because the popup reads the room's hot words when it is built.
 */
package com.garvator.bluesharktv.live.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.chat.gift.ChatRoomClientImpl;
import com.garvator.bluesharktv.common.util.ScreenUtils;
import com.garvator.bluesharktv.common.util.ToastUtils;
import com.garvator.bluesharktv.common.widget.iconfont.IconTextView;
import com.garvator.bluesharktv.entity.HotWordEntity;
import com.garvator.bluesharktv.entity.LiveRoomInfoEntity;
import com.garvator.bluesharktv.listener.ChatInputListener;
import com.garvator.bluesharktv.listener.OnChildViewClickListener;
import com.garvator.bluesharktv.live.constants.RoomRoles;
import com.garvator.bluesharktv.navigation.KeyboardUtils;
import com.garvator.bluesharktv.session.UserSession;
import com.garvator.bluesharktv.view.ContainsEmojiEditText;
import com.garvator.bluesharktv.view.base.BaseRelativeLayout;
import com.garvator.bluesharktv.view.custom.GiftPageView;
import com.garvator.bluesharktv.view.dialog.LoginDialog;
import com.garvator.bluesharktv.view.live.LiveFloatingHorizontalBottomView1;
import com.garvator.bluesharktv.view.toolbar.EmojiParser;

import java.util.List;

/**显示底部UI相关控制类
 */

public class LiveShowBottomView extends BaseRelativeLayout implements OnChildViewClickListener {

    @BindView(R.id.gpv_gift)
    GiftPageView giftview;
    @BindView(R.id.edittext)
    ContainsEmojiEditText editText;
    @BindView(R.id.ll_hotwords)
    IconTextView llHotwords;
    @BindView(R.id.ll_input_edit)
    LiveFloatingHorizontalBottomView1 llEdit;
    @BindView(R.id.btn_flower)
    IconTextView mBtnFlower;    //鲜花按钮
    @BindView(R.id.btn_gift)
    IconTextView mBtnGift;      //礼品按钮
    @BindView(R.id.btn_switch_camera)
    IconTextView mBtnSwitchCamera;  //前后摄像头切换
    @BindView(R.id.btn_beauty)
    IconTextView mBtnBeauty;    //美颜

    /**
     * Receives text from send() and hot words picked in the popup; it must be set before a hot
     * word is picked, since the popup's item handler calls it directly.
     */
    OnSendClickListener onSendClickListener;
    private RoomRoles.Role mViewMode = RoomRoles.Role.HOST;
    private OnBottomViewClickListener mListener;
    /**
     * Set to true by openSoftKeyboard and by the edittext branch of onClick, and back to false by
     * closeInput; callers read it through isSoftKeyboard().
     */
    private boolean isSoftKeyboard = false;
    /**
     * Built on the first showPopupWindow call and reused afterwards, so its word list is fixed at
     * that moment.
     */
    private PopupWindow popupWindow;
    private LiveRoomInfoEntity liveRoomInfoEntity;
    private ChatInputListener onLiveChatFragmentListener;
    private ShowGiftListener showGiftListener;

    public LiveShowBottomView(Context context) {
        super(context);
    }

    public LiveShowBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnSendClickListener {
        void onSend(View view, String s);
    }

    public interface OnBottomViewClickListener {
        void onClick(TYPE_BOTTOM_CLICK type);
    }

    public interface ShowGiftListener {
        void showGift();
    }

    public void setOnBottomViewClickListener(OnBottomViewClickListener listener) {
        mListener = listener;
    }

    public void setOnSendClickListener(OnSendClickListener listener) {
        onSendClickListener = listener;
    }

    /**
     * The same listener is handed to the gift panel, so gifts sent from the panel and from the
     * flower button reach one handler.
     */
    public void setOnLiveChatFragmentListener(ChatInputListener onLiveChatFragmentListener) {
        this.onLiveChatFragmentListener = onLiveChatFragmentListener;
        giftview.setOnLiveChatFragmentListener(onLiveChatFragmentListener);
    }

    public void setShowGiftListener(ShowGiftListener showGiftListener) {
        this.showGiftListener = showGiftListener;
    }

    public enum TYPE_BOTTOM_CLICK {
        SWITCH_CAMERA, BEAUTY, FLOWER
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_live_show_bottom_view;
    }

    @Override
    protected void initView() {
        super.initView();
        EmojiParser.getInstance(getContext());
    }

    public boolean isSoftKeyboard() {
        return isSoftKeyboard;
    }

    @Override
    protected void initListener() {
        super.initListener();
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts only to hardware-style enter events: the IME must report IME_NULL with a
                // real KeyEvent, and KeyboardUtils must confirm the key is enter. Returning false
                // lets the editor continue its default handling.
                if (event != null && actionId == EditorInfo.IME_NULL) {
                    if (KeyboardUtils.isEnterKey(actionId, event)) send();
                }
                return false;
            }
        });

        giftview.setOnChildViewClickListener(this);
    }

    /**
     * 设置UI的显示模式,主播模式和观众模式
     */
    public void setViewMode(RoomRoles.Role mode) {
        // Only HOST gets camera switch and beauty; every other role gets flower and gift instead.
        if (mode == RoomRoles.Role.HOST) {
            mBtnFlower.setVisibility(GONE);
            mBtnGift.setVisibility(GONE);
            mBtnSwitchCamera.setVisibility(VISIBLE);
            mBtnBeauty.setVisibility(VISIBLE);
        } else {
            mBtnFlower.setVisibility(VISIBLE);
            mBtnGift.setVisibility(VISIBLE);
            mBtnSwitchCamera.setVisibility(GONE);
            mBtnBeauty.setVisibility(GONE);
        }
    }

    @OnClick({R.id.rl_send, R.id.ll_hotwords, R.id.btn_gift, R.id.btn_flower, R.id.btn_switch_camera, R.id.btn_beauty, R.id.btn_message, R.id.btn_share})
    protected void onClick(View v) {
        int id = v.getId();
        // Camera and beauty are tested before the login check, so they work whether or not a
        // session is signed in.
        if ((id == R.id.btn_switch_camera)) {
            if (mListener != null) {
                mListener.onClick(TYPE_BOTTOM_CLICK.SWITCH_CAMERA);
            }

        } else if ((id == R.id.btn_beauty)) {
            if (mListener != null) {
                mListener.onClick(TYPE_BOTTOM_CLICK.BEAUTY);
            }
        } else if (!UserSession.getInstance().isLoggedIn()) {
            LoginDialog.create(getContext());
        } else if (id == R.id.rl_send) {
            send();
        } else if (id == R.id.edittext) {
            isSoftKeyboard = true;
        } else if (id == R.id.btn_gift) {
            // The gift panel and the input row swap places, so each press flips between them.
            if (giftview.getVisibility() == View.GONE) {
                llEdit.setVisibility(View.GONE);
                giftview.setVisibility(View.VISIBLE);
            } else {
                llEdit.setVisibility(View.VISIBLE);
                giftview.setVisibility(View.GONE);
            }
        } else if (id == R.id.ll_hotwords) {
            // Lifts the popup by its own 360-pixel height plus 40dp so it sits above the hot-word
            // button; e.g. if dipToPx(40) gives 120, y is -480.
            showPopupWindow(0, -ScreenUtils.dipToPx(40.0F) - 360);
        } else if (id == R.id.csv_send) {
            giftview.sendGift();
        } else if (id == R.id.btn_flower) {
            // The flower is sent as the gift at index 1 of ChatRoomClientImpl.giftIds.
            if (onLiveChatFragmentListener != null)
                onLiveChatFragmentListener.onSendGift(ChatRoomClientImpl.giftIds[1]);
        }
    }

    @Override
    public void onChildViewClick(View childView, int action, Object obj) {
        switch (action) {
            // send the selected gift and return to the text input
            case 21:
                giftview.sendGift();
                showEditText();
                // The base class handler receives the gift panel's selected position as its
                // payload.
                super.onChildViewClick(childView, action, giftview.selectedPosition);
                break;
        }
    }

    /**
     * Does nothing without a send listener. Otherwise it converts emoji in the typed text and
     * forwards the result only if it has non-whitespace characters. Blank input shows a toast
     * instead. The field is cleared in both cases; e.g. "  " triggers the toast and is still
     * cleared.
     */
    final void send() {
        if (onSendClickListener != null) {
            String text = EmojiParser.getInstance(getContext()).parseEmoji(editText.getText().toString());
            if (text.trim().length() > 0) {
                onSendClickListener.onSend(this, text);
            } else {
                ToastUtils.showLongRes(R.string.live_chat_null);
            }
            editText.setText("");
        }
    }

    /**
     * Hides the keyboard and resets the flag that openSoftKeyboard set.
     */
    public void closeInput() {
        closeSoftKeyboard();
        isSoftKeyboard = false;
    }

    public void openInput() {
        openSoftKeyboard();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes only the first back press (repeat count 0) to close the keyboard; held-key
        // repeats and other keys return false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            closeInput();
            return true;
        }
        return false;
    }

    private void openSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focus comes first so the keyboard attaches to editText.
        editText.requestFocus();
        // toggleSoftInput flips the keyboard's current shown state rather than only opening it.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        isSoftKeyboard = true;
    }

    private void closeSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    @Override
    protected void initData() {
        super.initData();
    }


    @Override
    public void setFocusable(boolean focusable) {
        super.setFocusable(focusable);
        // Opens the keyboard on every call, whether focusable is true or false.
        openSoftKeyboard();
    }

    public void showPopupWindow(int x, int y) {
        // The adapter, list and popup are created only once; later calls just show the existing
        // popup at the new offset.
        if (popupWindow == null) {
            final ArrayAdapter<String> adapter = new ArrayAdapter<>(
                    getContext(), R.layout.item_popupwindow, getStringArray(liveRoomInfoEntity.getHotWordList()));
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_popupwindow, null);
            ListView lv = (ListView) linearLayout.findViewById(R.id.lvPopupwindow);
            lv.setOverScrollMode(OVER_SCROLL_NEVER);
            lv.setAdapter(adapter);
            popupWindow = new PopupWindow(getContext());
            // An empty BitmapDrawable background lets setOutsideTouchable dismiss the popup on
            // taps outside it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            // Size is in raw pixels; the 360 height matches the upward offset used in onClick.
            popupWindow.setHeight(360);
            popupWindow.setWidth(260);
            popupWindow.setContentView(linearLayout);
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Sends the picked hot word as chat text, then closes the popup.
                    onSendClickListener.onSend(view, adapter.getItem(position));
                    hidePopupWindow();
                }
            });
        }
        popupWindow.showAsDropDown(llHotwords, x, y);
    }

    /**
     * Requires that showPopupWindow has run at least once, since popupWindow stays null until
     * then.
     */
    public void hidePopupWindow() {
        popupWindow.dismiss();
    }

    public void setHint(int resId) {
        editText.setHint(resId);
    }

    public void setHint(CharSequence charSequence) {
        editText.setHint(charSequence);
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    /**
     * 设置填充数据类
     *
     * @param liveRoomInfoEntity
     */
    public void setLiveRoomInfoEntity(LiveRoomInfoEntity liveRoomInfoEntity) {
        // Also fills the gift panel from the same entity; its hot words are read only when the
        // popup is first built.
        this.liveRoomInfoEntity = liveRoomInfoEntity;
        giftview.setGiftview(liveRoomInfoEntity);
    }

    /**
     * Copies each hot word's value in list order; an empty list yields an empty array and so an
     * empty popup.
     */
    private String[] getStringArray(List<HotWordEntity> list) {
        int size = list.size();
        String[] strings = new String[size];
        for (int i = 0; i < size; i++) {
            strings[i] = list.get(i).getWordValue();
        }
        return strings;
    }

    public void sendGift() {
        giftview.sendGift();
    }

    /**
     * Restores the input row and hides the gift panel, the reverse of the gift button's first
     * press.
     */
    public void showEditText() {
        llEdit.setVisibility(View.VISIBLE);
        giftview.setVisibility(View.GONE);
    }

    public void updateBalance(String balance, String ticket) {
        giftview.updateBalance(balance, ticket);
    }

    public void updateTicket() {
        giftview.updateTicket();
    }
}
