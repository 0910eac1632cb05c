/*
 * Handles dynamics kept locally per user as JSON in app prefs. On initData, and only while
 * MainFragmentActivity.doRelease is 0, it asks the server which stored ids already exist. It drops
 * those entries, saves the remainder back, prepends it to a non-empty adapter list, and starts
 * DynamicReleaseService with it. doRelease becomes 1 when the check starts, 2 when there is no
 * user or no data, or when the check finishes, and 3 if the request fails.
 */
package com.garvator.bluesharktv.social.controller;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.garvator.bluesharktv.base.controller.BaseController;
import com.garvator.bluesharktv.api.ApiClient;
import com.garvator.bluesharktv.common.util.EntityJsonMapper;
import com.garvator.bluesharktv.common.util.PrefsUtils;
import com.garvator.bluesharktv.listener.ResultListener;
import com.garvator.bluesharktv.main.activity.MainFragmentActivity;
import com.garvator.bluesharktv.session.UserSession;
import com.garvator.bluesharktv.social.adapter.DynamicListAdapter;
import com.garvator.bluesharktv.social.entity.DynamicEntities;
import com.garvator.bluesharktv.social.entity.DynamicEntity;
import com.garvator.bluesharktv.social.entity.DynamicExistsEntity;
import com.garvator.bluesharktv.social.entity.DynamicIdEntity;
import com.garvator.bluesharktv.social.service.DynamicReleaseService;

public class DynamicLocalController extends BaseController {

    public DynamicLocalController(Context context, DynamicListAdapter dynamicListAdapter) {
        super(context);
        this.dynamicListAdapter = dynamicListAdapter;
    }

    DynamicListAdapter dynamicListAdapter;

    @Override
    public void initData() {
        super.initData();
        if (MainFragmentActivity.doRelease == 0) {
            MainFragmentActivity.doRelease = 1;
            doDynamicVerify();
        }
    }

    public DynamicEntities getLocalDynamicEntities() {
        DynamicEntities dynamics = null;
        // The key is the user's uid; the empty default means nothing is stored, and the method
        // then returns null.
        String localDynamics = PrefsUtils.getAppString(UserSession.getInstance().getUser().getUidInt(), "");
        if (!TextUtils.isEmpty(localDynamics)) {
            dynamics = EntityJsonMapper.parseEntity(DynamicEntities.class, localDynamics);
        }
        return dynamics;
    }

    public String getLocalDynamicIds(DynamicEntities dynamics) {
        // Joins ids with commas: ids a, b and c give "a,b,c", and an empty list gives "". The
        // caller must pass non-null dynamics with a non-null list.
        String reDynamicIds = "";
        for (int i = 0; i < dynamics.getDynamicEntities().size(); i++) {
            DynamicEntity dynamic = dynamics.getDynamicEntities().get(i);
            if (i == 0)
                reDynamicIds = dynamic.getId();
            else
                reDynamicIds = reDynamicIds + "," + dynamic.getId();
        }
        return reDynamicIds;
    }

    public void updateLocalDynamicEntities(DynamicEntities dynamics) {
        // Overwrites the stored JSON under the same per-user key, so the saved set becomes exactly
        // the given entities.
        PrefsUtils.saveAppString(UserSession.getInstance().getUser().getUidInt(), EntityJsonMapper.toJson(dynamics).toString());
    }

    private void doDynamicVerify() {
        if (UserSession.getInstance().isLoggedIn()) {
            DynamicEntities dynamics = getLocalDynamicEntities();
            // With no stored entries the flow ends at 2 without any network call.
            if (dynamics != null && dynamics.getDynamicEntities() != null && dynamics.getDynamicEntities().size() > 0) {
                getExistedNews(getLocalDynamicIds(dynamics), dynamics);
            } else {
                MainFragmentActivity.doRelease = 2;
            }
        } else {
            MainFragmentActivity.doRelease = 2;
        }
    }

    private void getExistedNews(String dynamicIds, final DynamicEntities dynamics) {
        ApiClient.getInstance().getExistedDynamics(dynamicIds, new ResultListener<DynamicExistsEntity>() {
            @Override
            public void onError(Throwable throwable) {
                // On error the stored data stays as it was and no service is started.
                MainFragmentActivity.doRelease = 3;
            }

            @Override
            public void onSuccess(DynamicExistsEntity entity) {
                // Local entries whose id the server reports as existing are removed; the rest are
                // still to be released.
                if (entity.getExisted().size() > 0) {
                    for (DynamicIdEntity idEntity : entity.getExisted()) {
                        if (dynamics != null && dynamics.getDynamicEntities().size() > 0) {
                            for (int i = 0; i < dynamics.getDynamicEntities().size(); i++) {
                                if (dynamics.getDynamicEntities().get(i).getId().equals(idEntity.getId())) {
                                    dynamics.getDynamicEntities().remove(i);
                                }
                            }
                        }
                    }
                }
                updateLocalDynamicEntities(dynamics);
                // The remainder is prepended only when the adapter already holds items; a null or
                // empty adapter list is left untouched.
                if (dynamicListAdapter.getList() != null && dynamicListAdapter.getList().size() > 0) {
                    dynamicListAdapter.getList().addAll(0, dynamics.getDynamicEntities());
                    dynamicListAdapter.notifyDataSetChanged();
                }
                // The service is started even if no entries remain.
                doDynamicRelease(dynamics);
                MainFragmentActivity.doRelease = 2;
            }
        });
    }

    /**
     * putExtra takes DynamicEntities directly, so that type must be Serializable or Parcelable.
     */
    final void doDynamicRelease(DynamicEntities dynamics) {
        Intent service = new Intent(context, DynamicReleaseService.class);
        service.putExtra("DYNAMIC", dynamics);
        context.startService(service);
    }

}
