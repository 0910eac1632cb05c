/*
 * Shows the signed-in user's followed rooms in a pull-to-refresh list, with an empty view and with
 * loading and error states handled by LoadingViewController. initData shows the loading state and
 * requests with code 100001, and onLoadData requests with code 0. Every response path re-enables
 * pull-down and finishes the pull, and every list change goes through sourceRelationList and then
 * notifyDataSetChanged into the adapter. A failure whose message matches one of two login error
 * strings can queue a delayed reload on retryHandler, and onDestroyView cancels it.
 */
package com.garvator.bluesharktv.home.fragment;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.common.util.CollectionUtils;
import com.garvator.bluesharktv.common.util.LoadingViewController;
import com.garvator.bluesharktv.common.util.Logger;
import com.garvator.bluesharktv.common.util.ResourceUtils;
import com.garvator.bluesharktv.fragment.base.BasePullFragment;
import com.garvator.bluesharktv.home.adapter.HomeFollowAdapter;
import com.garvator.bluesharktv.home.event.IntPair;
import com.garvator.bluesharktv.home.network.HomeApi;
import com.garvator.bluesharktv.home.network.entity.HomeFollowEntity;
import com.garvator.bluesharktv.common.network.entity.RoomInfoEntity;
import com.garvator.bluesharktv.session.UserSession;
import com.garvator.bluesharktv.view.pullableview.PullableListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页关注
 */
public class HomeFollowFragment extends BasePullFragment {

    @BindView(R.id.listview)
    PullableListView listView;
    @BindView(R.id.home_follow_rootView)
    RelativeLayout homeFollowRootView;
    @BindView(R.id.home_follow_empty_view)
    ViewGroup homeFollowEmptyView;

    private HomeFollowAdapter followAdapter;

    /**
     * Backing list shared with the adapter: notifyDataSetChanged hands this same object over each
     * time, so it is cleared and appended in place rather than replaced.
     */
    List<RoomInfoEntity> sourceRelationList = new ArrayList<>();

    LoadingViewController loadingUtil;

    /**
     * Holds the delayed reload queued by onFail and is bound to the looper of the thread that
     * constructs the fragment.
     */
    private final Handler retryHandler = new Handler();

    @Override
    protected int getLayoutID() {
        return R.layout.home_fragment_follow;
    }

    @Override
    protected void initView() {
        super.initView();
        isAutoRefresh = false;
        // Both pull directions start disabled; each response path re-enables pull-down, while
        // pull-up stays off in this fragment.
        layout.setPullUpEnable(false);
        layout.setPullDownEnable(false);
        loadingUtil = new LoadingViewController(getActivity().getLayoutInflater());
        followAdapter = new HomeFollowAdapter(getActivity());
        listView.setAdapter(followAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        loadingUtil.showLoading(homeFollowRootView, layout);
        // 100001 is the request code for the first load; onLoadData passes 0 instead.
        getFollowData(100001);
    }

    @Override
    public void onLoadData() {
        super.onLoadData();
        getFollowData(0);
    }

    @Override
    public void onDestroyView() {
        // Drops a still-pending reload so it cannot run against views that are being torn down.
        retryHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    void getFollowData(final int code) {
        // When signed out or holding an empty token, no request is made: the list is emptied and
        // the empty view is shown.
        if (!UserSession.getInstance().isLoggedIn() || TextUtils.isEmpty(UserSession.getInstance().getUser().getToken())) {
            loadingUtil.showContent(layout);
            layout.setPullDownEnable(true);
            pullFinish(true);
            homeFollowEmptyView.setVisibility(View.VISIBLE);
            sourceRelationList.clear();
            notifyDataSetChanged();
        } else {
            HomeApi.getFollowList(pageIndex,code, new ResultCallback<HomeFollowEntity>() {
                @Override
                public void onSuccess(HomeFollowEntity entity, int code) {
                    loadingUtil.showContent(layout);
                    layout.setPullDownEnable(true);
                    pullFinish(true);
                    // On the first page the list is reset and the empty view is decided; later
                    // pages only append.
                    if (pageIndex == 1) {
                        sourceRelationList.clear();
                        // The empty view shows when the page is empty or has no entry that
                        // isDataListAvailable accepts; those entries are still added below.
                        if (entity.getRelationList().size() < 1 || !isDataListAvailable(entity.getRelationList())) {
                            homeFollowEmptyView.setVisibility(View.VISIBLE);
                        }else{
                            homeFollowEmptyView.setVisibility(View.GONE);
                        }
                    }
                    sourceRelationList.addAll(entity.getRelationList());
                    notifyDataSetChanged();
                }

                @Override
                public void onFail(RequestError error, int code) {
                    layout.setPullDownEnable(true);
                    pullFinish(true);
                    // Only the two login error messages reach the switch; any other failure hides
                    // the empty view and shows the error state, whose retry reloads through
                    // onLoadData.
                    if (ResourceUtils.getString2(R.string.error_login_timeout).equals(error.getMessage()) || ResourceUtils.getString2(R.string.error_login_failed).equals(error.getMessage())) {
                        // The switch reads the callback's own code parameter, which shadows
                        // getFollowData's argument.
                        switch (code) {
                            // first load: request again after a delay
                            case 100001:
                                // Reloads after 3000 ms with request code 0; the runnable stays
                                // queued on retryHandler until it runs or onDestroyView clears it.
                                retryHandler.postDelayed(new Runnable() {
                                    public void run() {
                                        Logger.logDebug("[SHPER] - Request the data");
                                        getFollowData(0);
                                    }
                                }, 3000);
                                break;
                            default:
                                loadingUtil.showContent(layout);
                                homeFollowEmptyView.setVisibility(View.VISIBLE);
                                sourceRelationList.clear();
                                notifyDataSetChanged();
                                break;
                        }
                    } else {
                        homeFollowEmptyView.setVisibility(View.GONE);
                        loadingUtil.showError(new LoadingViewController.RetryListener() {
                            @Override
                            public void retry() {
                                loadingUtil.showLoading(homeFollowRootView, layout);
                                onLoadData();
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Rebinds the same list object and refreshes the adapter; it is called after every change to
     * sourceRelationList.
     */
    void notifyDataSetChanged() {
        followAdapter.setList(sourceRelationList);
        followAdapter.notifyDataSetChanged();
    }

    @Override
    public void toFirst() {

    }

    @OnClick(R.id.home_follow_jump_to_hot)
    public void click(View v) {
        switch (v.getId()) {
            case R.id.home_follow_jump_to_hot:
                Logger.logDebug("[SHPER] - follow_jump_to_hot onClicked");
                // Posts IntPair(0, 0) on the default EventBus; this fragment only logs and posts,
                // and whatever subscribes acts on it.
                EventBus.getDefault().post(new IntPair(0, 0));
                break;
        }
    }

    /**
     * Returns true as soon as any entry is live (getIsLiving equals "1") or has a non-empty video
     * list. For example, [{isLiving "0", no videos}, {isLiving "1"}] fails at index 0, succeeds at
     * index 1 and stops the loop. An empty list gives false.
     */
    boolean isDataListAvailable(List<RoomInfoEntity> list){
        boolean status = false;
        if(!CollectionUtils.isEmpty(list)){
            for(int i=0;i<list.size();i++){
                if("1".equals(list.get(i).getIsLiving())){
                    status = true;
                    break;
                }
                if(!CollectionUtils.isEmpty(list.get(i).getVideoList())){
                    status = true;
                    break;
                }
            }
        }
        return status;
    }


}
