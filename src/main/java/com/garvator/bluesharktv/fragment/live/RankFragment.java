/*
 * Shows the first three avatars of an anchor's ranking list, plus a "more" entry that reports
 * clicks to a listener. Callers set the entity and the listener. initView gathers the three image
 * views into heads and draws at once if the entity is already set; otherwise the caller must call
 * updateView later. updateView shows the head slots or the empty text according to the list size
 * and loads each avatar with Glide. The horizontal flag, fixed at construction, swaps the "more"
 * row for a text link.
 */
package com.garvator.bluesharktv.fragment.live;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.base.fragment.BaseFragment;
import com.garvator.bluesharktv.entity.AnchorInfoEntity;
import com.garvator.bluesharktv.entity.RankEntity;
import com.garvator.bluesharktv.listener.OnChildViewClickListener;

import java.util.ArrayList;
import java.util.List;

public class RankFragment extends BaseFragment {
    @BindView(R.id.ll_profile_rank_head)
    @Nullable
    LinearLayout llHead;
    @BindView(R.id.tv_profile_rank_empty)
    @Nullable
    TextView tvEmpty;
    @BindView(R.id.rl_profile_rank_head1)
    @Nullable
    RelativeLayout rlHead1;
    @BindView(R.id.rl_profile_rank_head2)
    @Nullable RelativeLayout rlHead2;
    @BindView(R.id.rl_profile_rank_head3)
    @Nullable RelativeLayout rlHead3;
    @BindView(R.id.iv_profile_rank_head1)
    @Nullable ImageView ivHead1;
    @BindView(R.id.iv_profile_rank_head2)
    @Nullable ImageView ivHead2;
    @BindView(R.id.iv_profile_rank_head3)
    @Nullable ImageView ivHead3;
    @BindView(R.id.ll_profile_morerank)
    @Nullable LinearLayout llMorerank;
    @BindView(R.id.tv_profile_morerank)
    @Nullable TextView tvMore;
    @BindView(R.id.v_profile_rank)
    @Nullable View vLine;
    /**
     * Filled by initView in slot order, so ranking entry i is drawn into head slot i+1.
     */
    List<ImageView> heads = new ArrayList<>();

    private OnChildViewClickListener listener;
    private AnchorInfoEntity anchorInfoEntity;
    private boolean isHorizontal;

    public RankFragment() {
    }

    /**
     * Android re-creates fragments through the empty constructor, so after such a re-creation
     * isHorizontal is false.
     */
    @SuppressLint("validFragment")
    public RankFragment(boolean isHorizontal) {
        this.isHorizontal = isHorizontal;
    }


    @Override
    protected int getLayoutID() {
        return R.layout.fragment_profile_rank;
    }

    @Override
    protected void initView() {
        super.initView();
        heads.add(ivHead1);
        heads.add(ivHead2);
        heads.add(ivHead3);
        if (anchorInfoEntity != null) {
            updateView();
        }
    }

    public void setOnChildViewClickListener(OnChildViewClickListener listener){
        this.listener = listener;
    }

    /**
     * Only stores the entity; nothing is redrawn until updateView runs or initView finds the
     * entity set.
     */
    public void setAnchorInfoEntity(AnchorInfoEntity anchorInfoEntity){
        this.anchorInfoEntity = anchorInfoEntity;
    }

    /**
     * Needs a non-null entity with a ranking list, and views already bound before initView ran.
     */
    public void updateView() {
        List<RankEntity> rankingList = anchorInfoEntity.getRankingList();
        int size = rankingList.size();
        // Unused slots are hidden. For example, size 2 hides slot 3 and keeps slots 1 and 2. A
        // size of 3 or more keeps all slots shown.
        llHead.setVisibility(View.VISIBLE);
        rlHead1.setVisibility(View.VISIBLE);
        rlHead2.setVisibility(View.VISIBLE);
        rlHead3.setVisibility(View.VISIBLE);
        tvEmpty.setVisibility(View.GONE);
        switch (size){
            // An empty list hides the whole head row and shows the empty text instead.
            case 0:
                rlHead1.setVisibility(View.GONE);
                rlHead2.setVisibility(View.GONE);
                rlHead3.setVisibility(View.GONE);
                llHead.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvEmpty.setVisibility(View.GONE);
                rlHead2.setVisibility(View.GONE);
                rlHead3.setVisibility(View.GONE);
                break;
            case 2:
                tvEmpty.setVisibility(View.GONE);
                rlHead3.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // Capped at the three head views: a list of 5 loads entries 0 to 2, and a list of 2 loads
        // entries 0 and 1. A failed load shows the small default head.
        for(int i = 0; i < size && i < heads.size(); i++){
            Glide.with(getActivity())
                    .load(rankingList.get(i).getHeadPic())
                    .error(R.mipmap.anchor_head_default_small)
                    .into(heads.get(i));
        }
        // These changes are never reverted, which holds because isHorizontal does not change after
        // construction.
        if (isHorizontal){
            llMorerank.setVisibility(View.GONE);
            tvMore.setVisibility(View.VISIBLE);
            vLine.setVisibility(View.GONE);
            tvEmpty.setTextColor(getResources().getColor(R.color.white_light));
        }
    }

    @OnClick({R.id.ll_profile_morerank, R.id.tv_profile_morerank})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_profile_morerank:
            case R.id.tv_profile_morerank:
                // Both ids send the same code 25 with no data, and the listener must be set before
                // the first click.
                listener.onChildViewClick(view,25,null);
                break;
        }
    }
}
