/*
 * Network callback for the periodic live-info request. On success it copies the diamond count,
 * online audience count and watch list from the AnchorDetailEntity into the activity's top view.
 * Failures are ignored, so the top view keeps its previous values until a later poll succeeds.
 */
package com.garvator.bluesharktv.live.activity;

import com.garvator.bluesharktv.common.network.entity.AnchorDetailEntity;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;

class LiveShowActivity$1$1 extends ResultCallback<AnchorDetailEntity> {
    
    LiveShowActivity$1$1(LiveShowActivity$1 outer) {
        parent = outer;
    }

    @Override
    public void onFail(RequestError error, int id) {
    }

    @Override
    public void onSuccess(AnchorDetailEntity response, int id) {
        parent.activity.mTopView.setDiamondCount(response.getLanZuanNum());
        parent.activity.mTopView.setAudienceCount(response.getOnLineNum());
        parent.activity.mTopView.setVipAudienceList(response.getWatchList());
    }

    final LiveShowActivity$1 parent;
}
