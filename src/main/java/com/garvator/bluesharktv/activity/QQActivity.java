/*
 * Shows a form for a QQ entry that must first load an AddressEntity from ApiClient, and reveals
 * root_layout only once that entity arrives. On submit, CheckController validates editText against
 * the entity, and only a passing check sends entity back through submitAddress. A successful
 * submit broadcasts FLAG_RECORD_REFRESH, sets result 99 and finishes, which is what RecordActivity
 * listens for. Cancel, toolbar back and the system back key all go through checkUpdate, which asks
 * CheckController whether the input changed and either shows a discard dialog or finishes at once.
 */
package com.garvator.bluesharktv.activity;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity;
import com.garvator.bluesharktv.api.ApiClient;
import com.garvator.bluesharktv.controller.CheckController;
import com.garvator.bluesharktv.entity.AddressEntity;
import com.garvator.bluesharktv.listener.ResultListener;
import com.garvator.bluesharktv.navigation.KeyboardUtils;
import com.garvator.bluesharktv.player.EditorActionBinder;
import com.garvator.bluesharktv.view.ClearEditText;
import com.garvator.bluesharktv.view.dialog.DialogFractory;

public class QQActivity extends BaseActivity {

    /**
     * Stays null until GetAddressCallback.onSuccess sets it, and stays null if the address request
     * fails.
     */
    AddressEntity entity;
    protected CheckController checkController;

    @Override
    protected int getContentView() {
        return R.layout.activity_qq;
    }

    @BindView(R.id.editText4)
    protected ClearEditText editText;
    @BindView(R.id.root_layout)
    protected View root_layout;

    @Override
    protected void initView() {
        super.initView();
        setTitle("填写收货信息");
    }

    @Override
    protected void initData() {
        super.initData();
        // The loader stays up until getAddress answers. GetAddressCallback closes it and reveals
        // root_layout once entity is set.
        showLoader();
        ApiClient.getInstance().getAddress(new GetAddressCallback(this));
        checkController = new CheckController(this);
        new EditorActionBinder().bindClickOnDone(editText, findViewById(R.id.submit));
    }

    @OnClick({R.id.submit, R.id.cancel})
    protected void onClick(View view){
        switch (view.getId()){
            case R.id.submit:
                // checkQQ must run on every click before isOk() is read, because isOk() reports
                // the outcome of the latest check.
                checkController.checkQQ(editText, entity);
                if (checkController.isOk()) {
                    KeyboardUtils.hideSoftInput(this, view);
                    // The loader stays up until SubmitAddressCallback answers, and on success
                    // closeLoader runs before finish.
                    showLoader();
                    ApiClient.getInstance().submitAddress(entity, new SubmitAddressCallback(this));
                }
                break;
            case R.id.cancel:
                checkUpdate();
                break;
        }
    }

    /**
     * Every exit path ends here. If isUpdate() reports changed input, the activity stays open
     * until the dialog's DiscardEditsClickListener finishes it; otherwise it finishes immediately.
     */
    public void checkUpdate() {
        checkController.checkQQUpdate(editText, entity);
        if (checkController.isUpdate()) {
            DialogFractory.createDialogStyle1(this, new DiscardEditsClickListener(this));
        } else {
            finish();
        }
    }

    @Override
    protected void back() {
        checkUpdate();
    }

    @Override
    public void onBackPressed() {
        checkUpdate();
    }

    /**
     * A static nested class that holds the activity through an explicit field, so it can reach
     * closeLoader, entity and root_layout without being an inner class.
     */
    static class GetAddressCallback implements ResultListener<AddressEntity> {
        final QQActivity activity;

        GetAddressCallback(QQActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(AddressEntity addressEntity) {
            activity.closeLoader();
            // entity is assigned before root_layout becomes visible, so the submit button reached
            // through that layout sees a loaded entity.
            activity.entity = addressEntity;
            activity.root_layout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onError(Throwable throwable) {
            activity.onToastError(throwable);
            activity.closeLoader();
        }
    }

    static class SubmitAddressCallback implements ResultListener<Boolean> {
        final QQActivity activity;

        SubmitAddressCallback(QQActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(Boolean aBoolean) {
            activity.closeLoader();
            activity.showToast("领取成功，等待奖品发放");
            // RecordActivity's UpdateReceiverController watches this action and refreshes its list
            // on resume, while result 99 makes RecordActivity show its dialog.
            activity.sendBroadcast(new Intent("FLAG_RECORD_REFRESH"));
            activity.setResult(99);
            activity.finish();
        }

        @Override
        public void onError(Throwable throwable) {
            activity.onToastError(throwable);
        }
    }

    /**
     * Handler for the discard dialog created in checkUpdate; confirming drops the edits by
     * finishing without submitting.
     */
    static class DiscardEditsClickListener implements View.OnClickListener {
        final QQActivity activity;

        DiscardEditsClickListener(QQActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.finish();
        }
    }
}
