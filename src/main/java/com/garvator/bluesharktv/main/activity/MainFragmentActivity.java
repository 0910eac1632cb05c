/*
 * Runs the main tab screen. Four fragments fill slots 0, 1, 3 and 4 of a five-child bottom bar,
 * and slot 2 toggles a shadow overlay whose record button starts a live broadcast. Tab clicks,
 * taps on the content area, touches on the overlay and the record button all change
 * isRecordSelected and isRecordClicked, and through showShadow they keep the overlay and the
 * record icon in step. At start it restores the saved user and handles the intent through jump, as
 * onNewIntent does later. It also asks for a version, holding the answer in entity until the home
 * tab calls doCheckVersionSuccess.
 */
package com.garvator.bluesharktv.main.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.BlueSharkApplication;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseMultiFragmentActivity;
import com.garvator.bluesharktv.api.ApiClient;
import com.garvator.bluesharktv.common.network.HttpClient;
import com.garvator.bluesharktv.common.network.NetworkConfig;
import com.garvator.bluesharktv.common.network.entity.LiveShowRoomInfoEntity;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.common.util.ToastUtils;
import com.garvator.bluesharktv.controller.UpdateController;
import com.garvator.bluesharktv.entity.VersionEntity;
import com.garvator.bluesharktv.home.fragment.HomeMainFragment;
import com.garvator.bluesharktv.listener.ResultListener;
import com.garvator.bluesharktv.live.activity.LiveShowPrepareActivity;
import com.garvator.bluesharktv.message.fragment.ChatCategoryFragment;
import com.garvator.bluesharktv.my.fragment.MyFragment;
import com.garvator.bluesharktv.session.UserSession;
import com.garvator.bluesharktv.social.fragment.DynamicFragment;
import com.garvator.bluesharktv.view.dialog.DialogBuilder;

/**
 * The main screen: a 5-slot tab host (home, dynamics, record, messages, my). The record slot opens
 * a shadow with the live button, which starts the broadcast preparation screen. It also receives
 * OUTSIDE_URL/ROOM_TYPE from ActivityNavigator.openMain (a push opens its room) and isToFirst.
 */
public class MainFragmentActivity extends BaseMultiFragmentActivity {

    /**
     * Five-child bar whose child index matches the tab slot; each child's selected state marks
     * which tab is highlighted.
     */
    @Nullable
    @BindView(R.id.bottom_container)
    protected LinearLayout bottomContainer;

    /**
     * Record icon in slot 2; it is selected while the shadow is open.
     */
    @Nullable
    @BindView(R.id.iv_record)
    protected ImageView ivRecord;

    /**
     * Overlay holding the shadow; any touch that reaches it closes the shadow (see initListener).
     */
    @Nullable
    @BindView(R.id.rl_shadow_container)
    RelativeLayout rlShadowContainer;

    /**
     * onClick on fl_fragment hides this view directly instead of going through showShadow.
     */
    @Nullable
    @BindView(R.id.rl_shadow)
    protected RelativeLayout rlShadow;

    /** The live button in the record shadow. */
    @Nullable
    @BindView(R.id.ll_record)
    LinearLayout llRecord;

    /**
     * Listed in this order in fragments, so home, dynamics, messages and my sit in the list at
     * positions 0 to 3.
     */
    protected HomeMainFragment homeMainFragment;
    protected DynamicFragment dynamicFragment;
    protected ChatCategoryFragment chatCategoryFragment;
    protected MyFragment myFragment;

    /**
     * True while the shadow should be open; each slot-2 click flips it, and showShadow(false)
     * clears it.
     */
    private boolean isRecordSelected;
    /**
     * Set by a slot-2 click; the next click on another tab then clears selection on all five
     * children, not only the one at selectIndex.
     */
    private boolean isRecordClicked;
    /**
     * Loaded on first use and reused for each later opening.
     */
    private Animation leftAnim;
    /**
     * Latest version answer; it stays null until checkVersion succeeds, so doCheckVersionSuccess
     * shows nothing before then.
     */
    protected VersionEntity entity;

    /** Set while a gift ticket cannot be sent (live rooms set it after a failed ticket). */
    public static boolean isNoTicket = false;
    /**
     * State of the check of locally saved dynamics (DynamicLocalController): 0 not run, 1 running,
     * 2 finished, 3 failed. Once per process.
     */
    public static int doRelease = 0;

    /**
     * Time of the last tab click, whether or not that click was acted on.
     */
    private long first;
    /**
     * Time of the back press that showed the exit toast.
     */
    private long exitNow;

    @Override
    protected int getLayoutID() {
        return R.layout.main_fragment;
    }

    @Override
    public int getFragmentContainerId() {
        return R.id.fl_fragment;
    }

