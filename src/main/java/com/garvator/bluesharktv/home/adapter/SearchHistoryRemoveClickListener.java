/*
 * Forwards a tap to the search-history holder's child-click handler with code 997, which separates
 * it from the 998 sent by SearchHistoryItemClickListener.
 */
package com.garvator.bluesharktv.home.adapter;

import android.view.View;

class SearchHistoryRemoveClickListener implements View.OnClickListener {

        final SearchHistoryAdapter.SearchListViewHolder holder;

        SearchHistoryRemoveClickListener(SearchHistoryAdapter.SearchListViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            holder.onItemChildViewClick(v, 997);
        }
    }
