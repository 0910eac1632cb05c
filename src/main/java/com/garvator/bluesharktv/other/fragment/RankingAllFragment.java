/*
 * Shows one full ranking list in a pull-to-refresh list with pull-up turned off. initView reads
 * rankType and type from the fragment arguments, and initData shows a loading view and starts the
 * first request itself. onLoadData fetches the list through RankingApi. Its callback replaces the
 * loading view with the list, hands the result to a RankingUserAdapter in display mode 2, toggles
 * the empty view and ends the pull.
 */
package com.garvator.bluesharktv.other.fragment;

import android.view.ViewGroup;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.common.util.LoadingViewController;
import com.garvator.bluesharktv.fragment.base.BasePullListViewFragment;
import com.garvator.bluesharktv.other.adapter.RankingUserAdapter;
import com.garvator.bluesharktv.other.network.RankingApi;
import com.garvator.bluesharktv.other.network.entity.RankingUserEntity;

import java.util.List;

public class RankingAllFragment extends BasePullListViewFragment<RankingUserEntity> {
    @BindView(R.id.other_ranking_rootView)
    ViewGroup rootView;
    List<RankingUserEntity> entityList;
    private String rankType;
    private String type;
    LoadingViewController loadingUtil;

    @Override
    protected void initView() {
        // The arguments must hold "rankType" and "type"; getArguments() returns null when no
        // arguments were set, which would throw here. rankType has to be set before getAdapter
        // builds the adapter, which receives it in its constructor.
        rankType = getArguments().getString("rankType");
        type = getArguments().getString("type");
        super.initView();
        layout.setPullUpEnable(false);
        // With automatic refresh left off, the first load comes from the explicit onLoadData call
        // in initData.
        isAutoRefresh = false;
        loadingUtil = new LoadingViewController(getActivity().getLayoutInflater());
    }

    @Override
    protected void initData() {
        super.initData();
        // The loading view covers the list until either callback calls showContent.
        loadingUtil.showLoading(rootView, layout);
        onLoadData();
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.other_fragment_ranking_info;
    }

    @Override
    public RankingUserAdapter getAdapter() {
        return new RankingUserAdapter(context, 2,rankType);
    }

    @Override
    public void toFirst() {

    }

    @Override
    public void onLoadData() {
        // roomId and limit are passed as null, so only rankType and type shape this request.
        RankingApi.getRankingList(rankType, type, null, null, new ResultCallback<List<RankingUserEntity>>() {
            @Override
            public void onSuccess(List<RankingUserEntity> rankingInfoEntities, int id) {
                loadingUtil.showContent(layout);
                if (rankingInfoEntities != null) {
                    // The list is kept so onFail can tell whether anything has already been shown.
                    entityList = rankingInfoEntities;
                    adapter.setList(rankingInfoEntities);
                    if (rankingInfoEntities.size() == 0) {
                        layout.showEmptyView();
                    } else {
                        layout.hideEmptyView();
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    layout.showEmptyView();
                }
                // Success always ends the pull, whether the list was null, empty or filled.
                pullFinish(true);
            }

            @Override
            public void onFail(RequestError error, int id) {
                loadingUtil.showContent(layout);
                pullFinish(false);
                // After a failure, a list that was already loaded stays on screen. Only when
                // nothing has loaded does the empty view show the message that the network is
                // unavailable and its settings should be checked.
                if (entityList == null || entityList.size() == 0) {
                    layout.showEmptyView();
                    layout.setEmptyContent("当前网络不可用，请检查网络设置");
                }
            }
        });
    }
}
