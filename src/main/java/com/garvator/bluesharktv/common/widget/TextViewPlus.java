/*
 * TextView that resizes its compound drawables from XML attributes. When built with attributes,
 * init reads up to eight pixel sizes (a width and a height for each side) from the TextViewPlus
 * styleable. It then gives each present drawable bounds of that size and sets the drawables back
 * so the sizes take effect. The single-argument constructor skips init, so drawables keep their
 * own bounds.
 */
package com.garvator.bluesharktv.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garvator.bluesharktv.R;

/**
 * Description :自定义
 */

public class TextViewPlus extends TextView {

    /**
     * -1 means the size was not given; a side is resized only when both its width and its height
     * differ from -1.
     */
    private int leftHeight = -1;
    private int leftWidth = -1;
    private int rightHeight = -1;
    private int rightWidth = -1;
    private int topHeight = -1;
    private int topWidth = -1;
    private int bottomHeight = -1;
    private int bottomWidth = -1;

    public TextViewPlus(Context context) {
        super(context);
    }

    public TextViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public TextViewPlus(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        //得到风格化样式属性值
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextViewPlus , defStyleAttr, 0);
        if (typedArray != null) {
        //获取属性值总个数
        int n = typedArray.getIndexCount();
        // getIndexCount counts only attributes that actually have a value, so unset sizes stay -1.
        for(int i = 0; i<n; i++) {
            int index = typedArray.getIndex(i);
            // index is the attribute's position in R.styleable.TextViewPlus
            switch (index) {
                // The cases assume the styleable lists the sizes as left, right, top, bottom;
                // reordering those attributes moves each value into a different field.
                case 0:
                    leftHeight = typedArray.getDimensionPixelSize(index, -1);
                    break;
                case 1:
                    leftWidth = typedArray.getDimensionPixelSize(index, -1);
                    break;
                case 2:
                    rightHeight = typedArray.getDimensionPixelSize(index, -1);
                    break;
                case 3:
                    rightWidth = typedArray.getDimensionPixelSize(index, -1);
                    break;
                case 4:
                    topHeight = typedArray.getDimensionPixelSize(index, -1);
                    break;
                case 5:
                    topWidth = typedArray.getDimensionPixelSize(index, -1);
                    break;
                case 6:
                    bottomHeight = typedArray.getDimensionPixelSize(index, -1);
                    break;
                case 7:
                    bottomWidth = typedArray.getDimensionPixelSize(index, -1);
                    break;
            }
        }
        // Recycled once all values are read; typedArray must not be used after this.
        typedArray.recycle();
        // getCompoundDrawables returns left, top, right, bottom, which is why setImageSize maps
        // position 1 to top and 2 to right, unlike the attribute order.
        Drawable[] drawables = getCompoundDrawables();
        for (int position = 0; position < drawables.length; position ++) {
            Drawable drawable = drawables[position];
            setImageSize(drawable, position);
        }
        // setCompoundDrawables uses each drawable's bounds as they stand, so setting them again
        // makes the new sizes take effect.
        setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
        }
    }

    private void setImageSize(Drawable drawable, int position) {
        int height = -1;
        int width = -1;
        // A side without a drawable comes back as null and is skipped.
        if (drawable != null) {
            switch (position) {
                case 0:
                    height = leftHeight;
                    width = leftWidth;
                    break;
                case 1:
                    height = topHeight;
                    width = topWidth;
                    break;
                case 2:
                    height = rightHeight;
                    width = rightWidth;
                    break;
                case 3:
                    height = bottomHeight;
                    width = bottomWidth;
                    break;
            }
            // For example, leftWidth 24 and leftHeight 24 give the left drawable bounds (0, 0, 24,
            // 24); if only one of them is set, the drawable keeps its previous bounds.
            if (width != -1 && height != -1) {
                drawable.setBounds(0, 0, width, height);
            }
        }
    }
}