    @Override
    public void createFragmentsToBackStack() {
        homeMainFragment = new HomeMainFragment();
        dynamicFragment = new DynamicFragment();
        chatCategoryFragment = new ChatCategoryFragment();
        myFragment = new MyFragment();

        // Tab slots 0, 1, 3, 4 show fragments 0..3; slot 2 is the record button.
        fragments.add(homeMainFragment);
        fragments.add(dynamicFragment);
        fragments.add(chatCategoryFragment);
        fragments.add(myFragment);

        // The first screen is home; child 0 is selected by hand below because this push does not
        // go through onTabClicked.
        pushFragmentToBackStack(true, 0);

        bottomContainer.getChildAt(0).setSelected(true);
    }

    /** Tab ids by slot: live_category_img home, game_category_img dynamics, record_tab record, live_record_img messages, video_img my. */
    @OnClick({R.id.live_category_img, R.id.game_category_img, R.id.record_tab, R.id.live_record_img, R.id.video_img})
    public void onTabClicked(View view) {
        // Debounce example: with first=1000, a click at 1300 is only 300 ms later and is ignored,
        // but first is still reset to 1300, so the next click must come after 1650.
        if(System.currentTimeMillis() - first > 350l) {
            if (view.getId() != R.id.record_tab) {
                // A slot-2 click leaves the earlier tab highlighted and sets selectIndex to 2, so
                // clearing only selectIndex would miss that tab; all five children are cleared
                // instead.
                if (isRecordClicked) {
                    for (int i = 0; i < 5; i++) {
                        bottomContainer.getChildAt(i).setSelected(false);
                    }
                    isRecordClicked = false;
                } else {
                    bottomContainer.getChildAt(selectIndex).setSelected(false);
                }
            }
            switch (view.getId()) {
                case R.id.live_category_img:
                    pushFragmentToBackStack(true, 0);
                    break;
                case R.id.game_category_img:
                    pushFragmentToBackStack(true, 1);
                    break;
                case R.id.record_tab:
                    isRecordClicked = true;
                    // Each record click toggles the shadow; selectIndex is set here directly
                    // because no fragment is pushed.
                    isRecordSelected = !isRecordSelected;
                    selectIndex = 2;
                    break;
                case R.id.live_record_img:
                    pushFragmentToBackStack(true, 3);
                    break;
                case R.id.video_img:
                    pushFragmentToBackStack(true, 4);
                    break;
            }

            // For the record slot, the icon and the overlay follow isRecordSelected; for any other
            // slot, the new tab is highlighted and the shadow is closed.
            if (selectIndex == 2) {
                if (isRecordSelected) {
                    ivRecord.setSelected(true);
                    showShadow(true);
                } else {
                    ivRecord.setSelected(false);
                    showShadow(false);
                }
            } else {
                bottomContainer.getChildAt(selectIndex).setSelected(true);
                showShadow(false);
            }
        }
        first = System.currentTimeMillis();
    }

