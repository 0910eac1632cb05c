/*
 * Hosts a three-tab video pager for one game. It reads GAME_ID from its arguments and builds three
 * VideoTypeFragment pages that each get the same GAME_ID. It then keeps the tab texts, the
 * underline views and the ViewPager in step. Tab clicks and page swipes both go through
 * switchView, which uses currentPage to avoid re-selecting a page the pager already shows. The
 * pager opens on the middle tab.
 */
package com.garvator.bluesharktv.common.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.base.fragment.BaseFragment;
import com.garvator.bluesharktv.common.adapter.VideoPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class VideoFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    @Nullable
    @BindView(R.id.vp_game_video)
    ViewPager vpVideo;
    @Nullable
    @BindView(R.id.tv_video_type1)
    TextView tv_video_type1;
    @Nullable
    @BindView(R.id.tv_video_type2)
    TextView tv_video_type2;
    @Nullable
    @BindView(R.id.tv_video_type3)
    TextView tv_video_type3;
    @Nullable
    @BindView(R.id.line1)
    View line1;
    @Nullable
    @BindView(R.id.line2)
    View line2;
    @Nullable
    @BindView(R.id.line3)
    View line3;
    /**
     * Index of the page last pushed to the pager. It starts at 0, so the switchView(1) at the end
     * of initView always moves the pager.
     */
    private int currentPage;
    private VideoPagerAdapter fmtAdapter;

    private String gameId;

    @Override
    protected void initListener() {
        super.initListener();
        vpVideo.setOnPageChangeListener(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Without arguments gameId stays null, and null is then put into every page's bundle.
        if(getArguments()!=null){
          gameId=(String)getArguments().get("GAME_ID");
        }
        List<Fragment> list = new ArrayList<>();
        // Page order maps tabs to type codes: tab 0 loads type "3", tab 1 type "1" and tab 2 type
        // "2". Reordering these changes which list sits under each tab header.
        VideoTypeFragment fragment1 = new VideoTypeFragment("3");
        Bundle bundle1=new Bundle();
        bundle1.putString("GAME_ID",gameId);
        fragment1.setArguments(bundle1);
        VideoTypeFragment fragment2 = new VideoTypeFragment("1");
        Bundle bundle2=new Bundle();
        bundle2.putString("GAME_ID",gameId);
        fragment2.setArguments(bundle2);
        VideoTypeFragment fragment3 = new VideoTypeFragment("2");
        Bundle bundle3=new Bundle();
        bundle3.putString("GAME_ID",gameId);
        fragment3.setArguments(bundle3);
        list.add(fragment1);
        list.add(fragment2);
        list.add(fragment3);
        fmtAdapter = new VideoPagerAdapter(getChildFragmentManager(), list);
        vpVideo.setAdapter(fmtAdapter);
        switchView(1);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_video;
    }

    @OnClick({R.id.tv_video_type1, R.id.tv_video_type2, R.id.tv_video_type3})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_video_type1:
                switchView(0);
                break;
            case R.id.tv_video_type2:
                switchView(1);
                break;
            case R.id.tv_video_type3:
                switchView(2);
                break;
        }
    }

    /**
     * Highlights exactly one tab and underline, then moves the pager. currentPage is updated
     * before setCurrentItem, so when the pager's onPageSelected calls back here with the same
     * index, the check fails and nothing is re-entered. Example: clicking the third tab while on
     * page 1 sets currentPage to 2 and moves the pager. The resulting callback switchView(2) then
     * only repaints.
     */
    private void switchView(int which) {
        tv_video_type1.setSelected(which == 0);
        tv_video_type2.setSelected(which == 1);
        tv_video_type3.setSelected(which == 2);
        line1.setBackgroundColor(getResources().getColor(which == 0 ? R.color.cl_default_blue : R.color.transparent));
        line2.setBackgroundColor(getResources().getColor(which == 1 ? R.color.cl_default_blue : R.color.transparent));
        line3.setBackgroundColor(getResources().getColor(which == 2 ? R.color.cl_default_blue : R.color.transparent));
        if (currentPage != which) {
            currentPage = which;
            vpVideo.setCurrentItem(currentPage);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Swipes arrive here, so the tab highlight follows the pager.
        switchView(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


}
