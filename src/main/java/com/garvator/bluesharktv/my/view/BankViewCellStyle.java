/*
 * A row view built from layout_bankview_cell_style that shows a main text, an optional prompt and
 * a right-hand text. When created from XML, the two-argument constructor reads the DefaultViewCell
 * styled attributes after the superclass constructor returns and copies text, size, colour, right
 * text and prompt into the bound TextViews. After that, callers change the right text or hide the
 * prompt through the public methods, and update ignores its data.
 */
package com.garvator.bluesharktv.my.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.entity.CellEntity;
import com.garvator.bluesharktv.view.base.BaseDataFrameLayout;

public class BankViewCellStyle extends BaseDataFrameLayout<CellEntity>{

    @Nullable
    @BindView(R.id.tv_text)
    TextView text;

    @Nullable
    @BindView(R.id.tv_text_prompt)
    TextView prompt;

    @Nullable
    @BindView(R.id.tv_righttext)
    TextView right;

    public BankViewCellStyle(Context context) {
        super(context);
    }

    public BankViewCellStyle(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            // Attribute indices into DefaultViewCell used here: 3 text, 5 text size, 4 text
            // colour, 7 right text and 6 prompt; any absent one leaves the layout's default in
            // place.
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.DefaultViewCell);

            if (ta.hasValue(3)) {
                text.setText(ta.getString(3));
            }

            if (ta.hasValue(5)) {
                int textSize = ta.getDimensionPixelSize(5, 0);
                // getDimensionPixelSize already yields pixels, so the unit is PX to avoid scaling
                // the size a second time.
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }

            if (ta.hasValue(4)) {
                text.setTextColor(ta.getColor(4, 0));
            }

            if (ta.hasValue(7)) {
                right.setText(ta.getString(7));
            }

            if (ta.hasValue(6)) {
                // The prompt is made visible only when a value is supplied, and hidePromptText can
                // later take it back out of the layout.
                prompt.setVisibility(View.VISIBLE);
                prompt.setText(ta.getString(6));
            }

            if (ta != null) {
                // Returns the TypedArray to the framework for reuse; it must not be read after
                // this.
                ta.recycle();
            }
        }
    }

    @Override
    public void update(CellEntity data) {

    }

    @Override
    protected int layoutId() {
        return R.layout.layout_bankview_cell_style;
    }

    /**
     * 设置右边的文本
     */
    public void setRightText(String rightText){
        right.setText(rightText);
    }

    /**
     * 获取右边文本内容
     */
    public String getRightText(){
        // Converts the CharSequence to a String, dropping any spans.
        return right.getText().toString();
    }

    /**
     * 隐藏提示文本
     */
    public void hidePromptText(){
        prompt.setVisibility(GONE);
    }
}
