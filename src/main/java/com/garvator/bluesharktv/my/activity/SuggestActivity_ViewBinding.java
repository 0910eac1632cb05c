/*
 * Binds SuggestActivity's views from the inflated layout: the spinner and content field are looked
 * up as optional and may be null, while the commit view is required, stored in tvCommit, and wired
 * to onClick through a debouncing listener. unbind nulls the three fields and detaches the click
 * listener.
 */
package com.garvator.bluesharktv.my.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity_ViewBinding;

public class SuggestActivity_ViewBinding<T extends SuggestActivity> extends BaseActivity_ViewBinding<T> {

    private View suggestCommitView;

    @UiThread
    public SuggestActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.spinner = Utils.findOptionalViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
        target.etContent = Utils.findOptionalViewAsType(source, R.id.content, "field 'etContent'", EditText.class);

        View view;
        // The commit view is required, so a layout without this id throws here, while spinner and
        // content only end up null.
        view = Utils.findRequiredView(source, R.id.tv_suggest_commit, "method 'onClick'");
        target.tvCommit = Utils.castView(view, R.id.tv_suggest_commit, "field 'tvCommit'", TextView.class);
        suggestCommitView = view;
        // Ignores a repeated tap that arrives before the previous click is handled, which adds to
        // the setClickable guard in commit.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();
        target.spinner = null;
        target.etContent = null;
        target.tvCommit = null;
        // Removing the listener drops its reference to the activity before the stored view is
        // released.
        suggestCommitView.setOnClickListener(null);
        suggestCommitView = null;
    }
}
