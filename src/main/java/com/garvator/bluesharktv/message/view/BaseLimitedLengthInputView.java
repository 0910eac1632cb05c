/*
 * Builds a titled text input that caps text length with an InputFilter and shows the current
 * length as a fraction of the cap. initAttributeSet reads the cap, title and numerator colour from
 * XML. initView applies the title and colour, and initData installs the length filter. The view
 * listens to its own edits to refresh the fraction on every change, and setMaxLength lets callers
 * change the cap later.
 */
package com.garvator.bluesharktv.message.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.common.util.Logger;
import com.garvator.bluesharktv.view.ContainsEmojiEditText;
import com.garvator.bluesharktv.view.base.BaseRelativeLayout;

public abstract class BaseLimitedLengthInputView extends BaseRelativeLayout implements TextWatcher {
    @Nullable
    @BindView(R.id.titleView)
    protected TextView titleView;
    @Nullable
    @BindView(R.id.inputView)
    protected ContainsEmojiEditText inputView;
    @Nullable
    @BindView(R.id.fractionTextView)
    protected FractionTextView fractionTextView;
    protected int max;//最大能够显示的文字
    protected boolean isSingleLine = false;//是否只显示一行
    protected String title;//左侧的标题
    /**
     * Colour for the fraction's numerator; initView applies it only when it is non-zero.
     */
    protected int numeratorColor;

    public BaseLimitedLengthInputView(Context context) {
        super(context);
    }

    public BaseLimitedLengthInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView() {
        if (fractionTextView != null && numeratorColor != 0)
            fractionTextView.setNumeratorColor(numeratorColor);
        if (titleView != null)
            titleView.setText(title);
    }

    @Override
    protected void initData() {
        inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
    }

    @Override
    protected void initListener() {
        if (inputView != null)
            inputView.addTextChangedListener(this);
    }


    @Override
    protected void initAttributeSet(AttributeSet attrs) {
        if (attrs != null) {
            // Attributes are read by index 0 to 3 of the BaseLimitedLengthInputView styleable,
            // with defaults of 100, true, a null title and black; when attrs is null all four
            // fields keep their Java defaults.
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.BaseLimitedLengthInputView);
            max = array.getInteger(0, 100);
            isSingleLine = array.getBoolean(1,true);
            title = array.getString(2);
            numeratorColor = array.getColor(3, Color.BLACK);
            array.recycle();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Passes the current text length and the cap to the fraction view; for example, after a third
     * character is typed with max 100 it receives 3 and 100.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        Logger.logInfo("length:" + charSequence.length() + " count:" + i2);
        if (fractionTextView != null)
            fractionTextView.setFraction(charSequence.length(), max);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * Returns an empty string when the layout has no input view.
     */
    public String getContent(){
        return inputView == null ? "" : inputView.getText().toString();
    }

    /**
     * A non-numeric string such as "abc" keeps the previous max, while "50" sets it to 50. The
     * filter array is then replaced, not appended to, before the input view is reinitialised.
     */
    public void setMaxLength(String max) {
        int oldMax = this.max;
        try {
            oldMax = Integer.valueOf(max);
        } catch (NumberFormatException e) {
        }
        this.max = oldMax;
        inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.max)});
        inputView.init();
    }
}
