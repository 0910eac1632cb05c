/*
 * Edits one bank-information string and hands it back to the caller. It reuses the shared
 * update-info layout with only the name field shown, prefilled from the AUTH_BANK extra. Both the
 * toolbar back action and the system back key return the current text under that same key with
 * RESULT_OK before finishing.
 */
package com.garvator.bluesharktv.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity;

public class BankInfoActivity extends BaseActivity{
    @Nullable
    @BindView(R.id.nameEditText)
    EditText etName;
    @Nullable
    @BindView(R.id.numberEditText)
    EditText etNumber;
    @Nullable
    @BindView(R.id.sign)
    EditText etSign;
    @Nullable
    @BindView(R.id.sexLayout)
    LinearLayout sexLayout;
    @Override
    protected int getContentView() {
        return R.layout.activity_updateinfo;
    }

    @Override
    protected void initView() {
        super.initView();
        // The layout also holds fields used by other edit screens; only this one stays visible
        // here.
        etName.setVisibility(View.VISIBLE);
        etNumber.setVisibility(View.GONE);
        etSign.setVisibility(View.GONE);
        sexLayout.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();
        String string = getIntent().getStringExtra("AUTH_BANK");
        setTitle("银行信息");
        etName.setInputType(InputType.TYPE_CLASS_TEXT);
        etName.setText(string);
        // The extra may be absent, so the cursor moves to the end only when there is text, since
        // length() on null would throw.
        if(!TextUtils.isEmpty(string)){
            etName.setSelection(string.length());
        }
    }

    @Override
    protected void back() {
        dealBack();
    }
    @Override
    public void onBackPressed() {
        dealBack();
    }
    private void dealBack(){
        Intent intent = new Intent();
        // The result code is RESULT_OK even when the text was left unchanged.
        intent.putExtra("AUTH_BANK",String.valueOf(etName.getText()));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

}
