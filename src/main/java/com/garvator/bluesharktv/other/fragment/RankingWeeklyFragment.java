/*
 * Shows one ranking list and, for rankType "4", also a panel with the current user's own rank.
 * getAdapter and onLoadData both branch on rankType. "4" uses RankingDiamondAdapter and
 * RankingApi.getBlueRanking, while any other value uses RankingUserAdapter and
 * RankingApi.getRankingList. initData shows a loading view and starts the first request. For "4",
 * the success path numbers the rows, finds the current user's position, fills the list and then
 * calls updateMyRank to fill the panel.
 */
package com.garvator.bluesharktv.other.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.BaseListAdapter;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.common.util.LoadingViewController;
import com.garvator.bluesharktv.common.util.Logger;
import com.garvator.bluesharktv.common.widget.RankView;
import com.garvator.bluesharktv.fragment.base.BasePullListViewFragment;
import com.garvator.bluesharktv.other.adapter.RankingDiamondAdapter;
import com.garvator.bluesharktv.other.adapter.RankingUserAdapter;
import com.garvator.bluesharktv.other.network.RankingApi;
import com.garvator.bluesharktv.other.network.entity.RankingBlueEntity;
import com.garvator.bluesharktv.other.network.entity.RankingMyEntity;
import com.garvator.bluesharktv.other.network.entity.RankingUserEntity;
import com.garvator.bluesharktv.session.UserSession;

import java.util.List;

public class RankingWeeklyFragment extends BasePullListViewFragment<RankingUserEntity> {

    private String rankType;
    private String type;
    private String roomId;     //房间号
    /**
     * Set only for rankType "4", to an empty string. For other types, both this field and roomId
     * stay null when they are passed to RankingApi.
     */
    private String limit;

    /**
     * The last list loaded successfully, which onFail uses to decide whether to show the empty
     * view.
     */
    List<RankingUserEntity> entityList;

    @Override
    protected void initView() {
        rankType = getArguments().getString("rankType");
        type = getArguments().getString("type");
        Logger.logError("type = " + type);
        // Only rankType "4" reads a room ID, taken from the "roomId" argument.
        if ("4".equals(rankType)) {
            roomId = getArguments().getString("roomId");
            limit = "";
        }
        // rankType is already set at this point, and getAdapter needs it to choose between the two
        // adapters.
        super.initView();
        layout.setPullUpEnable(false);
        isAutoRefresh = false;

        loadingUtil = new LoadingViewController(getActivity().getLayoutInflater());
    }

    @Override
    public BaseListAdapter<RankingUserEntity> getAdapter() {
        // Both adapters get display mode 2; the choice depends only on whether rankType is "4".
        if ("4".equals(rankType)) {
           return new RankingDiamondAdapter(context, 2,rankType);
        } else {
            return new RankingUserAdapter(context, 2,rankType);
        }
    }

    @Override
    public void toFirst() {

    }


    /**
     * These views belong to the own-rank panel and are filled only by updateMyRank.
     */
    @BindView(R.id.rank_my_ly)
    LinearLayout rank_my_ly;
    @BindView(R.id.item_rank_level)
    RankView item_rank_level;
    @BindView(R.id.item_rank_level_text)
    TextView item_rank_level_text;
    @BindView(R.id.item_rank_head)
    SimpleDraweeView item_rank_head;
    @BindView(R.id.item_rank_nickname)
    TextView item_rank_nickname;
    @BindView(R.id.item_rank_diamod)
    TextView item_rank_diamod;
    @BindView(R.id.item_rank_sex)
    ImageView item_rank_sex;
    @BindView(R.id.item_rank_vip)
    ImageView item_rank_vip;

    /**
     * Shows the own-rank panel and fills it from the first 'my' entry of a rankType "4" response.
     * The nickname view shows the order ID, and -1 gets separate text. The avatar is set only for
     * a non-empty URL, and the count is formatted into the send_blue_diamod_common string. Sex "1"
     * picks the boy icon and any other value the girl icon. The VIP badge follows isMyvip(), and
     * the RankView receives the level.
     */
    public void updateMyRank(RankingMyEntity entity) {
        rank_my_ly.setVisibility(View.VISIBLE);

        item_rank_level_text.setText("");
        if (entity.getOrderId() == -1) {
            item_rank_nickname.setText("");
        } else {
            item_rank_nickname.setText("" + entity.getOrderId() + "");
        }
        if (!TextUtils.isEmpty(entity.getMyPic())) {
            item_rank_head.setImageURI(entity.getMyPic());
            item_rank_head.setVisibility(View.VISIBLE);
        }
        item_rank_diamod.setText(String.format(context.getString(R.string.send_blue_diamod_common),entity.getMyNumber()));
        if ("1".equals(entity.getMySex())) {//男
            item_rank_sex.setImageResource(R.drawable.icon_boy);
        } else {//女
            item_rank_sex.setImageResource(R.drawable.icon_girl);
        }
        if (entity.isMyvip()) {
            item_rank_vip.setVisibility(View.VISIBLE);
        } else {
            item_rank_vip.setVisibility(View.GONE);
        }
        item_rank_level.setRank(entity.getMylevel());
    }



