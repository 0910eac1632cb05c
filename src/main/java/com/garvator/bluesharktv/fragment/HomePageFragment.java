/*
 * Hosts the home page as a ViewPager of tabbed child pages, built only after a device request
 * answers. initData asks for device info; on success or failure doAfterRequestDevice tells the
 * activity, shows the loader and requests the home list, and a result code of "0" also registers a
 * broadcast receiver that onDestroy unregisters. A loaded HostEntity supplies the slide tabs for
 * FmtAdapter and the TabLayout, while a failed load falls back to a single tab. Child pages call
 * back through onGameMoreSelected to switch tabs by type id and onDataLoadComplete to rebuild the
 * pager with fresh data.
 */
package com.garvator.bluesharktv.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.MainFragmentActivity;
import com.garvator.bluesharktv.adapter.FmtAdapter;
import com.garvator.bluesharktv.entity.DeviceResult;
import com.garvator.bluesharktv.entity.HostEntity;
import com.garvator.bluesharktv.entity.SlideTab;
import com.garvator.bluesharktv.fragment.base.BaseTitleFragment;
import com.garvator.bluesharktv.listener.DataCallback;
import com.garvator.bluesharktv.listener.DataLoadCompleteListener;
import com.garvator.bluesharktv.listener.GameMoreSelectedListener;
import com.garvator.bluesharktv.net.api.ApiClient;
import com.garvator.bluesharktv.util.PreferenceUtil;
import com.garvator.bluesharktv.view.LoaderLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页父Fragment
 */
public class HomePageFragment extends BaseTitleFragment implements TabLayout.OnTabSelectedListener, DataCallback<HostEntity>, DataLoadCompleteListener<HostEntity>, GameMoreSelectedListener<String> {
    @Nullable
    @Bind(R.id.vp_home)
    ViewPager vpHome;
    @Nullable
    @Bind(R.id.ll_slide_tab)
    LinearLayout llSlideTab;
    @Nullable
    @Bind(R.id.tl_home)
    TabLayout tlHome;
    @Nullable
    @Bind(R.id.ll_loader)
    LoaderLayout ll_loader;
    @Nullable
    @Bind(R.id.rl_is_first_layout)
    protected RelativeLayout isFirstLayout;

    /**
     * Index-aligned with the pager's tabs: initSlideTab reads slideTabs.get(i) for every tab, so
     * it must hold at least as many entries as the adapter has pages.
     */
    private List<SlideTab> slideTabs;


    /**
     * Null until registerBroadcast runs; onDestroy unregisters only a receiver that was created.
     */
    protected BroadcastReceiver broadcastReceiver;
    private HostEntity hostEntity;

    private FmtAdapter fmtAdapter;

    @Override
    protected int getLayoutID() {
        return 2130968660;
    }


    @Override
    protected void initView() {
        useLogoStyle();
        titleText.setText("首页");
        // Built with the child fragment manager so its pages are nested in this fragment.
        fmtAdapter = new FmtAdapter(getChildFragmentManager(), this, this);
    }

    @Override
    protected void initData() {
        super.initData();
        requestDevice();
    }

