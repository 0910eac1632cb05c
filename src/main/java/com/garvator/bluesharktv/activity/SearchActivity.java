/*
 * Runs a search screen that swaps one container between a kept hot-keyword fragment (index 1) and
 * a result fragment rebuilt for each search (index 2). A keyword comes from the right image, the
 * keyboard's search action, or a type-1 SearchEvent on EventBus. doSearch rejects empty input with
 * a toast; startSearch then stores the keyword in the static mKeyWords, hides the keyboard and
 * shows a new result fragment. Back and the left image go from results to hot keywords first, and
 * only leave the screen from there.
 */
package com.garvator.bluesharktv.activity;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.Bind;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseFragmentActivity;
import com.garvator.bluesharktv.fragment.SearchHotKeyFragment;
import com.garvator.bluesharktv.fragment.SearchResultFragment;
import com.garvator.bluesharktv.listener.SearchEvent;
import com.garvator.bluesharktv.util.KeyEventUtil;
import com.garvator.bluesharktv.util.ToastUtil;
import com.garvator.bluesharktv.view.ClearEditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 搜索
 */
public class SearchActivity extends BaseFragmentActivity {
    @Nullable
    @Bind(R.id.search_edit)
    protected ClearEditText searchEdit;

//    是否搜索结果页
    protected boolean isSearchResault = false;
    /**
     * Last searched keyword, set in startSearch; because it is static, it outlives this instance
     * and can be read without a reference to it.
     */
    public static String mKeyWords;
    /**
     * 0 or 1, as set by setTagSelected; because it is static, the value carries over to later
     * SearchActivity instances.
     */
    public static int type=0;
    /**
     * 1 while hot keywords are showing and 2 for results; it stays 0 only until initView's first
     * addOrShowFragment(1).
     */
    protected int currentIndex;
    protected Fragment hotKeyFragment;
    /**
     * The fragment shown by the last addOrShowFragment call; the next switch hides it.
     */
    protected Fragment currentFragment;
    protected SearchResultFragment resultFragment;

    @Override
    protected int getLayoutID() {
        return R.layout.search_activity;
    }

    @Override
    protected void initView() {
        super.initView();
        // The guard avoids the EventBus exception for registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        hotKeyFragment = new SearchHotKeyFragment();
        addOrShowFragment(1);
    }


    @Override
    protected void initListener() {
        super.initListener();
        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // rightImage comes from the base class; tapping it searches the trimmed text, the
                // same path the keyboard action takes.
                doSearch(searchEdit.getText().toString().trim());
            }
        });
        searchEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the field returns to hot keywords; on the hot-keyword page currentIndex
                // is already 1, so nothing changes.
                isSearchResault = false;
                addOrShowFragment(1);
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        doSearch(searchEdit.getText().toString().trim());
                        break;
                    default:
                        break;
                }
                // Returning true for every action, not only search, consumes it, so no editor
                // action is passed on to default handling.
                return true;
            }
        });
    }

    final void doSearch(String keyword) {
        // isEmpty covers null and ""; the two text-field callers pass trimmed text, so input made
        // only of spaces also gets the toast.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.show(this, "请输入搜索内容");
        } else
            try {
                startSearch(keyword);
            } catch (Exception e) {
                // Any exception while switching to results is printed and swallowed.
                e.printStackTrace();
            }
    }

    private void startSearch(String keywords) {
        KeyEventUtil.hideKeyboard(this, searchEdit);
        mKeyWords = keywords;
        isSearchResault = true;
        // Writing the keyword back keeps the field in step when it came from a SearchEvent; the
        // selection puts the cursor after the trimmed text.
        searchEdit.setText(keywords);
        searchEdit.setSelection(keywords.trim().length());
        searchEdit.clearFocus();
        addOrShowFragment(2);
    }

    @Override
    @Nullable
    protected void clickLeftImage(View view) {
        autoback();
    }

    final void addOrShowFragment(int index) {
        // Index 1 is skipped when it is already showing, but index 2 always runs, so every search
        // replaces the result fragment, even over existing results.
        if (currentIndex != index || index == 2) {
            Fragment fragment = null;
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (index == 2) {
                if (resultFragment != null) {
                    // The old result fragment is removed rather than hidden, and currentFragment
                    // is cleared when it pointed at it, so the hide below never targets the
                    // removed fragment.
                    transaction.remove(resultFragment);
                    if (currentFragment == resultFragment) {
                        currentFragment = null;
                    }
                }
                resultFragment = new SearchResultFragment();
                fragment = resultFragment;
            } else {
                if (hotKeyFragment == null) {
                    hotKeyFragment = new SearchHotKeyFragment();
                }
                fragment = hotKeyFragment;
            }
            // The hot-keyword fragment is added once and then only shown again, so its state
            // survives switches; each new result fragment is added fresh.
            if (!fragment.isAdded()) {
                transaction.add(R.id.search_container, fragment);
            } else {
                transaction.show(fragment);
            }
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            // commitAllowingStateLoss lets a switch happen even after the state has been saved,
            // for example from an EventBus event; the cost is that the change can be lost if the
            // state is restored.
            transaction.commitAllowingStateLoss();
            currentFragment = fragment;
            currentIndex = index;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so no events reach a destroyed screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onEvent(SearchEvent sendEventEntity) {
        // Only type 1 starts a search; every other type is ignored here.
        if (sendEventEntity.getType() == 1) {
            doSearch(sendEventEntity.getKeyword());
        }

    }

    private void autoback() {
        // Example: on results (2), back shows index 1 and reuses hotKeyFragment while hiding the
        // results; on index 1, back() leaves the screen.
        if (currentIndex > 1) {
            addOrShowFragment(currentIndex - 1);
        } else {
            back();
        }
    }

    @Override
    public void onBackPressed() {
        autoback();
    }

    public void setTagSelected(int tagPosition) {
        // Tag position 1 maps to type 0 and any other position to 1; the field is static, so this
        // change applies to every instance.
        this.type = (tagPosition==1?0:1);
    }
}
