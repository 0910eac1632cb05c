/*
 * Forwards a tap to the search-history holder's child-click handler with code 998, which is
 * distinct from the 997 sent by the remove listener.
 */
package com.garvator.bluesharktv.home.adapter;

import android.view.View;

class SearchHistoryItemClickListener implements View.OnClickListener{

        final SearchHistoryAdapter.SearchListViewHolder holder;

        SearchHistoryItemClickListener(SearchHistoryAdapter.SearchListViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            holder.onItemChildViewClick(v, 998);
        }
    }
