/*
 * Shows a centered "not logged in" prompt whose confirm button opens LoginActivity. Any live toast
 * is cancelled first so it does not remain over the prompt.
 */
package com.garvator.bluesharktv.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.my.activity.LoginActivity;
import com.garvator.bluesharktv.view.live.LiveToast;

/**
 * dialog 未登录提示
 */


public class LoginDialog {
    public static void create(final Context context){
        LiveToast.cancel();
        DialogBuilder.Builder(context)
                .content(R.layout.layout_dialog_textview)
                .beginConfig()
                .theme(R.style.DialogCenter)
                .title("提示")
                .text("亲，您还没有登录呢")
                .ok("立即登录", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the context captured by create, so the login screen is started from
                        // whatever context showed the prompt.
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                })
                .endConfig()
                .build();
    }
}
