/*
 * Shows a full-screen live-stream guide whose layout is chosen by a type value. The view field is
 * bound after the content view is set. Any release of a touch that reaches the dialog closes it.
 */
package com.garvator.bluesharktv.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.common.util.Logger;

/**
 * 直播提示弹窗
 */

public class LiveGuideDiaog extends Dialog{

    @Nullable
    @BindView(R.id.rl_guide)
    RelativeLayout rlGuide;
    /**
     * Only 1 selects dialog_live_guide1. Any other value, including the default 0 left by the
     * one-argument constructor, selects dialog_live_guide2.
     */
    private int type;

    public LiveGuideDiaog(Context context) {
        super(context, R.style.GuideDialogStyle);

    }
    public LiveGuideDiaog(Context context,int type){
        super(context, R.style.GuideDialogStyle);
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle saveInstanceState){
        super.onCreate(saveInstanceState);
        setContentView(type == 1 ? R.layout.dialog_live_guide1 : R.layout.dialog_live_guide2);

        // Binding must follow setContentView, because the views it looks up exist only after the
        // layout is inflated; rlGuide stays null if the chosen layout has no rl_guide.
        ButterKnife.bind(this);
    }
    private void initListener(){
        rlGuide.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Logger.logInfo("dialog dismiss");

                return false;
            }
        });
    }
    /**
     * Dismisses on ACTION_UP, so a tap anywhere not consumed by a child view closes the guide. The
     * event is still passed to the base handler afterwards.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_UP:

                dismiss();
                break;
        }
        return super.onTouchEvent(event);
    }
}
