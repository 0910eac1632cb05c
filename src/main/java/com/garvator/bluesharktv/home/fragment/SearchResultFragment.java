/*
 * Hosts search results by placing one child fragment into R.id.fragment_container as soon as its
 * view is set up. It places a SearchLiveResultFragment when SearchActivity.selectedFragment is 0,
 * and a SearchVideoResultFragment for any other value, such as 1.
 */
package com.garvator.bluesharktv.home.fragment;

import android.support.v4.app.FragmentTransaction;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.base.fragment.BaseFragment;
import com.garvator.bluesharktv.home.activity.SearchActivity;

public class SearchResultFragment extends BaseFragment {

    @Override
    protected int getLayoutID() {
        return R.layout.home_fragment_search_result;
    }

    @Override
    protected void initView() {
        super.initView();
        onLoadData();
    }

    protected void onLoadData() {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(R.id.fragment_container, SearchActivity.selectedFragment == 0 ? new SearchLiveResultFragment() : new SearchVideoResultFragment());
        // Allows the commit even after state has been saved, in which case the swap can be lost on
        // restore.
        ft.commitAllowingStateLoss();
    }
}
