/*
 * Screen for composing a post of text, pictures and an optional place, which hands picture
 * picking, permission results and the upload to a DynamicReleaseController built in initView.
 * Typing updates a character counter, the place row opens a nearby-place picker for a logged-in
 * user, and the chosen place comes back through onActivityResult. Sending checks the text and
 * picture list and locks the send and left buttons. It then either lets the controller compress
 * and upload, or stores the post locally, broadcasts it and hands it to DynamicReleaseService
 * before closing. Both back paths ask for confirmation once anything has been entered.
 */
package com.garvator.bluesharktv.social.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity;
import com.garvator.bluesharktv.my.activity.LoginActivity;
import com.garvator.bluesharktv.navigation.KeyboardUtils;
import com.garvator.bluesharktv.session.UserSession;
import com.garvator.bluesharktv.social.util.AppLaunchState;
import com.garvator.bluesharktv.social.dialog.CustomAlertDialog;
import com.garvator.bluesharktv.social.entity.DynamicEntities;
import com.garvator.bluesharktv.social.entity.DynamicEntity;
import com.garvator.bluesharktv.social.service.DynamicReleaseService;
import com.garvator.bluesharktv.social.view.GridViewInScrollView;

public class DynamicReleaseActivity extends BaseActivity {

    /**
     * Passed once, by value, to the controller; nothing here changes it afterwards.
     */
    private boolean isReleasing = false;
    @Nullable
    @BindView(R.id.gridView)
    protected GridViewInScrollView gridView;
    @Nullable
    @BindView(R.id.dynamicNote)
    protected EditText dynamicNote;
    @Nullable
    @BindView(R.id.sendDynamic)
    protected TextView sendDynamic;
    @Nullable
    @BindView(R.id.tv_count)
    protected TextView tv_count;
    @Nullable
    @BindView(R.id.addressText)
    protected TextView addressText;
    @Nullable
    @BindView(R.id.rootView)
    protected ViewGroup rootView;
    @Nullable
    @BindView(R.id.contentView)
    protected View contentView;
    @Nullable
    @BindView(R.id.locationView)
    protected View locationView;
    /**
     * Created in initView, and every later callback and check here goes through it, so none of
     * them may run before initView.
     */
    private DynamicReleaseController releaseController;

    @Override
    protected int getContentView() {
        return R.layout.ac_dynamic_release;
    }

    @Override
    protected void initView() {
        super.initView();

        // leftImage2 comes from the base class; the controller keeps it so it can unlock it
        // together with the send button when an upload ends.
        releaseController = new DynamicReleaseController(DynamicReleaseActivity.this, gridView, sendDynamic,leftImage2, isReleasing);
        releaseController.initView();
    }

    @Override
    protected void initListener() {
        super.initListener();
        releaseController.initListener();
        dynamicNote.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the untrimmed length, so typing "hi " shows 3 even though the send check
                // trims spaces.
                tv_count.setText(String.format(getResources().getString(R.string.dynamic_release_count), String.valueOf(s.length())));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        locationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserSession.getInstance().isLoggedIn()) {
                    ActivityNavigator.openDynamicNearby(DynamicReleaseActivity.this);
                } else {
                    // A guest goes to LoginActivity instead of the place picker.
                    next(LoginActivity.class);
                }


            }
        });


    }

    @Override
    protected void initData() {
        super.initData();
        releaseController.initData();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {


        releaseController.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the place result (request 99, result 100) with data is handled here, and a null
        // address leaves the old text; every other combination goes to the controller.
        if (requestCode == 99 && resultCode == 100 && data != null) {
            String address = data.getStringExtra("address");
            if (address != null) {
                addressText.setText(address);
            }
        } else {

            releaseController.onActivityResult(requestCode, resultCode, data);
        }

    }

    @OnClick(R.id.sendDynamic)
    protected void onClick(View view) {

        if (TextUtils.isEmpty(dynamicNote.getText().toString().trim())) {
            showToast("请填写内容");
            return;
        }
        // The list keeps an empty entry for the add tile, so one entry or fewer means no real
        // picture; the tile plus one picture, two entries, passes.
        if (releaseController.getSelectPath().size() <= 1) {
            showToast("请至少选择一张图片");
            return;
        }
        KeyboardUtils.hideSoftInput(this, view);

        showLoader("发布中...");
        // Both stay disabled until the controller's upload callbacks enable them again, blocking a
        // second send.
        sendDynamic.setEnabled(false);
        leftImage2.setEnabled(false);

        // Must come before cropImage, because the compression task reads the entity the controller
        // keeps from this call.
        DynamicEntity dynamicEntity = releaseController.createDynamicEntity(dynamicNote.getText().toString().trim(), addressText.getText().toString().trim());
        if (!AppLaunchState.started) {
            releaseController.cropImage();

        } else {
            releaseController.saveLocalDynamic(dynamicEntity);

            Intent intent = new Intent("DYNAMIC_RELEASE");
            intent.putExtra("DYNAMIC", dynamicEntity);
            sendBroadcast(intent);


            // The service takes a DynamicEntities wrapper, so the single post is wrapped in a
            // fresh one; the screen closes right after, without enabling the buttons again.
            DynamicEntities dynamicEntities = new DynamicEntities();
            dynamicEntities.getDynamicEntities().clear();
            dynamicEntities.getDynamicEntities().add(dynamicEntity);

            Intent service = new Intent(this, DynamicReleaseService.class);
            service.putExtra("DYNAMIC", dynamicEntities);
            startService(service);
            finish();
        }


    }


    @Override
    public void onBackPressed() {
        // Leaves at once only when nothing would be lost; otherwise the dialog's exit finishes the
        // screen and cancel keeps it open.
        if (TextUtils.isEmpty(dynamicNote.getText().toString().trim()) && releaseController.getSelectPath().size() <= 1) {
            super.onBackPressed();
        } else {
            new CustomAlertDialog(DynamicReleaseActivity.this).create().setTitle("提示").setMessage("退出此次编辑？").setPositiveButton("退出", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();

                }
            }).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).show();
        }

    }

    @Override
    protected void back() {
        // Same check and dialog as onBackPressed, for the base class's back action.
        if (TextUtils.isEmpty(dynamicNote.getText().toString().trim()) && releaseController.getSelectPath().size() <= 1) {
            super.back();
        } else {
            new CustomAlertDialog(DynamicReleaseActivity.this).create().setTitle("提示").setMessage("退出此次编辑？").setPositiveButton("退出", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();

                }
            }).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).show();
        }
    }
}
