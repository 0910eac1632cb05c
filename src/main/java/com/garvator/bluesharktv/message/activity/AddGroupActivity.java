/*
 * Form flow for creating a group. initView creates the controller, and initData loads the form
 * data, which applyFormData pushes into the inputs. Listeners open the photo picker, the option
 * sheets and the code request. The create button checks the fields in order and posts createChat.
 * The picked options live in categoryKey and verifyKey, while the portrait and form data live in
 * the controller; onActivityResult hands the picked image to the controller.
 */
package com.garvator.bluesharktv.message.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity;
import com.garvator.bluesharktv.api.ApiClient;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.listener.OnChildViewClickListener;
import com.garvator.bluesharktv.listener.ResultListener;
import com.garvator.bluesharktv.message.controller.helper.CreateGroupController;
import com.garvator.bluesharktv.message.network.GroupApi;
import com.garvator.bluesharktv.message.network.entity.CreateGroupDataEntity;
import com.garvator.bluesharktv.message.network.entity.GroupCreateResultEntity;
import com.garvator.bluesharktv.message.network.entity.MapEntity;
import com.garvator.bluesharktv.message.state.GroupChangedEvent;
import com.garvator.bluesharktv.message.view.ChatCodeVeriInputView;
import com.garvator.bluesharktv.message.view.ChatMultiLineInputView;
import com.garvator.bluesharktv.message.view.ChatSingleLineInputView;
import com.garvator.bluesharktv.message.view.TextOptionView;
import com.garvator.bluesharktv.message.view.TitlePotraitView;
import com.garvator.bluesharktv.navigation.PhotoPicker;
import com.garvator.bluesharktv.view.dialog.ActionSheetDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Create a group: portrait, name, category, join verification, notice, and the phone number with
 * an SMS code. The form limits and options come from /mobile/chat/chatCreateData.html; on success
 * the result page opens.
 */
public class AddGroupActivity extends BaseActivity {

    /** PhotoPicker's request codes. */
    private static final int REQUEST_GALLERY = 0;
    /**
     * onActivityResult branches on these two codes.
     */
    private static final int REQUEST_CAMERA = 1;

    @BindView(R.id.potraitView)
    protected TitlePotraitView potraitView;
    @BindView(R.id.nameInputView)
    protected ChatSingleLineInputView nameInputView;
    @BindView(R.id.categoryOptionView)
    protected TextOptionView categoryOptionView;
    @BindView(R.id.verifyOptionView)
    protected TextOptionView verifyOptionView;
    @BindView(R.id.noticeInputView)
    protected ChatMultiLineInputView noticeInputView;
    @BindView(R.id.codeInputView)
    protected ChatCodeVeriInputView codeInputView;

    /**
     * Holds the portrait and the loaded form data; it is created in initView, and the listeners
     * and applyFormData read it.
     */
    private CreateGroupController controller;
    /**
     * Null until the user picks a category, which keeps the create button blocked; the category
     * has no default.
     */
    private String categoryKey;
    /**
     * Preset to the first verify option by applyFormData; changed by the verify sheet.
     */
    private String verifyKey;

