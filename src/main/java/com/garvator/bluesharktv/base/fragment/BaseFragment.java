/*
 * Base fragment that inflates a subclass layout, binds views with ButterKnife and splits setup
 * into view, listener and data hooks, with data loaded only once the host activity is created. On
 * resume and pause it reports page start and end to Umeng analytics, keyed by the concrete class's
 * simple name. Its toast helpers show errors only while the host activity is alive.
 */
package com.garvator.bluesharktv.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.garvator.bluesharktv.common.util.ToastUtils;
import com.garvator.bluesharktv.common.util.Logger;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.api.ErrorMessageUtil;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Host activity captured in onCreate; it is null until then, and nothing here clears it
     * afterwards.
     */
    public Context context;

    protected View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutID(), container, false);
        ButterKnife.bind(this, rootView);
        //init
        initView();
        initListener();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData runs here rather than in onCreateView, so it comes after initView and
        // initListener and only once the activity exists.
        initData();
    }

    protected void initView() {}

    protected void initListener() {}

    protected void initData() {}

    protected abstract int getLayoutID();

    /**
     * Starts the given activity from the host activity with an intent that carries no extras.
     */
    public void next(Class<? extends Activity> cls) {
        Intent intent = new Intent(getActivity(), cls);
        startActivity(intent);
    }

    /**
     * Shows the message ErrorMessageUtil picks from the throwable and fallback text, skipping the
     * toast when the activity is gone or finishing, then logs it. A Throwable that is not an
     * Exception makes the cast throw; the catch below absorbs that, so such a throwable is not
     * logged.
     */
    protected void onToastError(Throwable throwable, String defaultMsg) {
        try {
            if (getActivity() != null && !getActivity().isFinishing()) {
                ToastUtils.showLongText(ErrorMessageUtil.getErrorMessage(throwable, defaultMsg));
            }
            Logger.logException((Exception) throwable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes null as the fallback text, leaving the choice of message entirely to
     * ErrorMessageUtil.
     */
    public void onToastError(Throwable throwable) {
        onToastError(throwable, null);
    }

    /**
     * Shows the request error's toString text briefly, only while the host activity is alive;
     * unlike the throwable variant, it does not log.
     */
    public void onToastError(RequestError requsetError) {
        try {
            if (getActivity() != null && !getActivity().isFinishing()) {
                ToastUtils.showShort(requsetError.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void finalize() throws Throwable {
        Logger.logDebug("finalize() " + this.toString());
        super.finalize();
    }

    public void showToast(@NonNull CharSequence text){
        ToastUtils.showShort(text);
    }


    @Override
    public void onPause() {
        super.onPause();
        // The page name is the subclass's simple name, so this onPageEnd pairs with the
        // onPageStart in onResume for the same screen.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }
}
