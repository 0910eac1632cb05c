/*
 * Registers a broadcast receiver for one action and records whether a matching broadcast has
 * arrived; callers poll isReceiverUpdate. The one-argument constructor leaves registration to a
 * later registerReceiver call.
 */
package com.garvator.bluesharktv.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.garvator.bluesharktv.base.controller.BaseController;

public class UpdateReceiverController extends BaseController{

    private UpdateReceiver updateReceiver;
    /**
     * Set to true by the receiver; no method here resets it, so it reports any broadcast since
     * creation.
     */
    private boolean isUpdateReceiver;

    public UpdateReceiverController(Context context) {
        super(context);
    }

    public UpdateReceiverController(Context context, String action) {
        super(context);
        registerReceiver(action);
    }
    /**
     * Builds a new receiver for the given action on each call and stores it as the one
     * unregisterReceiver removes.
     */
    public void registerReceiver(String action){
        updateReceiver = new UpdateReceiver();
        IntentFilter filter = new IntentFilter(action);
        context.registerReceiver(updateReceiver,filter);
    }

    public void unregisterReceiver(){
        // Does nothing if registerReceiver was never called.
        if(updateReceiver != null ) context.unregisterReceiver(updateReceiver);
    }

    private class UpdateReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            isUpdateReceiver = true;
        }
    }

    public boolean isReceiverUpdate(){
        return isUpdateReceiver;
    }
}
