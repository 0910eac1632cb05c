/*
 * Shows a list of games in a drawer and reports the one picked. update replaces the adapter's list
 * unless the activity is finishing. Child clicks in a row arrive with an action code that picks
 * the row's first or second game, and closeDrawer closes the host's drawer before passing the name
 * and id to the OnGameSelectedListener. Both steps happen only when the host activity is an
 * AnchorAuthActivity; otherwise a pick does nothing.
 */
package com.garvator.bluesharktv.fragment;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.GameDrawerAdapter;
import com.garvator.bluesharktv.base.fragment.BaseFragment;
import com.garvator.bluesharktv.entity.GameConvertEntity;
import com.garvator.bluesharktv.listener.OnItemChildSimpleClickListener;
import com.garvator.bluesharktv.my.activity.AnchorAuthActivity;

import java.util.List;

public class GameDrawerFragment extends BaseFragment {

    @Nullable
    @BindView(R.id.listView)
    protected ListView listView;

    protected GameDrawerAdapter drawerAdapter;

    public interface OnGameSelectedListener {

        /**
         * Receives the chosen game's display name and its id.
         */
        void onGameSelected(String game, String gameId);
    }

    public OnGameSelectedListener onGameSelectedListener;

    public void setOnGameSelectedListener(OnGameSelectedListener onGameSelectedListener) {
        this.onGameSelectedListener = onGameSelectedListener;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_mydrawer;
    }

    @Override
    protected void initView() {
        super.initView();
        drawerAdapter = new GameDrawerAdapter(context);
        listView.setAdapter(drawerAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        drawerAdapter.setOnItemChildViewClickListener(new OnItemChildSimpleClickListener() {
            @Override
            public void onItemChildViewClick(View childView, int position, int action, Object obj) {
                // each row holds two games: 26 picks the first, 27 the second
                switch (action) {
                    case 26: {
                        // position indexes the list that update last set on the adapter.
                        closeDrawer(drawerAdapter.getList().get(position).getGameName1(), drawerAdapter.getList().get(position).getGameId1());
                        break;
                    }
                    case 27: {
                        closeDrawer(drawerAdapter.getList().get(position).getGameName2(), drawerAdapter.getList().get(position).getGameId2());
                        break;
                    }
                }

            }
        });
    }

    public void update(List<GameConvertEntity> list) {
        // While the activity is finishing, the new list is dropped and the old one stays.
        if (!getActivity().isFinishing()) {
            drawerAdapter.setList(list);
            drawerAdapter.notifyDataSetChanged();
        }
    }

    public void closeDrawer(String gameName, String gameId) {
        if (getActivity() instanceof AnchorAuthActivity) {
            ((AnchorAuthActivity) getActivity()).closeDrawer();
            // The listener is optional; with none set, the drawer still closes.
            if (onGameSelectedListener != null){
                onGameSelectedListener.onGameSelected(gameName, gameId);
            }
        }
    }
}
