/*
 * Shows video search results in a pullable list. A video search controller handles view setup,
 * listeners and loading. Each load takes the current keywords from the static
 * SearchActivity.mKeyWords.
 */
package com.garvator.bluesharktv.fragment;

import android.support.annotation.Nullable;
import android.view.View;

import butterknife.Bind;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.SearchActivity;
import com.garvator.bluesharktv.controller.search.SearchResaultVideoController;
import com.garvator.bluesharktv.fragment.base.BasePullFragment;
import com.garvator.bluesharktv.view.pullableview.PullableListView;

public class SearchVideoResultFragment extends BasePullFragment {

    @Nullable
    @Bind(R.id.list)
    protected PullableListView listview;

    private SearchResaultVideoController searchResaultListController;

    @Override
    protected int getLayoutID() {
        return R.layout.fmt_game_video_list_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        // Built after super.initView, so the base class's layout field is passed on.
        searchResaultListController = new SearchResaultVideoController(getActivity(), listview, layout);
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
        // Loads at once instead of going through super.initData.
        onLoadData();
    }

    @Override
    public void onLoadData() {
        // Does nothing until initView has built the controller.
        if (searchResaultListController != null) {
            listview.setVisibility(View.VISIBLE);
            searchResaultListController.setKeyWords(SearchActivity.mKeyWords);
            // Keywords are read again on every load, so a reload uses the latest search term.
            searchResaultListController.onLoadData();
        }
    }
}
