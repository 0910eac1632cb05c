/*
 * Shows live search results in a pullable grid. A live search controller, built from the grid and
 * the base class's layout, handles view setup, listeners and loading. Each load reads the current
 * keywords from the static SearchActivity.mKeyWords.
 */
package com.garvator.bluesharktv.fragment;

import android.support.annotation.Nullable;
import android.view.View;

import butterknife.Bind;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.SearchActivity;
import com.garvator.bluesharktv.controller.search.SearchResaultLiveController;
import com.garvator.bluesharktv.fragment.base.BasePullFragment;
import com.garvator.bluesharktv.view.pullableview.PullableGridView;

public class SearchLiveResultFragment extends BasePullFragment {

    @Nullable
    @Bind(R.id.gridview)
    protected PullableGridView gridView;

    private SearchResaultLiveController searchResaultListController;

    @Override
    protected int getLayoutID() {
        return R.layout.fmt_game_sublist_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        // Built after super.initView, so it receives the base class's layout field; initListener
        // and onLoadData act only once it exists.
        searchResaultListController = new SearchResaultLiveController(getActivity(), gridView, layout);
        searchResaultListController.initView();

    }

    @Override
    protected void initListener() {
        super.initListener();
        if (searchResaultListController != null) {
            searchResaultListController.initListener();
        }
    }

    @Override
    protected void initData() {
        // Loads directly instead of calling super.initData.
        onLoadData();
    }

    @Override
    public void onLoadData() {
        if (searchResaultListController != null) {
            gridView.setVisibility(View.VISIBLE);
            // Keywords are read on every load, so a reload picks up a new search term.
            searchResaultListController.setKeyWords(SearchActivity.mKeyWords);
            searchResaultListController.onLoadData();
        }
    }
}
