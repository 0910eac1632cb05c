/*
 * Runs the "my tasks" screen: a ViewPager of three TaskFragment pages (tab index 0, 1, 2) with
 * custom tab views, and a red-dot badge per tab driven by the award status from the server. Setup
 * runs in the order initView, initData, initListener, with each fragment reporting clicks back
 * through onChildViewClick. A sign-in or award click calls the task API, and on success
 * requestTask() fetches the status again, stores it in awardEntity and redraws the dots through
 * initPoint(). The fragments list is shared by the adapter, the listeners and the API callbacks,
 * so its indices must match the tab positions.
 */
package com.garvator.bluesharktv.activity;

import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseFragmentActivity;
import com.garvator.bluesharktv.adapter.TaskPagerAdapter;
import com.garvator.bluesharktv.api.impl.ApiFactory;
import com.garvator.bluesharktv.entity.LsAwardDetailEntity;
import com.garvator.bluesharktv.entity.ReceiveAwardEntity;
import com.garvator.bluesharktv.entity.TaskDetailEntity;
import com.garvator.bluesharktv.fragment.TaskFragment;
import com.garvator.bluesharktv.listener.OnChildViewClickListener;
import com.garvator.bluesharktv.listener.ResultListener;
import com.garvator.bluesharktv.view.live.LiveToast;
import com.garvator.bluesharktv.view.task.SignSucceedView;

import java.util.ArrayList;
import java.util.List;

public class TaskActivity extends BaseFragmentActivity implements OnChildViewClickListener {

    @Nullable
    @BindView(R.id.tl_task)
    TabLayout tabLayout;
    @Nullable
    @BindView(R.id.vp_task)
    ViewPager viewPager;

    @Nullable
    @BindView(R.id.ssv_sign_success)
    SignSucceedView ssvSign;


    /**
     * Tab captions by position; initSlideTab reads one per tab, so this must hold at least as many
     * entries as the adapter has pages.
     */
    private List<String> listTitles = new ArrayList<>();
    private LayoutInflater inflater;

    TaskPagerAdapter adapter;
    /**
     * Built once in initView; index i is both the pager page and the tab at position i.
     */
    List<TaskFragment> fragments = new ArrayList<>();

