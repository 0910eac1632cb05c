/*
 * Search-history header that shows or hides itself depending on whether any history exists. update
 * hides the title row and the list for a null or empty list; otherwise it shows them and hands the
 * strings to a SearchHistoryAdapter. Item clicks from the adapter and the "delete all" button both
 * go to one OnItemChildSimpleClickListener. Views come from the layout given by layoutId and the
 * bound fields.
 */
package com.garvator.bluesharktv.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.home.adapter.SearchHistoryAdapter;
import com.garvator.bluesharktv.listener.OnItemChildSimpleClickListener;
import com.garvator.bluesharktv.view.ListViewInScrollView;
import com.garvator.bluesharktv.view.base.BaseDataFrameLayout;

import java.util.List;

public class SearchHeaderHistoryView extends BaseDataFrameLayout<List<String>> {

    @BindView(R.id.home_search_history_title_group)
    ViewGroup historyTitleGroup;

    @BindView(R.id.home_search_history_del_all)
    TextView historyDelAll;

    @BindView(R.id.home_search_history_listView)
    protected ListViewInScrollView historyListView;

    private SearchHistoryAdapter adapter;
    private Context context;

    public SearchHeaderHistoryView(Context context) {
        super(context);
        this.context = context;
        // initAdapter dereferences historyListView, so the superclass constructor must already
        // have inflated the layout and bound the views.
        initAdapter();
    }

    public SearchHeaderHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAdapter();
    }

    @Override
    public void update(List<String> list) {
        // On an empty list the adapter keeps its previous data; the rows are only hidden.
        if (list == null || list.size() == 0) {
            historyTitleGroup.setVisibility(GONE);
            historyListView.setVisibility(GONE);
        } else {
            historyTitleGroup.setVisibility(VISIBLE);
            historyListView.setVisibility(VISIBLE);
            adapter.setList(list);
        }
        // Runs in both branches, so the list redraws even when only the visibility changed.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int layoutId() {
        return R.layout.home_layout_search_history_header;
    }


    private void initAdapter() {
        adapter = new SearchHistoryAdapter(context);
        historyListView.setAdapter(adapter);
    }

    public void addOnItemChildViewClickListener(final OnItemChildSimpleClickListener listener) {
        // The adapter is created in every constructor, so this is normally non-null; a listener
        // added before then would be dropped.
        if (adapter != null) {
            adapter.setOnItemChildViewClickListener(listener);

            historyDelAll.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Delete-all reuses the item callback with position -1, fixed code 999 and no
                    // data, so the listener must tell it apart from item clicks by these values.
                    listener.onItemChildViewClick(v, -1, 999, null);
                }
            });
        }
    }

    /**
     * Returns the adapter's string at position; no bounds check is done here.
     */
    public String getItemDate(int position) {
        return adapter.getItem(position);
    }
}
