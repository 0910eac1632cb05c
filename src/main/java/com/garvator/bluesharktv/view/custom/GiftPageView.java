/*
 * A gift picker panel. setGiftview splits the room's gift list into pages of six, shows each page
 * as a GridView in a ViewPager and shows the balance. Tapping a gift cycles its checked status and
 * stores selectedGiftId, selectedNum and selectedPosition. The send button passes the selection to
 * the outer child-click listener and hides the panel. Switching pages clears the checks on every
 * other page. The verification dialog path checks a code through the API and, on success, marks
 * the user as verified and calls sendGift, which hands the gift id and count to the chat listener.
 */
package com.garvator.bluesharktv.view.custom;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.PayActivity;
import com.garvator.bluesharktv.controller.GiftBannerController;
import com.garvator.bluesharktv.entity.GiftEntity;
import com.garvator.bluesharktv.entity.LiveRoomInfoEntity;
import com.garvator.bluesharktv.api.ApiClient;
import com.garvator.bluesharktv.listener.ChatInputListener;
import com.garvator.bluesharktv.listener.ResultListener;
import com.garvator.bluesharktv.live.adapter.GiftGridAdapter;
import com.garvator.bluesharktv.navigation.ActivityNavigator;
import com.garvator.bluesharktv.player.Analytics;
import com.garvator.bluesharktv.session.UserSession;
import com.garvator.bluesharktv.view.base.BaseFrameLayout;
import com.garvator.bluesharktv.view.dialog.AuthDialog;
import com.garvator.bluesharktv.view.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物选择器
 */

public class GiftPageView extends BaseFrameLayout implements AuthDialog.OnAuthDialogClickListener {
    @Nullable
    @BindView(R.id.vp_gift)
    ViewPager vpGift;
    @Nullable
    @BindView(R.id.page_indicator)
    CircleIndicator indicator;
    @Nullable
    @BindView(R.id.gift_info)
    TextView gift_info;
    @Nullable
    @BindView(R.id.tv_gift_balance)
    TextView tvBalance;
    @Nullable
    @BindView(R.id.tv_gift_pay)
    TextView tvPay;
    @Nullable
    @BindView(R.id.tv_gift_send)
    TextView tvSend;

    /**
     * Holds one GridView per page and is rebuilt on each setGiftview call; the pager adapter holds
     * this same list.
     */
    List<GridView> viewList = new ArrayList<>();

    public String selectedGiftId;
    /**
     * Index across all pages, computed as page * 6 + grid position; the default of 1 matches the
     * second gift that showGiftView preselects.
     */
    public int selectedPosition = 1;
    /**
     * Gift count, derived by the adapter from the checked status.
     */
    public int selectedNum = 1;
    private final int GIFT_COUNT = 6;
    private ChatInputListener onLiveChatFragmentListener;

    private GiftBannerController bannerController;

    public GiftPageView(Context context) {
        super(context);
    }

    public GiftPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int layoutId() {
        return R.layout.v_giftpage;
    }

    public void setOnLiveChatFragmentListener(ChatInputListener _listener) {
        this.onLiveChatFragmentListener = _listener;
    }

    @OnClick({R.id.tv_gift_send, R.id.tv_gift_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_gift_send:
                // Without a chosen gift, a send tap does nothing.
                if (TextUtils.isEmpty(selectedGiftId)) {
                    return;
                }
                // Passes 48 as the position and the overall gift index as the param; hideGiftView
                // then clears every check.
                super.onChildViewClick(view, 48, selectedPosition);
                hideGiftView();
                break;
            case R.id.tv_gift_pay:
                ActivityNavigator.startActivityClass(getContext(), PayActivity.class);
                break;
        }
    }

