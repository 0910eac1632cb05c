/*
 * Hosts a two-tab authentication flow whose pages depend on the AUTH_STATUS and AUTH_TYPE intent
 * extras. initView sets defaults for the extras and builds the tab fragments, adding each to the
 * content container and the back stack. For statuses -1 and 2 it also adds a game drawer fragment.
 * initData fetches the auth details once and pushes them into whichever fragments exist. Tab
 * clicks and activity results go to the matching fragment, and back() returns RESULT_OK carrying
 * the current status.
 */
package com.garvator.bluesharktv.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseFragmentActivity;
import com.garvator.bluesharktv.base.fragment.BaseFragment;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.common.util.ToastUtils;
import com.garvator.bluesharktv.entity.GameConvertEntity;
import com.garvator.bluesharktv.entity.GameListEntity;
import com.garvator.bluesharktv.fragment.GameDrawerFragment;
import com.garvator.bluesharktv.my.fragment.AnchorAuthFragment;
import com.garvator.bluesharktv.my.fragment.AnchorVerifiedFragment;
import com.garvator.bluesharktv.my.fragment.BankAuthFragment;
import com.garvator.bluesharktv.my.network.MyApi;
import com.garvator.bluesharktv.my.network.entity.AuthDetailEntity;
import com.garvator.bluesharktv.view.AdanceDrawerLayout;

import java.util.ArrayList;
import java.util.List;

public class AnchorAuthActivity extends BaseFragmentActivity {

    @Nullable
    @BindView(R.id.tv_indicator_anchor)
    TextView tvAnchor;
    @Nullable
    @BindView(R.id.tv_indicator_bank)
    TextView tvBank;
    @Nullable
    @BindView(R.id.ll_anchorauth_indicator)
    LinearLayout indicator;

    /**
     * At most one of anchorVerifiedFragment and anchorAuthFragment is created, chosen by
     * authStatus; the other stays null.
     */
    AnchorVerifiedFragment anchorVerifiedFragment;
    AnchorAuthFragment anchorAuthFragment;
    private BankAuthFragment bankAuthFragment;

    @Nullable
    @BindView(R.id.drawerLayout)
    AdanceDrawerLayout drawerLayout;
    /**
     * Created only for statuses -1 and 2 and null for status 1; every use of it checks for null.
     */
    GameDrawerFragment drawerFragment;

    /**
     * Tab fragments in tab order, with the anchor page at index 0 and the bank page at index 1;
     * pushFragmentToBackStack and showFragmentIndex index into this list.
     */
    protected List<Fragment> fragments = new ArrayList<>();
    /**
     * Auth state from the caller, set to -1 when missing or empty and compared as a string
     * throughout.
     */
    String authStatus;
    private String authType;

    @Override
    protected void initView() {
        setTitle("直播认证");
        authStatus = getIntent().getStringExtra("AUTH_STATUS");
        // Missing or empty extras default to -1 for status and 1 for type, so the string switch
        // and the equals calls below never see null.
        if("".equals(authStatus)|| authStatus ==null){
            authStatus ="-1";
        }
        authType =getIntent().getStringExtra("AUTH_TYPE");
        if("".equals(authType)|| authType ==null){
            authType ="1";
        }
        // Must run after the defaults above, since it switches on authStatus.
        createFragmentsToBackStack();
    }

