/*
 * Shows live-room search results in a pullable grid. initView builds a SearchResultLiveController
 * around the grid and the inherited layout, and initListener lets the controller attach its
 * listeners. Each load first pushes the current SearchActivity.mKeyWords into the controller and
 * then asks it to fetch, so results follow the keyword the search screen last stored.
 */
package com.garvator.bluesharktv.home.fragment;

import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.fragment.base.BasePullFragment;
import com.garvator.bluesharktv.home.activity.SearchActivity;
import com.garvator.bluesharktv.home.controller.SearchResultLiveController;
import com.garvator.bluesharktv.view.pullableview.PullableGridView;

public class SearchLiveResultFragment extends BasePullFragment {
    /**
     * Bound as optional, so it stays null when the layout has no R.id.gridView.
     */
    @Nullable
    @BindView(R.id.gridView)
    protected PullableGridView gridView;
    private SearchResultLiveController searchResaultListController;

    @Override
    protected int getLayoutID() {
        return R.layout.common_fragment_recgame;
    }

    @Override
    protected void initView() {
        super.initView();
        searchResaultListController = new SearchResultLiveController(getActivity(), gridView, layout);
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
            gridView.setVisibility(View.VISIBLE);
            // The keyword is read from the static field at each load rather than once, so a later
            // load uses the newest text.
            searchResaultListController.setKeyWords(SearchActivity.mKeyWords);
            searchResaultListController.onLoadData();
        }
    }

    @Override
    public void toFirst() {

    }

}
