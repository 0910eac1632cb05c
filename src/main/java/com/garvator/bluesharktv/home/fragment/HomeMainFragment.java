/*
 * Hosts the home screen: it builds four tab titles in onCreate, hands them to a pager adapter in
 * initView, and links the TabLayout to the ViewPager with custom tab views. It registers with
 * EventBus in onCreate and unregisters in onDestroy, so IntPair events can switch pages while it
 * lives. initData asks the user API for the device registration status, and either outcome ends by
 * notifying the hosting activity through doAfterRequestDevice. When the status is "0", a broadcast
 * receiver is registered that hides the overlay layout on a login-dialog action. onDestroy
 * unregisters that receiver.
 */
package com.garvator.bluesharktv.home.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.api.impl.ApiFactory;
import com.garvator.bluesharktv.common.util.PrefsUtils;
import com.garvator.bluesharktv.common.util.ScreenUtils;
import com.garvator.bluesharktv.common.util.Logger;
import com.garvator.bluesharktv.common.widget.iconfont.IconTextView;
import com.garvator.bluesharktv.entity.DeviceEntity;
import com.garvator.bluesharktv.fragment.base.BaseTitleFragment;
import com.garvator.bluesharktv.home.adapter.HomePagerAdapter;
import com.garvator.bluesharktv.home.event.IntPair;
import com.garvator.bluesharktv.listener.ResultListener;
import com.garvator.bluesharktv.main.activity.MainFragmentActivity;
import com.garvator.bluesharktv.player.Analytics;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 首页 - 大框架 - 自带标题栏--
 */
public class HomeMainFragment extends BaseTitleFragment {

    //==========PropertyList=====================
    // 热门列表
    public static final int TITLE_BAR_HOT = 0;
    // 游戏列表
    public static final int TITLE_BAR_GAME = 1;
    // 娱乐列表
    public static final int TITLE_BAR_RECREATION = 2;
    // 关注列表
    public static final int TITLE_BAR_FOLLOW = 3;
    //==========View=============================
    @BindView(R.id.home_title_bar_history_btn) ImageButton titleBarHistoryBtn;
    @BindView(R.id.home_title_bar_tabs) TabLayout titleBarTabs;
    @BindView(R.id.home_title_bar_search_btn) ImageButton titleBarSearchBtn;
    @BindView(R.id.home_main_viewPager) ViewPager mainViewPager;

