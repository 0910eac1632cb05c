/*
 * Shows the anchor verification screen: a main fragment in the content container and a game drawer
 * fragment, both filled from one AnchorAuthService request. initData shows a loader and starts the
 * load. onSuccess reveals the drawer layout, hands the entity to the main fragment and hands its
 * games, grouped two per row, to the drawer. A game picked in the drawer is forwarded to the main
 * fragment. Both back paths ask the main fragment about pending changes before leaving, and a
 * receiver controller triggers a reload on resume.
 */
package com.garvator.bluesharktv.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import butterknife.Bind;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseMultiFragmentActivity;
import com.garvator.bluesharktv.controller.UpdateReceiverController;
import com.garvator.bluesharktv.entity.AnchorAuthEntity;
import com.garvator.bluesharktv.entity.GameRow;
import com.garvator.bluesharktv.entity.GameEntry;
import com.garvator.bluesharktv.fragment.AnchorAuthFragment;
import com.garvator.bluesharktv.fragment.GameDrawerFragment;
import com.garvator.bluesharktv.listener.DataCallback;
import com.garvator.bluesharktv.net.AnchorAuthService;
import com.garvator.bluesharktv.view.AdanceDrawerLayout;

import java.util.ArrayList;
import java.util.List;

public class AnchorAuthActivity
        extends BaseMultiFragmentActivity
        implements DataCallback<AnchorAuthEntity>{
    @Nullable@Bind(R.id.activity_root_layout)
    protected AdanceDrawerLayout drawerLayout;
    /**
     * The main content fragment and entry 0 of fragments; data updates, game picks, activity
     * results and the back checks all go to it.
     */
    protected AnchorAuthFragment anchorAuthFragment;
    /**
     * This fragment is placed in its own left-drawer container and is never added to the fragments
     * list.
     */
    protected GameDrawerFragment drawerFragment;
    /**
     * Created in initListener and used by onResume and onDestroy, so those two rely on
     * initListener having run first.
     */
    private UpdateReceiverController updateReceiverController;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_anchor_auth;
    }

    @Override
    public int getFragmentContainerId() {
        return R.id.activity_anchor_auth_container;
    }

    @Override
    public void createFragmentsToBackStack() {
        anchorAuthFragment = new AnchorAuthFragment();
        drawerFragment = new GameDrawerFragment();
        fragments.add(anchorAuthFragment);
        // Index 0 refers to anchorAuthFragment, the only entry added to fragments just above.
        pushFragmentToBackStack(false, 0);
        pushFragmentToContainer(R.id.activity_anchor_auth_drawer_left, drawerFragment);
    }

    @Override
    protected void initView() {
        super.initView();
        titleText.setText("主播认证");
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The controller reports an update under the FLAG_ANCHOR_REFRASH key, and onResume then
        // reloads the data.
        updateReceiverController = new UpdateReceiverController(this, "FLAG_ANCHOR_REFRASH");
        drawerFragment.setOnGameSelectedListener(new GameDrawerFragment.OnGameSelectedListener() {
            @Override
            public void onGameSelected(String id, String name) {
                // Empty ids are ignored, so the main fragment only hears about real game
                // selections.
                if (anchorAuthFragment != null && !TextUtils.isEmpty(id)) {
                    anchorAuthFragment.onGameSelected(id, name);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads only when the controller saw an update, not on every resume.
        if(updateReceiverController.isReceiverUpdate()){
            initData();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        showLoader();
        AnchorAuthService.getInstance().loadAnchorAuth(this);
    }

    @Override
    public void onError(Throwable error) {
        onToastError(error);
    }

    @Override
    public void onSuccess(AnchorAuthEntity authEntity) {
        closeLoader();
        // The root drawer layout is made visible once data arrives, and both fragments are then
        // filled from the same entity.
        drawerLayout.setVisibility(View.VISIBLE);
        anchorAuthFragment.update(authEntity);
        drawerFragment.update(convertEntity(authEntity));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        updateReceiverController.unregisterReceiver();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the main fragment, whatever the request code.
        anchorAuthFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        checkUpdate(false);
    }

    @Override
    protected void back() {
        checkUpdate(true);
    }

    /**
     * isBack tells the title-bar back (back) apart from the system back key (onBackPressed), so
     * the matching superclass method runs. checkUpdate is called first so isUpdate reflects the
     * current input. When there are changes, the cancel dialog is shown and the screen stays open.
     */
    private void checkUpdate(boolean isBack){
        anchorAuthFragment.checkUpdate();
        if (anchorAuthFragment.isUpdate()) {
            anchorAuthFragment.showCancelDialog();
        } else {
            if (isBack) {
                super.back();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Acts on the drawer at the right edge; the isDrawerOpen check makes a repeated call do
     * nothing.
     */
    public void openDrawer() {
        if (!drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.openDrawer(Gravity.RIGHT);
        }
    }

    public void closeDrawer(){
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
        }
    }

    // Groups the games into rows of two; the last row may only have a left entry.
    public List<GameRow> convertEntity(AnchorAuthEntity authEntity){
        List<GameEntry> gameEntries = authEntity.getGames();
        List<GameRow> gameRows = new ArrayList<>();
        // Example: five games give the rows (0,1), (2,3) and (4, no right entry), which is three
        // rows in all.
        for (int i = 0;i<gameEntries.size();i+=2){
            GameEntry left = gameEntries.get(i);
            GameEntry right = null;
            // With an odd count, the last get(i + 1) throws an index exception; it is caught, so
            // right stays null and the right fields are left unset.
            try {
                right = gameEntries.get(i + 1);
            } catch (Exception e) {
            }
            GameRow row = new GameRow();
            row.setLeftId(left.getId());
            row.setLeftName(left.getName());
            if(right!=null){
                row.setRightId(right.getId());
                row.setRightName(right.getName());
            }
            gameRows.add(row);
        }
        return gameRows;
    }
}
