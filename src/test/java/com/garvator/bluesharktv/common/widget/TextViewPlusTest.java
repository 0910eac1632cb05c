/*
 * Builds a TextViewPlus from an attribute set that gives a width and height for the left, right
 * and bottom drawables but only a width for the top one, then compares each compound drawable's
 * bounds.
 */
package com.garvator.bluesharktv.common.widget;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.garvator.bluesharktv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** TextViewPlus reads its styleable by index: each side's size must reach that side's drawable. */
@RunWith(RobolectricTestRunner.class)
public class TextViewPlusTest {

    @Test
    public void sizesEachSideFromItsOwnAttributesAndLeavesHalfGivenSidesAlone() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.leftWidth, "10px").addAttribute(R.attr.leftHeight, "20px")
                .addAttribute(R.attr.rightWidth, "30px").addAttribute(R.attr.rightHeight, "40px")
                .addAttribute(R.attr.bottomWidth, "50px").addAttribute(R.attr.bottomHeight, "60px")
                .addAttribute(R.attr.topWidth, "70px")
                .addAttribute(android.R.attr.drawableLeft, "@mipmap/ic_launcher")
                .addAttribute(android.R.attr.drawableTop, "@mipmap/ic_launcher")
                .addAttribute(android.R.attr.drawableRight, "@mipmap/ic_launcher")
                .addAttribute(android.R.attr.drawableBottom, "@mipmap/ic_launcher")
                .build();
        // Sizes are given in px, so the expected bounds equal the given numbers whatever the
        // screen density.
        TextViewPlus view = new TextViewPlus(RuntimeEnvironment.getApplication(), attrs, 0);
        // getCompoundDrawables orders them left, top, right, bottom, so index 1 is top and index 2
        // is right.
        Drawable[] d = view.getCompoundDrawables();
        // Left is 10 by 20, right 30 by 40, bottom 50 by 60; a styleable index read for the wrong
        // side would swap these pairs.
        assertEquals(new Rect(0, 0, 10, 20), d[0].getBounds());
        assertEquals(new Rect(0, 0, 30, 40), d[2].getBounds());
        assertEquals(new Rect(0, 0, 50, 60), d[3].getBounds());
        // only topWidth is given: the top drawable keeps its intrinsic bounds
        Drawable top = d[1];
        // Comparing with the intrinsic size rather than fixed numbers keeps the check valid
        // whatever size the launcher image has.
        assertEquals(new Rect(0, 0, top.getIntrinsicWidth(), top.getIntrinsicHeight()), top.getBounds());
    }
}
