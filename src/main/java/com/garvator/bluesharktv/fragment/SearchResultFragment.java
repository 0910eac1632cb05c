/*
 * Shows search results by putting a new live or video result fragment into the contentPanel
 * container. The choice comes from the static SearchActivity.type, which SearchHotKeyFragment
 * sets.
 */
package com.garvator.bluesharktv.fragment;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.SearchActivity;
import com.garvator.bluesharktv.fragment.base.BaseFragment;

public class SearchResultFragment extends BaseFragment {

    protected FragmentManager fragmentManager;

    @Override
    protected int getLayoutID() {
        return R.layout.fmt_search_result_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        onLoadData();
    }

    protected void onLoadData() {
        FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
        // Type 0 picks the live grid; any other value picks the video list.
        beginTransaction.replace(R.id.contentPanel, SearchActivity.type == 0?new SearchLiveResultFragment():new SearchVideoResultFragment());
        // Does not throw if state has already been saved, but the change may then be lost on
        // restore.
        beginTransaction.commitAllowingStateLoss();
    }
}
