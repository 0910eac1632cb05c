/*
 * Test screen with two checkboxes; toggling either one shows a toast with its new on/off state.
 * initListener registers the activity as the change listener for both boxes, and onCheckedChanged
 * chooses the message by the toggled button's id.
 */
package com.garvator.bluesharktv.message.activity;

import android.support.annotation.Nullable;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity;

public class ChatTestActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener{

    @Nullable
    @BindView(R.id.onlyFriendSwitch)
    protected CheckBox onlyFriendSwitch;

    @Nullable
    @BindView(R.id.forbidAllSwitch)
    protected CheckBox forbidAllSwitch;

    @Override
    protected int getContentView() {
        return R.layout.activity_chat_test;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("消息设置");
    }

    @Override
    protected void initListener() {
        // Both checkboxes must exist in activity_chat_test, because these calls use the optionally
        // bound fields without a null check.
        onlyFriendSwitch.setOnCheckedChangeListener(this);
        forbidAllSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the two switch ids produce a toast; a change on any other button with this listener
        // does nothing.
        switch (buttonView.getId()) {
            case R.id.onlyFriendSwitch:
                showToast(isChecked ? "仅显示好友消息：开" : "仅显示好友消息：关");
                break;
            case R.id.forbidAllSwitch:
                showToast(isChecked ? "屏蔽所有用户消息：开" : "屏蔽所有用户消息：关");
                break;
        }
    }
}
