/*
 * Shows a ranking screen: a ListView with a banner header, covered by a loading view until the
 * ranking request answers. initView binds the views, builds the header and creates the
 * LoadingViewController. initData creates the adapter, shows the loading view over the list and
 * starts the request. It relies on the fields that initView set. On success the callback loads the
 * banner, fills the adapter, attaches it and swaps the loading view for the list.
 */
package com.garvator.bluesharktv.other.activity;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lidroid.xutils.db.annotation.NotNull;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseFragmentActivity;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.common.util.LoadingViewController;
import com.garvator.bluesharktv.other.adapter.RankingAdapter;
import com.garvator.bluesharktv.other.network.RankingApi;
import com.garvator.bluesharktv.other.network.entity.RankingEntity;

public class RankingActivity extends BaseFragmentActivity {

    @NotNull
    @BindView(R.id.ranking_rootView)
    ViewGroup mRootView;


    @NotNull
    @BindView(R.id.ranking_list)
    ListView rankingList;

    private ViewGroup listHead;
    private ImageView listRankingBanner;

    LoadingViewController mLoadUtil;

    RankingAdapter rankingAdapter;

    private Context context;


    @Override
    protected int getLayoutID() {
        return R.layout.other_activity_ranking;
    }


    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);
        setTitle(R.string.ac_title_ranking);

        // Inflated with no parent, so the header root's own layout_ attributes are not applied;
        // the ListView gives the header its layout params when it is added.
        listHead = (ViewGroup) getLayoutInflater().inflate(R.layout.other_list_head_ranking, null);
        listRankingBanner = (ImageView) listHead.findViewById(R.id.list_ranking_banner);
        // The header is added here, before any adapter is set (that happens only in onSuccess),
        // because older Android versions reject addHeaderView after setAdapter.
        rankingList.addHeaderView(listHead);
        // Kept so that the anonymous callback and Glide can use the activity as their Context.
        context = this;

        mLoadUtil = new LoadingViewController(getLayoutInflater());

    }

    @Override
    protected void initData() {
        super.initData();
        rankingAdapter = new RankingAdapter(context);
        // The list stays hidden behind the loading view until a success callback calls
        // showContent.
        mLoadUtil.showLoading(mRootView, rankingList);

        loadRankingDate();
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    /**
     * 加载排行榜数据
     */
    private void loadRankingDate() {
        RankingApi.getRanking(new ResultCallback<RankingEntity>() {
            @Override
            public void onSuccess(RankingEntity resultContent, int resultCode) {
                // The banner URL goes straight to Glide; the placeholder icon shows until the
                // image arrives.
                settingBanner(resultContent.getBanner());
                rankingAdapter.setList(resultContent.getRanking());
                // The adapter is attached only once data exists, so the list stays empty under the
                // loading view before then.
                rankingList.setAdapter(rankingAdapter);
                mLoadUtil.showContent(rankingList);
            }

            @Override
            public void onFail(RequestError error, int resultCode) {
                // On failure the loading view is shown again and the list stays hidden; this
                // method does not send the request again.
                mLoadUtil.showLoading(mRootView, rankingList);
            }
        });
    }


    /**
     * Loads the banner URL into the header image, cropped to fill it and with no fade-in
     * animation; the default banner icon shows while loading.
     */
    final void settingBanner(String banner) {
        Glide.with(context)
                .load(banner)
                .centerCrop()
                .dontAnimate()
                .placeholder(R.mipmap.icon_default_banner)
                .into(listRankingBanner);
    }
}