    LoadingViewController loadingUtil;
    @BindView(R.id.other_ranking_rootView)
    ViewGroup rootView;

    @Override
    protected void initData() {
        super.initData();
        // The loading view stays until a callback calls showContent.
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
    public void onLoadData() {
        if ("4".equals(rankType)) {
            RankingApi.getBlueRanking(rankType, type, roomId, limit, new ResultCallback<RankingBlueEntity>() {
                @Override
                public void onSuccess(RankingBlueEntity obj, int id) {
                    Logger.logError("obj = " + obj.toString());
                    loadingUtil.showContent(layout);
                    // The pull ends here before the list is checked, so even a null list ends it.
                    pullFinish(true);
                    List<RankingUserEntity> rankingUserList = obj.getRankingList();
                    Logger.logError("rankingUserList = " + (rankingUserList == null ? null : rankingUserList.size()));
                    if (rankingUserList != null) {
                        RankingMyEntity myRanking;
                        // Only the first entry of getMy() is used. A null or empty list leaves
                        // myRanking null, so updateMyRank is never called.
                        if (obj.getMy() != null && obj.getMy().size() != 0) {
                            myRanking = obj.getMy().get(0);
                            Logger.logError("" + myRanking.getMylevel() + ", num = " + myRanking.getMyNumber());
                        } else {
                            myRanking = null;
                        }
                        // Each row gets a 1-based order ID from its list index, so the row at
                        // index 2 gets order ID 3. When a row's userId equals the uid of the user
                        // held by UserSession, that rank is copied into myRanking. If no row
                        // matches, myRanking keeps the order ID it arrived with.
                        for (int i = 0; i < rankingUserList.size(); i++) {
                            rankingUserList.get(i).setOrderId(i+1);
                            // Matching is skipped when there is no 'my' entry or when UserSession
                            // holds no user.
                            if (myRanking != null && UserSession.getInstance().getUser() != null) {
                                if (UserSession.getInstance().getUser().getUid().equals(rankingUserList.get(i).getUserId())) {
                                    myRanking.setOrderId(i+1);
                                }
                            }
                        }

                        entityList = rankingUserList;
                        adapter.setList(rankingUserList);
                        if (rankingUserList.size() == 0) {
                            layout.showEmptyView();
                        } else {
                            layout.hideEmptyView();
                        }

                        adapter.notifyDataSetChanged();

                        // The panel is filled after the loop, so it shows the order ID found
                        // there.
                        if (myRanking != null) {
                            updateMyRank(myRanking);
                        }
                    } else {
                        // A null ranking list shows the empty view and leaves the panel unchanged.
                        layout.showEmptyView();
                    }
                }

                @Override
                public void onFail(RequestError error, int id) {
                    Logger.logError("error = " + error.toString());
                    loadingUtil.showContent(layout);
                    pullFinish(false);
                    // A failure keeps any list already on screen and shows the network message
                    // only when nothing has loaded.
                    if (entityList == null || entityList.size() == 0) {
                        layout.showEmptyView();
                        layout.setEmptyContent("当前网络不可用，请检查网络设置");
                    }
                }
            });
        } else {
            RankingApi.getRankingList(rankType, type, roomId, limit, new ResultCallback<List<RankingUserEntity>>() {
                @Override
                public void onSuccess(List<RankingUserEntity> rankingInfoEntities, int id) {
                    loadingUtil.showContent(layout);
                    // This branch also ends the pull before touching the list, and it never
                    // updates the own-rank panel.
                    pullFinish(true);
                    if (rankingInfoEntities != null) {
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
                }

                @Override
                public void onFail(RequestError error, int id) {
                    loadingUtil.showContent(layout);
                    pullFinish(false);
                    if (entityList == null || entityList.size() == 0) {
                        layout.showEmptyView();
                        layout.setEmptyContent("当前网络不可用，请检查网络设置");
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
