/*
 * Plays one of two animated GIF gift effects from the app's assets in their own drawee views, and
 * holds the shared gift list's playing flag at true while an effect is on screen. Each show method
 * sets the flag, shows its view and attaches a Fresco controller. Once the image is decoded and
 * animatable, the controller starts the animation and schedules a runnable that hides the view,
 * detaches the controller and clears the flag. setGiftListUtil must be called before either show
 * method, since both show paths and both runnables use giftListUtil.
 */
package com.garvator.bluesharktv.live.view;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import butterknife.BindView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.live.view.gifteffect.GiftListUtil;
import com.garvator.bluesharktv.view.base.BaseFrameLayout;

public class LiveMermaidView extends BaseFrameLayout {
    @Nullable
    @BindView(R.id.mermaid_effect_view)
    SimpleDraweeView mermaid_effect_view;
    @Nullable
    @BindView(R.id.pirate_effect_view)
    SimpleDraweeView pirate_effect_view;
    /**
     * Created with the constructing thread's looper; it runs both hide runnables after their fixed
     * delays.
     */
    Handler handler = new Handler();
    /**
     * Ends the mermaid effect: hides the view and detaches its controller so the animation no
     * longer drives it. It then clears the playing flag so the gift list can move on.
     */
    Runnable mermaidRunnable = new Runnable() {
        @Override
        public void run() {
            mermaid_effect_view.setVisibility(GONE);
            mermaid_effect_view.setController(null);
            giftListUtil.setGiftPlaying(false);
        }
    };

    /**
     * Same teardown as mermaidRunnable, applied to the pirate view.
     */
    Runnable pirateRunnable = new Runnable() {
        @Override
        public void run() {
            pirate_effect_view.setVisibility(GONE);
            pirate_effect_view.setController(null);
            giftListUtil.setGiftPlaying(false);
        }
    };

    public LiveMermaidView(Context context) {
        super(context);
    }

    public LiveMermaidView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int layoutId() {
        return R.layout.view_gift_mermaid;
    }

    public void resetView(int type) {
    }

    /**
     * Shared by both show methods and both runnables; it stays null until setGiftListUtil is
     * called.
     */
    GiftListUtil giftListUtil;

    public void setGiftListUtil(GiftListUtil giftList) {
        this.giftListUtil = giftList;
    }

    /**
     * The hide is scheduled only from onFinalImageSet, and only when the decoded image is
     * animated. If anim is null, no hide runnable is posted and the playing flag stays true.
     */
    public void doShowNewMermaid() {
        giftListUtil.setGiftPlaying(true);
        mermaid_effect_view.setVisibility(VISIBLE);
        Uri uri = Uri.parse("asset:///ani_fish.gif");
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                        if (anim != null) {
                            anim.start();
                            // The 12000 ms delay counts from the animation start, not from the
                            // call to this method.
                            handler.postDelayed(mermaidRunnable,12000);
                        }
                    }
                })
                .build();
        mermaid_effect_view.setController(controller);

    }
    /**
     * Same flow as doShowNewMermaid, but with the pirate asset and a 4000 ms display time before
     * pirateRunnable runs.
     */
    public void doShowPirate() {
        giftListUtil.setGiftPlaying(true);
        pirate_effect_view.setVisibility(VISIBLE);
        Uri uri = Uri.parse("asset:///ani_pirate.gif");
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                        if (anim != null) {
                            // Visibility is set again once the image is ready, so the view shows
                            // even if it was hidden between the call and the decode.
                            pirate_effect_view.setVisibility(VISIBLE);
                            anim.start();
                            handler.postDelayed(pirateRunnable,4000);
                        }
                    }
                })
                .build();
        pirate_effect_view.setController(controller);
    }
}
