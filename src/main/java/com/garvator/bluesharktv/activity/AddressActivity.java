/*
 * Lets the user view and edit a shipping address. The saved address is loaded into four text
 * fields through CheckController, edits are checked and saved, and the user is asked before
 * unsaved changes are dropped. The shared entity field links the steps: initData sets it from the
 * server, onClick passes it with the fields to checkAddress and then to saveAddress, and
 * checkUpdate compares it with the fields. A "flag" extra equal to RecordActivity's simple name
 * hides the QQ row and makes a successful save return result code 88 instead of a toast.
 */
package com.garvator.bluesharktv.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity;
import com.garvator.bluesharktv.controller.CheckController;
import com.garvator.bluesharktv.entity.AddressEntity;
import com.garvator.bluesharktv.listener.OnResultListener;
import com.garvator.bluesharktv.navigation.KeyboardUtils;
import com.garvator.bluesharktv.player.EditorActionBinder;
import com.garvator.bluesharktv.request.RequestManager;
import com.garvator.bluesharktv.view.ClearEditText;
import com.garvator.bluesharktv.view.dialog.DialogFractory;

public class AddressActivity extends BaseActivity {

    /**
     * Holds the address from the server. It stays null until loading succeeds, or if the server
     * returns null, in which case submit creates an empty one.
     */
    protected AddressEntity entity;
    protected CheckController checkController;
    @BindView(R.id.qqLayout) protected RelativeLayout qqLayout;
    @BindView(R.id.editText1) protected ClearEditText editText1;
    @BindView(R.id.editText2) protected ClearEditText editText2;
    @BindView(R.id.editText3) protected ClearEditText editText3;
    @BindView(R.id.editText4) protected ClearEditText editText4;

    @Override
    protected int getContentView() {
        return R.layout.activity_address;
    }

    /**
     * True only when the activity was opened with the RecordActivity flag. After a save it selects
     * result code 88 over a toast.
     */
    boolean isAddress;
    @Override
    protected void initView() {
        super.initView();
        setTitle("填写收货信息");
        checkController = new CheckController(this);
        String flag = getIntent().getStringExtra("flag");
        // A missing or empty flag leaves the QQ row visible and isAddress false.
        if(!TextUtils.isEmpty(flag)){
            if(flag.equals(RecordActivity.class.getSimpleName())){
                qqLayout.setVisibility(View.GONE);
                isAddress = true;
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        showLoader();
        RequestManager.getInstance().getAddress(new OnResultListener<AddressEntity>() {
            @Override public void onError(Throwable e) {
                onToastError(e);
            }

            @Override
            public void onSuccess(AddressEntity data) {
                closeLoader();
                entity = data;
                checkController.setAddressText(data,editText1,editText2,editText3,editText4);
                // The QQ row is shown only when the QQ value has non-blank text; for example "  "
                // trims to empty and leaves the row as it was. A non-blank value makes the row
                // visible again even in the RecordActivity mode that initView hid it for.
                if(data != null && !TextUtils.isEmpty(data.getQq()) && !TextUtils.isEmpty(data.getQq().trim())){
                    qqLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        new EditorActionBinder().bind(editText3,findViewById(R.id.submit));
    }

    @OnClick({R.id.submit,R.id.cancel}) protected void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.submit) {
            // When no address was loaded, an empty entity is made here so checkAddress and
            // saveAddress have an object to work with.
            if (entity == null) {
                entity = new AddressEntity();
            }
            checkController.checkAddress(entity,editText1,editText2,editText3,editText4);
            // The keyboard is hidden and the save request sent only when the check passes;
            // otherwise nothing is sent and the screen stays open.
            if (checkController.isOk()) {
                KeyboardUtils.hideSoftInput(this, view);
                showLoader();
                RequestManager.getInstance().saveAddress(entity, new OnResultListener<Boolean>() {
                    @Override public void onError(Throwable e) {
                        onToastError(e);
                    }

                    @Override public void onSuccess(Boolean data) {
                        // Registered receivers are told through the "FLAG_RECORD_REFRESH" action
                        // that the address changed, before the activity closes.
                        sendBroadcast(new Intent("FLAG_RECORD_REFRESH"));
                        closeLoader();
                        if(isAddress){
                            // In RecordActivity mode the caller receives result code 88 instead of
                            // a toast being shown.
                            setResult(88);
                        }else{
                            showToast("保存成功");
                        }
                        finish();
                    }
                });
            }
        } else if (viewId == R.id.cancel) {
            // Cancel goes through the same unsaved-change check as both back paths.
            checkUpdate();
        }
    }

    /**
     * Asks CheckController whether the fields differ from entity. If isUpdate reports a change, a
     * dialog is shown and the activity finishes only from the dialog's click listener; otherwise
     * it finishes at once.
     */
    public void checkUpdate(){
        checkController.checkAddressUpdate(entity,editText1,editText2,editText3,editText4);
        if(checkController.isUpdate()){
            DialogFractory.createDialogStyle1(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }else{
            finish();
        }
    }

    /**
     * The toolbar back action goes through checkUpdate, so unsaved edits bring up the same prompt
     * as cancel.
     */
    @Override
    protected void back() {
        checkUpdate();
    }

    /**
     * super is not called, so the system back key closes the screen only through finish in
     * checkUpdate.
     */
    @Override
    public void onBackPressed() {
        checkUpdate();
    }
}