    /**
     * Latest award status from getAwardStatus; stays null until the first successful response, and
     * only initPoint reads it.
     */
    ReceiveAwardEntity awardEntity;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_task;
    }

    @Override
    protected void initView() {
        super.initView();
        inflater = LayoutInflater.from(this);
        ivCenter.setVisibility(View.GONE);
        titleText.setVisibility(View.VISIBLE);
        titleText.setText("我的任务");

        // The int passed to each fragment matches its page index; initListener later calls
        // get(0..2), so these three adds must happen first.
        fragments.add(new TaskFragment(0));
        fragments.add(new TaskFragment(1));
        fragments.add(new TaskFragment(2));
    }

    @Override
    protected void initData() {
        super.initData();
        // Sets the same title text as initView.
        titleText.setText("我的任务");
        // Three captions for the three fragments added in initView.
        listTitles.add("签到");
        listTitles.add("每日任务");
        listTitles.add("成长任务");
        // The pager must have its adapter before initSlideTab calls setupWithViewPager, because
        // the tabs are created from the adapter's pages.
        initViewPager();
        initSlideTab();
        requestTask();
    }

    @Override
    protected void initListener() {
        super.initListener();
        leftImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Routes every fragment's child clicks to onChildViewClick below.
        fragments.get(0).setOnChildViewClickListener(this);
        fragments.get(1).setOnChildViewClickListener(this);
        fragments.get(2).setOnChildViewClickListener(this);
        // Tab colours are swapped by hand because each tab uses a custom view: the selected tab's
        // caption goes blue, the one being left goes back to the normal colour.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                RelativeLayout relativeLayout = (RelativeLayout) tab.getCustomView();
                TextView tv = (TextView) relativeLayout.findViewById(R.id.tv_tab);
                tv.setTextColor(getResources().getColor(R.color.comm_font_blue));
                viewPager.setCurrentItem(tab.getPosition(), true);
                // Runs on the fragment now shown, looked up by the same position used for the
                // page.
                fragments.get(tab.getPosition()).showError();
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                RelativeLayout relativeLayout = (RelativeLayout) tab.getCustomView();
                TextView tv = (TextView) relativeLayout.findViewById(R.id.tv_tab);
                tv.setTextColor(getResources().getColor(R.color.cl_main_color_normal));
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) { }
        });
    }

    @Override
    public void onChildViewClick(View childView, int action, Object obj) {
        switch (action) {
            // sign-in request from the sign tab
            case 40:
                // The sign tab passes its award list as the payload; the cast is unchecked.
                List<LsAwardDetailEntity> success = (List<LsAwardDetailEntity>) obj;
                sign(success);
                break;
            // award request for a finished task
            case 41:
                TaskDetailEntity detail = (TaskDetailEntity) obj;
                getAward(detail);
                break;
            default:
                break;
        }
    }


    private void initSlideTab(){
        // Replaces any existing tabs with one per adapter page, so the loop below sees exactly the
        // adapter's page count.
        tabLayout.setupWithViewPager(viewPager);
        int tabSize = tabLayout.getTabCount();
        for (int i = 0; i < tabSize; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // Each tab gets its own inflated caption layout, which the tab listeners and initPoint
            // later retrieve with getCustomView().
            RelativeLayout relativeLayout = (RelativeLayout)inflater.inflate(R.layout.tab_task,null);
            TextView textView = (TextView) relativeLayout.findViewById(R.id.tv_tab);
            textView.setText(listTitles.get(i));
            tab.setCustomView(relativeLayout);
            // Only the first tab starts blue, since it is the page the pager shows first.
            if(i == 0){
                textView.setTextColor(getResources().getColor(R.color.comm_font_blue));
            }
        }
    }

    private void initViewPager() {
        adapter = new TaskPagerAdapter(getSupportFragmentManager());
        adapter.setFragments(fragments);
        viewPager.setAdapter(adapter);
    }

    /**
     * Shows or hides each tab's dot from the counts in awardEntity: tab 0 uses the sign count, tab
     * 1 the daily count, and any later tab the grow count. A count above zero shows the dot. For
     * example, sign=2, daily=0, grow=1 shows dots on tabs 0 and 2 only. Must run after awardEntity
     * is set, which is why it is called only from requestTask's success path.
     */
    final void initPoint(){
        int tabSize = tabLayout.getTabCount();
        TextView tv;
        for(int i = 0 ; i < tabSize; i++){
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            RelativeLayout relativeLayout = (RelativeLayout) tab.getCustomView();
            tv = (TextView) relativeLayout.findViewById(R.id.tv_tab_point);
            if(i == 0){
                if (awardEntity.getSign() > 0 ){
                    tv.setVisibility(View.VISIBLE);
                }else{
                    tv.setVisibility(View.GONE);
                }
            }else if(i == 1){
                if (awardEntity.getDaily() > 0){
                    tv.setVisibility(View.VISIBLE);
                }else{
                    tv.setVisibility(View.GONE);
                }
            }else{
                if (awardEntity.getGrow() > 0){
                    tv.setVisibility(View.VISIBLE);
                }else{
                    tv.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Sends the sign-in request; the award list is only used for display once the server accepts
     * it.
     */
    private void sign(final List<LsAwardDetailEntity> lsAwardDetail){
        ApiFactory.getInstance().getTaskApi().sign(new ResultListener<Boolean>() {
            @Override
            public void onError(Throwable throwable) {
                onToastError(throwable);
            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                // Refreshes the award status first so the tab dots reflect the new sign-in.
                requestTask();
                ssvSign.setVisibility(View.VISIBLE);
                ssvSign.showRotate(lsAwardDetail);
                // Updates the current page at the position carried by the first award, so the list
                // must hold at least one entry here.
                fragments.get(viewPager.getCurrentItem()).updateAdapter(lsAwardDetail.get(0).getPosition());
            }
        });
    }

    private void getAward(TaskDetailEntity entity){
        // The award is claimed with the task's current task id and its workflow id, both taken
        // from the clicked entity.
        ApiFactory.getInstance().getTaskApi().getAward(entity.getCurrentTaskId(), entity.getWorkflowId(), new ResultListener<Boolean>() {
            @Override
            public void onError(Throwable throwable) {
                onToastError(throwable);
            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                // After a claim, the dots are refreshed and the visible page reloads its task
                // list.
                LiveToast.show("领取奖励成功");
                requestTask();
                fragments.get(viewPager.getCurrentItem()).refresh();
            }
        });
    }


    /**
     * Failures are dropped silently, so the dots keep whatever state they last had.
     */
    final void requestTask(){
        ApiFactory.getInstance().getTaskApi().getAwardStatus(new ResultListener<ReceiveAwardEntity>() {
            @Override
            public void onError(Throwable throwable) {}
            @Override
            public void onSuccess(ReceiveAwardEntity entity) {
                awardEntity  = entity;
                initPoint();
            }
        });
    }
}
