/*
 * Shows a three-page swipeable intro screen. initView fills the activity's list of page views
 * before attaching GuideAdapter, which reads that same list for its page count and items. Tapping
 * the third page records that the guide has been seen and opens the home screen, passing along any
 * OUTSIDE_URL extra from the launching intent, then closes the guide.
 */
package com.garvator.bluesharktv.activity;

import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity;
import com.garvator.bluesharktv.util.AppInfo;
import com.garvator.bluesharktv.util.GuideUtil;
import com.garvator.bluesharktv.util.LaunchUtil;
import com.garvator.bluesharktv.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class GuideActivity extends BaseActivity {

    /**
     * The binder looks this up as optional, but initView uses it without a check, so the layout
     * must contain R.id.viewPager.
     */
    @Nullable
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Page views shared with GuideAdapter; filled once by initViews and kept for the life of the
     * activity.
     */
    List<View> views;

    @Override
    protected int getContentView() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initView() {
        super.initView();
        // Must run before setAdapter, because getCount returns 0 while views is still null and the
        // pager would show no pages.
        initViews();
        viewPager.setAdapter(new GuideAdapter(this));
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(this);
        views = new ArrayList<>();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        View view = inflater.inflate(R.layout.include_guide_page_body, null);
        ImageView ivGuideView = (ImageView) view.findViewById(R.id.iv_guide_view);
        ivGuideView.setImageResource(R.drawable.guide_page_1);
        views.add(view);
        view = inflater.inflate(R.layout.include_guide_page_body, null);
        ivGuideView = (ImageView) view.findViewById(R.id.iv_guide_view);
        ivGuideView.setImageResource(R.drawable.guide_page_2);
        views.add(view);
        view = inflater.inflate(R.layout.include_guide_page_body, null);
        ivGuideView = (ImageView) view.findViewById(R.id.iv_guide_view);
        ivGuideView.setImageResource(R.drawable.guide_page_3);
        views.add(view);
        // Only the third inflated page gets this listener, so only tapping the final image leaves
        // the guide.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guide flag is written before goHome calls finish, so it is stored even
                // though the activity closes right after.
                setGuided();
                goHome();
            }
        });
    }

    final void goHome() {
        // The OUTSIDE_URL extra is forwarded unchanged and is null when the launching intent had
        // none.
        LaunchUtil.launchHome(this, getIntent().getStringExtra("OUTSIDE_URL"));
        finish();
    }

    final void setGuided() {
        // Writes false under the key from GuideUtil and saves the current version name under
        // "versionname".
        PreferenceUtil.putBoolean(this, GuideUtil.getGuideKey(), false);
        PreferenceUtil.putString(this, "versionname", AppInfo.getVersionName(this));
    }

    /**
     * Static nested class that holds an explicit activity reference instead of an implicit outer
     * one; every page lookup goes through activity.views.
     */
    static class GuideAdapter extends PagerAdapter {
        final GuideActivity activity;

        public GuideAdapter(GuideActivity activity) {
            this.activity = activity;
        }
        /**
         * Only detaches the page from the pager; the view stays in views, so it can be added back
         * later without inflating it again.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(activity.views.get(position));
        }

        @Override
        public int getCount() {
            // Guards the window before initViews has run, when views is still null.
            return activity.views != null ? activity.views.size() : 0;
        }

        /**
         * Inserts the stored page view into the pager and returns that same view as the page's
         * key.
         */
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(activity.views.get(position), 0);
            return activity.views.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem uses the page view itself as the
            // key object.
            return (view == object);
        }
    }
}
