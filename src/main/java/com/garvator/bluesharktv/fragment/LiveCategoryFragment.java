/*
 * Builds the live tab screen: a title bar, a TabLayout of live types and a ViewPager paged by
 * LiveTypePagerAdapter. initData requests page 1 of the live list with no type. onSuccess and
 * onDataLoadComplete rebuild the pager and tabs from the returned entity, while onError shows one
 * fallback tab. Both request callbacks return early once the fragment is no longer added.
 * Selecting a tab moves the pager, and requestTask updates the tvPoint award marker on data load,
 * resume and unhide.
 */
package com.garvator.bluesharktv.fragment;

import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.LiveCategoryEntity;
import com.garvator.bluesharktv.adapter.LiveTypePagerAdapter;
import com.garvator.bluesharktv.api.impl.ApiFactory;
import com.garvator.bluesharktv.common.network.NetworkConfig;
import com.garvator.bluesharktv.common.util.ScreenUtils;
import com.garvator.bluesharktv.entity.GameTypeEntity;
import com.garvator.bluesharktv.entity.ReceiveAwardEntity;
import com.garvator.bluesharktv.fragment.base.BaseTitleFragment;
import com.garvator.bluesharktv.listener.OnDataLoadCompleteListener;
import com.garvator.bluesharktv.listener.ResultListener;

import java.util.ArrayList;
import java.util.List;

/**
 * live tab screen, built like GameCategoryFragment but on LiveCategoryEntity and
 * LiveTypePagerAdapter. Its tabs have a fixed width.
 */
public class LiveCategoryFragment extends BaseTitleFragment implements TabLayout.OnTabSelectedListener,
        ResultListener<LiveCategoryEntity>, OnDataLoadCompleteListener<LiveCategoryEntity> {

    @Nullable
    @BindView(R.id.tl_base_category)
    protected TabLayout tl_live;

    @Nullable
    @BindView(R.id.vp_base_category)
    protected ViewPager vp_live;

    private LiveCategoryEntity liveCategoryEntity;
    private LiveTypePagerAdapter adapter;

    private ResultListener<LiveCategoryEntity> onAPIListener;
    private List<GameTypeEntity> slideTabs;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_base_category;
    }

    @Override
    protected void initView() {
        super.initView();
        useLogoStyle();
        titleText.setText("直播");
    }

    @Override
    protected void initData() {
        super.initData();
        onAPIListener = this;
        // Asks for page 1 of the live list, with no type id, at /mobile/live/listv2.html; the
        // answer returns to this fragment's onSuccess or onError.
        ApiFactory.getInstance().getGameApi().getLiveList(null, 1, this, NetworkConfig.getServerUrl() + "/mobile/live/listv2.html");
        requestTask();
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    /**
     * tvPoint is shown when sign, daily or grow is above zero, or when the request fails. It is
     * hidden only when all three are zero or less, for example 0, 0, 0.
     */
    private void requestTask() {
        ApiFactory.getInstance().getTaskApi().getAwardStatus(new ResultListener<ReceiveAwardEntity>() {
            @Override
            public void onError(Throwable e) {
                tvPoint.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(ReceiveAwardEntity awardEntity) {
                if (awardEntity.getSign() > 0 || awardEntity.getDaily() > 0 || awardEntity.getGrow() > 0){
                    tvPoint.setVisibility(View.VISIBLE);
                }else {
                    tvPoint.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        TextView textView = (TextView) tab.getCustomView();
        if (textView != null) {
            textView.setBackgroundResource(R.drawable.slidetab_bg);
        }
        // Keeps the pager on the selected tab, animating the change.
        vp_live.setCurrentItem(tab.getPosition(), true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView textView = (TextView) tab.getCustomView();
        if (textView != null) {
            // A transparent colour undoes the selected background.
            textView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onSuccess(LiveCategoryEntity liveCategoryEntity) {
        // the list may arrive after the user left: a detached fragment has no child manager.
        if (!isAdded()) {
            return;
        }
        this.liveCategoryEntity = liveCategoryEntity;
        // These types become the tab labels that initSlideTab reads by tab position.
        slideTabs = liveCategoryEntity.getTypes();
        adapter = new LiveTypePagerAdapter(getChildFragmentManager(),this.liveCategoryEntity,this);
        vp_live.setAdapter(adapter);
        initSlideTab();
    }

    @Override
    public void onError(Throwable e) {
        // The toast comes before the isAdded check, so it appears even when the rebuild is
        // skipped.
        onToastError(e);
        if (!isAdded()) {
            return;
        }
        // One type with a fixed name gives the pager and tab strip a single entry.
        // liveCategoryEntity keeps whatever it held before.
        slideTabs = new ArrayList<>();
        GameTypeEntity gameTypeEntity = new GameTypeEntity();
        gameTypeEntity.setName("推荐");
        slideTabs.add(gameTypeEntity);
        adapter = new LiveTypePagerAdapter(getChildFragmentManager(), this.liveCategoryEntity,this);
        adapter.setTypes(slideTabs);
        vp_live.setAdapter(adapter);
        initSlideTab();
    }

    private void initSlideTab() {
        // Clearing first lets each reload rebuild the strip without duplicate tabs.
        tl_live.removeAllTabs();
        tl_live.setupWithViewPager(vp_live);
        int i = 0;
        // The loop runs over the tabs the pager produced, and label i comes from slideTabs.get(i).
        int size = tl_live.getTabCount();
        for (; i < size; i++) {
            TabLayout.Tab tab = tl_live.getTabAt(i);
            tab.setCustomView(getTabView(slideTabs.get(i).getName()));
            if (i == 0) {
                TextView text = (TextView) tab.getCustomView();
                text.setBackgroundResource(R.drawable.slidetab_bg);
                text.setSelected(true);
            }
            // each tab takes a third of the screen width
            View tabView = (View) tab.getCustomView().getParent();
            ViewGroup.LayoutParams lp = tabView.getLayoutParams();
            // On a 1080-pixel-wide screen each tab gets 1080 / 3 = 360 pixels; integer division
            // drops any remainder.
            lp.width = ScreenUtils.getScreenWidth(getActivity()) / 3;
            tabView.setLayoutParams(lp);
        }
        tl_live.setOnTabSelectedListener(this);
    }

    public View getTabView(String text) {
        // Inflates item_live_tab with no parent and sets the label text.
        TextView tab = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_live_tab, null);
        tab.setText(text);
        return tab;
    }

    @Override
    public void onDataLoadComplete(LiveCategoryEntity liveCategoryEntity) {
        this.liveCategoryEntity = liveCategoryEntity;
        slideTabs =  liveCategoryEntity.getTypes();
        // Rebuilds the pager and tab strip from an entity delivered through the listener call, not
        // from a request response.
        adapter = new LiveTypePagerAdapter(getChildFragmentManager(),this.liveCategoryEntity);
        vp_live.setAdapter(adapter);
        initSlideTab();
    }

    @Override
    public void toFirst() {
        // vp_live is optionally bound and may be null.
        if (vp_live != null) {
            vp_live.setCurrentItem(0);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Refreshes the award marker each time the fragment becomes visible, before passing the
        // change to the base class.
        if(!hidden) {
            requestTask();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        requestTask();
    }
}
