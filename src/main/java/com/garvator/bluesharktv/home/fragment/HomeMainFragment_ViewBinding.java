/*
 * Binds the home fragment's views: it looks up each required view in the source layout, casts it,
 * and assigns it to the fragment field. History and search clicks are routed to
 * onTitleBarItemClick through debouncing listeners. The two clickable views are kept so unbind can
 * detach their listeners after nulling the fragment's fields.
 */
package com.garvator.bluesharktv.home.fragment;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.fragment.base.BaseTitleFragment_ViewBinding;

public class HomeMainFragment_ViewBinding<T extends HomeMainFragment> extends BaseTitleFragment_ViewBinding<T> {
    /**
     * These two are held only so unbind can remove the click listeners installed by the
     * constructor.
     */
    private View historyButtonView;
    private View searchButtonView;

    @UiThread
    public HomeMainFragment_ViewBinding(final T fragment, View source) {
        super(fragment, source);

        // findRequiredView fails if the id is missing from the layout. The description string
        // names the field and method for that error message.
        View historyView =Utils.findRequiredView(source, R.id.home_title_bar_history_btn, "field 'titleBarHistoryBtn' and method 'onTitleBarItemClick'");
        fragment.titleBarHistoryBtn = Utils.castView(historyView, R.id.home_title_bar_history_btn, "field 'titleBarHistoryBtn'", ImageButton.class);
        historyButtonView = historyView;
        // The debouncing listener drops rapid repeat clicks before forwarding to the fragment
        // handler.
        historyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                fragment.onTitleBarItemClick(clickView);
            }
        });

        fragment.titleBarTabs = Utils.findRequiredViewAsType(source, R.id.home_title_bar_tabs, "field 'titleBarTabs'", TabLayout.class);

        View searchView =Utils.findRequiredView(source, R.id.home_title_bar_search_btn, "field 'titleBarSearchBtn' and method 'onTitleBarItemClick'");
        fragment.titleBarSearchBtn = Utils.castView(searchView, R.id.home_title_bar_search_btn, "field 'titleBarSearchBtn'", ImageButton.class);
        searchButtonView = searchView;
        searchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                fragment.onTitleBarItemClick(clickView);
            }
        });

        fragment.mainViewPager = Utils.findRequiredViewAsType(source, R.id.home_main_viewPager, "field 'mainViewPager'", ViewPager.class);
        fragment.mainIsFirstLayout = Utils.findRequiredViewAsType(source, R.id.home_main_isFirstLayout, "field 'mainIsFirstLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind(), so the fields can still be
        // cleared if the base unbind drops its own reference.
        T fragment = this.target;

        super.unbind();
        fragment.titleBarHistoryBtn=null;
        fragment.titleBarTabs=null;
        fragment.titleBarSearchBtn=null;
        fragment.mainViewPager=null;
        fragment.mainIsFirstLayout=null;

        // Removing the listeners stops the views from keeping the fragment reachable after
        // unbinding.
        historyButtonView.setOnClickListener(null);
        historyButtonView = null;

        searchButtonView.setOnClickListener(null);
        searchButtonView = null;
    }
}
