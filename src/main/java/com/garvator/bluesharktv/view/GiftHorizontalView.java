/*
 * A gift panel that lists a room's gifts in a grid next to two balance texts, with recharge and
 * send buttons. `updateGift` builds the adapter and records the tapped gift in `selectedPosition`.
 * Send is ignored until a gift is tapped; after that it hides the panel and reports code 31
 * through the base class's `onChildViewClick`. Recharge opens `PayActivity`. `updateBalance` and
 * `updateTicket` patch what is shown afterwards.
 */
package com.garvator.bluesharktv.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.PayActivity;
import com.garvator.bluesharktv.adapter.GiftGridAdapter;
import com.garvator.bluesharktv.entity.LiveRoomInfoEntity;
import com.garvator.bluesharktv.navigation.ActivityNavigator;
import com.garvator.bluesharktv.view.base.BaseFrameLayout;

public class GiftHorizontalView extends BaseFrameLayout {
    /**
     * -1 means no gift tapped yet; any other value is the grid position last tapped.
     */
    public int selectedPosition = -1;

    public GiftHorizontalView(Context context) {
        super(context);
    }

    public GiftHorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int layoutId() {
        return R.layout.v_horizontal_gift;
    }

    @Nullable
    @BindView(R.id.gv_horizontal_gifts)
    GridView gvGifts;
    @Nullable@BindView(R.id.tv_horizontal_balance)
    TextView tvBalance;
    @Nullable
    @BindView(R.id.tv_horizontal_xw)
    TextView tvXw;


    GiftGridAdapter adapter;


    @Nullable
    @BindView(R.id.tv_horizontal_gift_recharge)
    TextView tvRecharge;
    @Nullable
    @BindView(R.id.tv_horizontal_gift_send)
    TextView tvSend;

    @OnClick({R.id.tv_horizontal_gift_recharge,R.id.tv_horizontal_gift_send})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_horizontal_gift_recharge) {
            ActivityNavigator.startActivityClass(getContext(), PayActivity.class);

        } else if (i == R.id.tv_horizontal_gift_send) {
            if (selectedPosition != -1) {
                showCombos();
            }

        }

    }

    public void updateGift(LiveRoomInfoEntity entity) {
        // A null gift list leaves the grid, the click listener and both balance texts unchanged.
        if (entity.getGiftList() != null) {
            adapter = new GiftGridAdapter(getContext(), entity.getGiftList(), R.layout.item_gridview_horizontal);
            gvGifts.setAdapter(adapter);
            gvGifts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The same index goes to the field, which gates sending, and to the adapter.
                    selectedPosition = position;
                    adapter.setSelectedPosition(position);
                }
            });
            tvBalance.setText(entity.getBalance());
            tvXw.setText(entity.getXmBalance());
        }
    }

    /**
     * Hides the panel first, then passes itself and code 31 to `onChildViewClick` with no extra
     * data.
     */
    private void showCombos() {
        setVisibility(GONE);
        super.onChildViewClick(this, 31, null);
    }

    /**
     * Only the main balance text changes.
     */
    public void updateBalance(String balance, String fansCount) {
        tvBalance.setText(balance);
    }


    /**
     * Changes the ticket icon of the first gift only, then redraws the grid. Does nothing before
     * `updateGift` has set an adapter.
     */
    public void updateTicket() {
        if (adapter != null) {
            adapter.getGifts().get(0).setTicket(R.mipmap.icon_gift_ticket_close);
            adapter.notifyDataSetChanged();
        }
    }
}
