/*
 * Hot-keyword header that shows search suggestions as tappable tags. update passes the keyword
 * list to the SearchTipsGroupView, which wraps the tags into rows. A tap is forwarded through
 * onChildViewClick with the tag's index and text. A null or empty list returns early and leaves
 * any earlier tags in place.
 */
package com.garvator.bluesharktv.home.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.view.base.BaseDataFrameLayout;

import java.util.List;

public class SearchHeaderHotKeyView extends BaseDataFrameLayout<List<String>> {

    @Nullable
    @BindView(R.id.search_tips)
    protected SearchTipsGroupView search_tips;

    public SearchHeaderHotKeyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchHeaderHotKeyView(Context context) {
        super(context);
    }

    @Override
    public void update(final List<String> list) {
        if (list == null || list.size() == 0){
            return;
        }
        // search_tips is an optional binding and stays null if the layout lacks that id. initViews
        // only adds rows and never removes them, so each call with data appends another full set
        // of tags.
        search_tips.initViews(list, new SearchTipsGroupView.OnItemClick() {
            @Override
            public void onClick(int index, View view) {
                // The list is captured final, so the index from the tag maps back to the string it
                // was built from.
                onChildViewClick(view,index,list.get(index));
            }
        });
    }

    @Override
    protected int layoutId() {
        return R.layout.home_layout_search_hot_key_header;
    }
}
