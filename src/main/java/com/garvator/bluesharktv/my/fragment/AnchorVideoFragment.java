/*
 * Lists an anchor's videos in a pull-to-refresh list, loading them page by page from the anchor
 * space request. initView() reads the anchor id from the fragment arguments. Each onLoadData()
 * call uses the current pageIndex to decide whether the returned videos replace the list or are
 * appended to it.
 */
package com.garvator.bluesharktv.my.fragment;

import android.os.Bundle;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.BaseListAdapter;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.fragment.base.BasePullListViewFragment;
import com.garvator.bluesharktv.my.adapter.MyVideoAdapter;
import com.garvator.bluesharktv.my.network.MyApi;
import com.garvator.bluesharktv.my.network.entity.AnchorSpaceEntity;
import com.garvator.bluesharktv.my.network.entity.MyVideoEntity;

import java.util.List;

public class AnchorVideoFragment extends BasePullListViewFragment<MyVideoEntity> {

    /**
     * Read from the "SPACE_ANCHORID" argument; it stays null when the fragment has no arguments.
     */
    private String anchorIdInt;
    private String pageSize = "";
    @Override
    public BaseListAdapter<MyVideoEntity> getAdapter() {
        return new MyVideoAdapter(getContext());
    }

    @Override
    public void toFirst() {

    }

    @Override
    protected void initView() {
        super.initView();

        Bundle bundle = getArguments();
        if (bundle != null){
            anchorIdInt = bundle.getString("SPACE_ANCHORID");
        }

    }

    @Override
    protected int getLayoutID() {
        return R.layout.home_fragment_histroy_video;
    }

    @Override
    public void onLoadData() {
        super.onLoadData();
        MyApi.loadAnchorSpace(anchorIdInt,"","", String.valueOf(pageIndex),pageSize,new ResultCallback<AnchorSpaceEntity>() {
            @Override
            public void onSuccess(AnchorSpaceEntity anchorSpaceEntity, int i) {
                // A null video list shows the empty view and stops pull-up on any page, even after
                // earlier pages have loaded.
                List<MyVideoEntity> entities = anchorSpaceEntity.getVideoList();
                if (entities != null) {
                    // Page 1 replaces the adapter contents: an empty first page shows the empty
                    // view, and otherwise pull-up stays on for the next page.
                    if (pageIndex == 1) {
                        adapter.setList(entities);
                        if (entities.size() == 0) {
                            layout.showEmptyView();
                            layout.setPullUpEnable(false);
                        } else {
                            layout.hideEmptyView();
                            layout.setPullUpEnable(true);
                        }
                    } else {
                        // Later pages are appended; an empty page turns pull-up off so that no
                        // further pages are requested.
                        adapter.addList(entities);
                        if (entities.size() == 0) {
                            showToast("");
                            layout.setPullUpEnable(false);
                        } else {
                            layout.setPullUpEnable(true);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }else {
                        layout.showEmptyView();
                        layout.setPullUpEnable(false);
                    }
                // Ends the pull state on every successful response, whichever branch ran.
                pullFinish(true);
            }
            @Override
            public void onFail(RequestError requestError, int i) {
                // the base list's failure: toast, end the pull, step a failed later page back
                onError(requestError);
            }
        });
    }
}
