/*
 * Click handler for a ranking category row. On click it builds an Intent for RankingInfoActivity
 * that carries the entity's rank name as "title" and its rank type as "rankType". It then passes
 * the Intent to ActivityNavigator, using the adapter's context reached through the holder.
 */
package com.garvator.bluesharktv.other.adapter;

import android.content.Intent;
import android.view.View;

import com.garvator.bluesharktv.navigation.ActivityNavigator;
import com.garvator.bluesharktv.other.activity.RankingInfoActivity;
import com.garvator.bluesharktv.other.network.entity.RankingInfoEntity;

class RankingInfoClickListener implements View.OnClickListener {
    final RankingAdapter.ViewHolder holder;
    final RankingInfoEntity entity;

    RankingInfoClickListener(RankingAdapter.ViewHolder holder, RankingInfoEntity rankingInfoEntity) {
        this.holder = holder;
        this.entity = rankingInfoEntity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.outer.context, RankingInfoActivity.class);
        intent.putExtra("title", entity.getRankName());
        intent.putExtra("rankType", entity.getRankType());
        ActivityNavigator.startIntent(holder.outer.context, intent);
    }
}
