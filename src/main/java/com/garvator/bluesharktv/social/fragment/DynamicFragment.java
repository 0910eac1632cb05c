/*
 * Hosts the dynamics screen as two ViewPager pages, the dynamic list at index 0 and the video list
 * at index 1, kept in step with the buttons in radioGroup. initView collects the group's children
 * into radioPages in child order, so button n maps to page n. Checking a button moves the pager,
 * and selecting a page checks the matching button. The release button opens the publish screen for
 * a logged-in user and the login screen otherwise, and it is hidden while the video page shows.
 * The fragments list is built in initData, and the adapter reads it on demand.
 */
package com.garvator.bluesharktv.social.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.fragment.base.BaseTitleFragment;
import com.garvator.bluesharktv.my.activity.LoginActivity;
import com.garvator.bluesharktv.player.Analytics;
import com.garvator.bluesharktv.session.UserSession;
import com.garvator.bluesharktv.social.video.fragment.VideoListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态列表界面
 */
public class DynamicFragment extends BaseTitleFragment {

    @BindView(R.id.viewPager)
    protected ViewPager viewPager;

    @BindView(R.id.dynamicRelease)
    protected ImageButton dynamicRelease;

    @BindView(R.id.radioGroup)
    protected RadioGroup radioGroup;

    @BindView(R.id.radio_page1)
    protected RadioButton radio_page1;

    List<RadioButton> radioPages;

    List<Fragment> fragments;

    @Override
    protected int getLayoutID() {
        return R.layout.fm_dynamic;
    }

    @Override
    protected void initView() {
        super.initView();
        radioPages = new ArrayList<>();
        if (radioGroup != null) {
            // Every child is cast to RadioButton, so the group must hold only radio buttons, in
            // the same order as the fragments list.
            for (int i = 0; i < radioGroup.getChildCount(); i++) {
                radioPages.add((RadioButton) radioGroup.getChildAt(i));
            }
        }
        viewPager.setOffscreenPageLimit(0);
    }

    @Override
    protected void initListener() {
        super.initListener();
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Turns checkedId back into an index by scanning radioPages. For example, checking
                // the second button gives i = 1, which shows VideoListFragment and also records a
                // video-tab event.
                for (int i = 0; i < radioPages.size(); i++) {
                    if (radioPages.get(i).getId() == checkedId) {
                        // This fires onPageSelected, which checks the same button again. That
                        // button is already checked, so RadioGroup reports no second change and
                        // the two listeners do not loop.
                        viewPager.setCurrentItem(i);
                        if (i == 1) {
                            Analytics.getInstance().trackDynamicVideo();
                        }
                        break;
                    }
                }
            }
        });
        dynamicRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a logged-in user reaches the publish screen; anyone else is sent to
                // LoginActivity.
                if (UserSession.getInstance().isLoggedIn()) {
                    ActivityNavigator.openDynamicRelease(context);
                } else {
                    next(LoginActivity.class);
                }
                // The publish event is recorded on every tap, whether or not the user is logged
                // in.
                Analytics.getInstance().trackDynamicPublish();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        fragments = new ArrayList<>();
        fragments.add(new DynamicListFragment());
        fragments.add(new VideoListFragment());
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            public int getCount() {
                // Reports zero pages while fragments is null, so the adapter never indexes a
                // missing list.
                return fragments != null ? fragments.size() : 0;
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });
        // pageChangeListener is a field initializer, so it already exists when initData attaches
        // it here.
        viewPager.setOnPageChangeListener(pageChangeListener);
    }

    @Override
    public void toFirst() {

    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // The size check skips a page that has no matching button, so a pager with more pages
            // than buttons does not throw.
            if (radioPages != null && radioPages.size() > position) {
                radioPages.get(position).setChecked(true);
            }
            // Index 1 is the video list, so the release button is hidden there and shown on page
            // 0.
            dynamicRelease.setVisibility(position == 1 ? View.GONE : View.VISIBLE);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

}
