/*
 * Header above a nearby list, with a location search box and a location row. Tapping the row shows
 * a check mark and reports code 99 through onChildViewClick. onListChecked hides the mark again.
 * getLocationSearch exposes the search box to callers, and clearEditFocus drops its focus.
 */
package com.garvator.bluesharktv.social.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.view.base.BaseFrameLayout;

public class NearbyHeaderView extends BaseFrameLayout {
    @Nullable
    @BindView(R.id.locationSearch)
    protected EditText locationSearch;
    @Nullable
    @BindView(R.id.locationLayout)
    protected View locationLayout;
    @Nullable
    @BindView(R.id.checkImage)
    protected View checkImage;

    public NearbyHeaderView(Context context) {
        super(context);
    }

    public NearbyHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initListener() {
        super.initListener();
        locationLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The mark is shown before the click is forwarded, so a listener handling code 99
                // already finds it visible.
                checkImage.setVisibility(View.VISIBLE);
                onChildViewClick(view, 99);
            }
        });
    }

    @Nullable
    public EditText getLocationSearch() {
        return locationSearch;
    }

    /**
     * clearFocus runs only when the search box actually holds focus.
     */
    public void clearEditFocus() {
        if (locationSearch.isFocused()) {
            locationSearch.clearFocus();
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.ly_nearby_header;
    }

    public void onListChecked(){
        checkImage.setVisibility(View.GONE);
    }
}
