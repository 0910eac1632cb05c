/*
 * Chat input bar for a live room, with the layout supplied by a subclass. The bound edit text and
 * send button feed into send, which parses emoji, rejects blank text and hands the text to an
 * OnSendClickListener, choosing onSendLoud when ll_louds is checked. Every click on a bound view
 * passes through onClick, which first requires a logged-in UserSession. The hot word button opens
 * a PopupWindow, built on first use, listing the words from the LiveRoomInfoEntity given to
 * setLiveRoomInfoEntity, so that setter must run before the first popup. The keyboard helpers keep
 * the isSoftKeyboard flag that callers read through isSoftKeyboard().
 */
package com.garvator.bluesharktv.view.toolbar;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.player.Analytics;
import com.garvator.bluesharktv.common.util.ScreenUtils;
import com.garvator.bluesharktv.common.util.ToastUtils;
import com.garvator.bluesharktv.common.widget.iconfont.IconTextView;
import com.garvator.bluesharktv.entity.HotWordEntity;
import com.garvator.bluesharktv.entity.LiveRoomInfoEntity;
import com.garvator.bluesharktv.listener.ChatInputListener;
import com.garvator.bluesharktv.listener.OnChildViewClickListener;
import com.garvator.bluesharktv.navigation.KeyboardUtils;
import com.garvator.bluesharktv.session.UserSession;
import com.garvator.bluesharktv.timer.CountdownThread;
import com.garvator.bluesharktv.view.ContainsEmojiEditText;
import com.garvator.bluesharktv.view.base.BaseFrameLayout;
import com.garvator.bluesharktv.view.dialog.LoginDialog;

import java.util.List;

/**
 * 聊天底部工具栏
 */
public abstract class InputToolBar extends BaseFrameLayout implements OnChildViewClickListener {

    /**
     * Bound by InputToolBar_ViewBinding; its text is read and then cleared on each send.
     */
    @Nullable
    @BindView(R.id.edittext)
    protected ContainsEmojiEditText editText;

    @Nullable
    @BindView(R.id.ll_hotwords)
    IconTextView llHotwords;

    /**
     * Its checked state makes sendCheck pick onSendLoud over onSend and switches the hint and
     * backgrounds; the view binding treats it as optional.
     */
    @Nullable
    @BindView(R.id.ll_louds)
    CheckBox ll_louds;
    @BindView(R.id.rl_send)
    TextView rl_send;

    @Nullable
    @BindView(R.id.rl_input_edit)
    LinearLayout rlEdit;

    /**
     * Built on the first showPopupWindow call and reused afterwards, so its word list reflects the
     * room info present at that first call.
     */
    private PopupWindow popupWindow;

    @Override
    public void setFocusable(boolean focusable) {
        super.setFocusable(focusable);
    }

