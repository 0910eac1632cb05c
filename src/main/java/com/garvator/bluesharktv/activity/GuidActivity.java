/*
 * Runs a three-page introduction in a ViewPager and then sends the user home. initView inflates
 * the pages before setting the adapter. initListener wires the enter button and the page-change
 * callback. initData selects page 0 and animates it, and every later page selection re-runs
 * doAnimation for that page. The enter button on the last page saves the guide flag and version
 * name, routes home with any OUTSIDE_URL extra and finishes.
 */
package com.garvator.bluesharktv.activity;

import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;

import butterknife.Bind;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity;
import com.garvator.bluesharktv.animation.AnimationStopListener;
import com.garvator.bluesharktv.animation.ViewAnimator;
import com.garvator.bluesharktv.listener.TouchEffects;
import com.garvator.bluesharktv.helper.VersionHelper;
import com.garvator.bluesharktv.util.ActionRouter;
import com.garvator.bluesharktv.util.AppInfo;
import com.garvator.bluesharktv.util.DensityUtil;
import com.garvator.bluesharktv.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class GuidActivity extends BaseActivity {
    /**
     * The length in ms of each animation step; a page runs two steps one after the other, so 1000
     * ms in all.
     */
    private final static int ANIMATION_DURATION = 500;
    @Nullable
    @Bind(R.id.activity_guid_pager)
    protected ViewPager viewPager;

    /**
     * Holds the pages in display order. initViews fills it, and the adapter, the listeners and
     * doAnimation all index into it.
     */
    List<View> views;

    @Override
    protected int getContentView() {
        return R.layout.activity_guid;
    }

    @Override
    protected void initView() {
        super.initView();
        // The pages must exist before the adapter is set, because getCount reads their number from
        // views.
        initViews();
        viewPager.setAdapter(new GuidAdapter());
    }

    @Override
    protected void initListener() {
        super.initListener();
        // With exactly three pages, index 2 is also views.size() - 1, so the touch effect and the
        // click listener below land on the same button.
        views.get(2).findViewById(R.id.btn_enter).setOnTouchListener(TouchEffects.getTouchListener());
        views.get(views.size() - 1).findViewById(R.id.btn_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setGuided();
                goHome();
            }
        });
        // Only onPageSelected does anything; it replays the entry animation of each newly selected
        // page.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                doAnimation(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The pager already sits at 0, so setCurrentItem(0) fires no onPageSelected; that is why
        // the first animation is started directly.
        viewPager.setCurrentItem(0);
        doAnimation(0);
    }

    private void initViews() {
        // Pages are inflated with a null parent, and the pager attaches each one itself in
        // instantiateItem.
        LayoutInflater inflater = LayoutInflater.from(this);
        views = new ArrayList<View>();
        views.add(inflater.inflate(R.layout.viewpager_one, null));
        views.add(inflater.inflate(R.layout.viewpager_two, null));
        views.add(inflater.inflate(R.layout.viewpager_three, null));
    }

    class GuidAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Returns 0 until initViews has filled the list.
            return views != null ? views.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity check is
            // enough.
            return view == object;
        }

        /**
         * Pages live on in views and are reused, so destroying one only detaches it;
         * instantiateItem later re-adds the same instance.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(views.get(position));

        }

        /**
         * Adds the stored page as the container's first child and returns that view as its key.
         */
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(views.get(position), 0);
            return views.get(position);
        }

    }

    // Shows only the page at the given position and animates its logo, then its title.
    final void doAnimation(int position){
        // Every other page is set to GONE, so only the selected page shows even when the pager
        // keeps its neighbours attached.
        for(int i = 0;i<views.size();i++){
            if(i==position){
                views.get(i).setVisibility(View.VISIBLE);
            }else{
                views.get(i).setVisibility(View.GONE);
            }
        }
        // All three layouts are searched with the viewpager_one_logo and viewpager_one_title ids.
        View currentView = views.get(position);
        switch (position){
            case 0:
                ImageView view5 = (ImageView)currentView.findViewById(R.id.viewpager_one_logo);
                // measure(0, 0) passes UNSPECIFIED specs, which gives the view's natural size
                // before layout; that size is the start offset.
                view5.measure(0,0);
                final ImageView view6 = (ImageView)currentView.findViewById(R.id.viewpager_one_title);
                view6.measure(0, 0);
                // The title stays hidden until the logo's animation stops, and it is shown just
                // before its own step runs.
                view6.setVisibility(View.GONE);
                // Page 0: the logo drops in with a bounce from one logo-height above its place
                // while fading in. The title then scales up from 0 while fading in.
                ViewAnimator.animate(view5).translationY(-view5.getMeasuredHeight(), 0).alpha(0, 1).duration(ANIMATION_DURATION).interpolator(new BounceInterpolator()).onStop(new AnimationStopListener() {
                    @Override
                    public void onStop() {
                        view6.setVisibility(View.VISIBLE);
                    }
                }).thenAnimate(view6).scale(0, 1).alpha(0, 1).duration(ANIMATION_DURATION).start();
                break;
            case 1:
                // Page 1: the logo bounces in from its own width to the left. The title then
                // slides in from screen width plus its own width to the right.
                ImageView view3 = (ImageView)currentView.findViewById(R.id.viewpager_one_logo);
                view3.measure(0,0);
                final ImageView view4 = (ImageView)currentView.findViewById(R.id.viewpager_one_title);
                view4.measure(0,0);
                view4.setVisibility(View.GONE);
                ViewAnimator.animate(view3).translationX(-view3.getMeasuredWidth(),0).alpha(0,1).duration(ANIMATION_DURATION).interpolator(new BounceInterpolator()).onStop(new AnimationStopListener() {
                    @Override
                    public void onStop() {
                        view4.setVisibility(View.VISIBLE);
                    }
                }).thenAnimate(view4).translationX(DensityUtil.getScreenWidth(this)+view4.getMeasuredWidth(),0).alpha(0,1).duration(ANIMATION_DURATION).start();
                break;
            case 2:
                // Page 2 mirrors page 1: the logo comes in from beyond the right edge, and then
                // the title comes in from its own width to the left.
                ImageView view1 = (ImageView)currentView.findViewById(R.id.viewpager_one_logo);
                view1.measure(0,0);
                final ImageView view2 = (ImageView)currentView.findViewById(R.id.viewpager_one_title);
                view2.measure(0,0);
                view2.setVisibility(View.GONE);
                ViewAnimator.animate(view1).translationX(DensityUtil.getScreenWidth(this)+view1.getMeasuredWidth(),0).alpha(0,1).duration(ANIMATION_DURATION).interpolator(new BounceInterpolator()).onStop(new AnimationStopListener() {
                    @Override
                    public void onStop() {
                        view2.setVisibility(View.VISIBLE);
                    }
                }).thenAnimate(view2).translationX(-view2.getMeasuredWidth(),0).alpha(0,1).duration(ANIMATION_DURATION).start();
                break;
        }
    }

    final void goHome(){
        // OUTSIDE_URL is passed through from this activity's intent and is null when absent. The
        // guide then finishes, so back does not return to it.
        ActionRouter.goHome(this, getIntent().getStringExtra("OUTSIDE_URL"));
        finish();
    }

    final void setGuided(){
        // Stores false under AppInfo's guide key and the current version name under versionname.
        PreferenceUtil.putBoolean(this, AppInfo.getGuideKey(), false);
        PreferenceUtil.putString(this, "versionname", VersionHelper.getVersionName(this));
    }

    /**
     * Returns false without calling super, so none of Activity's own onKeyDown handling, including
     * back-key tracking, runs here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
