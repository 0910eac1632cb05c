/*
 * A settings cell with a title, a slot showing either a text or a round avatar image, and a more
 * icon. The title and a first avatar image come from `DefaultViewCell` XML attributes. `setText`
 * and `setHeaderView` each hide the other view, so after either call one of the two is visible.
 * The getters hand the bound views to callers for further changes.
 */
package com.garvator.bluesharktv.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.garvator.bluesharktv.BlueSharkApplication;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.entity.CellEntity;
import com.garvator.bluesharktv.view.base.BaseDataFrameLayout;

public class DefaultViewCellStyle3 extends BaseDataFrameLayout<CellEntity> {
    public DefaultViewCellStyle3(Context context) {
        super(context);
    }

    public DefaultViewCellStyle3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Nullable
    @BindView(R.id.title)
    protected TextView titleView;

    @Nullable
    @BindView(R.id.text)
    protected TextView textView;

    @Nullable
    @BindView(R.id.more)
    protected ImageView moreView;


    @Nullable
    @BindView(R.id.header)
    protected RoundImageView headerView;

    @Override
    protected int layoutId() {
        return R.layout.layout_defaultviewcell_style3;
    }

    /**
     * Uses the same styleable indices as the style-2 cell for title text (3), pixel size (5) and
     * colour (4), plus index 0 as a drawable resource id for the avatar.
     */
    @Override
    protected void initAttributeSet(AttributeSet attributeSet) {
        super.initAttributeSet(attributeSet);
        if (attributeSet != null) {
            TypedArray a = getContext().obtainStyledAttributes(attributeSet,
                    R.styleable.DefaultViewCell);
            if (a.hasValue(0)) {
                headerView.setImageResource(a.getResourceId(0, 0));
            }
            if (a.hasValue(3)) {
                titleView.setText(a.getString(3));
            }
            if (a.hasValue(5)) {
                // Pixel unit because the dimension is already converted to pixels.
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimensionPixelSize(5, 0));
            }

            if (a.hasValue(4)) {
                titleView.setTextColor(a.getColor(4, 0));
            }

            if (a != null) {
                // Returns the `TypedArray` to its pool once all attributes are read.
                a.recycle();
            }
        }
    }

    @Override
    public void update(CellEntity model) {
    }

    /**
     * Empty or null text leaves both views as they were, so an avatar shown earlier stays visible.
     */
    public void setText(String text) {
        if (!TextUtils.isEmpty(text)) {
            headerView.setVisibility(GONE);
            textView.setVisibility(VISIBLE);
            textView.setText(text);
        }
    }

    /**
     * Changes the colour without touching visibility, so it also applies to text set later.
     */
    public void setTextColor(int color){
        textView.setTextColor(color);
    }

    /**
     * Unlike `setText`, this switches to the image even for a null or empty address; the
     * placeholder icon shows until a bitmap arrives. The application instance is Glide's context
     * here, so the load is tied to the application rather than to a screen.
     */
    public void setHeaderView(String header) {
        textView.setVisibility(GONE);
        headerView.setVisibility(VISIBLE);
        Glide.with(BlueSharkApplication.getInstance()).load(header).asBitmap().centerCrop().placeholder(R.mipmap.icon_default_header).into(headerView);
    }

    /**
     * Each getter returns the bound view, or null when the layout lacks that id.
     */
    @Nullable
    public TextView getTextView() {
        return textView;
    }

    @Nullable
    public RoundImageView getHeaderView() {
        return headerView;
    }

    @Nullable
    public ImageView getMoreView() {
        return moreView;
    }
}