    @OnClick({R.id.ll_record, R.id.fl_fragment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_fragment:
                // A tap on the content area while the shadow should be open resets both flags and
                // hides only rlShadow, without going through showShadow.
                if (isRecordSelected) {
                    isRecordSelected = false;
                    isRecordClicked = false;
                    rlShadow.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_record:
                // 开始直播
                showShadow(false);
                launchRecord();
                break;
        }

    }

    /**
     * Broadcasting happens in the app: the logged-in user's room (push address, chat room, title,
     * cover) is fetched and handed to LiveShowPrepareActivity as "room_info".
     */
    private void launchRecord() {
        // A user who is not logged in gets the login screen, and no request is made.
        if (!UserSession.getInstance().isLoggedIn()) {
            ActivityNavigator.openLogin();
            return;
        }
        // Each callback below calls closeLoader, so the loader ends on success and on failure.
        showLoader();
        // The room endpoint is added to the configured server URL, and the answer is parsed into
        // LiveShowRoomInfoEntity before onSuccess hands it on.
        HttpClient.getInstance().url(NetworkConfig.getServerUrl() + "/m/room/roomInfo.html")
                .addToken().onMethod().execute(LiveShowRoomInfoEntity.class, new ResultCallback<LiveShowRoomInfoEntity>() {
            @Override
            public void onSuccess(LiveShowRoomInfoEntity roomInfo, int id) {
                closeLoader();
                Intent intent = new Intent(MainFragmentActivity.this, LiveShowPrepareActivity.class);
                intent.putExtra("room_info", roomInfo);
                startActivity(intent);
            }

            @Override
            public void onFail(RequestError error, int id) {
                closeLoader();
                // The error's toString text is shown to the user unchanged.
                ToastUtils.showShort(error.toString());
            }
        });
    }


    @Override
    protected void initView() {
        // The signed-in user saved by the last session.
        UserSession.getInstance().restoreUser(this);
        super.initView();

    }

    @Override
    protected void initData() {
        super.initData();
        // Only the launch intent is handled here; later intents reach jump through onNewIntent.
        jump(getIntent());
        checkVersion();
        // WebView content debugging is switched on only for debuggable builds on API 19 and up,
        // where the method exists.
        if (Build.VERSION.SDK_INT >= 19
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        rlShadowContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch that reaches the overlay itself closes it, and returning true consumes
                // the event.
                showShadow(false);
                return true;
            }
        });
    }

    /**
     * 浏览器跳转
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents delivered to the running screen get the same handling as the launch intent.
        jump(intent);
    }

    /**
     * OUTSIDE_URL "UmengPushRoomId:<id>" (a push started the app) opens that room with ROOM_TYPE;
     * isToFirst brings the home tab to the front.
     */
    private void jump(Intent intent){
        // Switching to home goes through onTabClicked, so its 350 ms debounce applies; nothing
        // happens when home is already selected.
        if (intent.getBooleanExtra("isToFirst", false) && selectIndex != 0) {
            onTabClicked(bottomContainer.getChildAt(0));
        }
        String url = intent.getStringExtra("OUTSIDE_URL");
        // Example: the prefix followed by 123 gives roomId "123"; the prefix alone gives an empty
        // id, and no room opens.
        if (!TextUtils.isEmpty(url) && url.startsWith(PUSH_ROOM_PREFIX)) {
            String roomId = url.substring(PUSH_ROOM_PREFIX.length());
            if (!TextUtils.isEmpty(roomId)) {
                // ROOM_TYPE is passed on unchecked and may be null.
                com.garvator.bluesharktv.navigation.ActivityNavigator.startRoom(this, roomId, intent.getStringExtra("ROOM_TYPE"));
            }
        }
    }

    private static final String PUSH_ROOM_PREFIX = "UmengPushRoomId:";

    private void checkVersion() {
        // Only a successful answer is stored; a failure is dropped and entity keeps its earlier
        // value.
        ApiClient.getInstance().checkVersion(new ResultListener<VersionEntity>() {
            @Override
            public void onSuccess(VersionEntity entity) {
                MainFragmentActivity.this.entity = entity;
            }

            @Override
            public void onError(Throwable t) {
            }
        });
    }

    /**
     * Called by the home tab once its device request is done: offers the update found by
     * checkVersion, if any. A compulsory update ("must" 1) cannot be dismissed; back exits the app.
     */
    public void doCheckVersionSuccess() {
        // Nothing is offered when there is no download URL.
        if (entity != null && !TextUtils.isEmpty(entity.getUrl())) {
            // must equal to "1" marks a compulsory update; any other value, null included, makes
            // it optional.
            boolean force = "1".equals(entity.getMust());
            final DialogBuilder.IDialogBuilder builder = DialogBuilder.Builder(this);
            DialogBuilder.IConfigBuilder configBuilder = builder.content(R.layout.layout_dialog_textview).beginConfig();
            configBuilder
                    .theme(R.style.DialogCenter)
                    .title("版本更新")
                    .text(entity.getIntro())
                    .ok("更新", new UpdateController(this, entity, UpdateController.MAIN_ACTIVITY));

            // An optional update gets a cancel button; a compulsory one instead gets a back
            // handler that dismisses the dialog and exits the app.
            if (!force) {
                configBuilder.cancel(null);
            } else {
                configBuilder.back(new DialogBuilder.OnBackListener() {
                    @Override
                    public void back() {
                        builder.dismissDialog();
                        BlueSharkApplication.getInstance().exitApp(MainFragmentActivity.this);
                    }
                });
            }
            configBuilder
                    .canceledOnTouchOutside(force ? false : true) // 强制升级不允许点击外部取消 ， 非强制升级允许
                    .endConfig().build();
        }
    }


    /**
     * Opening replays the slide animation each time. Closing also clears isRecordSelected and the
     * icon's selection, so callers that close the shadow need not reset them.
     */
    public void showShadow(boolean selected) {
        if (selected) {
            rlShadowContainer.setVisibility(View.VISIBLE);
            if (leftAnim == null) {
                leftAnim = AnimationUtils.loadAnimation(this, R.anim.shadow_left);
            }
            llRecord.startAnimation(leftAnim);
        } else {
            rlShadowContainer.setVisibility(View.GONE);
            isRecordSelected = false;
            ivRecord.setSelected(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Requiring a repeat count of 0 skips the repeats sent while the key is held.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Example: a press at t shows the toast and sets exitNow to t; a press at t+1500
            // exits, while one at t+2500 shows the toast again and restarts the window.
            if (System.currentTimeMillis() - exitNow > 2000) {
                ToastUtils.showShortRes(R.string.double_exit);
                exitNow = System.currentTimeMillis();
            } else if ((System.currentTimeMillis() - exitNow) > 0) {
                BlueSharkApplication.getInstance().exitApp(this);
                return super.onKeyDown(keyCode, event);
            }
            // Back is consumed, so the base handling never finishes the activity on the first
            // press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
