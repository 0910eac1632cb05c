/*
 * Shows the winners list for the room of the host UserLightActivity, together with a winner count
 * and a time string. Paging and pull-to-refresh are turned off in initView, and the empty view is
 * shown until data arrives. onLoadData asks the live API for the room's winners. The reply fills
 * or appends to the adapter, updates the count and disables pull-up again.
 */
package com.garvator.bluesharktv.fragment;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.UserLightActivity;
import com.garvator.bluesharktv.adapter.BaseListAdapter;
import com.garvator.bluesharktv.adapter.WinnerListAdapter;
import com.garvator.bluesharktv.api.impl.ApiFactory;
import com.garvator.bluesharktv.entity.LiveRoomInfoEntity;
import com.garvator.bluesharktv.entity.WinnerEntity;
import com.garvator.bluesharktv.entity.WinnerListEntity;
import com.garvator.bluesharktv.fragment.base.BasePullListViewFragment;
import com.garvator.bluesharktv.listener.ResultListener;

public class UserLightWinnerFragment extends BasePullListViewFragment<WinnerEntity> {
    @Nullable
    @BindView(R.id.tv_light_time)
    TextView tv_light_time;
    @Nullable
    @BindView(R.id.tv_light_count)
    TextView tv_light_count;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_light_winner;
    }

    @Override
    protected void initView() {
        super.initView();
        // The count starts at zero and both pull directions are off, so loading depends on the
        // base class calling onLoadData.
        tv_light_count.setText("中奖人数：0");
        listView.setDividerHeight(0);
        layout.setPullUpEnable(false);
        layout.setPullDownEnable(false);
        layout.showEmptyView(R.color.white, R.mipmap.live_win_empty);
    }

    @Override
    protected void initListener() {
        super.initListener();
    }


    /**
     * 获取adapter
     */
    @Override
    public BaseListAdapter<WinnerEntity> getAdapter() {
        return new WinnerListAdapter(context);
    }

    @Override
    public void onLoadData() {
        // With no activity attached, or a room with an empty id, no request is made and the empty
        // view stays.
        if (getActivity() != null) {
            LiveRoomInfoEntity entity = ((UserLightActivity) getActivity()).getEntity();
            if (!TextUtils.isEmpty(entity.getId())) {
                // Only the room id is sent, not pageIndex, so each reply carries the whole list.
                ApiFactory.getInstance().getLiveApi().getWinnerList(entity.getId(),
                        new ResultListener<WinnerListEntity>() {
                            @Override
                            public void onError(Throwable e) {
                                pullFinish(false);
                                // Steps pageIndex back so that it names the last page that loaded;
                                // page 1 is kept.
                                if (pageIndex > 1) {
                                    pageIndex--;
                                }
                                // Only the empty-view text changes here; whether that view is
                                // visible is left as it was.
                                layout.setEmptyContent(e.getLocalizedMessage());
                            }

                            @Override
                            public void onSuccess(WinnerListEntity winnerListEntity) {
                                if (winnerListEntity != null && winnerListEntity.getWinList() != null) {
                                    if (pageIndex == 1) {
                                        // Page 1 replaces the rows, and an empty list shows the
                                        // "no wish, no winners" text.
                                        adapter.setList(winnerListEntity.getWinList());
                                        if (winnerListEntity.getWinList().size() == 0) {
                                            layout.setEmptyContent("主播未曾许愿，无人中奖");
                                            layout.showEmptyView();
                                            layout.setPullUpEnable(false);
                                        } else {
                                            layout.hideEmptyView();
                                            layout.setPullUpEnable(true);
                                        }
                                    } else {
                                        adapter.addList(winnerListEntity.getWinList());
                                        if (winnerListEntity.getWinList().size() == 0) {
                                            showToast("已经到底啦");
                                            layout.setPullUpEnable(false);
                                        } else {
                                            layout.setPullUpEnable(true);
                                        }
                                    }
                                    adapter.notifyDataSetChanged();
                                    // The count is the total number of rows now in the adapter,
                                    // including appended pages.
                                    tv_light_count.setText("中奖人数：" + adapter.getList().size());
                                } else {
                                    // A null reply or a null winner list shows the same "no
                                    // winners" message.
                                    layout.setEmptyContent("主播未曾许愿，无人中奖");
                                    layout.showEmptyView();
                                    layout.setPullUpEnable(false);
                                }
                                if (winnerListEntity != null) {
                                    // The time is set whenever a reply object exists, even if its
                                    // list is null.
                                    tv_light_time.setText(winnerListEntity.getTime());
                                }
                                pullFinish(true);
                                // Pull-up is turned off after every success, overriding the
                                // branches above, so only one load runs.
                                layout.setPullUpEnable(false);
                            }
                        });
            }
        }
    }

    @Override
    public void toFirst() {

    }
}
