/*
 * Runs the settings screen: it shows the cache size, toggles push notifications and the
 * media-codec preference, clears caches, checks for a new version and logs the user out. initView
 * seeds both checkboxes from PushManager and the stored "SP_MEDIA_CODEC" value, initData measures
 * the cache off the main thread, and initListener wires the controls. A push toggle goes through
 * doAfterMsgChecked, which records the requested state in isChecked and sends it to the server;
 * pushListener then re-enables the box and either commits the state to PushManager or rolls the
 * box back. The activity registers with UserSession in initListener and unregisters in onDestroy
 * so the exit button follows login changes.
 */
package com.garvator.bluesharktv.my.activity;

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

import butterknife.BindView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.AboutActivity;
import com.garvator.bluesharktv.activity.base.BaseActivity;
import com.garvator.bluesharktv.api.ApiClient;
import com.garvator.bluesharktv.common.util.FileCacheManager;
import com.garvator.bluesharktv.common.util.PrefsUtils;
import com.garvator.bluesharktv.controller.UpdateController;
import com.garvator.bluesharktv.entity.VersionEntity;
import com.garvator.bluesharktv.listener.ResultListener;
import com.garvator.bluesharktv.player.PushManager;
import com.garvator.bluesharktv.session.UserUpdateListener;
import com.garvator.bluesharktv.session.UserSession;
import com.garvator.bluesharktv.view.DefaultViewCellStyle2;
import com.garvator.bluesharktv.view.dialog.DialogBuilder;

/**
 * 用户设置
 */
public class SettingActivity extends BaseActivity implements UserUpdateListener {

    public static final String URL = "http://www.apk.anzhi.com/data3/apk/201508/18/5a9453096a155812d7856c5ae25542ce_17577300.apk";

    @Nullable
    @BindView(R.id.dvc_clear)
    protected DefaultViewCellStyle2 dvcClear;

    @Nullable
    @BindView(R.id.exit)
    protected Button exit;

    /**
     * Bound as optional, but initView and initListener use it without a null check, so the layout
     * has to contain it.
     */
    @Nullable
    @BindView(R.id.message)
    protected CheckBox message;

    @Nullable
    @BindView(R.id.decode)
    protected CheckBox decode;

