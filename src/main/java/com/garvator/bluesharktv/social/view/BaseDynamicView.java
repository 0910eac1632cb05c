/*
 * Shared base for views bound to a DynamicEntity: update stores the entity in a protected field so
 * subclasses and their click handlers can read the most recent one.
 */
package com.garvator.bluesharktv.social.view;

import android.content.Context;
import android.util.AttributeSet;

import com.garvator.bluesharktv.social.entity.DynamicEntity;
import com.garvator.bluesharktv.view.base.BaseDataFrameLayout;

public abstract class BaseDynamicView extends BaseDataFrameLayout<DynamicEntity> {
    /**
     * Null until the first update call.
     */
    protected DynamicEntity dynamicEntity;

    public BaseDynamicView(Context context) {
        super(context);
    }

    public BaseDynamicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void update(DynamicEntity data) {
        this.dynamicEntity = data;
    }
}