    /**
     * Overlay shown or hidden only through toggleFloating. In this class it is only ever hidden,
     * when the login-dialog broadcast arrives.
     */
    @BindView(R.id.home_main_isFirstLayout) protected RelativeLayout mainIsFirstLayout;
    //==========Params===========================
    private List<CharSequence> slideTabs = new ArrayList<>();
    /**
     * Assigned only in registerBroadcast, so it stays null unless the device request reported "0".
     * onDestroy relies on that null check.
     */
    protected BroadcastReceiver broadcastReceiver;//广播
    protected DialogInterface.OnDismissListener listener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard avoids registering twice, which EventBus rejects with an exception.
        // Registration needs at least one @Subscribe method, which onEvent supplies.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initPreData();
    }
    /**
     * 预先数据准备
     */
    private void initPreData() {
        // Order matters: positions 0 to 3 must match the TITLE_BAR_* constants. Tab callbacks
        // compare positions against those constants, and getTabView indexes this list by position.
        slideTabs.add(getString(R.string.home_title_hot));
        slideTabs.add(getString(R.string.home_title_game));
        slideTabs.add(getString(R.string.home_title_recreation));
        slideTabs.add(getString(R.string.home_title_follow));
    }
    @Override
    protected int getLayoutID() {
        return R.layout.home_fragment_mian;
    }

    @Override
    protected void initView() {
        // Uses the child fragment manager so the page fragments are nested inside this fragment
        // rather than the activity.
        HomePagerAdapter pagerAdapter = new HomePagerAdapter(slideTabs, getChildFragmentManager());
        mainViewPager.setAdapter(pagerAdapter);
        // Must follow setAdapter, because setupWithViewPager builds the tabs from the adapter's
        // pages.
        initTitleTab();
    }

    @Override
    protected void initListener() {
        super.initListener();
        titleBarTabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tapping a tab moves the pager. Swiping is reflected back in the tabs by the
                // setupWithViewPager link.
                mainViewPager.setCurrentItem(tab.getPosition());
                if(tab.getCustomView() != null) {
                    // Marks the tab's text view selected so its selected styling follows the
                    // current tab. onTabUnselected clears it again.
                    View textView = tab.getCustomView().findViewById(R.id.title_bar_text);
                    textView.setSelected(true);
                }
                // Position 0, the hot tab, has no tracking call, so only tabs 1 to 3 are reported.
                if(tab.getPosition()==TITLE_BAR_GAME)
                    Analytics.getInstance().trackHomeGameTab();
                else if(tab.getPosition()==TITLE_BAR_RECREATION)
                    Analytics.getInstance().trackHomeRecreationTab();
                else if(tab.getPosition()==TITLE_BAR_FOLLOW)
                    Analytics.getInstance().trackHomeFollowTab();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if(tab.getCustomView() == null)
                    return;
                View textView = tab.getCustomView().findViewById(R.id.title_bar_text);
                textView.setSelected(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        requestDevice();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(broadcastReceiver!=null){
            getActivity().unregisterReceiver(broadcastReceiver);
        }


        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onHiddenChanged(boolean hide) {
        super.onHiddenChanged(hide);
    }

    /**
     * Both title buttons share this handler, which picks the action by view id. The binding class
     * wires the clicks.
     */
    @OnClick({R.id.home_title_bar_history_btn,R.id.home_title_bar_search_btn})
    public void onTitleBarItemClick(View v) {
        switch (v.getId()) {
            case R.id.home_title_bar_history_btn:
                ActivityNavigator.openHistory(getContext());
                Analytics.getInstance().trackHomeHistory();
                break;
            case R.id.home_title_bar_search_btn:
                ActivityNavigator.openSearch();
                Analytics.getInstance().trackHomeSearch();
                break;
        }
    }

    @Override
    @Subscribe
    public void onEvent(IntPair intPair) {
        // A first value of 0 marks a home page switch, and the second value is the page index. For
        // example, IntPair(0, 3) shows the follow page. Any other first value is ignored.
        if (intPair.getFirst() == 0) {//switch home fragment
            mainViewPager.setCurrentItem(intPair.getSecond());
        }
    }

    private void initTitleTab() {
        // setupWithViewPager recreates the tabs from the adapter, so custom views can only be
        // attached after it, in this loop.
        titleBarTabs.setupWithViewPager(mainViewPager);
        for (int i = 0; i < titleBarTabs.getTabCount(); i++) {
            TabLayout.Tab tabItem = titleBarTabs.getTabAt(i);
            if (tabItem != null) {
                tabItem.setCustomView(getTabView(i));
                if(tabItem.getCustomView() != null){
                    // The custom view's parent is the tab's own container, and its width is fixed
                    // to a fifth of the screen width. A 1080-wide screen gives 216 per tab, so the
                    // four tabs fill 864 of it.
                    View view =(View)tabItem.getCustomView().getParent();
                    ViewGroup.LayoutParams params=view.getLayoutParams();
                    params.width= ScreenUtils.getScreenWidth()/5;
                    view.setLayoutParams(params);
                }
                // The first tab is selected explicitly, which fires onTabSelected and keeps the
                // pager at page 0.
                if (i == 0) {
                    tabItem.select();
                }
            }
        }
    }

    public View getTabView(int position) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.common_item_tab_bar_blue, null);
        IconTextView tv = (IconTextView) v.findViewById(R.id.title_bar_text);
        tv.setText(slideTabs.get(position));
        // The first tab's text starts selected so it matches the initial selection before any
        // callback runs.
        if (position == 0) {
            tv.setSelected(true);
        }
        return v;
    }

    /**
     * 请求设备注册状态
     */
    private void requestDevice() {
        // Both callbacks end in doAfterRequestDevice, so the activity is notified whether the
        // request succeeds or fails.
        ApiFactory.getInstance().getUserApi().requestDevice(new ResultListener<DeviceEntity>() {
            @Override
            public void onError(Throwable error) {
                onToastError(error);
                doAfterRequestDevice();
            }

            @Override
            public void onSuccess(DeviceEntity result) {
                // A registration status of the string "0" leads to registerBroadcast. Both
                // branches of the preference check make the same call, so the stored flags do not
                // change the outcome.
                if(result.getIsRegister().equals("0")){
                    if(PrefsUtils.getBoolean2(context,"ACTION_REGISTERED",false)||PrefsUtils.getBoolean2(context,"ACTION_LOGINED",false)){
                        registerBroadcast();
                    }else{
                        registerBroadcast();
                    }
                }
                doAfterRequestDevice();
            }
        });
    }

    /**
     * 设备请求结束后（成功或失败）通知主界面
     */
    final void doAfterRequestDevice(){
        // The cast ties this fragment to MainFragmentActivity as its host. A failing cast, or a
        // missing activity, is caught and printed instead of crashing.
        try {
            ((MainFragmentActivity)getActivity()).doCheckVersionSuccess();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }


    @Override
    public void toFirst() {
        // Resets the pager to the hot page. The null check covers calls made before the views are
        // bound.
        Logger.logDebug("[SHPER] - reShow to HotFragment");
        if (mainViewPager!=null)
            mainViewPager.setCurrentItem(TITLE_BAR_HOT);
    }

    final void registerBroadcast() {
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // ACTION_FIRST_IMEI is accepted by the filter but has no effect here. Only the
                // login-dialog action hides the overlay.
                switch (intent.getAction()) {
                    case "ACTION_LOGINED_DIALOG"://登陆提示
                        toggleFloating(false);
                        break;
                    case "ACTION_FIRST_IMEI":
                        break;

                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_FIRST_IMEI");
        intentFilter.addAction("ACTION_LOGINED_DIALOG");
        try {
            // A failed registration is printed and swallowed, leaving broadcastReceiver assigned.
            getActivity().registerReceiver(broadcastReceiver,intentFilter);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    final void toggleFloating(boolean isFirst){
        // true makes the overlay visible, and false removes it from layout with GONE.
        mainIsFirstLayout.setVisibility(isFirst ? View.VISIBLE : View.GONE);
    }
}
