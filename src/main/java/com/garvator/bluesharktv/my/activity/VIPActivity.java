/*
 * Shows a VIP purchase screen: request() loads the user's profile, coin balance and product list,
 * fills the header and two plan tiles, and preselects the first plan. Tapping a tile calls
 * switchTime, which moves prodId, vipCoin, the struck-through original price and the button label
 * to that plan. Tapping the button calls openVIP, which either buys prodId or opens PayActivity
 * when the balance is short. privilegeEntity, lsCoin, vipCoin, isEnough, isVip and prodId carry
 * state between these steps, and every onResume fetches again and resets the selection to the
 * first plan.
 */
package com.garvator.bluesharktv.my.activity;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.PayActivity;
import com.garvator.bluesharktv.activity.base.BaseActivity;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.my.network.MyApi;
import com.garvator.bluesharktv.my.network.entity.OpenPrivilegeEntity;
import com.garvator.bluesharktv.my.network.entity.ProdEntity;
import com.garvator.bluesharktv.session.UserSession;

/**
 * 开通vip
 */

public class VIPActivity extends BaseActivity {
    /**
     * All view fields are nullable because the binding looks most of them up as optional; only
     * rlTime1, rlTime2 and tvOpen are required lookups, yet the methods below use every field
     * without null checks.
     */
    @Nullable
    @BindView(R.id.iv_openvip_head)
    ImageView head;
    @Nullable
    @BindView(R.id.tv_openvip_nickname)
    TextView nickname;
    @Nullable
    @BindView(R.id.tv_openvip_id)
    TextView tvID;
    @Nullable
    @BindView(R.id.rl_openvip_time1)
    RelativeLayout rlTime1;
    @Nullable
    @BindView(R.id.tv_openvip_time1)
    TextView tvTime1;
    @Nullable
    @BindView(R.id.tv_openvip_lanshabi1)
    TextView tvLsb1;
    @Nullable
    @BindView(R.id.iv_openvip_yh1)
    ImageView ivYh1;
    @Nullable
    @BindView(R.id.rl_openvip_time2)
    RelativeLayout rlTime2;
    @Nullable
    @BindView(R.id.tv_openvip_time2)
    TextView tvTime2;
    @Nullable
    @BindView(R.id.tv_openvip_lanshabi2)
    TextView tvLsb2;
    @Nullable
    @BindView(R.id.iv_openvip_yh2)
    ImageView ivYh2;
    @Nullable
    @BindView(R.id.tv_openvip_saleprice)
    TextView tvSp;
    @Nullable
    @BindView(R.id.tv_openvip_price)
    TextView tvPrice;
    @Nullable
    @BindView(R.id.tv_openvip_open)
    TextView tvOpen;

    /**
     * Last successful server response; it stays null until the first load succeeds, so switchTime
     * does nothing before then.
     */
    OpenPrivilegeEntity privilegeEntity;
    /**
     * Sale price in coins of the selected plan, compared with lsCoin.
     */
    int vipCoin;
    /**
     * User's coin balance, parsed from the response string.
     */
    int lsCoin;
    /**
     * isEnough decides whether the button buys or goes to PayActivity; isVip becomes true only
     * after a purchase on this screen succeeds, and then stops switchTime from overwriting the
     * purchased label.
     */
    boolean isEnough,isVip;
    /**
     * Product id that openVIP sends; it follows the selected tile.
     */
    String prodId;


    @Override
    protected int getContentView() {
        return R.layout.activity_vip;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("开通VIP");
        // Set once, so tvPrice always renders struck through as the original price beside the sale
        // price.
        tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //删除线
    }

    @Override
    protected void initData() {
        super.initData();
        request();
    }

