/*
 * Opens the game picked in one page of the hot-games dialog. The listener is tied to a page index,
 * and the clicked item's index selects the game within that page's list.
 */
package com.garvator.bluesharktv.home.adapter;

import android.view.View;

import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.common.util.Logger;
import com.garvator.bluesharktv.entity.GamesEntity;
import com.garvator.bluesharktv.home.widget.SearchTipsGroupView;

class HotDialogItemClickListener implements SearchTipsGroupView.OnItemClick {
        final HomeHotDialogPagerAdapter adapter;
        final int position;

        HotDialogItemClickListener(HomeHotDialogPagerAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(int j, View view) {
            Logger.logDebug("[SHPER] - Hot dialog onClick position : " + j);
            GamesEntity game = new GamesEntity();
            // position picks the page list and j picks the item in it. Both must be in range or
            // get throws IndexOutOfBoundsException, and the same lookup is repeated for each of
            // the three fields.
            game.setId(adapter.gameLists.get(position).get(j).getGameId());
            game.setGameId(adapter.gameLists.get(position).get(j).getGameIdInt());
            game.setName(adapter.gameLists.get(position).get(j).getGameName());
            ActivityNavigator.openGame(game);
        }
    }
