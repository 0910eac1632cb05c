/*
 * Collects feedback text and submits it through AnchorAuthService. A submit click checks the text,
 * disables the button, hides the keyboard and then calls doSuggest after a short delay. doSuggest
 * shows a loader and sends the text. On success it toasts and finishes the activity; on error it
 * re-enables the button and reports the error.
 */
package com.garvator.bluesharktv.activity;

import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity;
import com.garvator.bluesharktv.listener.DataCallback;
import com.garvator.bluesharktv.net.AnchorAuthService;
import com.garvator.bluesharktv.util.KeyEventUtil;

public class FeedBackActivity extends BaseActivity {

    @Nullable
    @Bind(R.id.feedback_content)
    protected EditText content;

    @Nullable
    @Bind(R.id.feedback_submit)
    protected Button sumbit;

    @Override
    protected int getContentView() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("意见反馈");
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @OnClick(R.id.feedback_submit)
    protected void onClick(final View v) {
        // Empty text only shows a prompt, so the button stays enabled and nothing is sent.
        if(TextUtils.isEmpty(content.getText().toString())){
            showToast("请输入反馈内容");
        }else{
            // The button is disabled before sending so repeated taps cannot submit twice; only the
            // error callback enables it again.
            v.setEnabled(false);
            KeyEventUtil.hideSoftInput(this,v);
            // The Handler is bound to the main thread's looper, so doSuggest runs on the UI thread
            // 300 ms after the keyboard was asked to hide.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doSuggest();
                }
            }, 300);
        }
    }

    /**
     * Reads the text again at send time, so it sends whatever the field holds when the delay ends.
     */
    final void doSuggest(){
        showLoader();
        AnchorAuthService.getInstance().submitFeedback(content.getText().toString(), new DataCallback<Boolean>() {
            @Override
            public void onError(Throwable error) {
                sumbit.setEnabled(true);
                onToastError(error);
            }

            @Override
            public void onSuccess(Boolean entity) {
                closeLoader();
                showToast("提交成功");
                finish();
            }
        });
    }
}
