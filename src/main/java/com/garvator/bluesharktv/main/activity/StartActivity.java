/*
 * Splash screen that decides where the app goes after launch and passes along any link that opened
 * it. initData first checks the shared activity stack, and if the main screen is already open it
 * forwards at once. Otherwise it fetches the start-up entity. If the entity has an image, the
 * screen shows it with a countdown from 5; if there is no image or the request fails, it forwards
 * after a 1500 ms delay. Every exit path ends in nextMain or in a direct navigation followed by
 * finish. onDestroy cancels the countdown and any pending delayed post.
 */
package com.garvator.bluesharktv.main.activity;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.BlueSharkApplication;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.common.util.PrefsUtils;
import com.garvator.bluesharktv.common.util.TimerManager;
import com.garvator.bluesharktv.main.network.AppStartApi;
import com.garvator.bluesharktv.main.network.entity.AppStartEntity;
import com.garvator.bluesharktv.navigation.AppUtils;

public class StartActivity extends BaseActivity{
    @BindView(R.id.start_img)
    protected ImageView start_img;
    @Nullable @BindView(R.id.start_pass_btn)
    protected TextView start_pass_btn;

    /**
     * Holds the intent data as a string, or stays empty when the activity was started without a
     * URI; nextMain hands it to whichever screen comes next.
     */
    private String url = "";
    /**
     * Set from the start-up response and null until that request succeeds; taps on the image do
     * nothing while it is null.
     */
    AppStartEntity startEntity;
    @Override
    protected int getContentView() {
        return R.layout.main_activity_start;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();

        url = "";
        Uri uri = getIntent().getData();
        if (uri != null){
            url = uri.toString();
        }

        // The main screen is already running: skip the start image
        if (null != BlueSharkApplication.activityStack) {
            for (Activity activity : BlueSharkApplication.activityStack) {
                // Compares exact class names, so only an instance of MainFragmentActivity itself
                // counts; a subclass has a different name and does not match.
                if( MainFragmentActivity.class.getName().equals(activity.getClass().getName()) ) {
                    nextMain();
                    // Returning here skips the start-up request, so startEntity stays null and
                    // image taps are ignored.
                    return;
                }
            }
        }
        AppStartApi.fetchAppStart(new ResultCallback<AppStartEntity>() {
            @Override
            public void onSuccess(final AppStartEntity response, int id) {
                startEntity = response;
                // TextUtils.isEmpty covers both null and "", and either means there is no image to
                // show, so the screen just waits out the short delay.
                if(!TextUtils.isEmpty(response.getImg())){
                    Glide.with(StartActivity.this).load(response.getImg())
                            .error(R.mipmap.start)
                            .centerCrop()
                            .listener(new RequestListener<String, GlideDrawable>() {
                                @Override
                                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                    // Returning false lets Glide apply the error placeholder
                                    // itself; the skip button's visibility is left unchanged on
                                    // this path.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                    // The skip button is revealed only once the remote image is
                                    // ready, not when the placeholder or the error image is used.
                                    start_pass_btn.setVisibility(View.VISIBLE);
                                    return false;
                                }
                            })
                            .into(start_img);
                    start_img.setVisibility(View.VISIBLE);
                    // The callback is keyed by the same task name that onDestroy and both click
                    // handlers remove, so all of them must use this exact string.
                    TimerManager.getInstance().setTimerCallback("TASK_APP_START", new TimerManager.TimerCallback() {
                        @Override
                        public void onTimerBack(int num) {
                            // Reaching zero forwards to the next screen; the label update below
                            // still runs on that same tick.
                            if(num == 0){
                                nextMain();
                            }
                            // The tick number is formatted into the string resource; for example,
                            // a tick with num 3 fills the placeholder with "3".
                            start_pass_btn.setText(String.format(getString(R.string.start_pass_text), num + ""));
                        }
                    });
                    // Starts the countdown from 5 under the same key as the callback registered
                    // above.
                    TimerManager.getInstance().startCountdown("TASK_APP_START", 5);
                }else{
                    nextMainDelayed();
                }
            }

            @Override
            public void onFail(RequestError error, int id) {
                // A failed request is handled like an empty image: the screen forwards after the
                // delay.
                nextMainDelayed();
            }
        });
    }

    /**
     * Created while the activity is being constructed, so it posts to that thread's looper;
     * onDestroy clears everything still pending on it.
     */
    private final Handler delayHandler = new Handler();

    final void nextMainDelayed(){
        // Waits 1500 ms before forwarding when no start image is shown.
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                nextMain();
            }
        }, 1500);
    }

    final void nextMain(){
        // The flag is stored under the current version name and read with a default of true, so on
        // a version with no stored value the guide opens. This method only reads the flag, so a
        // false value must already be stored for the main screen to open.
        if(PrefsUtils.getBoolean2(this, AppUtils.getVersionName(), true)) {
            ActivityNavigator.openGuide(url);
            // Each branch finishes after navigating, so the splash screen does not stay behind the
            // screen it opened.
            finish();
        }else{
            ActivityNavigator.openMainWithUrl(url);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false for back and for every other key, and never calls super.onKeyDown, so the
        // base Activity's own key handling does not run here.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return false;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Removing the timer and clearing every pending post stops a late nextMain from opening a
        // screen after this one is destroyed.
        TimerManager.getInstance().removeTimer("TASK_APP_START");
        delayHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        // Drops Glide's in-memory cache once the splash screen closes, which releases the start
        // image.
        Glide.get((Context)this).clearMemory();
    }

    @OnClick({R.id.start_pass_btn, R.id.start_img})
    protected void onClick(View view){
        switch (view.getId()){
            case R.id.start_pass_btn:
                // The countdown is stopped first so that its zero tick cannot call nextMain a
                // second time.
                TimerManager.getInstance().removeTimer("TASK_APP_START");
                nextMain();
                break;
            case R.id.start_img:
                // Taps that arrive before the response, or after the main-screen shortcut, fall
                // through with no effect.
                if(startEntity != null){
                    // Type codes are compared as strings: "0" opens a live room, "1" a browser
                    // page and "3" a video page. Any other value, or a missing required field,
                    // leaves the countdown running.
                    if("0".equals(startEntity.getType())){
                        if(!TextUtils.isEmpty(startEntity.getRoomId()) && !TextUtils.isEmpty(startEntity.getRtmpHd())){
                            TimerManager.getInstance().removeTimer("TASK_APP_START");
                            ActivityNavigator.openLiveRoom(this,startEntity.getRoomId(),startEntity.getRtmpHd(),
                                    null, startEntity.getOnP2p(), startEntity.getRoomType(), 1);
                            finish();
                        }
                    }else if("1".equals(startEntity.getType())){
                        if(!TextUtils.isEmpty(startEntity.getLink()) && !TextUtils.isEmpty(startEntity.getName())){
                            TimerManager.getInstance().removeTimer("TASK_APP_START");
                            com.garvator.bluesharktv.navigation.PageNavigator.startBrowser(this, startEntity.getLink(), startEntity.getName());
                            finish();
                        }
                    }else if("3".equals(startEntity.getType())){ //视频
                        if(!TextUtils.isEmpty(startEntity.getVideoId())
                                && !TextUtils.isEmpty(startEntity.getVideoAddress())){
                            TimerManager.getInstance().removeTimer("TASK_APP_START");
                            com.garvator.bluesharktv.navigation.PageNavigator.startVideoWithCmd(this,startEntity.getVideoId(),
                                    startEntity.getVideoAddress(), 1);
                            finish();
                        }
                    }
                }
                break;
        }
    }
}
