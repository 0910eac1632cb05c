/*
 * Runs the settings screen. It shows the cache size and lets the user clear the cache, toggle push
 * notifications, check for an app update, open the about and feedback screens, and log out.
 * Toggling push is a round trip: a checkbox change disables the box and sends the new value
 * through AnchorAuthService. pushListener then either stores the value in AppInitializer or puts
 * the box back to the stored value. The exit button's visibility follows the login state; initData
 * sets it, and the UserUpdateListener registered in initListener keeps it current.
 */
package com.garvator.bluesharktv.activity;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.Bind;
import butterknife.OnClick;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity;
import com.garvator.bluesharktv.controller.UpdateController;
import com.garvator.bluesharktv.e.AppVersionInfo;
import com.garvator.bluesharktv.f.AppInitializer;
import com.garvator.bluesharktv.g.DataCallback;
import com.garvator.bluesharktv.i.AnchorAuthService;
import com.garvator.bluesharktv.k.UserManager;
import com.garvator.bluesharktv.k.UserUpdateListener;
import com.garvator.bluesharktv.util.DirectoryManager;
import com.garvator.bluesharktv.view.DefaultViewCellStyle2;
import com.garvator.bluesharktv.view.dialog.DialogBuilder;

/**
 * 设置页
 */
public class SettingActivity extends BaseActivity implements UserUpdateListener{

