/*
 * Lets the user buy coins. initData loads the recharge index once, fills nickname and balance,
 * preselects the first offered price and builds the pager. From then on selectedPrice alone
 * decides both the coin preview in updateCoins and what onClick sends. selectPrice switches
 * between an offered price and the typed amount and redraws every live grid page. Each page the
 * pager creates registers its ArrayAdapter in pageAdapters and removes it again when destroyed, so
 * that list holds only the pages the ViewPager currently keeps.
 */
package com.garvator.bluesharktv.activity;

import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity;
import com.garvator.bluesharktv.api.impl.ApiFactory;
import com.garvator.bluesharktv.entity.OrderEntity;
import com.garvator.bluesharktv.entity.RechargeEntity;
import com.garvator.bluesharktv.listener.ResultListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Recharge of coins (蓝鲨币). The offered amounts come from /mobile/user/rechargeIndex.html, paged
 * six to a page in vpPay; "other" takes a typed amount instead. Confirm places the order at
 * /mobile/user/recharge.html with the pay type chosen in rgPay. No payment SDK is involved: the
 * server's reply decides, and an order it does not mark paid stays waiting for payment.
 */
public class PayActivity extends BaseActivity {
    /**
     * The grid has three columns, so a page is two rows, and 14 prices make 3 pages.
     */
    private static final int PAGE_SIZE = 6;

    @Nullable @BindView(R.id.vp_pay_viewpager) ViewPager vpPay;
    @Nullable @BindView(R.id.rg_pay) RadioGroup rgPay;
    @Nullable @BindView(R.id.et_money_input) EditText etInput;
    @Nullable @BindView(R.id.tv_pay_nickname) TextView tvNickname;
    @Nullable @BindView(R.id.tv_pay_balance) TextView tvBalance;
    @Nullable @BindView(R.id.tv_pay_other) TextView tvOther;
    @Nullable @BindView(R.id.tv_pay_lscoin) TextView tvLscoin;

