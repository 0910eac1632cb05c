/*
 * Handler for one click type on a feed post, chosen by action type.
 */
package com.garvator.bluesharktv.social.controller;

import android.view.View;

import com.garvator.bluesharktv.social.entity.DynamicEntity;

public interface DynamicAction {

    /**
     * 响应子view点击
     */
    void doAction(View view, int actionType, DynamicEntity entity, Object data);
}
