/*
 * Runs the feedback form: a spinner picks the problem category, an EditText takes the text, and
 * the commit button sends both through MyApi.suggestGame. The spinner listener stores the category
 * as position + 9 in type, and commit rejects any value below 10, so both "nothing chosen yet" (0)
 * and position 0 (9) count as no choice. The text is run through EmojiParser before sending. The
 * commit button stays unclickable while the request is in flight, and both callbacks make it
 * clickable again.
 */
package com.garvator.bluesharktv.my.activity;

import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.common.util.ScreenUtils;
import com.garvator.bluesharktv.my.network.MyApi;
import com.garvator.bluesharktv.view.toolbar.EmojiParser;

/**
 * 意见反馈
 */
public class SuggestActivity extends BaseActivity {

    private ArrayAdapter<String> adapter;

    @Nullable
    @BindView(R.id.spinner)
    Spinner spinner;//问题类型选择

    @Nullable
    @BindView(R.id.content)
    EditText etContent;//内容输入

    @Nullable
    @BindView(R.id.tv_suggest_commit)
    TextView tvCommit;

    /**
     * Stays 0 until the spinner reports a selection; 0 fails commit's type check.
     */
    int type;//问题的类型
    private String note;

    @Override
    protected int getContentView() {
        return R.layout.activity_suggest;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("意见反馈");
    }

    @Override
    protected void initData() {
        super.initData();
        // Items come from the select_suggest string array, with separate layouts for the closed
        // spinner and its drop-down rows.
        adapter = new ArrayAdapter<>(this, R.layout.item_spinner, getResources().getStringArray(R.array.select_suggest));
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spinner.setAdapter(adapter);

        // setDropDownVerticalOffset exists only from API 16 on, so older devices skip it; the 35
        // dp offset is converted to pixels first.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN) {
            spinner.setDropDownVerticalOffset(ScreenUtils.dipToPx(35.0F));
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //把position + 9
                type = position + 9;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @OnClick({R.id.tv_suggest_commit})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.tv_suggest_commit:
                 commit();
                 break;
            default:
                break;
        }
    }

    //提交意见反馈
    private void commit() {
        // Example: with position 1 selected, type is 10 and passes; with position 0 it is 9 and
        // the toast asks for a category.
        if(type<10){
            showToast("请选择问题类型");
            return;
        }

        // Only empty text is rejected; whitespace-only text passes and is sent.
        if(TextUtils.isEmpty(etContent.getText())){
            showToast("请填写反馈内容");
            return;
        }
        note = String.valueOf(etContent.getText());
        // Disabled only after validation passes, so a rejected form keeps the button usable, and a
        // second tap cannot send a duplicate while the request is pending.
        tvCommit.setClickable(false);
        note = EmojiParser.getInstance(this).parseEmoji(note);
        MyApi.suggestGame(String.valueOf(type), note, new ResultCallback() {
            @Override
            public void onSuccess(Object data, int code) {
                showToast("感谢你的宝贝意见,祝你开心");
                // The field is cleared and the button restored before the activity finishes.
                etContent.setText(null);
                tvCommit.setClickable(true);
                finish();
            }

            @Override
            public void onFail(RequestError error, int code) {
                showToast(error.toString());
                tvCommit.setClickable(true);
            }
        });
    }
}
