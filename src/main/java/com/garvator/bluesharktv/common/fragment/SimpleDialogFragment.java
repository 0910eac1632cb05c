/*
 * Shows a two-button message dialog whose texts, content and callbacks are set through setters and
 * applied to the inflated layout by initView. A button is hidden when its text is null or empty.
 * The vertical divider appears only when both buttons have text. The body shows a custom view
 * first, else a message string, else a message resource. Either button calls the optional
 * OnDialogClickListener and then dismisses the dialog.
 */
package com.garvator.bluesharktv.common.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.base.fragment.BaseDialogFragment;

/**
 * 简单的dialog
 *
 */
public class SimpleDialogFragment extends BaseDialogFragment {

    @BindView(R.id.tv_message)
    TextView mContent;//内容文字

    @BindView(R.id.tv_negative)
    TextView mTvNegative;

    @BindView(R.id.tv_positive)
    TextView mTvPosition;

    @BindView(R.id.divider_vertical)
    View mDividerVertical;//竖分割线

    @BindView(R.id.fl_container)
    FrameLayout mViewContainer;

    private View mContentView;
    private String mMessageStr;
    /**
     * -1 means unset; initView uses the resource id only when it is greater than 0.
     */
    private int mMessageResId = -1;
    private String mPositiveStr;
    private String mNegativeStr;
    private OnDialogClickListener mClickListener;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //去掉标题
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        // A ColorDrawable of 0 is fully transparent, so only the layout's own background is
        // visible.
        window.setBackgroundDrawable(new ColorDrawable(0));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_simple_style;
    }

    /**
     * Reads the setter fields at setup time, so the setters must be called before the view is
     * built for their values to show.
     */
    @Override
    protected void initView() {
        super.initView();
        //分割线
        if (!TextUtils.isEmpty(mPositiveStr) && !TextUtils.isEmpty(mNegativeStr)) {
            mDividerVertical.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the divider's space in the button row.
            mDividerVertical.setVisibility(View.INVISIBLE);
        }
        //确定按钮
        if (TextUtils.isEmpty(mPositiveStr)) {
            mTvPosition.setVisibility(View.GONE);
        } else {
            mTvPosition.setText(mPositiveStr);
        }
        //取消按钮
        if (TextUtils.isEmpty(mNegativeStr)) {
            mTvNegative.setVisibility(View.GONE);
        } else {
            mTvNegative.setText(mNegativeStr);
        }
        //内容区域 view优先，
        if (mContentView != null) {
            // Under Android's rule, the content view must not already have a parent, or addView
            // throws.
            mViewContainer.addView(mContentView);
            mViewContainer.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(mMessageStr)) {
            mContent.setText(mMessageStr);
            mContent.setVisibility(View.VISIBLE);
        } else if (mMessageResId > 0) {
            mContent.setText(mMessageResId);
            mContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @OnClick({R.id.tv_negative, R.id.tv_positive})
    protected void handleClick(View v) {
        // With no listener the button still dismisses the dialog; the callback, when present, runs
        // before dismiss.
        if (v.getId() == R.id.tv_negative) { //取消 关闭dialog
            if (mClickListener != null) {
                mClickListener.onNegtiveClick();
            }
            this.dismiss();
        } else if (v.getId() == R.id.tv_positive) {
            if (mClickListener != null) {
                mClickListener.onPositiveClick();
            }
            this.dismiss();
        }
    }


    /**
     * 设置内容显示
     */
    public void setContentView(View contentView) {
        this.mContentView = contentView;
    }

    /**
     * 设置提示信息
     *
     * @param message String类型
     */
    public void setMessage(String message) {
        this.mMessageStr = message;
    }

    /**
     * 设置提示信息
     *
     * @param message int类型 资源id
     */
    public void setMessage(int message) {
        this.mMessageResId = message;
    }

    /**
     * 设置点击后的文字及监听
     */
    public void setButton(String positiveStr, String negativeStr, OnDialogClickListener listener) {
        this.mPositiveStr = positiveStr;
        this.mNegativeStr = negativeStr;
        this.mClickListener = listener;
    }

    /**
     * Replaces the listener from setButton without changing the button texts.
     */
    public void setOnDialogClickListener(OnDialogClickListener listener){
        this.mClickListener = listener;
    }

    public interface OnDialogClickListener {
        //点击确定回调
        void onPositiveClick();

        //点击取消回调
        void onNegtiveClick();
    }

}
