/*
 * Shows the user's earnings screen: today's figures, balances, and up to five entries of the list
 * returned by the server. initData reads BANK_STATUS from the intent and calls request(), which
 * fills the text views and sizes the list inside the scroll view. A successful exchange()
 * refreshes the screen by calling request() again, and so does any withdraw() result that is
 * treated as success. Other taps open an agreement page on the configured server or separate
 * record screens.
 */
package com.garvator.bluesharktv.my.activity;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity;
import com.garvator.bluesharktv.common.network.NetworkConfig;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.my.adapter.BaseEntityAdapter;
import com.garvator.bluesharktv.my.network.MyApi;
import com.garvator.bluesharktv.my.network.entity.ExchangeEntity;
import com.garvator.bluesharktv.my.network.entity.LSEntity;
import com.garvator.bluesharktv.my.network.entity.ProfitEntity;
import com.garvator.bluesharktv.my.network.entity.WithdrawEntity;
import com.garvator.bluesharktv.my.util.ListViewHeightUtil;
import com.garvator.bluesharktv.my.view.SpaceScrollView;

import java.util.List;

/**
 * 我的收益
 */
public class MyProfitActivity extends BaseActivity {
    /**
     * Holds the most recent successful response. It is replaced on each successful request() and
     * stays null before the first one.
     */
    ProfitEntity profitEntity;
    @Nullable
    @BindView(R.id.tv_lanzuan)
    TextView tvLz;
    @Nullable
    @BindView(R.id.tv_xzgz)
    TextView tvXzgz;
    @Nullable
    @BindView(R.id.tv_ktxye)
    TextView tvKtxye;
    @Nullable
    @BindView(R.id.tv_djye)
    TextView tvDjye;
    @Nullable
    @BindView(R.id.tv_wdlz)
    TextView tvWdlz;
    @Nullable
    @BindView(R.id.listview)
    ListView listview;
    @Nullable
    @BindView(R.id.rightPoint)
    TextView tvPoint;
    @Nullable
    @BindView(R.id.scrollview)
    SpaceScrollView scrollview;
    BaseEntityAdapter adapter;
    List<LSEntity> list;
    /**
     * Neither value changes in this class, so every request asks for page "1" with size "10".
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private String bankStatus;
    @Nullable
    @BindView(R.id.rl_rightImage)
    RelativeLayout rlRightView;

    @Override
    protected int getContentView() {
        return R.layout.activity_myprofit;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("我的收益");
        // rightImage itself comes from the base activity; here the help icon container is made
        // visible and the point badge is hidden.
        rlRightView.setVisibility(View.VISIBLE);
        tvPoint.setVisibility(View.GONE);
        rightImage.setImageResource(R.drawable.ic_icon_help);
        // The list is made non-focusable so it does not take focus inside the enclosing scroll
        // view when it is filled.
        listview.setFocusable(false);
    }


    @Override
    protected void initData() {
        super.initData();
        bankStatus = getIntent().getStringExtra("BANK_STATUS");
        // A missing BANK_STATUS extra defaults to "0".
        if (bankStatus == null)
            bankStatus = "0";
        request();
    }


    @OnClick({R.id.rightImage, R.id.ll_profit_livedata_more, R.id.tv_profit_exchange, R.id.tv_profit_withdraw, R.id.tv_profit_record, R.id.ll_profit_ls_more})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rightImage:
                // The agreement address is built from the configured server base URL plus
                // "/a_agreement.htm".
                ActivityNavigator.openProtocol(NetworkConfig.getServerUrl() + "/a_agreement.htm");
                break;
            case R.id.ll_profit_livedata_more:
                //直播数据
                next(LiveDataActivity.class);
                break;
            case R.id.tv_profit_exchange:
                exchange();
                break;
            case R.id.tv_profit_withdraw:
                withdraw();
                break;
            case R.id.tv_profit_record:
                ActivityNavigator.openLzRecord();
                break;
            case R.id.ll_profit_ls_more:
                ActivityNavigator.openLsRecord();
                break;
        }
    }

    final void request() {
        MyApi.loadProfit(String.valueOf(pageNo), String.valueOf(pageSize), new ResultCallback<ProfitEntity>() {
            @Override
            public void onSuccess(ProfitEntity data, int action) {
                if (data != null) {
                    profitEntity = data;
                    tvLz.setText(String.valueOf(data.getTodaylanzuan()));
                    tvXzgz.setText(String.valueOf(data.getTodayrelation()));
                    // A null balance shows a bare "0" with no unit; a present value gets its unit
                    // appended, so a ketixian of "12.5" shows as "12.5元".
                    tvKtxye.setText(data.getKetixian() == null ? "0" : data.getKetixian() + "元");
                    tvDjye.setText(data.getDongjie() == null ? "0" : data.getDongjie() + "元");
                    tvWdlz.setText(data.getLanzuan() == null ? "0" : data.getLanzuan() + "个");
                    list = data.getLiushui();
                    if (list != null) {
                        // Only the first five entries are shown: with 8 entries, subList(0, 5)
                        // keeps indices 0 to 4. The sublist is a view backed by the server's list.
                        if (list.size() > 5)
                            list = list.subList(0, 5);
                        adapter = new BaseEntityAdapter(MyProfitActivity.this, list);
                        listview.setAdapter(adapter);

                        // The helper's returned height is set as the list's layout height, so the
                        // rows lay out at full size inside the scroll view instead of in a short
                        // scrolling box.
                        int height = ListViewHeightUtil.setListViewHeightBasedOnChildren(listview);
                        ViewGroup.LayoutParams lptop = listview.getLayoutParams();
                        lptop.height = height;
                        listview.setLayoutParams(lptop);
                        scrollview.scrollTo(0, 20);
                    }
                }
            }

            @Override
            public void onFail(RequestError error, int action) {
                showToast(error.toString());
                // On failure every figure resets to zero with its unit. The list keeps whatever it
                // showed before.
                tvLz.setText("0");
                tvXzgz.setText("0");
                tvKtxye.setText("0元");
                tvDjye.setText("0元");
                tvWdlz.setText("0个");
            }
        });
    }

    private void exchange() {
        MyApi.loadExchange(new ResultCallback<ExchangeEntity>() {
            @Override
            public void onSuccess(ExchangeEntity data, int action) {
                // Any success reply counts as done, whatever the entity holds, and request()
                // reloads the balances.
                showToast("兑换成功~");
                request();
            }

            @Override
            public void onFail(RequestError error, int action) {
                showToast(error.toString());
            }
        });
    }

    private void withdraw() {
        MyApi.loadWithdraw(new ResultCallback<WithdrawEntity>() {
            @Override
            public void onSuccess(WithdrawEntity data, int action) {
                // canCash codes map to refusals: "0" means outside the 3rd to 5th of the month,
                // "1" means the amount is under 600, and "2" means bank details are missing. Any
                // other value is treated as success and refreshes the screen.
                switch (data.getCanCash()) {
                    case "0":
                        showToast("对不起,每月3号到5号间才可以提现~");
                        break;
                    case "1":
                        showToast("金额小于600~");
                        break;
                    case "2":
                        showToast("银行资料不完善或者没有银行卡信息~");
                        break;
                    default:
                        showToast("提现成功~");
                        request();
                }
            }

            @Override
            public void onFail(RequestError error, int action) {
                showToast(error.toString());
            }
        });
    }
}
