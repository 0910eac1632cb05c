/*
 * Shows private messages and system notices as two swipeable pages under a tab bar, with a close
 * button. initView builds the two page views once and keeps them in viewContainer at positions 0
 * and 1. An inline PagerAdapter adds and removes those same view objects rather than creating new
 * ones. Clicks inside either page and on the close button are forwarded to the single listener set
 * by the owner.
 */
package com.garvator.bluesharktv.live.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.base.fragment.BaseFragment;
import com.garvator.bluesharktv.listener.OnChildViewClickListener;
import com.garvator.bluesharktv.message.view.PrivateChatView;
import com.garvator.bluesharktv.message.view.SystemChatView;

import java.util.ArrayList;
import java.util.List;

public class PrivateChatFragment extends BaseFragment {

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;

    @BindView(R.id.vp_private_chat)
    ViewPager mViewPager;

    PrivateChatView mPrivChatView;

    SystemChatView mSysChatView;

    /**
     * Holds the page views in page order, private chat at index 0 and system chat at index 1; its
     * size is the adapter's page count.
     */
    List<View> viewContainer = new ArrayList<>(2);

    private String mUserIdInt;

    private String mNickName;

    OnChildViewClickListener mListener;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_private_chat;
    }

    public void init(String mUserIdInt, String mNickName) {
        this.mUserIdInt = mUserIdInt;
        this.mNickName = mNickName;
    }

    /**
     * Both views exist only after initView has run, so this must not be called earlier.
     */
    public void reloadData(){
        mPrivChatView.onLoadData();
        mSysChatView.onLoadData();
    }

    @Override
    protected void initView() {
        super.initView();
        // The null checks stop a repeated initView from creating new views or adding duplicate
        // entries to viewContainer.
        if(mPrivChatView == null){
            mPrivChatView = new PrivateChatView(getActivity());
            mPrivChatView.setOnChildViewClickListener(new OnChildViewClickListener() {
                @Override
                public void onChildViewClick(View view, int event, Object data) {
                    if (mListener != null) {
                        mListener.onChildViewClick(view, event, data);
                    }
                }
            });
            viewContainer.add(0,mPrivChatView);

        }
        if(mSysChatView == null){
            mSysChatView = new SystemChatView(getActivity());
            mSysChatView.setOnChildViewClickListener(new OnChildViewClickListener() {
                @Override
                public void onChildViewClick(View view, int event, Object data) {
                    if (mListener != null) {
                        mListener.onChildViewClick(view, event, data);
                    }
                }
            });
            viewContainer.add(1,mSysChatView);
        }

        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return viewContainer != null ? viewContainer.size() : 0;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The page view itself is the key object returned to the pager, which is why
                // isViewFromObject compares by identity.
                container.addView(viewContainer.get(position));
                return viewContainer.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Only detaches the view; it stays in viewContainer so instantiateItem can add it
                // again when the page comes back.
                container.removeView(viewContainer.get(position));
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getItemPosition(Object object) {
                return super.getItemPosition(object);
            }

        });
        // setupWithViewPager makes one tab per page, so the two getTabAt calls rely on
        // viewContainer holding both views.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.getTabAt(0).setText(R.string.message);
        mTabLayout.getTabAt(1).setText(R.string.notice);
    }

    @Override
    protected void initListener() {
        super.initListener();

    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.btn_close)
    protected void handleClick(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                if (mListener != null){
                    // Tells the owner to close, with event code 30017 and no data.
                    mListener.onChildViewClick(view, 30017, null);
                }
                break;
        }
    }

    /**
     * 添加监听
     * @param listener
     */
    public void setOnChildViewClickListener(OnChildViewClickListener listener){
        this.mListener = listener;
    }

}
