/*
 * Hosts the message screen. It has three fixed tabs over a ChatViewPager, with custom tab views
 * each sized to a sixth of the screen width, and a "more" popup that opens the add-group,
 * add-friend or chat-settings screen. A user who is not logged in is sent to login instead. Tab
 * selection and popup use are reported to Analytics.
 */
package com.garvator.bluesharktv.message.fragment;

import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.common.util.NoOpHelper;
import com.garvator.bluesharktv.common.util.ScreenUtils;
import com.garvator.bluesharktv.fragment.base.BaseTitleFragment;
import com.garvator.bluesharktv.listener.OnChildViewClickListener;
import com.garvator.bluesharktv.listener.ResultListener;
import com.garvator.bluesharktv.message.activity.AddActivity;
import com.garvator.bluesharktv.message.activity.AddGroupActivity;
import com.garvator.bluesharktv.message.activity.ChatSettingActivity;
import com.garvator.bluesharktv.message.adapter.ChatPagerAdapter;
import com.garvator.bluesharktv.message.adapter.FriendsGroupsEntity;
import com.garvator.bluesharktv.message.view.ChatPopupWindow;
import com.garvator.bluesharktv.message.view.ChatViewPager;
import com.garvator.bluesharktv.my.activity.LoginActivity;
import com.garvator.bluesharktv.player.Analytics;
import com.garvator.bluesharktv.session.UserSession;

import java.util.ArrayList;
import java.util.List;

public class ChatCategoryFragment extends BaseTitleFragment implements TabLayout.OnTabSelectedListener {
    /**
     * These bindings are optional, but initView and initListener dereference them directly, so the
     * layout must contain all three ids; only toFirst checks vpMessage for null.
     */
    @Nullable
    @BindView(R.id.tlMessage)
    protected TabLayout tlMessage;
    @Nullable
    @BindView(R.id.vpMessage)
    protected ChatViewPager vpMessage;
    @Nullable
    @BindView(R.id.ivMore)
    protected ImageView ivMore;
    private ChatPagerAdapter adapter;
    private ResultListener<FriendsGroupsEntity> onAPIListener;
    /**
     * The order of these titles sets the page indices that onTabSelected and getTabView(int) rely
     * on.
     */
    private List<String> slideTabs = new ArrayList<>();
    /**
     * Created on the first tap of ivMore and reused after that.
     */
    ChatPopupWindow chatPopupWindow;


    @Override
    protected int getLayoutID() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initView() {
        super.initView();
        slideTabs.add("消息");
        slideTabs.add("好友");
        slideTabs.add("群组");
        // The child fragment manager is used because the pages are nested inside this fragment.
        adapter = new ChatPagerAdapter(getChildFragmentManager());
        adapter.setTitles(slideTabs);
        vpMessage.setAdapter(adapter);
        // A limit of 2 keeps all three pages alive while any one of them is shown.
        vpMessage.setOffscreenPageLimit(2);
        vpMessage.setScrollble(false);
        // The tabs are built from the pager's adapter, so the adapter has to be set first.
        initSlideTab();
    }

    @Override
    protected void initData() {
        super.initData();
        requestTask();
    }

    @Override
    protected void initListener() {
        super.initListener();
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chatPopupWindow == null) {
                    chatPopupWindow = new ChatPopupWindow(getContext());
                }
                chatPopupWindow.showAtDropDownLeft(ivMore);
                // The click listener is set on every tap, after the window is shown.
                chatPopupWindow.setOnChildViewClickListener(popupOnChildViewClickListener);
                Analytics.getInstance().trackMsgDrawer();
            }
        });
    }

    private void requestTask() {

    }

    OnChildViewClickListener popupOnChildViewClickListener = new OnChildViewClickListener() {
        @Override
        public void onChildViewClick(View childView, int childViewId, Object data) {
            // The login check covers every item; the early return skips dismiss, so the popup
            // stays open while login opens.
            if (!UserSession.getInstance().isLoggedIn()) {
                next(LoginActivity.class);
                return;
            }
            switch (childViewId) {
                case R.id.chat_pop_add_group:
                    next(AddGroupActivity.class);
                    Analytics.getInstance().trackMsgDrawerGroup();
                    break;
                case R.id.chat_pop_add_friend:
                    next(AddActivity.class);
                    Analytics.getInstance().trackMsgDrawerAdd();
                    break;
                case R.id.chat_pop_setting:
                    next(ChatSettingActivity.class);
                    Analytics.getInstance().trackMsgDrawerSetting();
                    break;
                default:
                    break;
            }
            // Every item, including unknown ids, dismisses the popup.
            chatPopupWindow.dismiss();
        }
    };


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab 0 moves the pager but is not tracked.
        vpMessage.setCurrentItem(tab.getPosition(), true);
        switch (tab.getPosition()){
            case 1:
                Analytics.getInstance().trackMsgFriendTab();
                break;
            case 2:
                Analytics.getInstance().trackMsgGroupTab();
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    private void initSlideTab() {
        tlMessage.setupWithViewPager(vpMessage);
        for (int i = 0; i < tlMessage.getTabCount(); i++) {
            TabLayout.Tab tab = tlMessage.getTabAt(i);
            // The custom view's parent is the tab's own view, and its width is set to screen width
            // divided by 6: on a 1080 px screen each tab is 180 px, and the three tabs fill half
            // the row.
            tab.setCustomView(getTabView(i));
            View tabView = (View) tab.getCustomView().getParent();
            ViewGroup.LayoutParams layoutParams = tabView.getLayoutParams();
            layoutParams.width = (ScreenUtils.getScreenWidth(getActivity())) / 6;
            tabView.setLayoutParams(layoutParams);
            // Tab 0 is selected before the listener is attached at the end, so this initial
            // selection reports nothing.
            if (i == 0)
                tab.select();
        }
        // onTabSelected also moves the pager to the chosen page.
        tlMessage.setOnTabSelectedListener(this);
    }

    public View getTabView(String items) {
        // The root of item_chat_tab must be a TextView for this cast.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_chat_tab, null);
        TextView testView = (TextView) view;
        testView.setText(items);
        return view;
    }

    public View getTabView(int position) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_chat_tab, null);
        TextView textView = (TextView) view;
        textView.setText(slideTabs.get(position));
        // Marks the first tab's text as selected to match the tab chosen in initSlideTab.
        if (position == 0) {
            textView.setSelected(true);
        }
        return view;
    }

    @Override
    public void toFirst() {
        // Checked because the binding may leave vpMessage null.
        if (vpMessage != null) {
            vpMessage.setCurrentItem(0);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Work is only requested when the fragment becomes visible.
        if (!hidden) {
            requestTask();
            NoOpHelper.noop();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        requestTask();
    }
}
