/*
 * Shows a first-run guide of four full-screen images in a ViewPager. initViews inflates one page
 * per image into views, and GuideAdapter serves the pages from that list by position. Only the
 * last page responds to a click: it marks the guide as seen in preferences, opens the main screen
 * with any OUTSIDE_URL extra, and finishes. initViews has to run before the adapter is set so that
 * getCount sees the filled list.
 */
package com.garvator.bluesharktv.main.activity;

import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity;
import com.garvator.bluesharktv.common.util.PrefsUtils;
import com.garvator.bluesharktv.navigation.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    @Nullable
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    /**
     * Pages in display order, shared with GuideAdapter; the list index equals the pager position.
     */
    private List<View> views;

    @Override
    protected int getContentView() {
        return R.layout.main_activity_guide;
    }

    @Override
    protected void initView() {
        super.initView();
        initViews();
        GuideAdapter adapter = new GuideAdapter();
        viewPager.setAdapter(adapter);
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(this);
        views = new ArrayList<View>();
        // Inflated with no parent; the pager adds each page when it is instantiated.
        View view = inflater.inflate(R.layout.layout_guide_img, null);
        ImageView ivGuidImg = (ImageView) view.findViewById(R.id.iv_guide);
        ivGuidImg.setImageResource(R.mipmap.guide_1);
        views.add(view);
        view = inflater.inflate(R.layout.layout_guide_img, null);
        ivGuidImg = (ImageView) view.findViewById(R.id.iv_guide);
        ivGuidImg.setImageResource(R.mipmap.guide_2);
        views.add(view);
        view = inflater.inflate(R.layout.layout_guide_img, null);
        ivGuidImg = (ImageView) view.findViewById(R.id.iv_guide);
        ivGuidImg.setImageResource(R.mipmap.guide_3);
        views.add(view);
        view = inflater.inflate(R.layout.layout_guide_img, null);
        ivGuidImg = (ImageView) view.findViewById(R.id.iv_guide);
        ivGuidImg.setImageResource(R.mipmap.guide_last);
        views.add(view);
        // At this point view is the last page, so it is the only page that reacts to a click.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setGuided();
                goHome();
            }
        });
    }

    final void goHome() {
        // If the extra is absent, getStringExtra returns null, and that null is passed on
        // unchanged.
        ActivityNavigator.openMainWithUrl(getIntent().getStringExtra("OUTSIDE_URL"));
        finish();
    }

    final void setGuided() {
        // Stores false under a key equal to the current version name, then records that version
        // name under "versionname".
        PrefsUtils.saveBoolean(this, AppUtils.getVersionName(), false);
        PrefsUtils.saveString(this, "versionname", AppUtils.getVersionName());
    }

    class GuideAdapter extends PagerAdapter{

        /**
         * Detaches the page from the pager only; the views list keeps it so it can be added again
         * later.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(views.get(position));
        }

        @Override
        public int getCount() {
            // Reports zero pages if asked before initViews has filled the list.
            return views != null ? views.size() : 0;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager)container).addView(views.get(position), 0);
            // The page view itself is the key object, which isViewFromObject matches by identity.
            return views.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
