/*
 * Shows a game's videos as a three-page pager of VideoTypeFragment children, each given the same
 * GAME_ID from this fragment's arguments. Tab clicks and page changes both go through switchView.
 * switchView recolours the tabs and their underline views, and moves the pager only when the index
 * changes. Tab i matches page i, so the first tab shows type "3", the second type "1" and the
 * third type "2".
 */
package com.garvator.bluesharktv.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.FragmentListAdapter;
import com.garvator.bluesharktv.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class VideoFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    @Nullable
    @Bind(R.id.vp_video)
    ViewPager vpVideo;
    @Nullable
    @Bind(R.id.tv_video_type1)
    TextView tv_video_type1;
    @Nullable
    @Bind(R.id.tv_video_type2)
    TextView tv_video_type2;
    @Nullable
    @Bind(R.id.tv_video_type3)
    TextView tv_video_type3;
    @Nullable
    @Bind(R.id.line1)
    View line1;
    @Nullable
    @Bind(R.id.line2)
    View line2;
    @Nullable
    @Bind(R.id.line3)
    View line3;

    /**
     * Matches the pager's default first page until initView moves it.
     */
    private int currentPage = 0;
    private String gameId;

    private FragmentListAdapter fmtAdapter;

    @Override
    protected void initListener() {
        super.initListener();
        vpVideo.setOnPageChangeListener(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Without arguments, gameId stays null and every child gets a null GAME_ID.
        if (getArguments() != null) {
            gameId = (String) getArguments().get("GAME_ID");
        }
        // Pages hold video types "3", "1" and "2", in that order
        List<Fragment> list = new ArrayList<>();
        VideoTypeFragment fragment3 = new VideoTypeFragment("3");
        Bundle args3 = new Bundle();
        args3.putString("GAME_ID", gameId);
        fragment3.setArguments(args3);

        VideoTypeFragment fragment1 = new VideoTypeFragment("1");
        Bundle args1 = new Bundle();
        args1.putString("GAME_ID", gameId);
        fragment1.setArguments(args1);

        VideoTypeFragment fragment2 = new VideoTypeFragment("2");
        Bundle args2 = new Bundle();
        args2.putString("GAME_ID", gameId);
        fragment2.setArguments(args2);

        list.add(fragment3);
        list.add(fragment1);
        list.add(fragment2);

        fmtAdapter = new FragmentListAdapter(getChildFragmentManager(),list);
        vpVideo.setAdapter(fmtAdapter);
        // Opens on the second tab. currentPage is 0, so switchView(1) sets it to 1 and moves the
        // pager to the page with type "1".
        switchView(1);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fmt_game_video_layout;
    }

    @OnClick({R.id.tv_video_type1,R.id.tv_video_type2,R.id.tv_video_type3})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.tv_video_type1:
                switchView(0);
                break;
            case R.id.tv_video_type2:
                switchView(1);
                break;
            case R.id.tv_video_type3:
                switchView(2);
                break;
            default:
                break;
        }
    }

    private void switchView(int i){
        // Highlights are reset on every call, even when the page does not change.
        tv_video_type1.setSelected(i == 0);
        tv_video_type2.setSelected(i == 1);
        tv_video_type3.setSelected(i == 2);
        // The selected tab's line takes the main colour and the other two take the plain line
        // colour.
        line1.setBackgroundColor(getResources().getColor(i == 0 ? R.color.main_color_bb43 : R.color.line_color));
        line2.setBackgroundColor(getResources().getColor(i == 1 ? R.color.main_color_bb43 : R.color.line_color));
        line3.setBackgroundColor(getResources().getColor(i == 2 ? R.color.main_color_bb43 : R.color.line_color));
        // setCurrentItem fires onPageSelected, which calls back here with the same index; this
        // check ends that loop.
        if(currentPage!=i){
            currentPage = i;
            vpVideo.setCurrentItem(i);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // A swipe reaches switchView before currentPage has changed, so the tabs, lines and
        // currentPage follow the swiped page.
        switchView(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
