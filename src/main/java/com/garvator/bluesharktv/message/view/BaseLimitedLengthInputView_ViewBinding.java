/*
 * Injects the title, input and fraction views of a BaseLimitedLengthInputView from a source view
 * and clears them again on unbind. Each lookup is optional, so a layout missing one of the ids
 * leaves that field null and does not fail.
 */
package com.garvator.bluesharktv.message.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.view.ContainsEmojiEditText;

public class BaseLimitedLengthInputView_ViewBinding<T extends BaseLimitedLengthInputView> implements Unbinder {
    protected T target;

    @UiThread
    public BaseLimitedLengthInputView_ViewBinding(T target, View source) {
        this.target = target;

        target.inputView = Utils.findOptionalViewAsType(source, R.id.inputView, "field 'inputView'", ContainsEmojiEditText.class);
        target.titleView = Utils.findOptionalViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
        target.fractionTextView = Utils.findOptionalViewAsType(source, R.id.fractionTextView, "field 'fractionTextView'", FractionTextView.class);
    }

    /**
     * Nulls every injected field and drops the target; a second call throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.inputView = null;
        target.titleView = null;
        target.fractionTextView = null;

        this.target = null;
    }
}
