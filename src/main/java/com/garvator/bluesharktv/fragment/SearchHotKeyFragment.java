/*
 * Hosts the search hint pages as a two-tab pager, with live keywords on page 0 and video keywords
 * on page 1. Tab clicks and pager swipes both go through switchView. switchView keeps four things
 * in step: the tab highlight, the host SearchActivity's selected tag, the static
 * SearchActivity.type and the pager position. SearchResultFragment later reads SearchActivity.type
 * to pick the live or video result list.
 */
package com.garvator.bluesharktv.fragment;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.SearchActivity;
import com.garvator.bluesharktv.adapter.FragmentListAdapter;
import com.garvator.bluesharktv.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class SearchHotKeyFragment extends BaseFragment {

    @Nullable
    @Bind(R.id.tv_live)
    TextView tvLive;
    @Nullable
    @Bind(R.id.tv_video)
    TextView tvVideo;
    @Nullable
    @Bind(R.id.vp_video)
    ViewPager vpVideo;
    /**
     * Starts at 0, which matches the live tab that initView selects.
     */
    private int currentPage;
    private FragmentListAdapter fmtAdapter;
    private SearchActivity activity;

    @Override
    protected int getLayoutID() {
        return R.layout.fmt_search_hot_key_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        // The bound tab views are used without null checks, so the layout must contain them.
        tvLive.setSelected(true);
        tvVideo.setSelected(false);
        List<Fragment> fmts = new ArrayList<Fragment>();
        fmts.add(new SearchLiveKeyFragment());
        fmts.add(new SearchVideoKeyFragment());
        fmtAdapter = new FragmentListAdapter(getChildFragmentManager(), fmts);
        vpVideo.setAdapter(fmtAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        vpVideo.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {
                switchView(arg0);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a SearchActivity, otherwise this cast throws a ClassCastException.
        activity = (SearchActivity) context;
    }

    @OnClick(
            {R.id.tv_live, R.id.tv_video}
    )
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_live:
                switchView(0);
                break;
            case R.id.tv_video:
                switchView(1);
                break;
            default:
                break;
        }
    }


    final void switchView(int index) {
        // The guard also breaks the loop in which setCurrentItem fires onPageSelected, which calls
        // back here with the same index.
        if (currentPage != index) {
            // Any index other than 0 is treated as the video tab.
            if (index == 0) {
                tvLive.setSelected(true);
                tvVideo.setSelected(false);
                // The activity's tag numbers are one above the page index: page 0 maps to tag 1
                // and page 1 to tag 2.
                activity.setTagSelected(1);
            } else {
                tvLive.setSelected(false);
                tvVideo.setSelected(true);
                activity.setTagSelected(2);
            }
            currentPage = index;
            SearchActivity.type = index;
            vpVideo.setCurrentItem(index);
        }
    }
}
