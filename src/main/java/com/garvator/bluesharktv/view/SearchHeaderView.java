/*
 * A search header that lays out a list of tip strings as clickable items through a
 * SearchTipsGroupView and reports taps upward.
 */
package com.garvator.bluesharktv.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import butterknife.Bind;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.view.base.BaseDataFrameLayout;

import java.util.List;

public class SearchHeaderView extends BaseDataFrameLayout<List<String>> {
    @Nullable
    @Bind(R.id.search_tips)
    protected SearchTipsGroupView search_tips;

    public SearchHeaderView(Context context) {
        super(context);
    }

    public SearchHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int layoutId() {
        return R.layout.item_search_header;
    }

    @Override
    public void update(final List<String> data) {
        // A null or empty list skips layout entirely. A tap passes its index, the tapped view and
        // the tip at that index to onChildViewClick, e.g. tapping the second item sends 1 and
        // data.get(1).
        if(data != null && data.size() != 0) {
            search_tips.initViews(data, new SearchTipsGroupView.OnItemClick() {
                @Override
                public void onClick(int count, View view) {
                    onChildViewClick(view,count,data.get(count));
                }
            });
        }
    }
}
