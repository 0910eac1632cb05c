/*
 * Shows the private-message settings screen, where two ImageView switches use their selected state
 * as on/off. One switch means only friends may message, the other forbids all messages, and a
 * checkbox shows the network setting. A tap flips a switch, and doMessageSetting sends its type
 * and new value. On success the cached user gets both flags and the returned map, and is logged in
 * again. On failure the switches go back to the cached user's values. Forbidding all messages
 * turns the friends-only switch off and disables it, and the screen keeps that rule when it
 * starts, after a tap, and after a failed request.
 */
package com.garvator.bluesharktv.message.activity;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity;
import com.garvator.bluesharktv.common.network.NetworkConfig;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.entity.UserEntity;
import com.garvator.bluesharktv.message.network.MessageApi;
import com.garvator.bluesharktv.session.UserSession;

import java.util.Map;

/**
 * 私信设置界面
 */

public class ChatSettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    @Nullable
    @BindView(R.id.onlyFriendSwitch)
    protected ImageView onlyFriendSwitch;
    @Nullable
    @BindView(R.id.forbidAllSwitch)
    protected ImageView forbidAllSwitch;
    @Nullable
    @BindView(R.id.networkSwitch)
    protected CheckBox networkSwitch;
    @Nullable
    @BindView(R.id.networkSwitchLayout)
    protected View networkSwitchLayout;
    /**
     * Always true here, so the network switch row stays visible.
     */
    boolean isDebug = true;

    @Override
    protected int getContentView() {
        return R.layout.activity_chat_setting;
    }


    @Override
    protected void initView() {
        super.initView();
        setTitle("");

        if (NetworkConfig.getServerUrl() == "http://203.0.113.14/app") {
            networkSwitch.setChecked(false);
        } else {
            networkSwitch.setChecked(true);
        }

        if (!isDebug) {
            networkSwitchLayout.setVisibility(View.GONE);
        }
        UserEntity entity = UserSession.getInstance().getUser();
        if (entity != null) {
            onlyFriendSwitch.setSelected("1".equals(entity.getFriendShow()));
            forbidAllSwitch.setSelected("1".equals(entity.getDisableAll()));
            // With all messages forbidden, the friends-only switch cannot be tapped.
            if (forbidAllSwitch.isSelected()) {
                onlyFriendSwitch.setEnabled(false);
            }
        }
    }

    @Override
    protected void initListener() {
        // This listener is attached after initView's setChecked call, provided the base class runs
        // initView first, so setting the starting state shows no toast.
        networkSwitch.setOnCheckedChangeListener(this);
    }

    @OnClick({
            R.id.onlyFriendSwitch,
            R.id.forbidAllSwitch
    })
    protected void onClick(View view) {
        // If the view id matches neither case, type and value stay empty but are still sent.
        String type = "";
        String value = "";
        switch (view.getId()) {
            case R.id.onlyFriendSwitch:
                onlyFriendSwitch.setSelected(!onlyFriendSwitch.isSelected());
                value = onlyFriendSwitch.isSelected() ? "1" : "0";
                // Type "1" means the friends-only setting, and the value "1" or "0" is the
                // switch's new state.
                type = "1";
                break;
            case R.id.forbidAllSwitch:
                forbidAllSwitch.setSelected(!forbidAllSwitch.isSelected());
                if (forbidAllSwitch.isSelected()) {
                    // Turning forbid-all on also switches friends-only off and disables it. For
                    // example, with friends-only on, a forbid-all tap sends type "2" and value
                    // "1". On success both flags are saved, with friends-only as "0".
                    onlyFriendSwitch.setSelected(false);
                    onlyFriendSwitch.setEnabled(false);
                    value = "1";
                } else {
                    value = "0";
                    onlyFriendSwitch.setEnabled(true);
                }
                type = "2";
                break;
            default:
                break;
        }

        doMessageSetting(type, value);

    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.networkSwitch:
                // The checkbox only shows a toast; it does not change the server URL or any
                // setting.
                String message = isChecked ? "" : "";
                showToast(message);
                break;
        }
    }

    /**
     * The switches are flipped before the request is sent, so the screen shows the new state while
     * the request runs.
     */
    private void doMessageSetting(final String type, final String value) {
        showCommonLoading();
        MessageApi.getMsgConfig(type, value, new ResultCallback<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> result, int tag) {
                hideCommonLoading();
                UserEntity entity = UserSession.getInstance().getUser();
                if (entity != null) {
                    // Only the changed flag comes from value; the other flag is read from its
                    // switch, so the cached user matches both switches.
                    if ("1".equals(type)) {
                        entity.setFriendShow(value);
                        entity.setDisableAll(forbidAllSwitch.isSelected() ? "1" : "0");
                    } else if ("2".equals(type)) {
                        entity.setFriendShow(onlyFriendSwitch.isSelected() ? "1" : "0");
                        entity.setDisableAll(value);
                    }
                    entity.setFriendsMap(result);
                    // Logging in again with the changed entity stores the new flags in the
                    // session.
                    UserSession.getInstance().login(entity);
                }
            }

            @Override
            public void onFail(RequestError error, int tag) {
                onToastError(error);
                // the server keeps the old setting: the switches show it again
                UserEntity entity = UserSession.getInstance().getUser();
                if (entity != null) {
                    onlyFriendSwitch.setSelected("1".equals(entity.getFriendShow()));
                    forbidAllSwitch.setSelected("1".equals(entity.getDisableAll()));
                    // Enabled is worked out again from forbid-all, which brings back the rule that
                    // the two switches exclude each other.
                    onlyFriendSwitch.setEnabled(!forbidAllSwitch.isSelected());
                }
            }
        });
    }

}