    @Override
    protected void initData() {
        super.initData();
        // One request feeds every page. With status 1 the verified page gets the details;
        // otherwise the auth form gets them, and the drawer gets the game list regrouped two per
        // entry by convertEntity.
        MyApi.loadLiveAuthInfo(new ResultCallback<AuthDetailEntity>() {
            @Override
            public void onSuccess(AuthDetailEntity result, int statusCode) {
                if( authStatus.equals("1")){
                    if(anchorVerifiedFragment!=null){//已通过认证
                        anchorVerifiedFragment.update(result);
                    }
                }else{
                    if(anchorAuthFragment!=null){
                        anchorAuthFragment.update(result);
                    }
                    if(drawerFragment!=null){
                        drawerFragment.update(convertEntity(result));
                    }
                }
            }

            @Override
            public void onFail(RequestError error, int statusCode) {
                ToastUtils.showLong(error.toString());
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The listener is attached only when the drawer exists, and a selected game with an empty
        // id is ignored.
        if(drawerFragment!=null){
            drawerFragment.setOnGameSelectedListener(new GameDrawerFragment.OnGameSelectedListener() {
                @Override
                public void onGameSelected(String gameName, String gameId) {
                    if(anchorAuthFragment!=null&&!TextUtils.isEmpty(gameId)){
                        anchorAuthFragment.onGameSelected(gameId,gameName);
                    }
                }
            });
        }
    }

    public void createFragmentsToBackStack() {
        // Status 2 builds the same pages as -1. Both tab fragments are added before
        // showFragmentIndex hides all but the chosen one, and any other status value adds no
        // fragments.
        switch (authStatus) {
            case "-1"://未认证
                anchorAuthFragment = new AnchorAuthFragment();
                bankAuthFragment = new BankAuthFragment();
                drawerFragment  =new GameDrawerFragment();
                fragments.add(anchorAuthFragment);
                fragments.add(bankAuthFragment);
                pushFragmentToBackStack(0);
                pushFragmentToBackStack(1);
                showFragmentIndex(0);
                pushFragmentToContainer(R.id.drawerContainer,drawerFragment);
                break;
            case "2":
                anchorAuthFragment = new AnchorAuthFragment();
                bankAuthFragment = new BankAuthFragment();
                drawerFragment  =new GameDrawerFragment();
                fragments.add(anchorAuthFragment);
                fragments.add(bankAuthFragment);
                pushFragmentToBackStack(0);
                pushFragmentToBackStack(1);
                showFragmentIndex(0);
                pushFragmentToContainer(R.id.drawerContainer,drawerFragment);
                break;
            case "1"://已通过认证
                anchorVerifiedFragment =new AnchorVerifiedFragment();
                bankAuthFragment = new BankAuthFragment();
                fragments.add(anchorVerifiedFragment);
                fragments.add(bankAuthFragment);
                pushFragmentToBackStack(0);
                pushFragmentToBackStack(1);
                // Any type other than 1 opens the bank tab. switchTab allows this here because the
                // status is 1, and it also recolours the tab labels.
                if(authType.equals("1")){//认证主播,跳转第一个fragment
                    showFragmentIndex(0);
                }else{//跳转到认证银行
                    switchTab(1);
                }
                // drawerFragment is still null on this path, so pushFragmentToContainer adds
                // nothing.
                pushFragmentToContainer(R.id.drawerContainer,drawerFragment);
                break;
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_anchorauth;
    }

    @OnClick({R.id.tv_indicator_anchor, R.id.tv_indicator_bank})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_indicator_anchor:
                switchTab(0);
                break;
            case R.id.tv_indicator_bank:
                switchTab(1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 0 and 1 go straight to the anchor form. Code 8 hands the
        // NICKNAME_PHONENUMBER_TYPE extra to that form as the mobile, and code 2 hands AUTH_BANK
        // to the bank page. For codes 8 and 2, results without data are ignored.
        switch (requestCode){
            case 0:
            case 1:
                anchorAuthFragment.onActivityResult(requestCode,resultCode,data);
                break;
            case 8:
                if(data!=null){
                    String resultCode1=data.getStringExtra("NICKNAME_PHONENUMBER_TYPE");
                    anchorAuthFragment.setMobile(resultCode1);
                }
                break;
            case 2:
                if(data!=null){
                    String resultCode1=data.getStringExtra("AUTH_BANK");
                    bankAuthFragment.setBankInfo(resultCode1);
                }
                break;
        }
    }

    /**
     * Tab 0 can always be opened and its label turns blue. Tab 1 opens only when the status is 1;
     * otherwise a toast appears and the shown tab and label colours stay as they were.
     */
    private void switchTab(int index) {
        if (index == 0) {
            tvAnchor.setTextColor(getResources().getColor(R.color.cl_default_blue));
            tvBank.setTextColor(getResources().getColor(R.color.black));
            showFragmentIndex(0);
        } else {
            if(authStatus.equals("1")){
                tvBank.setTextColor(getResources().getColor(R.color.cl_default_blue));
                tvAnchor.setTextColor(getResources().getColor(R.color.black));
                showFragmentIndex(1);
            }else {
                ToastUtils.showLong("请先进行主播认证");
            }
        }
    }

    public String getAuthStatus(){
       return authStatus;
    }

    /**
     * Both drawer methods check the right-hand drawer's current state first, so repeated calls do
     * nothing.
     */
    public void openDrawer() {
        if(!drawerLayout.isDrawerOpen(Gravity.RIGHT)){
            drawerLayout.openDrawer(Gravity.RIGHT);
        }
    }

    public void closeDrawer() {
        if(drawerLayout.isDrawerOpen(Gravity.RIGHT)){
            drawerLayout.closeDrawer(Gravity.RIGHT);
        }
    }

    /**
     * Packs the game list two per entry: five games give three entries, and the last has only the
     * first slot set. For an odd count, list.get(i+1) throws on the last step; the catch leaves
     * the second slot empty. An empty list gives an empty result.
     */
    final List<GameConvertEntity> convertEntity(AuthDetailEntity entity){
        List<GameListEntity> list =entity.getGameList();
        List<GameConvertEntity> resultList =new ArrayList<>();
        for(int i =0;i<list.size();i+=2){
            GameListEntity listEntity1 = list.get(i);
            GameListEntity listEntity2=null;
            try{
                listEntity2 = list.get(i+1);
            }catch (Exception e){

            }
            GameConvertEntity gameConvertEntity =new GameConvertEntity();
            gameConvertEntity.setGameId1(listEntity1.getGameId());
            gameConvertEntity.setGameName1(listEntity1.getGameName());
            if(listEntity2!=null){
                gameConvertEntity.setGameId2(listEntity2.getGameId());
                gameConvertEntity.setGameName2(listEntity2.getGameName());
            }
            resultList.add(gameConvertEntity);
        }
        return resultList;
    }

    private void pushFragmentToBackStack(int position) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Fragments the manager already holds are skipped, so a repeat call adds no second copy;
        // each new one is tagged and stacked as fragment_ followed by its position.
        if (fragmentManager.getFragments() == null || !fragmentManager.getFragments().contains(fragments.get(position))) {
            ft.add(R.id.contentContainer, fragments.get(position), String.format("fragment_%s", position));
            ft.addToBackStack(String.format("fragment_%s", position));
            // commitAllowingStateLoss lets the transaction go through even after the activity
            // state has been saved.
            ft.commitAllowingStateLoss();
        }
    }

    private void showFragmentIndex(int position) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Hiding every tab and showing one in a single transaction leaves just that tab visible.
        for (Fragment fragment : fragments) {
            ft.hide(fragment);
        }
        ft.show(fragments.get(position));
        ft.commitAllowingStateLoss();
    }

    protected void pushFragmentToContainer(int contentContainer, BaseFragment fragment) {
        // Non-positive container ids and null fragments are skipped; the fragment is added with no
        // tag and no back-stack entry.
        if (contentContainer > 0 && fragment != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(contentContainer, fragment);
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity through back() with the status result, and the event still
        // goes on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void back() {
        // This is the defaulted value, so a caller that sent no status gets -1 back.
        Intent intent =new Intent();
        intent.putExtra("AUTH_STATUS",authStatus);
        setResult(Activity.RESULT_OK,intent);
        finish();
    }
}
