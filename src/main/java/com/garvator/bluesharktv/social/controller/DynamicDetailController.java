/*
 * Controller for the dynamic detail screen that adds one action on top of the base dynamic
 * controller: action code 10014 opens the praise list for the dynamic's id. It registers an update
 * listener in initListener and removes the same instance in onDestroy. Updates reach at most one
 * optional callback, and that callback is not given the entity.
 */
package com.garvator.bluesharktv.social.controller;

import android.content.Context;
import android.view.View;

import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.social.entity.DynamicEntity;

/**
 *  社区详情
 */
public class DynamicDetailController extends BaseDynamicController {


    public DynamicDetailController(Context context) {
        super(context);
    }
    @Override
    public void initData() {
        super.initData();
        registerAction(10014, new DynamicPraiseMoreAction());
    }
    @Override
    public void initListener() {
        super.initListener();
        // The listener field is passed here and again in onDestroy, so unregistering finds the
        // same instance that was registered.
        registerUpdateListener(OnDynamicUpdateListenerImpl);
    }

    class DynamicPraiseMoreAction implements DynamicAction {
        @Override
        public void doAction(View view, int position, DynamicEntity dynamicEntity, Object object) {
            ActivityNavigator.openDynamicPraise(context, dynamicEntity.getId());
        }
    }

    private OnDynamicUpdateListener OnDynamicUpdateListenerImpl = new OnDynamicUpdateListener(){
        @Override
        public void updateDynamic(DynamicEntity dynamicEntity) {
            // The callback is optional; while none is set, updates are dropped.
            if(onUpdateDynamicListener!=null){
                onUpdateDynamicListener.updateDynamic();
            }
        }
    };
    /**
     * Holds only one callback; a later set replaces the earlier one.
     */
    OnUpdateDynamicListener onUpdateDynamicListener;

    public interface OnUpdateDynamicListener{
        void updateDynamic();
    }

    public void setOnUpdateDynamicListener(OnUpdateDynamicListener onUpdateDynamicListener) {
        this.onUpdateDynamicListener = onUpdateDynamicListener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterUpdateListener(OnDynamicUpdateListenerImpl);
    }
}
