/*
 * Lets a user report another user and room: the report type comes from a spinner, the description
 * from a text box, and the right title-bar text submits both. initData reads the user id, room id
 * and user type from the starting intent. initListener installs a position-based spinner listener
 * and then asks the server for the list of report types. When that list arrives, it fills the
 * spinner and swaps in a listener that maps the chosen row to that row's display order.
 * mReportType is shared by both listeners and the submit handler, and carries the chosen type into
 * the save request.
 */
package com.garvator.bluesharktv.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity;
import com.garvator.bluesharktv.common.network.HttpClient;
import com.garvator.bluesharktv.common.network.NetworkConfig;
import com.garvator.bluesharktv.common.network.entity.ReportTypeEntity;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.common.util.ChatUtils;
import com.garvator.bluesharktv.common.util.ToastUtils;

import java.util.List;

@SuppressWarnings("all")
public class ReportActivity extends BaseActivity {

    @BindView(R.id.spinner_report_type)
    Spinner mSpinner;
    @BindView(R.id.edt_content)
    EditText mContent;
    /**
     * Sent as accusationType. It starts at 1, which already passes the below-1 check in
     * handleClick, so a report can go out before any row is picked.
     */
    int mReportType = 1;
    /**
     * Filled from the extras user_id, room_id and user_type. Each is null if its extra is missing,
     * and each is sent with the report as it stands.
     */
    private String mUserId, mRoomId, mUserType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_report;
    }

    @Override
    protected void initData() {
        super.initData();
        // Despite the variable name, this is the intent that started the activity, and the extras
        // are read from it directly.
        Intent extras = getIntent();
        mUserId = extras.getStringExtra("user_id");
        mRoomId = extras.getStringExtra("room_id");
        mUserType = extras.getStringExtra("user_type");
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(R.string.report);
        // The right-hand title text acts as the submit button; its click reaches handleClick
        // through the binding.
        rightText.setText(R.string.ok);
        rightText.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Until the server list arrives, rows map to types by position, e.g. row 0 gives 1 and row
        // 2 gives 3.
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> p, View v, int i, long id) {
                mReportType = i + 1;
            }

            @Override
            public void onNothingSelected(AdapterView<?> p) {
            }
        });
        // Issued after the position-based listener is set, so the listener installed on success
        // replaces it.
        initReportType();
    }


    /**
     * Requests initList.html with the session token and parses the reply as a list of
     * ReportTypeEntity. On failure or an empty list nothing changes, so the spinner keeps its
     * contents and the position-based mapping stays in force.
     */
    private void initReportType() {
        HttpClient.newRequest()
                .setBaseUrl(NetworkConfig.getServerUrl() + "/initList.html")
                .addToken()
                .addParam("init", "LANSHA_ACCUSATION")
                .build().execute(ReportTypeEntity.class, new ResultCallback<List<ReportTypeEntity>>() {
                                              @Override
                                              public void onSuccess(final List<ReportTypeEntity> list, int id) {
                                                  // A null or empty list skips adapter setup entirely.
                                                  if (list != null && list.size() > 0) {
                                                      int size = list.size();
                                                      // Spinner labels are each entity's content text, in
                                                      // the order the server returned them.
                                                      String[] content = new String[size];
                                                      for (int i=0;i<size;i++) {
                                                          content[i] = list.get(i).getContent();
                                                      }
                                                      ArrayAdapter<String> adapter = new ArrayAdapter<String>(ReportActivity.this,
                                                              android.R.layout.simple_spinner_dropdown_item, content);
                                                      mSpinner.setAdapter(adapter);
                                                      // Replaces the position-based listener. The list is
                                                      // captured so a selected row can be matched back to
                                                      // its entity.
                                                      mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                          @Override
                                                          public void onItemSelected(AdapterView<?> p, View v, int i, long id) {
                                                              // The type becomes the row's display order parsed as
                                                              // an int, e.g. a row whose display order is "4" sets
                                                              // mReportType to 4 whatever its position.
                                                              mReportType = ChatUtils.parseIntOrDefault(list.get(i).getDisplayOrder());
                                                          }

                                                          @Override
                                                          public void onNothingSelected(AdapterView<?> p) {
                                                              p.getScrollY();
                                                          }
                                                      });
                                                  }
                                              }

                                              @Override
                                              public void onFail(RequestError error, int id) {

                                              }
                                          }
                );
    }

    /**
     * Validates the input, then submits. The switch has one case because only rightText is bound
     * to this method.
     */
    @OnClick(R.id.rightText)
    protected void handleClick(View v) {
        switch (v.getId()) {
            case R.id.rightText: {
                // A type below 1 stops the submit with a toast asking the user to choose a report
                // type.
                if (mReportType < 1) {
                    ToastUtils.showLong("请选择举报类型");
                    return;
                }
                // Empty text stops the submit with a toast asking for report content.
                // Whitespace-only text passes, because TextUtils.isEmpty checks only length.
                if (TextUtils.isEmpty(mContent.getText().toString())) {
                    ToastUtils.showLong("请输入举报内容");
                    return;
                }
                // Sends the token, the reported user's type and id, the room id, the text and the
                // type code to saveAccusation.html. The reply is parsed as a plain Object and not
                // read.
                HttpClient.newRequest()
                        .setBaseUrl(NetworkConfig.getServerUrl() + "/m/my/saveAccusation.html")
                        .addToken()
                        .addParam("accusationUserType", mUserType)
                        .addParam("accusationUserId", mUserId)
                        .addParam("accusationRoomId", mRoomId)
                        .addParam("content", mContent.getText().toString())
                        .addParam("accusationType", mReportType)
                        .build()
                        .execute(Object.class, new ResultCallback<Object>() {
                            @Override
                            public void onSuccess(Object entity, int id) {
                                ToastUtils.showLong("举报成功");
                                finish();
                            }

                            @Override
                            public void onFail(RequestError error, int id) {
                                ToastUtils.showLong("操作失败");
                            }
                        });
            }
        }

    }
}
