/*
 * Shows the broadcast certification screen, with separate entries for anchor and bank
 * certification. The current status arrives as the AUTH_STATUS extra, defaults to "-1", and is
 * sent straight back as the activity result. A status of "0" blocks both entries with a notice
 * dialog. Any other status opens the auth screen through ActivityNavigator, with "1" or "2" as the
 * type. A result for request code 9 replaces both the stored status and the returned result.
 */
package com.garvator.bluesharktv.my.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.activity.base.BaseActivity;
import com.garvator.bluesharktv.view.dialog.DialogBuilder;

public class BroadcastAuthActivity extends BaseActivity {


    /**
     * Set from the intent in initData, where an empty or missing extra becomes "-1", so the equals
     * checks in onClick start with a non-null value.
     */
    private String status;
  private DialogBuilder.IDialogBuilder builder;
  @Override
  protected int getContentView() {
    return R.layout.activity_broadcastauth;
  }

  @Override
  protected void initView() {
    super.initView();
    setTitle("开播认证");
  }

  @Override
  protected void initData() {
    super.initData();
    Intent intent = getIntent();
    status = intent.getStringExtra("AUTH_STATUS");
    if (TextUtils.isEmpty(status)) {
      status = "-1";
    }
    // Sets result code 0 with the status right away, so leaving the screen without doing anything
    // still hands the unchanged status back to the caller.
    updateStatus(0, status);
  }

  @OnClick({R.id.tv_anchor_apply, R.id.tv_bank_apply})
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_anchor_apply:
        // Status "0" shows the pending-review dialog and returns early, so no auth screen is
        // opened while the status stays "0".
        if (status.equals("0")) {
          builder = DialogBuilder.Builder(this);
          builder.content(R.layout.layout_dialog_textview).beginConfig().title("认证审核中").text("主播认证正在审核中,请耐心等待!官方人员通常会在2~3工作日完成审核")
                  .canceledOnTouchOutside(false).theme(R.style.DialogDefault).ok("知道了", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              return;
            }
          }).endConfig().build();
          return;
        }
        // Type "1" opens anchor certification and the bank branch passes "2". Both pass the
        // current status along.
        ActivityNavigator.openAnchorAuth(this,status,"1");
        break;
      case R.id.tv_bank_apply:
        if(status.equals("0")){
          builder = DialogBuilder.Builder(this);
          builder.content(R.layout.layout_dialog_textview).beginConfig().title("认证审核中").text("主播认证正在审核中,请耐心等待!官方人员通常会在2~3工作日完成审核")
                  .canceledOnTouchOutside(false).theme(R.style.DialogDefault).ok("知道了", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              return;
            }
          }).endConfig().build();
          return;
        }
        ActivityNavigator.openAnchorAuth(this,status,"2");
        break;
    }
  }

  /**
   * 更新状态
   *
   * @param code
   * @param status
   */
  private void updateStatus(int code, String status) {
    // Stores the status for later clicks and overwrites the activity result each time, so the
    // caller receives whichever status was set last.
    this.status = status;
    Intent intent = new Intent();
    intent.putExtra("AUTH_STATUS", status);
    setResult(code, intent);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request code 9 with non-null data is handled. The child's result code is passed on as
    // this activity's result code, e.g. a child returning code 5 with AUTH_STATUS "0" leaves
    // result 5 with "0" and makes both entries show the dialog.
    if (requestCode == 9 && data != null) {
      updateStatus(resultCode, data.getStringExtra("AUTH_STATUS"));
    }
  }
}
