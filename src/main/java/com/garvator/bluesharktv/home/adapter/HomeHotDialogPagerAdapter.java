/*
 * Pages through groups of game names in a hot-games dialog. Each page shows one group as tip
 * labels with a dot indicator, drawn into the prebuilt view at the same index in views.
 */
package com.garvator.bluesharktv.home.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.common.widget.banner.DotView;
import com.garvator.bluesharktv.home.network.entity.HomeHotEntity;
import com.garvator.bluesharktv.home.widget.SearchTipsGroupView;

import java.util.ArrayList;
import java.util.List;

/**
 * gameLists and views come from the constructor, with one view per page and equal length. Each
 * page reuses its cached view.
 */
public class HomeHotDialogPagerAdapter extends PagerAdapter {

    List<List<HomeHotEntity.GameListBean>> gameLists;
    private List<View> views;

    public HomeHotDialogPagerAdapter(List<List<HomeHotEntity.GameListBean>> gameLists, List<View> views) {
        this.gameLists = gameLists;
        this.views = views;
    }

    @Override
    public int getCount() {
        // Page count comes from gameLists, so views must hold at least this many entries.
        return gameLists.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;//表示是否是同一张视图
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        SearchTipsGroupView searchTipGroupView = (SearchTipsGroupView) view.findViewById(R.id.home_hot_game_tips);
        DotView dotView = (DotView) view.findViewById(R.id.home_hot_game_tips_indicator);
        // The indicator gets the total page count and marks this page.
        dotView.setNum(gameLists.size(), position);
        List<String> str = new ArrayList<>();
        for (int j = 0; j < gameLists.get(position).size(); j++) {
            String s = gameLists.get(position).get(j).getGameName();
            // Names longer than four characters are cut to four plus "...", so "Minecraft" becomes
            // "Mine...".
            if (s.length() > 4) {
                s = s.substring(0, 4) + "...";
            }
            str.add(s);
        }
        // The cached view may still hold labels from an earlier instantiation of this page, so
        // they are cleared before initViews builds new ones.
        searchTipGroupView.removeAllViews();
        // The click listener is given this adapter and the page index.
        searchTipGroupView.initViews(str, new HotDialogItemClickListener(this, position));
        container.addView(views.get(position));//一定要加
        return views.get(position);//返回视图
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view from the container; it stays in views for the next
        // instantiateItem of this page.
        container.removeView(views.get(position));
    }
}
