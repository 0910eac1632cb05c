/*
 * Supplies chat list holders with small badge drawables for user identity, rank and VIP status,
 * each sized in dp and cached per holder so repeated binds reuse the same objects. Identity badges
 * come from drawable resources chosen by user type. Rank badges are rendered once from an
 * off-screen RankView into a bitmap. The VIP badge is loaded lazily on first request. ColorSpan is
 * an inner span that colors text with a resource color resolved through the holder's root view.
 */
package com.garvator.bluesharktv.adapter.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.LruCache;
import android.view.View;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.chat.entity.ChatSysMsgType.UserIdentity;
import com.garvator.bluesharktv.common.util.ScreenUtils;
import com.garvator.bluesharktv.common.widget.RankView;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class BadgeViewHolder<T> extends ChildClickViewHolder<T> {
    protected Rect boundsRect = null;
    protected Map<Integer, Drawable> identityDrawables = Collections.synchronizedMap(new WeakHashMap<Integer, Drawable>());
    protected Drawable vipDrawable = null;
    /**
     * Holds at most 10 rendered rank badges keyed by the rank string, evicting the least recently
     * used first; LruCache rejects a null rank with an exception.
     */
    private LruCache<String, Drawable> rankDrawableCache = new LruCache<>(10);

    public BadgeViewHolder(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        super.initView();
        if (boundsRect == null) {
            // dp_17 is converted to pixels and truncated to int, and the square rect is built only
            // while the field is still null.
            int size = (int) getRootView().getResources().getDimension(R.dimen.dp_17);
            boundsRect = new Rect(0, 0, size, size);
        }
    }

    protected Drawable getIdentityDrawable(int userType) {
        Drawable drawable = null;

        // A normal user gets no badge. Unknown types also return null and are never cached.
        if (userType == UserIdentity.USER_NORMAL) {
            drawable = null;
        } else {
            drawable = identityDrawables.get(userType);
            if (drawable == null) {
                switch (userType) {
                    case UserIdentity.USER_ANCHOR:
                        drawable = getRootView().getResources().getDrawable(R.drawable.live_identity_anchor);
                        break;
                    case UserIdentity.USER_FG:
                        drawable = getRootView().getResources().getDrawable(R.drawable.live_identity_fg);
                        break;
                    case UserIdentity.USER_CG:
                        drawable = getRootView().getResources().getDrawable(R.drawable.live_identity_cg);
                        break;
                    case UserIdentity.USER_GF:
                        drawable = getRootView().getResources().getDrawable(R.drawable.live_identity_gf);
                        break;
                }
                if (drawable != null) {
                    // Every identity badge is 28 by 17 dp; because the same Drawable is cached and
                    // returned, a bounds change made elsewhere affects every later use by this
                    // holder.
                    drawable.setBounds(0, 0, ScreenUtils.dipToPx(28.0F), ScreenUtils.dipToPx(17.0F));
                    identityDrawables.put(userType, drawable);
                }
            }
        }
        return drawable;
    }

    protected Drawable getRankDrawable(String rank) {
        Drawable drawable = rankDrawableCache.get(rank);
        if (drawable == null) {
            RankView rankView = new RankView(getRootView().getContext());
            rankView.setRank(rank);
            // Measuring with UNSPECIFIED lets the view take its natural size, and layout must
            // follow before the drawing cache can hold its pixels.
            rankView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            rankView.layout(0, 0, rankView.getMeasuredWidth(), rankView.getMeasuredHeight());
            rankView.setDrawingCacheEnabled(true);
            // The bitmap is taken from the drawing cache before that cache is destroyed a few
            // lines below, so the drawable keeps its own pixels.
            Bitmap cacheBmp = Bitmap.createBitmap(rankView.getDrawingCache(true));
            drawable = new BitmapDrawable(null, cacheBmp);
            // Bounds match the measured view, so the badge draws at the rank view's natural size.
            drawable.setBounds(0, 0, rankView.getMeasuredWidth(), rankView.getMeasuredHeight());
            rankView.destroyDrawingCache();
            rankView.setDrawingCacheEnabled(false);
            rankDrawableCache.put(rank, drawable);
        }
        return drawable;
    }

    protected Drawable getVipDrawable() {
        if (vipDrawable == null) {
            vipDrawable = getRootView().getContext().getResources().getDrawable(R.drawable.icon_bluevip);
            // Loaded once and kept for the holder's lifetime, with bounds of 18 by 17 dp.
            vipDrawable.setBounds(0,0, ScreenUtils.dipToPx(18.0F), ScreenUtils.dipToPx(17.0F));
        }
        return vipDrawable;
    }

    /**
     * A span that only recolors text, with a click handler that does nothing, so subclasses supply
     * the behaviour; as an inner class it needs an enclosing holder to resolve colors.
     */
    public class ColorSpan extends ClickableSpan {
        protected int color;

        public ColorSpan(int color) {
            this.color = color;
        }

        @Override
        public void onClick(View widget) {
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);

            // color is a color resource id, not a color value; it is resolved on every draw, and
            // the underline set by the superclass is removed.
            ds.setColor(getRootView().getResources().getColor(color));
            ds.setUnderlineText(false);
        }
    }
}
