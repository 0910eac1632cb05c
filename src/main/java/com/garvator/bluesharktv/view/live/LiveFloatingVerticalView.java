/*
 * Runs the floating controls of the vertical live player: a back button, a full-screen button and
 * a settings popup for choosing the decoder. Clicks reach onClick through the view binding. The
 * settings button builds the popup on one tap and closes it on the next. Picking a decoder that
 * differs from the stored one saves SP_MEDIA_CODEC and sends code 42 through onChildViewClick.
 * Going full screen hides its own button and requests landscape, and backVerticalScreen reverses
 * both. popupWindow is the shared state, and the back and full-screen paths close the popup before
 * acting.
 */
package com.garvator.bluesharktv.view.live;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.common.util.ScreenUtils;
import com.garvator.bluesharktv.common.util.PrefsUtils;
import com.garvator.bluesharktv.player.Analytics;
import com.garvator.bluesharktv.navigation.ViewTransitionUtils;
import com.garvator.bluesharktv.view.base.BaseFrameLayout;

public class LiveFloatingVerticalView extends BaseFrameLayout {
    /**
     * The popup's radio group and its two buttons are set each time the popup is built.
     */
    private RadioButton hardBtn;
    private RadioGroup pop_radiogroup;
    /**
     * Acts as the toggle flag for showSetview: while it is non-null, the next settings tap closes
     * the popup rather than building a new one.
     */
    private PopupWindow popupWindow;
    @Nullable
    @BindView(R.id.rl_back)
    protected RelativeLayout rlBack;
    @Nullable
    @BindView(R.id.rl_quanping)
    protected RelativeLayout rlQuangping;
    @Nullable
    @BindView(R.id.rl_bottom_bar)
    protected RelativeLayout rl_bottom_bar;
    @Nullable
    @BindView(R.id.rl_set)
    protected RelativeLayout rl_set;
    private RadioButton softBtn;
    @Nullable
    @BindView(R.id.tv_live_number)
    protected TextView tv_live_number;

    public interface FullScreenCallBack {
        void doFullScreen(boolean fullScreen);
    }

    public LiveFloatingVerticalView(Context context) {
        super(context);
    }

    public LiveFloatingVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int layoutId() {
        return R.layout.live_floating_vertical;
    }

    @Nullable
    @OnClick({R.id.rl_back, R.id.rl_quanping, R.id.rl_set})
    protected void onClick(View v) {
        // The switch branches on the clicked view's id, because one method handles all three bound
        // buttons.
        switch (v.getId()) {
            case R.id.rl_back:
                // The popup is closed first so it does not stay anchored to rl_set after the view
                // leaves.
                popDismis();
                // Passes code 1 and the clicked view to the base class.
                super.onChildViewClick(v, 1, null);
                return;
            case R.id.rl_quanping:
                popDismis();
                // Orientation is requested before the analytics event is tracked.
                backFullScreen();
                Analytics.getInstance().trackVerticalFullscreen();
                return;
            case R.id.rl_set:
                showSetview();
                return;
            default:
                return;
        }
    }

    private void showSetview() {
        if (this.popupWindow == null) {
            View contentView = ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(R.layout.live_pop_view, null);
            this.pop_radiogroup = (RadioGroup) contentView.findViewById(R.id.pop_radiogroup);
            this.softBtn = (RadioButton) contentView.findViewById(R.id.pop_soft_btn);
            this.hardBtn = (RadioButton) contentView.findViewById(R.id.pop_hard_btn);
            // The decoder mode is stored as a string and defaults to "1" when unset, so the hard
            // button starts checked. A non-numeric stored value makes parseInt throw
            // NumberFormatException. Any value other than 0, for example 2, also checks the hard
            // button.
            int decode = Integer.parseInt(PrefsUtils.getString(getContext(), "SP_MEDIA_CODEC", "1"));
            // The initial check is set before the listener is attached, so building the popup
            // fires no change event.
            if (decode == 0) {
                this.softBtn.setChecked(true);
            } else {
                this.hardBtn.setChecked(true);
            }
            // Each choice closes the popup and saves the preference. It sends 42 only when the
            // choice differs from decode as read when the popup was built. For example, with "1"
            // stored, picking soft saves "0" and sends 42 because decode == 1.
            this.pop_radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    LiveFloatingVerticalView.this.popDismis();
                    if (checkedId == R.id.pop_soft_btn) {
                        PrefsUtils.saveString(LiveFloatingVerticalView.this.getContext(), "SP_MEDIA_CODEC", "0");
                        if (decode == 1) {
                            LiveFloatingVerticalView.this.onChildViewClick(null, 42, null);
                        }
                    } else if (checkedId == R.id.pop_hard_btn) {
                        PrefsUtils.saveString(LiveFloatingVerticalView.this.getContext(), "SP_MEDIA_CODEC", "1");
                        if (decode == 0) {
                            LiveFloatingVerticalView.this.onChildViewClick(null, 42, null);
                        }
                    }
                }
            });
            int normalWidth = ScreenUtils.dipToPx(120.0f, getContext());
            // The height is half the width, so a width of 240 px gives a popup 120 px tall.
            this.popupWindow = new PopupWindow(contentView, normalWidth, normalWidth / 2);
            this.popupWindow.setOutsideTouchable(true);
            // Shows the popup directly under the settings button with no offset.
            this.popupWindow.showAsDropDown(this.rl_set, 0, 0);
            return;
        }
        // A tap while the popup exists closes it, which makes the settings button a toggle.
        popDismis();
    }

    public void popDismis() {
        // Does nothing when no popup exists. Nulling the field makes the next showSetview rebuild
        // the popup and read the preference again.
        if (this.popupWindow != null) {
            this.popupWindow.dismiss();
            this.popupWindow = null;
        }
    }

    public void hideFullScreen() {
        if (this.rlQuangping != null) {
            this.rlQuangping.setVisibility(View.GONE);
        }
    }

    public void showFullScreen() {
        if (this.rlQuangping != null) {
            this.rlQuangping.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the full-screen button and requests landscape. getContext() must be an Activity or
     * the cast throws.
     */
    private void backFullScreen() {
        if (this.rlQuangping != null) {
            this.rlQuangping.setVisibility(View.GONE);
        }
        ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * Counterpart of backFullScreen: shows the button again and requests portrait.
     */
    public void backVerticalScreen() {
        if (this.rlQuangping != null) {
            this.rlQuangping.setVisibility(View.VISIBLE);
        }
        ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public int getOtherVisibility() {
        return this.rlBack.getVisibility();
    }

    public void updateLiveNumber(String liveNumber) {
        this.tv_live_number.setText(liveNumber);
    }

    public void showAnimation() {
        // Fades the bottom bar in. hideAnimation does not fade it back out.
        ViewTransitionUtils.fadeInView(getContext(), this.rl_bottom_bar);
    }

    public void hideAnimation() {
        // Only closes the settings popup. The bottom bar's visibility is left as it is.
        popDismis();
    }

    /**
     * The argument is passed straight to setVisibility, so it must be View.VISIBLE, View.INVISIBLE
     * or View.GONE.
     */
    public void setFullScreenBtnShow(int quanpingShow) {
        if (this.rlQuangping != null) {
            this.rlQuangping.setVisibility(quanpingShow);
        }
    }
}
