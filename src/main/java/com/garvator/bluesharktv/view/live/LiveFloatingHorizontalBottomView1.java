/*
 * Landscape chat input bar for a live room, with a text field, a send button and a popup list of
 * room hot words. Typed text and picked hot words both reach the parent through onChildViewClick
 * with code 8; a blank send reports code 23 instead. Sending needs a logged-in session, otherwise
 * the login dialog opens. setLiveRoomInfoEntity must be called before the first hot-word popup,
 * because the popup's list is built once from that entity and reused afterwards.
 */
package com.garvator.bluesharktv.view.live;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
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
import com.garvator.bluesharktv.common.util.ScreenUtils;
import com.garvator.bluesharktv.common.util.ToastUtils;
import com.garvator.bluesharktv.entity.HotWordEntity;
import com.garvator.bluesharktv.entity.LiveRoomInfoEntity;
import com.garvator.bluesharktv.navigation.KeyboardUtils;
import com.garvator.bluesharktv.session.UserSession;
import com.garvator.bluesharktv.view.ContainsEmojiEditText;
import com.garvator.bluesharktv.view.base.BaseFrameLayout;
import com.garvator.bluesharktv.view.dialog.LoginDialog;

import java.util.List;

public class LiveFloatingHorizontalBottomView1 extends BaseFrameLayout {
    @Nullable
    @BindView(R.id.edittext)
    ContainsEmojiEditText edittext;
    @BindView(R.id.ll_hotwords)
    LinearLayout ll_hotwords;
    private boolean isHotwordShow;
    private WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
    private PopupWindow popupWindow;
    /**
     * Tracks whether this view last showed or hid the keyboard; only showKeyboard and hideKeyboard
     * change it.
     */
    private boolean isSoftShow = false;
    private LiveRoomInfoEntity entity;

    public LiveFloatingHorizontalBottomView1(Context context) {
        super(context);
    }

    public LiveFloatingHorizontalBottomView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int layoutId() {
        return R.layout.view_horizontal_input;
    }

    /**
     * edittext is bound here, but no branch handles its id, so its clicks do nothing in this
     * method.
     */
    @OnClick({R.id.ll_hotwords, R.id.rl_send, R.id.edittext})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.ll_hotwords) {
            // A negative y offset of 220dp (40dp plus the 180dp popup height) lifts the drop-down
            // so it sits above ll_hotwords rather than below it.
            int offset = ScreenUtils.dipToPx(40f) + ScreenUtils.dipToPx(180f);
            showPopupWindow(0, -offset);
        } else if (i == R.id.rl_send) {
            dealSend(view);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Returning true consumes every touch on the field. On release it requests focus and
        // forces the keyboard open.
        edittext.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    showKeyboard();
                }
                return true;
            }
        });
        edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, int actionId, KeyEvent evt) {
                // Only IME_NULL with a non-null key event is handled, which is the path of an
                // Enter key press. The logged-out check fires on ACTION_DOWN so one press opens
                // one dialog.
                if (evt != null && actionId == EditorInfo.IME_NULL) {
                    if (!UserSession.getInstance().isLoggedIn()) {
                        if (evt.getAction() == KeyEvent.ACTION_DOWN) {
                            LoginDialog.create(getContext());
                        }
                    } else {
                        if (KeyboardUtils.isEnterKey(actionId, evt)) {
                            dealSend(v);
                        }
                    }
                }
                // Returning false leaves the event to the default editor handling.
                return false;
            }
        });
    }


    public void showPopupWindow(int xOffSet, int yOffSet) {
        // Built on first use only, so hot-word changes in a later entity are not shown.
        if (popupWindow == null) {
            //直播间热词
            final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.item_popupwindow, getStringArray(entity.getHotWordList()));
            LinearLayout popupView = (LinearLayout) LayoutInflater.from(
                    getContext()).inflate(R.layout.layout_popupwindow, null);
            ListView listView = (ListView) popupView.findViewById(R.id.lvPopupwindow);
            listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            listView.setAdapter(adapter);
            popupWindow = new PopupWindow(getContext());
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setHeight(ScreenUtils.dipToPx(180f));
            popupWindow.setWidth(ScreenUtils.dipToPx(130f));
            popupWindow.setContentView(popupView);
            popupWindow.setOutsideTouchable(false);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A picked hot word is reported with the same code 8 as typed text, and then
                    // the popup closes.
                    onChildViewClick(view, 8, adapter.getItem(position));
                    hidePopupWindow();
                }
            });
        }
        popupWindow.showAsDropDown(ll_hotwords, xOffSet, yOffSet);
    }

    public void hidePopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public boolean isHotwordShow() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        edittext.requestFocus();
        // SHOW_FORCED opens the keyboard even when the system would not on its own.
        imm.showSoftInput(edittext, InputMethodManager.SHOW_FORCED);
        isSoftShow = true;
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
        isSoftShow = false;
    }

    public void setLiveRoomInfoEntity(LiveRoomInfoEntity entity) {
        this.entity = entity;
    }

    /**
     * Keeps list order, mapping each entry to its wordValue; an empty list gives an empty array.
     */
    private String[] getStringArray(List<HotWordEntity> list) {
        int size = list.size();
        String[] hotWordEntities = new String[size];
        for (int i = 0; i < size; i++) {
            hotWordEntities[i] = list.get(i).getWordValue();
        }
        return hotWordEntities;
    }

    final void dealSend(View view) {
        if (!UserSession.getInstance().isLoggedIn()) {
            LoginDialog.create(getContext());
        } else {
            // Whitespace-only input counts as empty: "   " trims to length 0 and takes the else
            // branch.
            if (!TextUtils.isEmpty(edittext.getText()) && edittext.getText().toString().trim().length() > 0) {
                hideKeyboard();
                // Resets a static flag shared through LiveFloatingHorizontalView before the text
                // is handed up.
                LiveFloatingHorizontalView.isShowSoft = false;
                super.onChildViewClick(view, 8, edittext.getText().toString());
            } else {
                ToastUtils.showShortRes(R.string.live_chat_null);
                hideKeyboard();
                onChildViewClick(view, 23, null);
            }
            // Runs in both logged-in branches, so the field is cleared after a send and after a
            // blank attempt.
            edittext.setText("");
        }
    }
}
