/*
 * Injects the code input, phone input, phone labels and get-code button of a ChatCodeVeriInputView
 * from a source view, and clears them on unbind. Every lookup is optional, so an id absent from
 * the layout leaves its field null.
 */
package com.garvator.bluesharktv.message.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

public class ChatCodeVeriInputView_ViewBinding<T extends ChatCodeVeriInputView> implements Unbinder {
    protected T target;

    @UiThread
    public ChatCodeVeriInputView_ViewBinding(T target, View source) {
        this.target = target;

        target.inputView = Utils.findOptionalViewAsType(source, R.id.inputView, "field 'inputView'", ChatEditText.class);
        target.phoneTv = Utils.findOptionalViewAsType(source,R.id.phoneTv, "field 'phoneTv'", TextView.class);
        target.phoneInputView = Utils.findOptionalViewAsType(source, R.id.phoneInputView, "field 'phoneInputView'", ChatEditText.class);
        target.phoneNumTv = Utils.findOptionalViewAsType(source, R.id.phoneNumTv, "field 'phoneNumTv'", TextView.class);
        target.getCodeBtn = Utils.findOptionalViewAsType(source, R.id.getCodeBtn, "field 'getCodeBtn'", TextView.class);
    }

    /**
     * Nulls all five injected fields and releases the target; a second call throws
     * IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.inputView = null;
        target.phoneTv = null;
        target.phoneInputView = null;
        target.phoneNumTv = null;
        target.getCodeBtn = null;

        this.target = null;
    }
}
