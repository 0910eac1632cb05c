/*
 * Screen with two swipeable pages, the user's posts and their replies, kept in step with a row of
 * radio buttons. Radio child i stands for page i, so the order of the RadioGroup children must
 * match the fragments list. Checking a button moves the pager, and selecting a page checks the
 * button. The echo stops because re-checking a checked button or re-selecting the current item
 * raises no further callback. The starting page comes from the intent, and the top-right image
 * opens the publish screen.
 */
package com.garvator.bluesharktv.social.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseFragmentActivity;
import com.garvator.bluesharktv.player.Analytics;
import com.garvator.bluesharktv.social.fragment.MyDynamicListFragment;
import com.garvator.bluesharktv.social.fragment.MyDynamicReplyFragment;

import java.util.ArrayList;
import java.util.List;

public class UserDynamicActivity extends BaseFragmentActivity {
    @BindView(R.id.viewPager)
    protected ViewPager viewPager;
    @BindView(R.id.radioGroup)
    protected RadioGroup radioGroup;

    /**
     * Radio buttons in child order, filled in initView, where index i selects page i.
     */
    List<RadioButton> radioPages;
    List<Fragment> fragments;
    private int currentPageIndex;

    @Override
    protected int getLayoutID() {
        return R.layout.ac_user_dynamic;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("我的动态");
        radioPages = new ArrayList<>();
        // If radioGroup is null the list stays empty, and onPageSelected then never checks a
        // button.
        if (radioGroup != null) {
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
                // A linear search maps the checked id to its child index, so the second button's
                // id gives page 1. An id not in the list leaves the page unchanged.
                for (int i = 0; i < radioPages.size(); i++) {
                    if (radioPages.get(i).getId() == checkedId) {
                        viewPager.setCurrentItem(i);
                        break;
                    }
                }
            }
        });

        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openDynamicRelease(UserDynamicActivity.this);
                Analytics.getInstance().trackMyDynamicPublish();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Page index from the launching intent, defaulting to 0, the posts list.
        currentPageIndex = getIntent().getIntExtra("USER_DYNAMIC_PAGE", 0);
        // The order in which fragments are added fixes the page order: 0 is MyDynamicListFragment
        // and 1 is MyDynamicReplyFragment.
        fragments = new ArrayList<Fragment>();
        fragments.add(new MyDynamicListFragment());
        fragments.add(new MyDynamicReplyFragment());
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments != null ? fragments.size() : 0;
            }
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });
        viewPager.setOnPageChangeListener(pageChangeListener);
        viewPager.setCurrentItem(currentPageIndex);
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The size check skips checking a button when there are fewer radio buttons than
            // pages.
            if (radioPages != null && radioPages.size() > position) {
                radioPages.get(position).setChecked(true);
            }
            // Page 1 is the replies fragment, so each selection of it is reported to analytics.
            if (position == 1) {
                Analytics.getInstance().trackMyComment();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
}
