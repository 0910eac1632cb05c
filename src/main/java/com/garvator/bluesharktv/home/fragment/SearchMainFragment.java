/*
 * Keeps one keyword controller per tab and shows only the list of the selected tab. initView
 * builds both controllers and the tabs, initListener and initData forward to both controllers, and
 * onDestroy releases them along with the EventBus registration. The static
 * SearchActivity.selectedFragment is the shared state: showPage writes it, and the event handler
 * reads it to pick which tab's history receives a new search.
 */
package com.garvator.bluesharktv.home.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.base.fragment.BaseFragment;
import com.garvator.bluesharktv.home.activity.SearchActivity;
import com.garvator.bluesharktv.home.controller.SearchLiveKeyController;
import com.garvator.bluesharktv.home.controller.SearchVideoKeyController;
import com.garvator.bluesharktv.listener.SearchEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Start page of SearchActivity: a live and a video tab, each a list with hot keywords, the search
 * history and the rooms watched last (SearchLiveKeyController / SearchVideoKeyController). The tab
 * chosen here is SearchActivity.selectedFragment, which picks the result page; a search that has
 * started (SearchEvent type 3) goes into that tab's history.
 */
public class SearchMainFragment extends BaseFragment {

    @BindView(R.id.search_main_tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.lv_search_live)
    ListView lvLive;
    @BindView(R.id.lv_search_video)
    ListView lvVideo;

    private SearchLiveKeyController liveKeyController;
    private SearchVideoKeyController videoKeyController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked first because EventBus throws when a subscriber that is already registered
        // registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.home_fragment_search_main;
    }

    @Override
    protected void initView() {
        super.initView();
        // Built here because they need the bound lists; initListener and initData use these fields
        // without null checks, so initView must run before them.
        liveKeyController = new SearchLiveKeyController(context, lvLive);
        videoKeyController = new SearchVideoKeyController(context, lvVideo);
        liveKeyController.initView();
        videoKeyController.initView();
        int page = SearchActivity.selectedFragment;
        // Selects as it adds: with page 1 the live tab is added unselected and the video tab
        // selected; any value other than 0 picks video.
        tabLayout.addTab(tabLayout.newTab().setText(R.string.common_live), page == 0);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.common_video), page != 0);
        // The tab listener is only added in initListener, so the lists are shown or hidden here
        // directly.
        showPage(page);
    }

    @Override
    protected void initListener() {
        super.initListener();
        liveKeyController.initListener();
        videoKeyController.initListener();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showPage(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        liveKeyController.initData();
        videoKeyController.initData();
    }

    /** 0 live, 1 video; also selects the result page the next search shows. */
    final void showPage(int page) {
        SearchActivity.selectedFragment = page;
        // Any non-zero page counts as video: page 2 hides the live list and shows the video list,
        // as page 1 does.
        lvLive.setVisibility(page == 0 ? View.VISIBLE : View.GONE);
        lvVideo.setVisibility(page == 0 ? View.GONE : View.VISIBLE);
    }

    @Subscribe
    public void onEvent(SearchEvent event) {
        // Type 3: SearchActivity has started a search for these keywords.
        if (event.getType() == 3) {
            // Read at event time, so the keywords land in the history of the tab selected now, not
            // the one open when the fragment was created.
            if (SearchActivity.selectedFragment == 0) {
                liveKeyController.saveKeyWords(event.getKeyWords());
            } else {
                videoKeyController.saveKeyWords(event.getKeyWords());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Null means initView never ran; both controllers are created together, so checking one
        // covers the other.
        if (liveKeyController != null) {
            liveKeyController.onDestroy();
            videoKeyController.onDestroy();
        }
    }
}
