package com.garvator.bluesharktv.my.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.garvator.bluesharktv.R;

/**
 * NumberPicker with white text, for the dark picker dialogs (DialogFractory also whitens its
 * divider). The wheel paints its values with the colour of its inner EditText, which is set
 * here while the constructor adds it.
 */
public class BankPicker extends NumberPicker {

    public BankPicker(Context context) {
        super(context);
    }

    public BankPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof EditText) {
            ((EditText) child).setTextColor(getResources().getColor(R.color.white));
        }
    }
}