    /**
     * When the first page holds at least two gifts, the second one is preselected and count and
     * position reset to 1; otherwise the earlier selection fields stay as they were.
     */
    public void showGiftView() {
        if (!viewList.isEmpty()) {
            GiftGridAdapter adapter = (GiftGridAdapter) viewList.get(0).getAdapter();
            List<GiftEntity> list = adapter.getGifts();
            if (list != null && !list.isEmpty()) {
                if (list.size() > 1) {
                    list.get(1).setCheckedStatus(1);
                    gift_info.setText(list.get(1).getRemark());
                    adapter.notifyDataSetChanged();
                    this.selectedGiftId = list.get(1).getGiftId();
                    selectedNum = 1;
                    selectedPosition = 1;
                }
            }

        }
        setVisibility(View.VISIBLE);
    }

    /**
     * Clears the checks on all pages; selectedGiftId and selectedNum keep their values.
     */
    public void hideGiftView() {
        for (int i = 0; i < viewList.size(); i++) {
            GiftGridAdapter adapter = (GiftGridAdapter) viewList.get(i).getAdapter();
            List<GiftEntity> list = adapter.getGifts();
            for (int j = 0; j < list.size(); j++) {
                list.get(j).setCheckedStatus(0);
            }
            adapter.notifyDataSetChanged();
        }

        setVisibility(View.GONE);
    }

    private boolean isSetCircle = false;
    private GiftGridAdapter firstAdapter;
    private LiveRoomInfoEntity liveRoomInfoEntity;