    @Override
    protected void initListener() {
        super.initListener();
        vpHome.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 请求设备信息
     */
    private void requestDevice() {
        ApiClient.getInstance().getDeviceApi().requestDevice(new DataCallback<DeviceResult>() {
            @Override
            public void onError(Throwable e) {
                onToastError(e);
                doAfterRequestDevice();
            }

            @Override
            public void onSuccess(DeviceResult deviceResult) {
                // The receiver is registered only when the result code is "0"; the home load
                // follows either way.
                if (deviceResult.getCode().equals("0")) {
                    if (!PreferenceUtil.getBoolean(context, "ACTION_REGISTERED", false) && !PreferenceUtil.getBoolean(context, "ACTION_LOGINED", false)) {
                        registerBroadcast();
                    } else {
                        registerBroadcast();
                    }
                }
                doAfterRequestDevice();
            }
        });
    }

    /**
     * 设备信息请求结束后加载首页数据
     */
    final void doAfterRequestDevice() {
        // If the activity cast or call throws, the exception is printed and the loader and home
        // request after it are skipped.
        try {
            ((MainFragmentActivity) getActivity()).doCheckVersionSuccess();
            ll_loader.setVisibility(View.VISIBLE);
            requestHomeList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求游戏列表数据
     */
    private void requestHomeList() {
        ApiClient.getInstance().getHomeApi().requestHomeList(this);
    }

    @Override
    public void onError(Throwable e) {
        onToastError(e);
        // A failed load still gives a working pager: one tab with a fixed title and no host
        // entity.
        ll_loader.setVisibility(View.GONE);
        llSlideTab.setVisibility(View.VISIBLE);
        SlideTab slideTab = new SlideTab();
        slideTab.setTitle("推荐");
        slideTabs = new ArrayList<>();
        slideTabs.add(slideTab);
        fmtAdapter.setSlideTabs(slideTabs);
        vpHome.setAdapter(fmtAdapter);
        initSlideTab();
    }

    @Override
    public void onSuccess(HostEntity result) {
        ll_loader.setVisibility(View.GONE);
        // A null result only hides the loader; the tabs stay as they were.
        if (result != null) {
            this.hostEntity = result;
            slideTabs = this.hostEntity.getSlideTabs();
            llSlideTab.setVisibility(View.VISIBLE);
            // The adapter must be on the pager before initSlideTab, which builds its tabs from it.
            initViewPager();
            initSlideTab();
        }
    }

    /**
     * 初始化滑动选卡
     */
    private void initSlideTab() {
        tlHome.removeAllTabs();
        // setupWithViewPager makes one tab per adapter page; each then gets a custom text view
        // titled from slideTabs.
        tlHome.setupWithViewPager(vpHome);
        int count = tlHome.getTabCount();
        for (int i = 0; i < count; i++) {
            TabLayout.Tab tab = tlHome.getTabAt(i);
            tab.setCustomView(getTabView(slideTabs.get(i).getTitle()));
            // The first tab is highlighted by hand because the selection listener is attached only
            // after this loop.
            if (i == 0) {
                tab.getCustomView().setBackgroundResource(2130837706);
                tab.getCustomView().setSelected(true);
            }
        }
        // This listener takes the place of the one setupWithViewPager installed, which is why
        // onTabSelected moves the pager itself.
        tlHome.setOnTabSelectedListener(this);
    }

    /**
     * 初始化viewpager
     */
    private void initViewPager() {
        fmtAdapter.setSlideTabs(slideTabs);
        fmtAdapter.setHostEntity(hostEntity);
        vpHome.setAdapter(fmtAdapter);
    }

    /**
     * 网游手游更多跳转
     */
    @Override
    public void onGameMoreSelected(String string) {
        int size = slideTabs.size();
        // Starts at 1, so the first tab is never a match; e.g. tabs with type ids x, "5", "7" and
        // the string "7" move to page 2, and no match leaves the page unchanged.
        for (int i = 1; i < size; i++) {
            if (slideTabs.get(i).getTypeId().equals(string)) {
                vpHome.setCurrentItem(i);
                break;
            }
        }
    }

    /**
     * 设置标签
     */
    public View getTabView(String title) {
        TextView view = (TextView) LayoutInflater.from(getActivity()).inflate(2130968701, null);
        view.setText(title);
        return view;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        TextView selectView = (TextView) tab.getCustomView();
        if (selectView != null) {
            selectView.setBackgroundResource(2130837706);
        }
        vpHome.setCurrentItem(tab.getPosition(), true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView selectView = (TextView) tab.getCustomView();
        if (selectView != null) {
            selectView.setBackgroundDrawable(null);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * 注册广播
     */
    final void registerBroadcast() {
        broadcastReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // Only the dialog action has an effect: it hides the first-use overlay.
                switch (intent.getAction()) {
                    case "ACTION_FIRST_IMEI":
                        break;
                    case "ACTION_LOGINED_DIALOG":
                        toggleFloating(false);
                        break;
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_FIRST_IMEI");
        filter.addAction("ACTION_LOGINED_DIALOG");
        try {
            getActivity().registerReceiver(broadcastReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected DialogInterface.OnDismissListener listener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {

        }
    };

    final void toggleFloating(boolean visibility) {
        isFirstLayout.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (broadcastReceiver != null) {
            getActivity().unregisterReceiver(broadcastReceiver);
        }
    }

    /**
     * 子Fragment网络恢复后重新加载
     */
    @Override
    public void onDataLoadComplete(HostEntity result) {
        this.hostEntity = result;
        slideTabs = this.hostEntity.getSlideTabs();
        llSlideTab.setVisibility(View.VISIBLE);
        // A new FmtAdapter is built from the recovered result rather than updating fmtAdapter, and
        // the tabs are rebuilt to match it.
        FmtAdapter adapter = new FmtAdapter(getChildFragmentManager(), this, this);
        adapter.setSlideTabs(slideTabs);
        adapter.setHostEntity(result);
        vpHome.setAdapter(adapter);
        initSlideTab();
    }

    // 回到第一个标签
    public void toFirst() {
        // vpHome is null when the view is not bound, so the call is skipped then.
        if(vpHome != null){
            vpHome.setCurrentItem(0);
        }
    }
}