    @Override
    protected int getContentView() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("设置");
        boolean isRec = PushManager.getInstance().isPushEnabled();
        message.setChecked(isRec);
        // The preference is stored as the string "1" or "0", and a missing value defaults to "1",
        // so the box starts checked. A non-numeric stored value would make parseInt throw here.
        boolean decodeEb = Integer.parseInt(PrefsUtils.getString(this, "SP_MEDIA_CODEC", "1")) == 1;
        decode.setChecked(decodeEb);
        // For a logged-in user the local push state is sent to the server once on open. The box is
        // still enabled at this point, so onSuccess shows no toast for this sync.
        if (UserSession.getInstance().isLoggedIn())
            doAfterMsgChecked(isRec);
    }

    @Override
    protected void initData() {
        super.initData();
        // The cache size is computed on a worker thread and handed to the handler, because
        // dvcClear may only be updated on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String size = Formatter.formatFileSize(SettingActivity.this, FileCacheManager.getInstance().getCacheSize(SettingActivity.this));
                Message message = handler.obtainMessage();
                message.obj = size;
                handler.sendMessage(message);

            }
        }).start();

        // Sets the exit button's visibility once; onUserUpdate keeps it in step with later login
        // changes.
        exit.setVisibility(UserSession.getInstance().isLoggedIn() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        UserSession.getInstance().addListener(this);
        message.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A logged-out user's press is consumed on ACTION_DOWN and opens LoginActivity, so
                // the box never toggles. Returning false when logged in lets the CheckBox handle
                // the touch normally.
                if (!UserSession.getInstance().isLoggedIn() && event.getAction() == MotionEvent.ACTION_DOWN) {
                    next(LoginActivity.class);
                    return true;
                }
                return false;
            }
        });
        message.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The box stays disabled until pushListener reports back; both the success and
                // error paths enable it again. A change that matches PushManager sends nothing.
                if (isChecked == PushManager.getInstance().isPushEnabled())
                    return;
                // Disabling first also tells onSuccess that this came from the user, so it shows a
                // toast, unlike the initView sync.
                toggleMessageEnalbed(false);
                doAfterMsgChecked(isChecked);
            }
        });

        decode.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Writes the same "1"/"0" strings that initView parses back into the checkbox
                    // state.
                    com.garvator.bluesharktv.common.util.PrefsUtils.saveString(SettingActivity.this, "SP_MEDIA_CODEC", "1");
                } else {
                    com.garvator.bluesharktv.common.util.PrefsUtils.saveString(SettingActivity.this, "SP_MEDIA_CODEC", "0");
                }
            }
        });
    }

    /**
     * Created during field initialisation on the UI thread, so the no-argument Handler is bound to
     * that thread's looper and handleMessage can touch dvcClear.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dvcClear.setContent((String) msg.obj);
        }
    };

    final void toggleMessageEnalbed(boolean enabled) {
        message.setEnabled(enabled);
    }

    /**
     * Holds the most recently requested push state; pushListener reads it in onSuccess to choose
     * the toast text and the value stored in PushManager.
     */
    boolean isChecked;

    final void doAfterMsgChecked(boolean isChecked) {
        this.isChecked = isChecked;
        // The server gets "1" to enable push and "0" to disable it; the response arrives in
        // pushListener.
        ApiClient.getInstance().updatePushSetting(isChecked ? "1" : "0", pushListener);
    }

    private ResultListener<Boolean> pushListener = new ResultListener<Boolean>() {
        @Override
        public void onError(Throwable e) {
            toggleMessageEnalbed(true);
            // Resets the box to the stored state. Example: the user checks it while PushManager
            // says false, the request fails, setChecked(false) fires the change listener, and
            // because false equals isPushEnabled() it returns without sending a second request.
            message.setChecked(PushManager.getInstance().isPushEnabled());
            onToastError(e);
        }

        @Override
        public void onSuccess(Boolean msg) {
            if (!message.isEnabled())
                showToast(isChecked ? "消息通知已打开" : "消息通知已关闭");
            toggleMessageEnalbed(true);
            // PushManager changes only here, after the server accepts the request, so it tracks
            // the confirmed state used to roll back on errors.
            PushManager.getInstance().setPushEnabled(isChecked);
        }
    };

    /**
     * A single click handler for all five bound views; it branches on the view id.
     */
    @Nullable
    @OnClick({R.id.exit, R.id.dvc_clear, R.id.dvc_about, R.id.dvc_grade, R.id.update})
    protected void onClick(View v) {
        int id = v.getId();
        if (id == R.id.exit) {
            // On confirm, reportExit is sent with its result ignored, and logout follows 500 ms
            // later. The session is cleared and the screen closed only when logout succeeds; on
            // failure a toast is shown and the user stays logged in.
            DialogBuilder.Builder(SettingActivity.this)
                    .content(R.layout.layout_dialog_textview)
                    .beginConfig()
                    .theme(R.style.DialogCenter)
                    .text("确定要退出吗？")
                    .ok("残忍退出", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ApiClient.getInstance().reportExit(new ResultListener<Boolean>() {
                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onSuccess(Boolean msg) {

                                }
                            });
                            // This Handler is created in the click callback on the UI thread, so
                            // the delayed logout call is posted back to that thread.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ApiClient.getInstance().logout(new ResultListener<Boolean>() {
                                        @Override
                                        public void onError(Throwable e) {
                                            onToastError(e);
                                        }

                                        @Override
                                        public void onSuccess(Boolean msg) {
                                            UserSession.getInstance().logout();
                                            finish();
                                        }
                                    });
                                }
                            }, 500);
                        }
                    }).cancel(null)
                    .endConfig()
                    .build();
        } else if (id == R.id.dvc_clear) {
            // Clears the image loader's memory and disk caches and then the app file cache; the
            // byte count returned by clearCache is shown as the cell's new size.
            ImageLoader.getInstance().clearMemoryCache();
            ImageLoader.getInstance().clearDiskCache();
            long size = FileCacheManager.getInstance().clearCache(this);
            dvcClear.setContent(Formatter.formatFileSize(this, size));
            showToast("清理缓存成功");
        } else if (id == R.id.dvc_about) {
            next(AboutActivity.class);
        } else if (id == R.id.update) {
            ApiClient.getInstance().checkVersion(new ResultListener<VersionEntity>() {
                @Override
                public void onError(Throwable e) {
                    onToastError(e);
                }

                @Override
                public void onSuccess(VersionEntity msg) {
                    // The update dialog appears only when the response carries a non-empty
                    // download URL; otherwise the click shows nothing. UpdateController handles
                    // the "更新" button.
                    if (null!=msg && !TextUtils.isEmpty(msg.getUrl())) {
                        DialogBuilder.Builder(SettingActivity.this)
                                .content(R.layout.layout_dialog_textview)
                                .beginConfig()
                                .theme(R.style.DialogCenter)
                                .title("版本更新").text(msg.getIntro())
                                .ok("更新", new UpdateController(SettingActivity.this, msg, UpdateController.OTHER_ACTIVITY))
                                .cancel(null)
                                .endConfig().build();
                    }
                }
            });
        } else if (id == R.id.dvc_grade) {
            showToast("给我们打分");
        }

    }

    @Override
    public void onUserUpdate(boolean isLoggedIn) {
        exit.setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops UserSession from calling onUserUpdate on this activity after it is
        // destroyed.
        UserSession.getInstance().removeListener(this);
    }
}
