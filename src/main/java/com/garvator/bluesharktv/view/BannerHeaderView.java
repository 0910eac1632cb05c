/*
 * A header view that shows an auto-playing slider banner above a horizontal list of anchor rooms.
 * initView sizes the slider to a third of the screen width and hands it to a
 * SliderBannerController. update later feeds that controller banner data, and onHiddenChanged
 * pauses or resumes it. updateAnchorRooms builds a new layout manager and adapter on each call,
 * and tapping an item routes to that room's id. setVisibility also applies the same visibility to
 * the bannerLayout child.
 */
package com.garvator.bluesharktv.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.AnchorAdapter;
import com.garvator.bluesharktv.adapter.OnItemClickListener;
import com.garvator.bluesharktv.controller.SliderBannerController;
import com.garvator.bluesharktv.entity.AnchorRoom;
import com.garvator.bluesharktv.entity.BannerEntity;
import com.garvator.bluesharktv.util.ActionRouter;
import com.garvator.bluesharktv.util.DensityUtil;
import com.garvator.bluesharktv.view.banner.SliderBannerLayout;
import com.garvator.bluesharktv.view.base.BaseRelativeLayout;

import java.util.List;

public class BannerHeaderView extends BaseRelativeLayout {

    @Bind(R.id.bannerLayout)
    protected LinearLayout bannerLayout;


    /**
     * Not set by the binder; initView assigns it with findViewById.
     */
    protected SliderBannerLayout sliderBanner;

    @Bind(R.id.rvAnchors)
    protected RecyclerView rvAnchors;

    /**
     * Created in initView. update uses it without a null check, so update must come after
     * initView.
     */
    private SliderBannerController sliderBannerController;

    public BannerHeaderView(Context context) {
        super(context);
    }

    public BannerHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int layoutId() {
        return R.layout.view_header_banner;
    }

    @Override
    protected void initView() {
        super.initView();
        sliderBanner = (SliderBannerLayout) rootView.findViewById(R.id.sliderBanner);
        // Banner height is the screen width divided by 3, e.g. a 1080 px wide screen gives a 360
        // px tall banner.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.getScreenWidth(getContext()) / 3);
        sliderBanner.setLayoutParams(params);
        sliderBannerController = new SliderBannerController(getContext(), sliderBanner);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Both branches check the controller for null, so a call made before initView has no effect.
     */
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            if (sliderBannerController != null) {
                sliderBannerController.pause();
            }
        } else {
            if (sliderBannerController != null) {
                sliderBannerController.resume();
            }
        }

    }

    public void update(final List<BannerEntity> data) {
        sliderBannerController.play(data);
    }
    /**
     * Each call replaces the layout manager and adapter. The click listener indexes into this same
     * data list by position, so the list must still hold that position when a tap arrives.
     */
    public void updateAnchorRooms(final List<AnchorRoom> data) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvAnchors.setLayoutManager(layoutManager);
        AnchorAdapter anchorAdapter = new AnchorAdapter(getContext(), data);
        rvAnchors.setAdapter(anchorAdapter);
        rvAnchors.setOverScrollMode(View.OVER_SCROLL_NEVER);
        anchorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ActionRouter.route(getContext(),data.get(position).getRoomId());
            }
        });
    }

    public void hideAnchors() {
        rvAnchors.setVisibility(GONE);
    }

    /**
     * The null check covers calls that arrive before bannerLayout is bound.
     */
    @Override
    public void setVisibility(int visibility) {
        if (bannerLayout != null) {
            bannerLayout.setVisibility(visibility);
        }
        super.setVisibility(visibility);
    }
}
