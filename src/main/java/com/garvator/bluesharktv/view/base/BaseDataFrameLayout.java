package com.garvator.bluesharktv.view.base;

import android.content.Context;
import android.util.AttributeSet;

/**
 * BaseFrameLayout that shows one data item of type T through update(T). The context is kept in a
 * field before the init hooks run, so subclasses may use it from initView, initData and
 * initListener.
 */
public abstract class BaseDataFrameLayout<T> extends BaseFrameLayout {

    protected Context context;

    public BaseDataFrameLayout(Context context) {
        super(context);
    }

    public BaseDataFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context, AttributeSet attrs) {
        this.context = context;
        super.init(context, attrs);
    }

    public abstract void update(T data);
}