    public static final String URL = "http://www.apk.anzhi.com/data3/apk/201508/18/5a9453096a155812d7856c5ae25542ce_17577300.apk";
    @Nullable @Bind(R.id.dvc_clear)
    protected DefaultViewCellStyle2 dvcClear;
    @Nullable @Bind(R.id.exit)
    protected Button exit;
    @Nullable @Bind(R.id.message)
    protected CheckBox message;
    /**
     * Last value sent to the server, read by pushListener.onSuccess so it persists exactly what
     * was requested.
     */
    boolean isChecked;
    /**
     * Set while the code itself resets the checkbox, so the checked-change listener ignores that
     * change instead of sending it again.
     */
    private boolean restoringMessage;
    /**
     * Shared by every push-setting request; both outcomes re-enable the checkbox that
     * onCheckedChanged disabled.
     */
    private DataCallback<Boolean> pushListener = new DataCallback<Boolean>() {
        @Override
        public void onError(Throwable e) {
            toggleMessageEnalbed(true);
            restoringMessage = true;
            // Reverts the box to the last stored value; without the flag, this setChecked would
            // fire onCheckedChanged and send another request.
            message.setChecked(AppInitializer.getInstance().isPushEnabled());
            restoringMessage = false;
            onToastError(e);
        }

        @Override
        public void onSuccess(Boolean aBoolean) {
            toggleMessageEnalbed(true);
            AppInitializer.getInstance().setPushEnabled(isChecked);
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("设置");
        // The checkbox starts from the locally stored flag, and for a logged-in user that value is
        // sent to the server again so both sides match.
        boolean msg = AppInitializer.getInstance().isPushEnabled();
        message.setChecked(msg);
        if(UserManager.getInstance().isLoggedIn()){
            doAfterMsgChecked(msg);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Measuring the cache directory can be slow, so it runs on a plain thread and hands the
        // formatted text to handler, because views may only be touched on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String data = Formatter.formatFileSize(SettingActivity.this, DirectoryManager.getInstance().getCacheSize(SettingActivity.this));
                Message msg = handler.obtainMessage();
                msg.obj = data;
                handler.sendMessage(msg);
            }
        }).start();
        exit.setVisibility(UserManager.getInstance().isLoggedIn() ? View.VISIBLE : View.GONE);

    }
    /**
     * Created without a Looper while the activity is being constructed, so it is bound to the main
     * thread and handleMessage can update dvcClear.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            dvcClear.setContent((String) msg.obj);
        }
    };

    @Override
    protected void initListener() {
        super.initListener();
        UserManager.getInstance().addUpdateListener(this);
        message.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // A logged-out user's first touch opens the login screen and is consumed, so the
                // box never toggles and no push request is sent without a user.
                if(!UserManager.getInstance().isLoggedIn()&&motionEvent.getAction()== MotionEvent.ACTION_DOWN){
                    next(LoginActivity.class);
                    return true;
                }
                return false;
            }
        });
        message.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (restoringMessage) {
                    return;
                }
                // Stays disabled until pushListener answers, so the user cannot start a second
                // request while one is pending.
                toggleMessageEnalbed(false);
                doAfterMsgChecked(isChecked);
                showToast(isChecked ? "消息通知已打开" : "消息通知已关闭");
            }
        });
    }

    final void toggleMessageEnalbed(boolean enalbed){
        message.setEnabled(enalbed);
    }

    final void doAfterMsgChecked(boolean isChecked){
        this.isChecked = isChecked;
        // The server gets the flag as the string "1" for on or "0" for off; unchecking the box,
        // for example, sends "0".
        AnchorAuthService.getInstance().updatePushSetting(isChecked ? "1" : "0", pushListener);
    }

    @Nullable @OnClick({R.id.ll_feedback,R.id.exit,R.id.dvc_about,R.id.dvc_clear,R.id.ll_change_password,R.id.dvc_score})
    protected void onClick(View v) {
        int i = v.getId();
        if (i == R.id.dvc_about) {
            next(AboutActivity.class);
        } else if (i == R.id.ll_feedback) {
            next(FeedBackActivity.class);
        } else if (i == R.id.dvc_score) {
            showToast("给我们打分");
        } else if (i == R.id.dvc_clear) {
            // clearCache returns a size that is shown straight away, so the cell updates without
            // measuring the directory again on a thread.
            long size = DirectoryManager.getInstance().clearCache(this);
            dvcClear.setContent(Formatter.formatFileSize(this, size));
            showToast("清理缓存成功");
        } else if (i == R.id.ll_change_password) {
            // Despite the id, this cell checks for an app update. A dialog with the update notes
            // appears only when the reply carries a non-empty download URL, and UpdateController
            // handles the update button.
            AnchorAuthService.getInstance().checkAppUpdate(new DataCallback<AppVersionInfo>() {
                @Override
                public void onError(Throwable throwable) {
                    onToastError(throwable);
                }

                @Override
                public void onSuccess(AppVersionInfo appVersionInfo) {
                    if (appVersionInfo != null && !TextUtils.isEmpty(appVersionInfo.getDownloadUrl())) {
                        DialogBuilder.Builder(SettingActivity.this)
                                .content(R.layout.alert_dialog_layout)
                                .beginConfig()
                                .theme(R.style.Dialog)
                                .title("版本更新")
                                .text(appVersionInfo.getUpdateContent())
                                .ok("更新", new UpdateController(SettingActivity.this, appVersionInfo))
                                .cancel(null)
                                .endConfig().build();
                    }
                }
            });
        } else if (i == R.id.exit) {
            //退出登录
            DialogBuilder.Builder(this)
                    .content(R.layout.alert_dialog_layout)
                    .beginConfig()
                    .theme(R.style.Dialog)
                    .text("确定要退出吗？")
                    .ok("残忍退出",new View.OnClickListener(){
                        @Override
                        public void onClick(View view) {
                            // Push unbinding is sent and its result ignored; logout does not wait
                            // for it.
                            AnchorAuthService.getInstance().unbindPush(new DataCallback<Boolean>() {
                                @Override
                                public void onError(Throwable throwable) {

                                }

                                @Override
                                public void onSuccess(Boolean aBoolean) {

                                }
                            });

                            Handler mHandler = new Handler();
                            // Logout starts 500 ms after the unbind request. The user is cleared
                            // and the screen closed only when logout succeeds; on failure the
                            // screen stays open and an error toast is shown.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    AnchorAuthService.getInstance().logout(new DataCallback<Boolean>() {
                                        @Override
                                        public void onError(Throwable throwable) {
                                            onToastError(throwable);
                                        }

                                        @Override
                                        public void onSuccess(Boolean aBoolean) {
                                            UserManager.getInstance().clearUser();
                                            finish();
                                        }
                                    });
                                }

                            },500);

                        }
                    })
                    .cancel(null)
                    .endConfig()
                    .build();
        }
    }

	/**
	 * UserManager calls this because the activity registered in initListener, which keeps the exit
	 * button shown only while logged in.
	 */
	@Override
	public void onUserUpdate(boolean isLogin) {
        exit.setVisibility(isLogin ? View.VISIBLE : View.GONE);
	}
}
