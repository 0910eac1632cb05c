/*
 * Builds the game tab screen: a title bar, a TabLayout of game types and a ViewPager whose pages
 * come from GameTypePagerAdapter. initData requests the category list with no type id. onSuccess
 * and onDataLoadComplete both store the returned entity, take its types as tab labels and rebuild
 * the pager and then the tabs, while onError builds a single fallback tab. Each tab gets a custom
 * TextView whose background marks selection. Separately, requestTask asks the task API for award
 * status on data load, resume and unhide, and shows or hides the tvPoint marker from the answer.
 */
package com.garvator.bluesharktv.fragment;

import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.GameTypePagerAdapter;
import com.garvator.bluesharktv.api.impl.ApiFactory;
import com.garvator.bluesharktv.common.network.NetworkConfig;
import com.garvator.bluesharktv.entity.GameCategoryEntity;
import com.garvator.bluesharktv.entity.GameTypeEntity;
import com.garvator.bluesharktv.entity.ReceiveAwardEntity;
import com.garvator.bluesharktv.fragment.base.BaseTitleFragment;
import com.garvator.bluesharktv.listener.OnDataLoadCompleteListener;
import com.garvator.bluesharktv.listener.ResultListener;

import java.util.ArrayList;
import java.util.List;

public class GameCategoryFragment extends BaseTitleFragment implements TabLayout.OnTabSelectedListener,
        ResultListener<GameCategoryEntity>, OnDataLoadCompleteListener<GameCategoryEntity> {

    @Nullable
    @BindView(R.id.tl_base_category)
    protected TabLayout tl_game;

    @Nullable
    @BindView(R.id.vp_base_category)
    protected ViewPager vp_game;

    @Nullable
    @BindView(R.id.ll_empty_view)
    LinearLayout llEmptyview;

    @Nullable
    @BindView(R.id.empty_view)
    TextView tvEmptyview;

    private GameCategoryEntity gameCategoryEntity;
    private GameTypePagerAdapter adapter;

    private ResultListener<GameCategoryEntity> onAPIListener;
    private List<GameTypeEntity> slideTabs;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_base_category;
    }
    @Override
    protected void initView() {
        super.initView();
        useLogoStyle();
        titleText.setText("游戏");
    }

    @Override
    protected void initData() {
        super.initData();
        onAPIListener = this;
        // A null type id asks for the list without a chosen type; the answer arrives at this
        // fragment's onSuccess or onError.
        ApiFactory.getInstance().getGameApi().getGameCategory(null, "1", this, NetworkConfig.getServerUrl() + "/mobile/game/type.html");
        requestTask();
    }


    /**
     * tvPoint is shown when sign, daily or grow is above zero, and also when the request fails. It
     * is hidden only when all three are zero or less; for example sign 0, daily 2, grow 0 shows
     * it.
     */
    private void requestTask() {
        ApiFactory.getInstance().getTaskApi().getAwardStatus(new ResultListener<ReceiveAwardEntity>() {
            @Override
            public void onError(Throwable e) {
                tvPoint.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(ReceiveAwardEntity awardEntity) {
                if (awardEntity.getSign() > 0 || awardEntity.getDaily() > 0 || awardEntity.getGrow() > 0) {
                    tvPoint.setVisibility(View.VISIBLE);
                } else {
                    tvPoint.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        TextView textView = (TextView) tab.getCustomView();
        if (textView != null) {
            textView.setBackgroundResource(R.drawable.slidetab_bg);
        }
        // Keeps the pager in step with the tab; true animates the page change.
        vp_game.setCurrentItem(tab.getPosition(), true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView textView = (TextView) tab.getCustomView();
        if (textView != null) {
            // Going back to transparent undoes the slidetab_bg drawable that was set when the tab
            // was selected.
            textView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onSuccess(GameCategoryEntity gameCategoryEntity) {
        this.gameCategoryEntity = gameCategoryEntity;
        // Tab i is later labeled with the name of types.get(i), so this list drives the tab text.
        slideTabs = gameCategoryEntity.getTypes();
        // The pager gets its adapter before the tabs are built, because setupWithViewPager creates
        // the tabs from that adapter.
        initViewPage();
        initSlideTab();
    }

    @Override
    public void onError(Throwable e) {
        onToastError(e);
        // A single type with a fixed name gives the screen one tab and one page.
        // gameCategoryEntity keeps whatever value it held before the error.
        GameTypeEntity gameTypeEntity = new GameTypeEntity();
        gameTypeEntity.setName("最火");
        slideTabs = new ArrayList<>();
        slideTabs.add(gameTypeEntity);
        adapter = new GameTypePagerAdapter(getChildFragmentManager(),gameCategoryEntity,this);
        adapter.setTypes(slideTabs);
        vp_game.setAdapter(adapter);
        initSlideTab();

    }

    private void initViewPage() {
        adapter = new GameTypePagerAdapter(getChildFragmentManager(),gameCategoryEntity,this);
        vp_game.setAdapter(adapter);
    }

    private void initSlideTab() {
        // Clearing old tabs first lets every reload rebuild the strip without stacking tabs.
        tl_game.removeAllTabs();
        tl_game.setupWithViewPager(vp_game);
        int size = slideTabs.size();
        for (int i = 0; i < size; i++) {
            TabLayout.Tab tab = tl_game.getTabAt(i);
            // Each tab's default view is replaced by an item_slidetab TextView carrying the type's
            // name.
            tab.setCustomView(getTabView(slideTabs.get(i).getName()));
            // Only the first tab starts with the selected background and state, matching the
            // pager's first page.
            if (i == 0) {
                TextView text = (TextView) tab.getCustomView();
                text.setBackgroundResource(R.drawable.slidetab_bg);
                text.setSelected(true);
            }
        }
        tl_game.setOnTabSelectedListener(this);
    }

    public View getTabView(String text) {
        // Inflated with no parent; the TextView is placed once TabLayout takes it as the tab's
        // custom view.
        TextView tab = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_slidetab, null);
        tab.setText(text);
        return tab;
    }

    @Override
    public void onDataLoadComplete(GameCategoryEntity gameCategoryEntity) {
        // Rebuilds the pager and tabs from a delivered entity, in the same steps as onSuccess.
        this.gameCategoryEntity = gameCategoryEntity;
        slideTabs = gameCategoryEntity.getTypes();
        initViewPage();
        initSlideTab();
    }

    @Override
    public void toFirst() {
        // vp_game is an optional binding and may be null, in which case nothing happens.
        if (vp_game != null) {
            vp_game.setCurrentItem(0);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The award marker is refreshed each time the fragment becomes visible again, before the
        // base class handles the change.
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
