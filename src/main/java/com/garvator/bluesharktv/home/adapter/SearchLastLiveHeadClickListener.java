/*
 * Opens the anchor's personal space when the head picture of a last-live search row is tapped.
 */
package com.garvator.bluesharktv.home.adapter;

import android.view.View;

import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.common.network.entity.RoomInfoEntity;

class SearchLastLiveHeadClickListener implements View.OnClickListener {
        final SearchLastLiveAdapter.SearchListViewHolder holder;
        final RoomInfoEntity entity;

        SearchLastLiveHeadClickListener(SearchLastLiveAdapter.SearchListViewHolder holder, RoomInfoEntity entity) {
            this.holder = holder;
            this.entity = entity;
        }

        @Override
        public void onClick(View view) {
            // The id comes from the entity that bindEntity passed in for that row.
            ActivityNavigator.openMySpace(entity.getAnchorIdInt());
        }
    }