    /**
     * Null until the index request succeeds; updateCoins then uses rate 0, so a typed "50" shows
     * "0蓝鲨币".
     */
    private RechargeEntity recharge;
    /** The chosen offered amount; null while the typed amount is used. */
    private RechargeEntity.PriceBean selectedPrice;
    /**
     * Filled by instantiateItem and emptied by destroyItem; selectPrice refreshes each adapter in
     * it.
     */
    private final List<ArrayAdapter<RechargeEntity.PriceBean>> pageAdapters = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("充值");
        // The input stays hidden even when no prices arrive and nothing gets preselected; only
        // tapping "other" shows it.
        etInput.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();
        showLoader();
        ApiFactory.getInstance().getRechargeApi().getRechargeIndex(new ResultListener<RechargeEntity>() {
            @Override
            public void onError(Throwable t) {
                onToastError(t);
            }

            @Override
            public void onSuccess(RechargeEntity entity) {
                closeLoader();
                recharge = entity;
                tvNickname.setText(entity.getNickname());
                tvBalance.setText(entity.getLanshabi());
                // Null prices become an empty list, which gives the pager 0 pages and leaves
                // selectedPrice null.
                List<RechargeEntity.PriceBean> prices = entity.getPrices() == null
                        ? new ArrayList<RechargeEntity.PriceBean>() : entity.getPrices();
                if (prices.size() > 0) {
                    // Only the field is set here, not tvOther; the grid marks the cell through the
                    // price == selectedPrice check in getView.
                    selectedPrice = prices.get(0);
                }
                vpPay.setAdapter(new PricePagerAdapter(prices));
                // Runs after the selection so the preview shows the first price's coins.
                updateCoins();
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        tvOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPrice(null);
            }
        });
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit recomputes the preview, but updateCoins reads the input only while no
                // offered price is selected.
                updateCoins();
            }
        });
    }

    /** price null switches to the typed amount. */
    final void selectPrice(RechargeEntity.PriceBean price) {
        selectedPrice = price;
        // The input shows and "other" is highlighted exactly when the typed amount is in use.
        tvOther.setSelected(price == null);
        etInput.setVisibility(price == null ? View.VISIBLE : View.GONE);
        // notifyDataSetChanged reruns getView on each live page, which moves the highlight to the
        // new choice.
        for (ArrayAdapter<RechargeEntity.PriceBean> adapter : pageAdapters) {
            adapter.notifyDataSetChanged();
        }
        updateCoins();
    }

    /** Shows the coins the current amount buys. */
    final void updateCoins() {
        if (selectedPrice != null) {
            tvLscoin.setText(selectedPrice.getLanshabi() + "蓝鲨币");
        } else {
            // With rate 10, "50" gives 500, shown as "500蓝鲨币"; empty, "0", "-5" or "abc" give 0
            // and a blank preview.
            int amount = parseAmount(etInput.getText().toString().trim());
            int rate = recharge == null ? 0 : recharge.getRate();
            tvLscoin.setText(amount > 0 ? (amount * rate) + "蓝鲨币" : "");
        }
    }

    /** A whole number of yuan above 0, else 0. */
    private int parseAmount(String text) {
        try {
            // Negatives clamp to 0, and text beyond int range throws and also gives 0; for example
            // "-3" and "99999999999" both yield 0.
            return TextUtils.isEmpty(text) ? 0 : Math.max(0, Integer.parseInt(text));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @OnClick(R.id.tv_pay_confirm)
    public void onClick(View view) {
        String payType;
        // Only the two radio ids give a pay type; with no button checked (id -1) a toast asks for
        // one.
        switch (rgPay.getCheckedRadioButtonId()) {
            case R.id.rb_pay_alipay:
                payType = "1";
                break;
            case R.id.rb_pay_wechat:
                payType = "2";
                break;
            default:
                showToast("请选择支付方式");
                return;
        }
        String uuid;
        String price;
        // An offered price sends its uuid and price string; a typed amount sends an empty uuid and
        // the whole number.
        if (selectedPrice != null) {
            uuid = selectedPrice.getUuid();
            price = selectedPrice.getPrice();
        } else {
            int amount = parseAmount(etInput.getText().toString().trim());
            if (amount <= 0) {
                showToast("请输入充值金额");
                return;
            }
            uuid = "";
            price = String.valueOf(amount);
        }
        showLoader();
        ApiFactory.getInstance().getRechargeApi().recharge(uuid, price, payType, new ResultListener<OrderEntity>() {
            @Override
            public void onError(Throwable t) {
                onToastError(t);
            }

            @Override
            public void onSuccess(OrderEntity order) {
                closeLoader();
                // Status "1" means paid, and the balance then updates only when the reply carries
                // one; any other status reports the order number as waiting.
                if ("1".equals(order.getStatus())) {
                    if (!TextUtils.isEmpty(order.getLanshabi())) {
                        tvBalance.setText(order.getLanshabi());
                    }
                    showToast("充值成功");
                } else {
                    showToast("订单" + order.getOrderNo() + "已提交，等待支付");
                }
            }
        });
    }

    /** One page per six offered amounts; each page is a three-column grid. */
    private class PricePagerAdapter extends PagerAdapter {
        private final List<RechargeEntity.PriceBean> prices;

        PricePagerAdapter(List<RechargeEntity.PriceBean> prices) {
            this.prices = prices;
        }

        @Override
        public int getCount() {
            // Ceiling division: 7 prices give (7 + 5) / 6 = 2 pages, and 0 prices give 0.
            return (prices.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page is a view onto prices; the last page may be short, so 7 prices at position
            // 1 give the range 6 to 7.
            final List<RechargeEntity.PriceBean> page = prices.subList(position * PAGE_SIZE,
                    Math.min(prices.size(), (position + 1) * PAGE_SIZE));
            final ArrayAdapter<RechargeEntity.PriceBean> adapter = new ArrayAdapter<RechargeEntity.PriceBean>(
                    PayActivity.this, R.layout.item_pay_price, page) {
                @Override
                public View getView(int pos, View convertView, ViewGroup parent) {
                    // The cast requires item_pay_price to have a TextView as its root.
                    TextView item = (TextView) (convertView != null ? convertView
                            : getLayoutInflater().inflate(R.layout.item_pay_price, parent, false));
                    RechargeEntity.PriceBean price = getItem(pos);
                    item.setText(price.getPrice() + "元");
                    // The test compares references, which works because selectedPrice always comes
                    // from this same list.
                    item.setSelected(price == selectedPrice);
                    return item;
                }
            };
            GridView grid = new GridView(PayActivity.this);
            grid.setNumColumns(3);
            grid.setAdapter(adapter);
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                    // pos counts within the page, so the page sublist rather than the whole list
                    // resolves it.
                    selectPrice(page.get(pos));
                }
            });
            pageAdapters.add(adapter);
            container.addView(grid);
            return grid;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            GridView grid = (GridView) object;
            // The ArrayAdapter set earlier is dropped, so selectPrice no longer refreshes a grid
            // that has left the pager.
            pageAdapters.remove(grid.getAdapter());
            container.removeView(grid);
        }
    }
}
