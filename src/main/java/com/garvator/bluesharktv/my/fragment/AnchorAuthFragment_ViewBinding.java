/*
 * Binds the anchor certification form's views into the target fragment and sends clicks on nine
 * views to its single OnClick(View) handler. The constructor must run on the UI thread after the
 * layout is inflated. Optional fields come back null when their id is absent, while every
 * clickable view is required and a missing one throws at bind time. The view references kept here
 * exist only so that unbind() can detach the listeners later. unbind() reverses everything once,
 * clearing the fragment's fields, the listeners and the target.
 */
package com.garvator.bluesharktv.my.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.view.ClearEditText;
import com.garvator.bluesharktv.view.RoundImageView;

/**
 * Holds the fragment from construction until unbind(); a null value marks the bindings as already
 * cleared.
 */
public class AnchorAuthFragment_ViewBinding<T extends AnchorAuthFragment> implements Unbinder {
    protected T target;

    /**
     * Each of these keeps a clicked view so that its listener can be removed in unbind(),
     * including toggle, sumbit, cancel and findUpload, which have no field on the fragment.
     */
    private View editText3View;
    private View layout1View;
    private View pic1View;
    private View pic2View;
    private View pic3View;
    private View toggleView;
    private View sumbitView;
    private View cancelView;
    private View findUploadView;

    @UiThread
    public AnchorAuthFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for each required view, which is looked up once, cast into its fragment field,
        // stored and then given a listener.
        View view;
        // Optional lookups leave the field null instead of failing when the layout lacks the id,
        // so fragment code must check these fields before use.
        target.editText1 = Utils.findOptionalViewAsType(source, R.id.editText1, "field 'editText1'", TextView.class);
        target.isAuth = Utils.findOptionalViewAsType(source, R.id.isAuth, "field 'isAuth'", TextView.class);
        target.editText2 = Utils.findOptionalViewAsType(source, R.id.editText2, "field 'editText2'", ClearEditText.class);
        target.editText7 = Utils.findOptionalViewAsType(source, R.id.editText7, "field 'editText7'", ClearEditText.class);
        target.editText6 = Utils.findOptionalViewAsType(source, R.id.editText6, "field 'editText6'", TextView.class);
        // The required lookup throws if editText3 is missing and names the OnClick method in its
        // message; castView then throws if the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.editText3, "method 'OnClick'");
        target.editText3 = Utils.castView(view, R.id.editText3, "field 'editText3'", TextView.class);
        editText3View = view;
        // The debouncing listener shuts off clicks, shared across all such listeners, until a
        // re-enable posted to the main thread runs, so a rapid double tap reaches OnClick only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.editText5 = Utils.findOptionalViewAsType(source, R.id.editText5, "field 'editText5'", ClearEditText.class);
        target.editText9 = Utils.findOptionalViewAsType(source, R.id.editText9, "field 'editText9'", EditText.class);
        view = Utils.findRequiredView(source, R.id.layout1, "method 'OnClick'");
        target.layout1 = Utils.castView(view, R.id.layout1, "field 'layout1'", RelativeLayout.class);
        layout1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.iconAuth = Utils.findOptionalViewAsType(source, R.id.iconAuth, "field 'iconAuth'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.pic1, "method 'OnClick'");
        target.pic1 = Utils.castView(view, R.id.pic1, "field 'pic1'", RoundImageView.class);
        pic1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pic2, "method 'OnClick'");
        target.pic2 = Utils.castView(view, R.id.pic2, "field 'pic2'", RoundImageView.class);
        pic2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pic3, "method 'OnClick'");
        target.pic3 = Utils.castView(view, R.id.pic3, "field 'pic3'", RoundImageView.class);
        pic3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // All nine listeners call the same OnClick, so the View argument is the only thing that
        // tells toggle, sumbit, cancel and findUpload apart from the rest.
        view = Utils.findRequiredView(source, R.id.toggle, "method 'OnClick'");
        toggleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sumbit, "method 'OnClick'");
        sumbitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel, "method 'OnClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.findUpload, "method 'OnClick'");
        findUploadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Reading the target into a local first lets the guard reject a second unbind() with an
        // IllegalStateException before anything is touched.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing these fields drops the fragment's references to views in a layout that may be
        // discarded.
        target.editText1 = null;
        target.isAuth = null;
        target.editText2 = null;
        target.editText7 = null;
        target.editText6 = null;
        target.editText3 = null;
        target.editText5 = null;
        target.editText9 = null;
        target.layout1 = null;
        target.iconAuth = null;
        target.pic1 = null;
        target.pic2 = null;
        target.pic3 = null;

        // Each listener is removed before its reference is dropped; every one of these fields was
        // set in the constructor, so none is null here on the first unbind().
        editText3View.setOnClickListener(null);
        editText3View = null;
        layout1View.setOnClickListener(null);
        layout1View = null;
        pic1View.setOnClickListener(null);
        pic1View = null;
        pic2View.setOnClickListener(null);
        pic2View = null;
        pic3View.setOnClickListener(null);
        pic3View = null;
        toggleView.setOnClickListener(null);
        toggleView = null;
        sumbitView.setOnClickListener(null);
        sumbitView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        findUploadView.setOnClickListener(null);
        findUploadView = null;

        // Cleared last, so the null check above trips on any later call.
        this.target = null;
    }
}