    public void setGiftview(final LiveRoomInfoEntity _roomInfoEntity) {
        this.liveRoomInfoEntity = _roomInfoEntity;
        // The balance is parsed as a float and truncated, so "12.7" shows as "12"; text that is
        // not numeric throws NumberFormatException.
        tvBalance.setText(String.valueOf((int)(Float.parseFloat(liveRoomInfoEntity.getBalance()))));
        List<GiftEntity> list = _roomInfoEntity.getGiftList();
        viewList.clear();
        int giftSize = list.size();
        // Ceiling division: 14 gifts give 14/6 = 2 with remainder 2, so 3 pages holding indices
        // 0-5, 6-11 and 12-13.
        int pageSize = giftSize / GIFT_COUNT;
        if (giftSize % GIFT_COUNT > 0) {
            pageSize += 1;
        }
        for (int i = 0; i < pageSize; i++) {
            List<GiftEntity> itemList;
            if (i == pageSize - 1) {
                // Each page list is a subList view of the room's gift list, so pages share the
                // same GiftEntity instances.
                itemList = list.subList(i * GIFT_COUNT, giftSize);
            } else {
                itemList = list.subList(i * GIFT_COUNT, (i + 1) * GIFT_COUNT);
            }
            GiftGridAdapter myGridViewAdapter = new GiftGridAdapter(getContext(), itemList, R.layout.gift_vertical_item);
            if (0==i) {
                // The first page's adapter is kept so updateTicket can refresh it.
                firstAdapter = myGridViewAdapter;
            }
            GridView view = (GridView) LayoutInflater.from(getContext()).inflate(R.layout.gv_gift, null);
            view.setAdapter(myGridViewAdapter);
            viewList.add(view);

            view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The adapter is taken from the pager's current page, which is the grid that
                    // was tapped while that page is shown.
                    GiftGridAdapter adapter = (GiftGridAdapter) viewList.get(vpGift.getCurrentItem()).getAdapter();
                    GiftEntity giftEntity = adapter.getGifts().get(position);
                    // Status cycles per tap: 0 clears the other checks on this page and becomes 1,
                    // 1 through 5 step up by one, and 6 wraps to 1; three taps on an unchecked
                    // gift give 1, 2, 3.
                    if (giftEntity.getCheckedStatus() == 6) {
                        giftEntity.setCheckedStatus(1);
                    } else if (giftEntity.getCheckedStatus() == 0) {
                        adapter.clearCheckedStatus();
                        giftEntity.setCheckedStatus(1);
                    } else {
                        giftEntity.setCheckedStatus(giftEntity.getCheckedStatus() + 1);
                    }
                    selectedGiftId = giftEntity.getGiftId();
                    adapter.setCheckedPosition(position);
                    //记录checkedStatus
                    selectedNum = adapter.getCountForStatus(giftEntity.getCheckedStatus());
                    gift_info.setText(giftEntity.getRemark());
                    // Example: the fourth cell (position 3) on the second page (item 1) gives 1 *
                    // 6 + 3 = 9.
                    selectedPosition = vpGift.getCurrentItem() * 6 + position;
                    // The tracking event fires only for counts above one.
                    if (selectedNum > 1) {
                        //统计
                        Analytics.getInstance().trackVerticalGiftItem();
                    }
                }
            });
        }
        GiftPagerAdapter adapter = new GiftPagerAdapter(viewList);
        vpGift.setAdapter(adapter);
        // The indicator is attached to the pager only on the first setGiftview call.
        if (!isSetCircle) {
            isSetCircle = true;
            indicator.setViewPager(vpGift);

        }
        vpGift.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Clears the checks on every page except the new one, so only the visible page can
                // show a selection; the selection fields are left as they were.
                for (int i = 0; i < viewList.size(); i++) {
                    if (i != position) {
                        GiftGridAdapter adapter = (GiftGridAdapter) viewList.get(i).getAdapter();
                        List<GiftEntity> list = adapter.getGifts();
                        for (int j = 0; j < list.size(); j++) {
                            list.get(j).setCheckedStatus(0);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Sends the current gift id and count; it does nothing when no chat listener is set.
     */
    public void sendGift() {
        if (onLiveChatFragmentListener != null) {
            onLiveChatFragmentListener.onSendGift(selectedGiftId, selectedNum);
        }

    }

    /**
     * Returns true when the user's isChecked flag is 1. Otherwise it shows the verification
     * dialog, which is created once with type 0 and this as its callback, and returns false.
     */
    private boolean checkAuth() {
        if (UserSession.getInstance().getUser().getIsChecked() == 1) {
            return true;
        }
        if (dialog == null) {
            dialog = new AuthDialog(getContext(), 0, this);
        }
        dialog.show();
        return false;
    }

    @Override
    public void onConfirm(int type, String phone, String code) {
        doAuth(phone, code);
    }

    private void doAuth(String phone, String identify) {
        // An empty code shows a toast and sends no request.
        if (TextUtils.isEmpty(identify)) {
            Toast.makeText(getContext(), "验证码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        ApiClient.getInstance().verifyCode(phone, identify, new ResultListener<Boolean>() {
            @Override
            public void onError(Throwable source) {
                // On an error the dialog is only dismissed; no gift is sent.
                dialog.dismiss();
            }

            @Override
            public void onSuccess(Boolean result) {
                // The user is marked as verified locally before the gift is sent, so a later
                // checkAuth passes without a dialog.
                UserSession.getInstance().getUser().setIsChecked(1);
                dialog.dismiss();
                sendGift();
            }
        });
    }

    AuthDialog dialog;

    /**
     * Shows _balance as given, without the integer truncation that setGiftview applies.
     */
    public void updateBalance(String _balance,String balanceLess) {
        tvBalance.setText(_balance);
    }

    /**
     * Changes the ticket icon of the first gift overall, which sits on the first page, and redraws
     * that page; setGiftview must have run first.
     */
    public void updateTicket() {
        liveRoomInfoEntity.getGiftList().get(0).setTicket(R.mipmap.icon_gift_ticket_close);
        firstAdapter.notifyDataSetChanged();
    }

    /**
     * Serves prebuilt GridViews as pages; each page object is the view itself, so isViewFromObject
     * compares by identity.
     */
    class GiftPagerAdapter extends PagerAdapter {
        private List<GridView> mListViews;

        public GiftPagerAdapter(List<GridView> mListViews) {
            this.mListViews = mListViews;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // A removed grid stays in the list, so instantiateItem can add it again later.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mListViews.get(position), 0);
            return mListViews.get(position);
        }


        @Override
        public int getCount() {
            return  mListViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }


    }

}
