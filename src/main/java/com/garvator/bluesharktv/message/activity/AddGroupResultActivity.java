/*
 * Shows the outcome of creating a group. initData reads the result entity from the intent and
 * fills the portrait, name, number and creation time views. The enter-chat button opens that
 * group's chat and closes this screen.
 */
package com.garvator.bluesharktv.message.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity;
import com.garvator.bluesharktv.message.network.entity.GroupCreateResultEntity;
import com.garvator.bluesharktv.social.util.DisplayOptionsCache;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The group just created (extra "data", a GroupCreateResultEntity): portrait, name, group number
 * and creation time, with a button into the group chat.
 */
public class AddGroupResultActivity extends BaseActivity {

    @BindView(R.id.imv_group_icon)
    protected ImageView imv_group_icon;
    @BindView(R.id.tv_group_name)
    protected TextView tv_group_name;
    @BindView(R.id.tv_group_id)
    protected TextView tv_group_id;
    @BindView(R.id.tv_create_time)
    protected TextView tv_create_time;

    private GroupCreateResultEntity result;

    @Override
    protected int getContentView() {
        return R.layout.activity_add_group_result;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("创建成功");
    }

    @Override
    protected void initData() {
        super.initData();
        // Without the "data" extra the screen closes at once and skips the lines below, which all
        // dereference result.
        result = (GroupCreateResultEntity) getIntent().getSerializableExtra("data");
        if (result == null) {
            finish();
            return;
        }
        ImageLoader.getInstance().displayImage(result.headpic, imv_group_icon, DisplayOptionsCache.getInstance().getHeaderOptions());
        tv_group_name.setText(result.name);
        // The number gets a label in front, e.g. id 1001 shows as "群号：1001".
        tv_group_id.setText("群号：" + result.id);
        tv_create_time.setText(result.createTime);
    }

    @OnClick(R.id.btn_enter_chat)
    protected void onClick(View view) {
        // Calling finish() after opening the chat takes this screen off the back stack, so going
        // back from the chat does not land here again.
        ActivityNavigator.openChat(result.id, result.name, GroupChatActivity.class);
        finish();
    }
}
