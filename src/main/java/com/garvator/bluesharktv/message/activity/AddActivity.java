/*
 * Screen for searching for friends and groups to add, built on a two-page ViewPager whose page
 * index selects the kind of search. Page 0 holds the friend list view and page 1 the group list
 * view. Title taps and page swipes both go through updateTextColor, which highlights the matching
 * title and sets the search view's type. A search reads the search view's content, requires
 * digits, calls the API for the current page and pushes the results into that page's list view.
 * Each list view reports its own loading state back through showLoading and hideLoading.
 */
package com.garvator.bluesharktv.message.activity;

import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.common.util.ToastUtils;
import com.garvator.bluesharktv.listener.OnChildViewClickListener;
import com.garvator.bluesharktv.message.network.GroupApi;
import com.garvator.bluesharktv.message.network.entity.SearchFriendEntity;
import com.garvator.bluesharktv.message.network.entity.SearchGroupEntity;
import com.garvator.bluesharktv.message.view.BaseChatSearchListView;
import com.garvator.bluesharktv.message.view.ChatFriendSearchListView;
import com.garvator.bluesharktv.message.view.ChatGroupSearchListView;
import com.garvator.bluesharktv.message.view.ChatSearchView;

import java.util.ArrayList;
import java.util.List;

public class AddActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener,
        BaseChatSearchListView.OnLoadingListener {
    @BindView(R.id.addFriendTitle)
    TextView addFriendTitle;
    @BindView(R.id.addGroupTitle)
    TextView addGroupTitle;

    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.searchView)
    ChatSearchView searchView;

    /**
     * Page views in a fixed order: index 0 must stay the friend view and index 1 the group view,
     * because doSearch, onClick and isSearchGroup use these indexes directly.
     */
    List<BaseChatSearchListView> lists = new ArrayList<BaseChatSearchListView>();

    @Override
    protected int getContentView() {
        return R.layout.activity_chat_add;
    }

    @Override
    protected void initView() {
        setTitle("添加");

        // Added before initViewPager so that the adapter's getCount already sees both pages.
        lists.add(new ChatFriendSearchListView(this));
        lists.add(new ChatGroupSearchListView(this));
        initViewPager();
    }

    private void initViewPager() {
        // The adapter reuses the same two view instances. instantiateItem adds the stored view and
        // returns it as the key, isViewFromObject compares by identity, and destroyItem only
        // detaches the view, so page contents survive being scrolled away.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return lists.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(lists.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(lists.get(position), 0);
                return lists.get(position);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        addFriendTitle.setOnClickListener(this);
        addGroupTitle.setOnClickListener(this);

        // Swipes reach onPageSelected, which keeps the title colors and the search type in step
        // with the page.
        viewPager.setOnPageChangeListener(this);
        searchView.setOnChildViewClickListener(new OnChildViewClickListener() {
            @Override
            public void onChildViewClick(View view, int position, Object obj) {
                // Empty input is stopped here with a toast; doSearch alone would let "" through,
                // because TextUtils.isDigitsOnly returns true for an empty string.
                if (!TextUtils.isEmpty(searchView.getContent())) {
                    doSearch();
                } else {
                    showToast("搜索内容不能为空");
                }
            }
        });
        // Only views already in lists get the listener, so this loop relies on initView having
        // filled the list first.
        for(BaseChatSearchListView view: lists){
            view.setOnLoadingListener(this);
        }
    }

    @Override
    public void showLoading() {
        // Called by either list view through OnLoadingListener, and it shares the same loading
        // layer that doSearch uses.
        showCommonLoading();
    }

    @Override
    public void hideLoading() {
        hideCommonLoading();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addFriendTitle:
                // The color and search type are set here directly, and onPageSelected sets them
                // again if the page actually changes.
                updateTextColor(0);
                viewPager.setCurrentItem(0);
                break;
            case R.id.addGroupTitle:
                updateTextColor(1);
                viewPager.setCurrentItem(1);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        updateTextColor(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Any position other than 0 or 1 changes nothing. For example, position 1 paints the group
     * title in the highlight color, greys the friend title and switches the search view to group
     * search.
     */
    private void updateTextColor(int position) {
        if (position == 0) {
            addFriendTitle.setTextColor(Color.parseColor("#29b6ff"));
            addGroupTitle.setTextColor(Color.parseColor("#666666"));
            searchView.setSearchType(ChatSearchView.SEARCH_TYPE_FRIEND);
        } else if(position == 1){
            addGroupTitle.setTextColor(Color.parseColor("#29b6ff"));
            addFriendTitle.setTextColor(Color.parseColor("#666666"));
            searchView.setSearchType(ChatSearchView.SEARCH_TYPE_GROUP);
        }
    }

    /**
     * Reads the pager's current page rather than the search type, so the two stay matched only
     * through updateTextColor.
     */
    private boolean isSearchGroup() {
        return viewPager.getCurrentItem() == 1;
    }

    final void doSearch() {
        // The loading layer is shown before validation, so every path below, including the early
        // return, hides it again.
        showCommonLoading();

        String nickName = searchView.getContent();
        // Non-digit text stops here with a toast, before any request is sent, and hides the loading layer.
        if (!TextUtils.isDigitsOnly(nickName)) {
            hideCommonLoading();
            ToastUtils.showLong("只能输入数字");
            return;
        }

        if (isSearchGroup()) {
            GroupApi.searchGroup(nickName, new ResultCallback<List<SearchGroupEntity>>() {
                @Override
                public void onSuccess(List<SearchGroupEntity> response, int id) {
                    // Group results go to lists.get(1) and friend results to lists.get(0),
                    // matching the pages.
                    BaseChatSearchListView listView = AddActivity.this.lists.get(1);
                    listView.update(response);

                    // An empty result still replaces the old entries before the toast is shown.
                    if (response.size() == 0) ToastUtils.showLong("搜索无结果");
                    hideCommonLoading();
                }

                @Override
                public void onFail(RequestError error, int id) {
                    ToastUtils.showLong(error.toString());
                    // On failure the error text is shown and that page's list is cleared, so
                    // earlier results do not stay on screen.
                    AddActivity.this.lists.get(1).clear();
                    hideCommonLoading();
                }
            });
        } else {
            // Only the nickName argument varies between searches; the other three arguments are
            // fixed.
            GroupApi.searchFriend("", nickName, "", String.valueOf("1"), new ResultCallback<List<SearchFriendEntity>>() {
                @Override
                public void onSuccess(List<SearchFriendEntity> response, int id) {
                    BaseChatSearchListView listView = AddActivity.this.lists.get(0);
                    listView.update(response);

                    if (response.size() == 0) ToastUtils.showLong("搜索无结果");
                    hideCommonLoading();
                }

                @Override
                public void onFail(RequestError error, int id) {
                    ToastUtils.showLong(error.toString());
                    hideCommonLoading();
                    AddActivity.this.lists.get(0).clear();
                }
            });
        }
    }
}