    /**
     * One handler serves the three clickable views that the binding class wires up.
     */
    @OnClick({R.id.rl_openvip_time1,R.id.rl_openvip_time2,R.id.tv_openvip_open})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.rl_openvip_time1:
                switchTime(1);
                break;
            case R.id.rl_openvip_time2:
                switchTime(2);
                break;
            case R.id.tv_openvip_open:
                openVIP();
                break;
        }
    }

    /**
     * Fills all screen state from the server; it runs from initData and again from onResume.
     */
    private void request(){
        MyApi.loadOpenPrivilege(new ResultCallback<OpenPrivilegeEntity>() {
            @Override
            public void onSuccess(OpenPrivilegeEntity data, int order) {
                privilegeEntity = data;
                // Only a null list closes the screen; indexes 0 and 1 are read below, so the list
                // must hold at least two products.
                if(data.getProdList()==null){
                    finish();
                }else{
                    prodId = data.getProdList().get(0).getProdId();
                    // The default header icon is shown until the avatar loads, and stays if
                    // loading fails.
                    Glide.with(VIPActivity.this).load(data.getHeadPic()).asBitmap().placeholder(R.mipmap.icon_default_header).into(head);
                    nickname.setText("昵称: "+data.getNickname());
                    tvID.setText("用户ID: "+data.getUserIdInt());
                    // The first plan is highlighted by default, matching the prodId set above.
                    rlTime1.setSelected(true);
                    tvTime1.setTextColor(getResources().getColor(R.color.fontYellow));
                    tvTime1.setText(data.getProdList().get(0).getName());
                    tvLsb1.setTextColor(getResources().getColor(R.color.fontYellow));
                    tvLsb1.setText(data.getProdList().get(0).getSalePrice()+"蓝鲨币");
                    tvTime2.setText(data.getProdList().get(1).getName());
                    tvLsb2.setText(data.getProdList().get(1).getSalePrice()+"蓝鲨币");
                    tvSp.setText(data.getProdList().get(0).getSalePrice()+"蓝鲨币");
                    // Prices arrive as strings, and a non-numeric value makes parseInt throw
                    // inside the callback. Example: price "300" and sale "240" give 240 < 300, so
                    // the discount badge and the struck-through "300" are shown.
                    int p1 = Integer.parseInt(data.getProdList().get(0).getPrice());
                    if(Integer.parseInt(data.getProdList().get(0).getSalePrice())<p1){
                        ivYh1.setVisibility(View.VISIBLE);
                        tvPrice.setVisibility(View.VISIBLE);
                        tvPrice.setText(data.getProdList().get(0).getPrice()+"蓝鲨币");
                    }
                    // For the second plan only the badge is set here; its original price goes into
                    // tvPrice when switchTime(2) selects it.
                    int p2 = Integer.parseInt(data.getProdList().get(1).getPrice());
                    if(Integer.parseInt(data.getProdList().get(1).getSalePrice())<p2){
                        ivYh2.setVisibility(View.VISIBLE);
                    }
                    lsCoin = Integer.parseInt(privilegeEntity.getLanshabi());
                    vipCoin = Integer.parseInt(privilegeEntity.getProdList().get(0).getSalePrice());
                    // Example: a balance of 100 against a sale price of 120 gives isEnough false
                    // and the recharge label; a balance of 120 counts as enough because the test
                    // is strictly less-than.
                    if(lsCoin<vipCoin){
                        isEnough = false;
                        tvOpen.setText("余额不足,去充值");
                    }else{
                        isEnough = true;
                        tvOpen.setText("立即开通");
                    }
                }
            }

            @Override
            public void onFail(RequestError error, int order) {
                // On failure the fields and views keep their earlier values.
                showToast(error.toString());
            }
        });
    }

    /**
     * Index 1 selects the product at position 0, and any other value selects position 1; nothing
     * happens before data has loaded.
     */
    private void switchTime(int index){
        if(privilegeEntity!=null){
            if(index==1){
                prodId = privilegeEntity.getProdList().get(0).getProdId();
                rlTime1.setSelected(true);
                tvTime1.setTextColor(getResources().getColor(R.color.fontYellow));
                tvLsb1.setTextColor(getResources().getColor(R.color.fontYellow));
                rlTime2.setSelected(false);
                tvTime2.setTextColor(getResources().getColor(R.color.fontHighGrey));
                tvLsb2.setTextColor(getResources().getColor(R.color.fontGrey));
                tvSp.setText(privilegeEntity.getProdList().get(0).getSalePrice()+"蓝鲨币");
                vipCoin = Integer.parseInt(privilegeEntity.getProdList().get(0).getSalePrice());
                // Same balance check as in request, but once isVip is set a sufficient balance
                // leaves the purchased label in place.
                if(lsCoin<vipCoin){
                    isEnough = false;
                    tvOpen.setText("余额不足,去充值");
                }else{
                    isEnough = true;
                    if(!isVip) {
                        tvOpen.setText("立即开通");
                    }
                }
                // Unlike request, this hides tvPrice with GONE when there is no discount, so the
                // other plan's original price does not linger.
                if(Integer.parseInt(privilegeEntity.getProdList().get(0).getSalePrice())<Integer.parseInt(privilegeEntity.getProdList().get(0).getPrice())){
                    tvPrice.setVisibility(View.VISIBLE);
                    tvPrice.setText(privilegeEntity.getProdList().get(0).getPrice()+"蓝鲨币");
                }else{
                    tvPrice.setVisibility(View.GONE);
                }
            }else{
                // Mirrors the first branch for the product at index 1.
                prodId = privilegeEntity.getProdList().get(1).getProdId();
                rlTime1.setSelected(false);
                tvTime1.setTextColor(getResources().getColor(R.color.fontHighGrey));
                tvLsb1.setTextColor(getResources().getColor(R.color.fontGrey));
                rlTime2.setSelected(true);
                tvTime2.setTextColor(getResources().getColor(R.color.fontYellow));
                tvLsb2.setTextColor(getResources().getColor(R.color.fontYellow));
                tvSp.setText(privilegeEntity.getProdList().get(1).getSalePrice()+"蓝鲨币");
                vipCoin = Integer.parseInt(privilegeEntity.getProdList().get(1).getSalePrice());
                if(lsCoin<vipCoin){
                    isEnough = false;
                    tvOpen.setText("余额不足,去充值");
                }else{
                    isEnough = true;
                    if(!isVip) {
                        tvOpen.setText("立即开通");
                    }
                }
                if(Integer.parseInt(privilegeEntity.getProdList().get(1).getSalePrice())<Integer.parseInt(privilegeEntity.getProdList().get(1).getPrice())){
                    tvPrice.setVisibility(View.VISIBLE);
                    tvPrice.setText(privilegeEntity.getProdList().get(1).getPrice()+"蓝鲨币");
                }else{
                    tvPrice.setVisibility(View.GONE);
                }
            }
        }

    }

    private void openVIP(){
        if(isEnough){
            // Disabling clicks blocks a second purchase while this one is in flight; only the
            // failure path enables it again, so after success the button stays inactive.
            tvOpen.setClickable(false);
            MyApi.doOpenPrivilege(prodId, new ResultCallback() {
                @Override
                public void onSuccess(Object data, int order) {
                    showToast("开通vip成功");
                    tvOpen.setBackgroundResource(R.drawable.bg_round_gray);
                    tvOpen.setText("已开通");
                    isVip = true;
                    // Records the VIP flag on the session's user object as the string "1".
                    UserSession.getInstance().getUser().setIsVip("1");
                }

                @Override
                public void onFail(RequestError error, int order) {
                    showToast(error.toString());
                    tvOpen.setClickable(true);
                }
            });
        }else{
            // With a short balance the same button leads to PayActivity instead of buying.
            next(PayActivity.class);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching here updates lsCoin and the labels each time the screen returns to the
        // foreground; it also resets prodId and the highlight to the first plan.
        request();
    }
}
