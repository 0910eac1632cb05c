/*
 * Shows a chat message's send state by choosing between a progress spinner and an error icon from
 * the message's status each time update is called. The error icon is also a click target, and its
 * clicks go through the base layout's child-click path with action code 30007.
 */
package com.garvator.bluesharktv.message.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.chat.entity.ChatMsgStatus;
import com.garvator.bluesharktv.message.chat.entity.ChatMsgExtend;
import com.garvator.bluesharktv.view.base.BaseDataFrameLayout;

/**
 * 消息发送指示
 */

public class SendIndicatorView extends BaseDataFrameLayout<ChatMsgExtend> {


    /**
     * Upload and SendIM show the spinner and UploadError and SendIMError show the error icon. The
     * two sets don't overlap, so at most one indicator is visible, and any other status hides both.
     */
    public SendIndicatorView(Context context) {
        super(context);
    }

    public SendIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Both fields are marked nullable, but update and initListener use them without null checks,
     * so the inflated layout must supply both ids.
     */
    @BindView(R.id.send_progressbar)
    @Nullable
    ProgressBar progressBar;

    @BindView(R.id.send_error)
    @Nullable
    ImageView sendError;

    @Override
    public void update(ChatMsgExtend data) {
        // A null message leaves both indicators as they were after the previous update rather than
        // hiding them.
        if (data != null) {
            //发送状态
            if (data.getStatus() == ChatMsgStatus.SendIM || data.getStatus() == ChatMsgStatus.Upload) {
                progressBar.setVisibility(VISIBLE);
            } else {
                progressBar.setVisibility(GONE);
            }
            if (data.getStatus() == ChatMsgStatus.UploadError || data.getStatus() == ChatMsgStatus.SendIMError) {
                sendError.setVisibility(VISIBLE);
            } else {
                sendError.setVisibility(GONE);
            }
        }
    }

    @Override
    protected void initListener() {
        sendError.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the error-icon click with the fixed action code 30007, so a listener
                // tells it apart by that number rather than by view id.
                onChildViewClick(v, 30007);
            }
        });

    }

    @Override
    protected int layoutId() {
        return R.layout.ly_sendindicator;
    }

}
