/*
 * Search screen that swaps one container between a start fragment (index 1) and a results fragment
 * (index 2). A search can start from the keyboard's search action, from leftImage1, or from an
 * EventBus SearchEvent of type 1, and each path goes through doSearch. doSearch rejects blank
 * text; startSearch then stores the keyword in a static field, shows the results fragment and
 * posts a type-3 SearchEvent. Back and clickLeftImage step from results to the start fragment, and
 * from there leave the activity. The activity stays registered with EventBus from initView until
 * onDestroy.
 */
package com.garvator.bluesharktv.home.activity;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseFragmentActivity;
import com.garvator.bluesharktv.common.util.ToastUtils;
import com.garvator.bluesharktv.home.fragment.SearchMainFragment;
import com.garvator.bluesharktv.home.fragment.SearchResultFragment;
import com.garvator.bluesharktv.listener.SearchEvent;
import com.garvator.bluesharktv.navigation.KeyboardUtils;
import com.garvator.bluesharktv.view.ClearEditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchActivity extends BaseFragmentActivity {
    @Nullable
    @BindView(R.id.search_edit)
    protected ClearEditText searchEdit;

    /**
     * True while results are shown. startSearch sets it and a tap on the search box clears it.
     */
    protected boolean isSearchResault = false; // 是否显示查询结果

    protected Fragment currentFragment;
    /**
     * Index of the fragment on screen: 0 before initView, then 1 for the start fragment or 2 for
     * results. addOrShowFragment does nothing when asked for the index it already holds.
     */
    protected int currentIndex;
    protected SearchMainFragment searchMainFragment;
    protected SearchResultFragment resultFragment;
    /**
     * Static, so the last keyword outlives this activity and can be read without a reference to
     * it. It is set before the search event is posted.
     */
    public static String mKeyWords;
    /**
     * Static, and sent as the third argument of every SearchEvent this class posts.
     */
    public static int selectedFragment = 0;

    @Override
    protected int getLayoutID() {
        return R.layout.home_activity_search;
    }

    @Override
    protected void initView() {
        super.initView();
        // The isRegistered check stops a repeated initView from registering twice, which EventBus
        // refuses with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        searchMainFragment = new SearchMainFragment();
        // currentIndex starts at 0, so this first call passes the index check and adds the start
        // fragment built on the line above.
        addOrShowFragment(1);
    }

    @Override
    protected void initListener() {
        super.initListener();
        searchEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSearchResault = false;
                addOrShowFragment(1);
            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH://搜索按钮
                        doSearch(searchEdit.getText().toString().trim());
                        break;
                    default:
                        break;
                }
                // Returns true for every action id, so the editor treats each action as handled,
                // not only the search action.
                return true;
            }
        });

        leftImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSearch(searchEdit.getText().toString().trim());
            }
        });
    }

    /**
     * The editor paths trim before calling, but the event path passes the keyword as received.
     * Null or empty text only shows a toast. Any exception from startSearch is printed and
     * swallowed, so the screen stays as far as startSearch got.
     */
    final void doSearch(String queryString) {
        if (TextUtils.isEmpty(queryString)) {
            ToastUtils.showLongText("请输入搜索内容");
        } else {
            try {
                startSearch(queryString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void startSearch(String queryString) throws Exception {
        KeyboardUtils.hideKeyboard(SearchActivity.this, searchEdit);
        mKeyWords = queryString;
        isSearchResault = true;
        searchEdit.setText(queryString);
        // The cursor index uses the trimmed length, which never exceeds the text length. For the
        // trimmed text the editor paths pass, this puts the cursor at the end.
        searchEdit.setSelection(queryString.trim().length());
        searchEdit.clearFocus();
        // The results fragment is switched in before the event is posted. The commit itself runs
        // later on the main thread.
        addOrShowFragment(2);
        EventBus.getDefault().post(new SearchEvent(3, queryString, selectedFragment));
    }

    @Override
    @Nullable
    protected void clickLeftImage(View v) {
        autoBack();
    }

    final void addOrShowFragment(int index) {
        // Asking for the current index is a no-op, so repeated taps on the box, or repeated
        // searches, cause no extra transaction.
        if (currentIndex != index) {
            Fragment fragment;
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (index == 2) {
                // A new results fragment is created on every switch to index 2; the one before is
                // removed. Any other index reuses the single start fragment.
                if (resultFragment != null) {
                    transaction.remove(resultFragment);
                }
                fragment = resultFragment = new SearchResultFragment();
            } else {
                if (searchMainFragment == null) {
                    fragment = searchMainFragment = new SearchMainFragment();
                } else {
                    fragment = searchMainFragment;
                }
            }
            // A fragment not yet added is put into the container. An already added one is only
            // shown again, and only the start fragment can be in that state, since results are
            // always new.
            if (!fragment.isAdded()) {
                transaction.add(R.id.fragment_container, fragment);
            } else {
                transaction.show(fragment);
            }
            // Hiding the outgoing fragment instead of removing it keeps the start fragment's views
            // and state alive while results are shown.
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            // commitAllowingStateLoss lets the switch run even after the activity state has been
            // saved. A change made then is not kept if the activity is recreated.
            transaction.commitAllowingStateLoss();
            currentFragment = fragment;
            currentIndex = index;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(SearchEvent event) {
        // Only type 1 starts a search. The type 3 event this class posts is ignored here, so
        // posting it does not loop back into doSearch.
        if (event.getType() == 1) {
            doSearch(event.getKeyWords());
        }
    }

    private void autoBack() {
        // From results (2) this returns to the start fragment (1). From index 1 it calls back() to
        // leave the screen.
        if (currentIndex > 1) {
            addOrShowFragment(currentIndex - 1);
        } else {
            back();
        }
    }

    @Override
    public void onBackPressed() {
        autoBack();
    }
}
