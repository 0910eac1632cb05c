/*
 * Handles taps on a search row's follow button. A logged-in user with a non-empty token sends a
 * follow request whose callback updates the same row; anyone else gets the login dialog.
 */
package com.garvator.bluesharktv.home.adapter;

import android.text.TextUtils;
import android.view.View;

import com.garvator.bluesharktv.common.util.Logger;
import com.garvator.bluesharktv.live.api.LiveRoomApi;
import com.garvator.bluesharktv.session.UserSession;
import com.garvator.bluesharktv.view.dialog.LoginDialog;

class AddFollowClickListener implements View.OnClickListener {
        final SearchLastLiveAdapter.SearchListViewHolder holder;
        /**
         * Passed unchanged to focusUser; SearchLastLiveAdapter fills it with the anchor id parsed
         * from the row's entity, not a list index.
         */
        final int position;

        AddFollowClickListener(SearchLastLiveAdapter.SearchListViewHolder holder, int position) {
            this.holder = holder;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            Logger.logDebug("[SHPER] - Add Follow");
            if (UserSession.getInstance().isLoggedIn() && !TextUtils.isEmpty(UserSession.getInstance().getUser().getToken())) {
                LiveRoomApi.focusUser(position, new AddFollowCallback(AddFollowClickListener.this));
            } else {
                // the clicked view was inflated with the adapter's context
                LoginDialog.create(v.getContext());
            }
        }
    }
