/*
 * Shows video search results in a pullable list. initView builds a SearchResultVideoController
 * around the list and the inherited layout, and initListener lets the controller attach its
 * listeners. Each load passes the current SearchActivity.mKeyWords to the controller before it
 * fetches, so results match the keyword the search screen last stored.
 */
package com.garvator.bluesharktv.home.fragment;

import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.fragment.base.BasePullFragment;
import com.garvator.bluesharktv.home.activity.SearchActivity;
import com.garvator.bluesharktv.home.controller.SearchResultVideoController;
import com.garvator.bluesharktv.view.pullableview.PullableListView;

public class SearchVideoResultFragment extends BasePullFragment {
    /**
     * Bound as optional, so it stays null when the layout has no R.id.listview.
     */
    @Nullable
    @BindView(R.id.listview)
    protected PullableListView listview;
    private SearchResultVideoController searchResaultListController;

    @Override
    protected int getLayoutID() {
        return R.layout.pull_listview;
    }

    @Override
    protected void initView() {
        super.initView();
        searchResaultListController = new SearchResultVideoController(getActivity(), listview, layout);
        searchResaultListController.initView();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The controller exists only after initView has run, so this check skips wiring before
        // that.
        if (searchResaultListController != null) {
            searchResaultListController.initListener();
        }
    }


    @Override
    protected void initData() {
        onLoadData();
    }

    @Override
    public void onLoadData() {
        if (searchResaultListController != null) {
            listview.setVisibility(View.VISIBLE);
            // The keyword is read from the static field at each load, so a later load uses the
            // newest text.
            searchResaultListController.setKeyWords(SearchActivity.mKeyWords);
            searchResaultListController.onLoadData();
        }
    }

    @Override
    public void toFirst() {

    }

}