    public void showPopupWindow(int x, int y) {

        // Without room info there is no hot word list, so nothing is shown.
        if(liveRoomInfoEntity==null){
            return;
        }
        if(popupWindow==null) {

            final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.item_popupwindow,
                    getStringArray(liveRoomInfoEntity.getHotWordList()));
            LinearLayout view = (LinearLayout) LayoutInflater.from(getContext()).inflate(
                    R.layout.layout_popupwindow, null);
            ListView lv = (ListView) view.findViewById(R.id.lvPopupwindow);
            lv.setOverScrollMode(View.OVER_SCROLL_NEVER);
            lv.setAdapter(adapter);
            popupWindow = new PopupWindow(getContext());
            // A background drawable is set so that, together with setOutsideTouchable, a touch
            // outside closes the popup.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            // This fixed 180dp height is the same value onClick subtracts to place the popup above
            // the hot word button.
            popupWindow.setHeight(ScreenUtils.dipToPx(180.0F));
            popupWindow.setWidth(ScreenUtils.dipToPx(130.0F));
            popupWindow.setContentView(view);

            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A picked hot word is sent as is through onSend with a null view, so it skips
                    // emoji parsing, the blank check and the ll_louds choice made in send.
                    onSendClickListener.onSend(null, adapter.getItem(position));
                    hidePopupWindow();
                }
            });
        }
        // showAsDropDown anchors at the button's lower left corner, so a negative y moves the
        // popup upward.
        popupWindow.showAsDropDown(llHotwords, x, y);
    }
    /**
     * Only valid after showPopupWindow has built the popup.
     */
    public void hidePopupWindow() {
        popupWindow.dismiss();
    }

    /**
     * Reverses showGift by making the input row and hot word button visible again.
     */
    public void showEditText() {
        rlEdit.setVisibility(View.VISIBLE);
        llHotwords.setVisibility(View.VISIBLE);
    };

    private ShowGiftListener showGiftListener;
    private ChatInputListener onLiveChatFragmentListener;

    public interface ShowGiftListener{
        void showGift();
    }

    public void setOnSendClickListener(OnSendClickListener onSendClickListener) {
        this.onSendClickListener = onSendClickListener;
    }

    public void setOnLiveChatFragmentListener(ChatInputListener onLiveChatFragmentListener) {
        this.onLiveChatFragmentListener = onLiveChatFragmentListener;
    }

    public void setShowGiftListener(ShowGiftListener showGiftListener){
        this.showGiftListener = showGiftListener;
    }

    public interface OnSendClickListener {
        void onSend(View inputToolBar, String value);

        void onSendLoud(View inputToolBar, String value);
    }

    /**
     * Receives every send; send does nothing at all, not even clearing the text, while this is
     * null.
     */
    OnSendClickListener onSendClickListener;
    private LiveRoomInfoEntity liveRoomInfoEntity;
    private CountdownThread thread;

    public InputToolBar(Context context) {
        super(context);
    }

    public InputToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    private WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
    @Override
    protected void initView() {
        super.initView();
        EmojiParser.getInstance(getContext());
    }

    public boolean isSoftKeyboard() {
        return isSoftKeyboard;
    }

    /**
     * Set true by openSoftKeyboard and by a click on the edit text, reset only by closeInput;
     * closeSoftKeyboard alone leaves it true.
     */
    private boolean isSoftKeyboard = false;
    private Handler handler = new Handler();

    @Override
    protected void initListener() {
        super.initListener();
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
                // Only an enter key event arriving with IME_NULL sends; returning false lets the
                // edit text keep its default handling of the action.
                if (keyEvent != null && actionId == EditorInfo.IME_NULL && KeyboardUtils.isEnterKey(actionId, keyEvent)) {
                    send();
                }
                return false;
            }
        });
        ll_louds.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking opens the keyboard and swaps in the alternate hint and backgrounds;
                // unchecking closes the keyboard and restores them, without resetting
                // isSoftKeyboard.
                if (isChecked) {
                    openSoftKeyboard();
                    editText.setHint("发送房间喇叭1000蓝鲨币/条");
                    rlEdit.setBackgroundResource(R.drawable.bg_live_show_input_bar_p);
                    rl_send.setBackgroundResource(R.drawable.bg_round_send_btn_p);
                    Analytics.getInstance().trackVerticalInputLaba();
                } else {
                    closeSoftKeyboard();
                    editText.setHint("说点什么吧");
                    rlEdit.setBackgroundResource(R.drawable.bg_live_show_input_bar);
                    rl_send.setBackgroundResource(R.drawable.bg_round_send_btn);
                }
            }
        });
    }

    @OnClick({R.id.edittext, R.id.ll_hotwords, R.id.rl_send})
    protected void onClick(View view) {
        // Every bound click is gated on login; a logged-out user gets the login dialog and the
        // click does nothing else.
        if (!UserSession.getInstance().isLoggedIn()) {
            LoginDialog.create(getContext());
            return;
        }
        switch (view.getId()) {
            case R.id.rl_send:
                send();
                break;
            case R.id.edittext:
                isSoftKeyboard = true;
                break;
            case R.id.ll_hotwords:
                // The offset moves the popup up by its own 180dp height plus 40dp; for example if
                // dipToPx gives 80 for 40 and 360 for 180, y is -440 pixels.
                showPopupWindow(0, -ScreenUtils.dipToPx(40.0F) - ScreenUtils.dipToPx(180.0F));
                break;
        }
    }

    public void setSendBtnVisibility(int sendBtnVisibility) {
        this.rl_send.setVisibility(sendBtnVisibility);
    }

    @Override
    public void onChildViewClick(View childView, int action, Object obj) {

    }

    final void send() {
        if (onSendClickListener != null) {
            // Emoji are parsed before the blank check, so the check applies to the parsed text.
            String content = EmojiParser.getInstance(getContext()).parseEmoji(editText.getText().toString());
            if (content.trim().length() > 0) {
                sendCheck(content);
            } else {
                ToastUtils.showLongRes(R.string.live_chat_null);
            }
            // The box is cleared whether the text was sent or rejected as blank.
            editText.setText("");
        }
    }

    private void sendCheck(String content) {
        if(!TextUtils.isEmpty(content)){
            // Checked sends through onSendLoud, unchecked through onSend, both passing this bar as
            // the view.
            if (ll_louds.isChecked()) {
                onSendClickListener.onSendLoud(this, content);
            } else {
                onSendClickListener.onSend(this, content);
            }
        }
    }

    public void closeInput() {
        closeSoftKeyboard();
        isSoftKeyboard = false;
    }

    public void openInput(){
        openSoftKeyboard();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press of a held key closes the input and consumes the event; any
        // other key returns false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            closeInput();
            return true;
        }
        return false;
    }

    /**
     * Focus is requested first so the keyboard attaches to editText. showSoftInput only shows the
     * keyboard, so calling this while it is already shown keeps it open.
     */
    final void openSoftKeyboard() {        //打开键盘
        InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        editText.requestFocus();
        inputManager.showSoftInput(editText, 0);
        isSoftKeyboard = true;
    }

    final void closeSoftKeyboard() {     //关闭键盘
        // Hides the keyboard for the edit text's window without touching focus or isSoftKeyboard.
        InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    public void setHint(int id){
        editText.setHint(id);
    }
    public void setHint(CharSequence text){
        editText.setHint(text);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    public void setLiveRoomInfoEntity(LiveRoomInfoEntity liveRoomInfoEntity) {
        this.liveRoomInfoEntity = liveRoomInfoEntity;
    }

    public void updateBalance(final String sharkCoin,String del){
    }

    public void updateTicket(){
    }

    /**
     * Hides the input row and hot word button; showEditText brings them back.
     */
    public void showGift(){
        rlEdit.setVisibility(View.GONE);
        llHotwords.setVisibility(View.GONE);
    }

    private String[] getStringArray(List<HotWordEntity> entity){
        // Copies each word value in list order; an empty list gives an empty array and so an empty
        // popup list.
        String[] array = new String[entity.size()];
        for(int i=0;i<array.length;i++){
            array[i] = entity.get(i).getWordValue();
        }
        return array;
    }
}