    @Override
    protected int getContentView() {
        return R.layout.activity_add_group;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("创建群组");
        controller = new CreateGroupController(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Hidden again in both callbacks.
        showCommonLoading();
        GroupApi.getCreateGroupData(new ResultCallback<CreateGroupDataEntity>() {
            @Override
            public void onSuccess(CreateGroupDataEntity entity, int id) {
                hideCommonLoading();
                // A null response leaves the form as the layout set it.
                if (entity != null) {
                    applyFormData(entity);
                }
            }

            @Override
            public void onFail(RequestError error, int id) {
                hideCommonLoading();
                onToastError(error);
            }
        });
    }

    final void applyFormData(CreateGroupDataEntity entity) {
        // The entity is handed over only when it has a verify list; the getters below run either
        // way and read whatever the controller holds.
        if (entity.verify != null) {
            controller.setEntity(entity);
        }
        // setMaxLength takes text, hence String.valueOf.
        nameInputView.setMaxLength(String.valueOf(controller.getNameMaxLength()));
        noticeInputView.setMaxLength(String.valueOf(controller.getNoticeMaxLength()));
        codeInputView.setPhoneNum(controller.getTelephone());
        List<MapEntity> verifyList = controller.getVerifyList();
        // An empty list leaves verifyKey null, and create then asks the user to pick one.
        if (!verifyList.isEmpty()) {
            verifyKey = verifyList.get(0).key;
            verifyOptionView.setContentText(verifyList.get(0).getValue());
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        potraitView.setOnChildViewClickListener(new OnChildViewClickListener() {
            @Override
            public void onChildViewClick(View view, int action, Object data) {
                // The picked image comes back through onActivityResult.
                PhotoPicker.getInstance().showPickDialog(AddGroupActivity.this);
            }
        });
        categoryOptionView.setOnChildViewClickListener(new OnChildViewClickListener() {
            @Override
            public void onChildViewClick(View view, int action, Object data) {
                // true marks the category row, so the pick updates categoryKey.
                showOptions(controller.getCategoryList(), true);
            }
        });
        verifyOptionView.setOnChildViewClickListener(new OnChildViewClickListener() {
            @Override
            public void onChildViewClick(View view, int action, Object data) {
                showOptions(controller.getVerifyList(), false);
            }
        });
        codeInputView.setOnChildViewClickListener(new OnChildViewClickListener() {
            @Override
            public void onChildViewClick(View view, int action, Object data) {
                sendCode();
            }
        });
    }

    /**
     * Action sheet of the options; the picked one shows in its row.
     */
    final void showOptions(final List<MapEntity> options, final boolean category) {
        ActionSheetDialog dialog = new ActionSheetDialog(this).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true);
        // Each item gets its index i, and the click handler looks the option up again by which.
        for (int i = 0; i < options.size(); i++) {
            dialog.addSheetItem(options.get(i).getValue(), ActionSheetDialog.SheetItemColor.Black,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int position, int which) {
                            MapEntity option = options.get(which);
                            if (category) {
                                categoryKey = option.key;
                                categoryOptionView.setContentText(option.getValue());
                            } else {
                                verifyKey = option.key;
                                verifyOptionView.setContentText(option.getValue());
                            }
                        }
                    }, i);
        }
        dialog.show();
    }

    /**
     * The code button already checked the typed phone number.
     */
    final void sendCode() {
        // The timer starts only on success, so a failed request leaves the button free to retry.
        ApiClient.getInstance().sendVerifyCode(codeInputView.getPhoneNum(), 0, new ResultListener<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                codeInputView.startTimerCount();
                showToast("发送成功");
            }

            @Override
            public void onError(Throwable throwable) {
                onToastError(throwable);
            }
        });
    }

    @OnClick(R.id.btn_create)
    protected void onClick(View view) {
        String portrait = controller.getPotraitPath();
        // Trimmed, so input made only of spaces counts as empty.
        String name = nameInputView.getContent().trim();
        String phone = codeInputView.getPhoneNum();
        String code = codeInputView.getContent().trim();
        // Checked in this order, and only the first missing field is reported; the notice is
        // optional and not checked.
        if (TextUtils.isEmpty(portrait)) {
            showToast("请设置群头像");
        } else if (TextUtils.isEmpty(name)) {
            showToast("请输入群名称");
        } else if (TextUtils.isEmpty(categoryKey)) {
            showToast("请选择群分类");
        } else if (TextUtils.isEmpty(verifyKey)) {
            showToast("请选择加群验证方式");
        } else if (TextUtils.isEmpty(phone)) {
            showToast("手机号不能为空");
        } else if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
        } else {
            createGroup(portrait, name, phone, code);
        }
    }

    private void createGroup(String portrait, String name, String phone, String code) {
        showLoader();
        // The notice is trimmed and may be empty.
        GroupApi.createChat(portrait, name, categoryKey, verifyKey, noticeInputView.getContent().trim(), phone, code,
                new ResultCallback<GroupCreateResultEntity>() {
                    @Override
                    public void onSuccess(GroupCreateResultEntity result, int id) {
                        closeLoader();
                        // Posted whether or not a result came back, so screens listening for group
                        // changes refresh.
                        GroupChangedEvent event = new GroupChangedEvent();
                        event.setGroupChanged(true);
                        EventBus.getDefault().post(event);
                        if (result != null) {
                            ActivityNavigator.openGroupResult(result);
                        }
                        // Closes the form even when result is null and no result page opens.
                        finish();
                    }

                    @Override
                    public void onFail(RequestError error, int id) {
                        closeLoader();
                        onToastError(error);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick changes nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        Uri uri = null;
        // A gallery pick carries its image in data; the camera's image is read from the URI
        // PhotoPicker holds instead.
        if (requestCode == REQUEST_GALLERY && data != null) {
            uri = data.getData();
        } else if (requestCode == REQUEST_CAMERA) {
            uri = PhotoPicker.getInstance().getImageUri();
        }
        if (uri != null) {
            // The controller turns the URI into the path that the portrait view shows and that
            // create sends.
            controller.setPotraitUri(uri);
            potraitView.setPotraitIcon(controller.getPotraitPath());
        }
    }
}
