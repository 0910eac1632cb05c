/*
 * A settings cell with a label and a more icon that can be swapped for a content string. Label
 * text, size and colour come from `DefaultViewCell` XML attributes when the view is built with
 * them. `setContent` later hides the icon and shows the content text.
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

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.entity.CellEntity;
import com.garvator.bluesharktv.view.base.BaseDataFrameLayout;

public class DefaultViewCellStyle2 extends BaseDataFrameLayout<CellEntity> {
    public DefaultViewCellStyle2(Context context) {
        super(context);
    }

    public DefaultViewCellStyle2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Nullable
    @BindView(R.id.tv_text)
    protected TextView textView;

    @Nullable
    @BindView(R.id.tv_content)
    protected TextView tv_content;

    @Nullable
    @BindView(R.id.iv_more)
    protected ImageView iv_more;

    @Override
    protected int layoutId() {
        return R.layout.layout_defaultviewcell_style2;
    }

    /**
     * Reads the `DefaultViewCell` styleable by index: 3 is the label text, 5 a size in pixels and
     * 4 a colour. Absent attributes leave the layout's own values.
     */
    @Override
    protected void initAttributeSet(AttributeSet attributeSet) {
        super.initAttributeSet(attributeSet);
        if (attributeSet != null) {
            TypedArray a = getContext().obtainStyledAttributes(attributeSet,
                    R.styleable.DefaultViewCell);
            if (a.hasValue(3)) {
                textView.setText(a.getString(3));
            }
            if (a.hasValue(5)) {
                // Uses `COMPLEX_UNIT_PX` because `getDimensionPixelSize` has already converted the
                // dimension, so a 14sp attribute is not scaled a second time.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimensionPixelSize(5, 0));
            }

            if (a.hasValue(4)) {
                textView.setTextColor(a.getColor(4, 0));
            }

            if (a != null) {
                // Returns the `TypedArray` to its pool; it must not be read after this.
                a.recycle();
            }
        }
    }


    /**
     * Ignores the model: this cell changes only through its XML attributes and `setContent`.
     */
    @Override
    public void update(CellEntity model) {
    }

    public void setContent(String content) {
        // Null or empty content changes nothing and the icon stays. Nothing in this class shows
        // the icon again once content is set.
        if (!TextUtils.isEmpty(content)) {
            iv_more.setVisibility(GONE);
            tv_content.setVisibility(VISIBLE);
            tv_content.setText(content);
        }
    }


}
