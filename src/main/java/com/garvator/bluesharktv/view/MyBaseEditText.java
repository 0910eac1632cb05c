package com.garvator.bluesharktv.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * EditText whose inserts pass through charSequenceFilter, which subclasses override to rewrite
 * the inserted text. The filter runs ahead of the other input filters.
 */
public class MyBaseEditText extends EditText {

    private final InputFilter inputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            return charSequenceFilter(source, start, end, dest, dstart, dend);
        }
    };

    public MyBaseEditText(Context context) {
        super(context);
        init();
    }

    public MyBaseEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Installs the filter in front of the current filters, keeping them. Call it again after
     * setFilters, which replaces all filters.
     */
    public void init() {
        List<InputFilter> filters = new ArrayList<>();
        filters.add(inputFilter);
        for (InputFilter filter : getFilters()) {
            if (filter != inputFilter) {
                filters.add(filter);
            }
        }
        setFilters(filters.toArray(new InputFilter[filters.size()]));
    }

    /**
     * Same contract as InputFilter.filter: returns the replacement for source, or null to keep
     * it. The default keeps everything.
     */
    protected CharSequence charSequenceFilter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return null;
    }
}
