/*
 * Shows every praise on one dynamic as a paged pull-to-refresh list. The base activity drives
 * paging and display, and this subclass supplies the adapter and layout. It reads the dynamic id
 * from the launching intent and requests each page with itself as the result callback.
 */
package com.garvator.bluesharktv.social.activity;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BasePullListViewActivity;
import com.garvator.bluesharktv.adapter.BaseListAdapter;
import com.garvator.bluesharktv.api.ApiClient;
import com.garvator.bluesharktv.social.adapter.DynamicAllPraiseAdapter;
import com.garvator.bluesharktv.social.entity.DynamicPraiseEntity;

public class DynamicAllPraiseActivity extends BasePullListViewActivity<DynamicPraiseEntity> {
    private String dynamicId;
    @Override
    public BaseListAdapter<DynamicPraiseEntity> getAdapter() {
        return new DynamicAllPraiseAdapter(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.ac_allpraise;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("全部点赞");
        listView.setDivider(null);
    }

    @Override
    protected void initData() {
        super.initData();
        // getStringExtra yields null when the launching intent has no DYNAMIC_ID extra, and that
        // null is then passed to every page request.
        dynamicId = getIntent().getStringExtra("DYNAMIC_ID");
    }


    @Override
    public void onLoadData() {
        super.onLoadData();
        // pageIndex is kept by the base class, so the same call serves both refresh and load-more.
        ApiClient.getInstance().loadDynamicPraises(dynamicId,pageIndex,this);
    }
}
