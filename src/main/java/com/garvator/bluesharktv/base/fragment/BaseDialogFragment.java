/*
 * Base dialog fragment that inflates a layout supplied by the subclass and binds its views with
 * ButterKnife. It then runs the view, data and listener hooks in that order before returning the
 * view.
 */
package com.garvator.bluesharktv.base.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class BaseDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutID(), container);
        ButterKnife.bind(this, view);
        // The hooks run after binding, so subclasses can use bound views in them; unlike
        // BaseFragment, initData runs here before initListener.
        initView();
        initData();
        initListener();
        return view;
    }


    protected void initView(){}

    protected void initListener(){}

    protected void initData(){}

    /**
     * Layout resource that onCreateView inflates; every subclass must supply it.
     */
    protected abstract int getLayoutID();
}
