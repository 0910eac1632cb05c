/*
 * Holds the Context passed in, for live-room control subclasses.
 */
package com.garvator.bluesharktv.controller.live;

import android.content.Context;

public class BaseLiveControl {
    protected Context context;
    public BaseLiveControl(Context context) {
        this.context=context;
    }



}
