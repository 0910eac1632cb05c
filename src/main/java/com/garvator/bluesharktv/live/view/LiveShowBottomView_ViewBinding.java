/*
 * Connects LiveShowBottomView's annotated fields and click handler to the views in its inflated
 * layout, and disconnects them again. The constructor looks up each required view in source and
 * casts it to the field's type. For every clickable id it also stores the view and attaches a
 * debouncing listener that calls target.onClick. unbind reverses this: it clears the target's
 * fields, removes every listener and drops the target, so it may be called only once.
 */
package com.garvator.bluesharktv.live.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.common.widget.iconfont.IconTextView;
import com.garvator.bluesharktv.view.ContainsEmojiEditText;
import com.garvator.bluesharktv.view.custom.GiftPageView;
import com.garvator.bluesharktv.view.live.LiveFloatingHorizontalBottomView1;

public class LiveShowBottomView_ViewBinding<T extends LiveShowBottomView> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null to detect a repeated call.
     */
    protected T target;

    /**
     * Each clickable view is kept here so unbind can remove its listener without looking it up
     * again.
     */
    private View view2131625031;
    private View view2131624871;
    private View view2131624872;
    private View view2131624200;
    private View view2131624873;
    private View view2131625034;
    private View view2131624874;
    private View view2131624875;

    @UiThread
    public LiveShowBottomView_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // given class; the quoted text names the field in that error.
        target.giftview = Utils.findRequiredViewAsType(source, R.id.gpv_gift, "field 'giftview'", GiftPageView.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'editText'", ContainsEmojiEditText.class);
        // ll_hotwords is both a field and a click source, so it is found once, then cast for the
        // field and stored for unbinding.
        view = Utils.findRequiredView(source, R.id.ll_hotwords, "field 'llHotwords' and method 'onClick'");
        target.llHotwords = Utils.castView(view, R.id.ll_hotwords, "field 'llHotwords'", IconTextView.class);
        view2131625031 = view;
        // DebouncingOnClickListener ignores further clicks, on any debounced view, until the main
        // thread has processed the current one, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_input_edit, "field 'llEdit'", LiveFloatingHorizontalBottomView1.class);
        view = Utils.findRequiredView(source, R.id.btn_flower, "field 'mBtnFlower' and method 'onClick'");
        target.mBtnFlower = Utils.castView(view, R.id.btn_flower, "field 'mBtnFlower'", IconTextView.class);
        view2131624871 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_gift, "field 'mBtnGift' and method 'onClick'");
        target.mBtnGift = Utils.castView(view, R.id.btn_gift, "field 'mBtnGift'", IconTextView.class);
        view2131624872 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_switch_camera, "field 'mBtnSwitchCamera' and method 'onClick'");
        target.mBtnSwitchCamera = Utils.castView(view, R.id.btn_switch_camera, "field 'mBtnSwitchCamera'", IconTextView.class);
        view2131624200 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_beauty, "field 'mBtnBeauty' and method 'onClick'");
        target.mBtnBeauty = Utils.castView(view, R.id.btn_beauty, "field 'mBtnBeauty'", IconTextView.class);
        view2131624873 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // rl_send, btn_message and btn_share have no field in the target; they are looked up only
        // to receive clicks.
        view = Utils.findRequiredView(source, R.id.rl_send, "method 'onClick'");
        view2131625034 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_message, "method 'onClick'");
        view2131624874 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_share, "method 'onClick'");
        view2131624875 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing these fields stops the target from reaching views after its layout is torn
        // down.
        target.giftview = null;
        target.editText = null;
        target.llHotwords = null;
        target.llEdit = null;
        target.mBtnFlower = null;
        target.mBtnGift = null;
        target.mBtnSwitchCamera = null;
        target.mBtnBeauty = null;

        // Removing listeners breaks the link from each view back to target through the anonymous
        // listener.
        view2131625031.setOnClickListener(null);
        view2131625031 = null;
        view2131624871.setOnClickListener(null);
        view2131624871 = null;
        view2131624872.setOnClickListener(null);
        view2131624872 = null;
        view2131624200.setOnClickListener(null);
        view2131624200 = null;
        view2131624873.setOnClickListener(null);
        view2131624873 = null;
        view2131625034.setOnClickListener(null);
        view2131625034 = null;
        view2131624874.setOnClickListener(null);
        view2131624874 = null;
        view2131624875.setOnClickListener(null);
        view2131624875 = null;

        // Marks the binding as cleared for the check above.
        this.target = null;
    }
}
