/*
 * Manages the live-search keyword screen. It shows a header of hot keywords fetched from the
 * server, a list of up to ten past searches stored as one comma-joined preference string, and a
 * footer that clears them all. initView builds the list views, picks the preference key from login
 * state and loads history. initListener must run after it, because it uses the header, footer and
 * adapter that initView creates. Tapping a keyword posts a SearchEvent on the EventBus, and each
 * deletion updates both the in-memory list and the stored string before checkFooterVisible shows
 * or hides the footer.
 */
package com.garvator.bluesharktv.controller.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.garvator.bluesharktv.adapter.SearchListViewAdapter;
import com.garvator.bluesharktv.controller.base.BaseController;
import com.garvator.bluesharktv.entity.KeywordItem;
import com.garvator.bluesharktv.entity.KeywordListResponse;
import com.garvator.bluesharktv.listener.DataCallback;
import com.garvator.bluesharktv.listener.ItemChildClickListener;
import com.garvator.bluesharktv.listener.OnChildViewClickListener;
import com.garvator.bluesharktv.listener.SearchEvent;
import com.garvator.bluesharktv.manager.UserManager;
import com.garvator.bluesharktv.network.api.ApiClient;
import com.garvator.bluesharktv.util.PreferenceUtil;
import com.garvator.bluesharktv.view.SearchFooterView;
import com.garvator.bluesharktv.view.SearchHeaderView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 直播搜索关键字
 *
 */
public class SearchLiveKeyController extends BaseController {

    private static final String DATA_HOT_KEY = "DATA_HOT_KEY";
    private static final String HISTORY_DEFAULT_KEY = "DATA_HISTORY_KEY";

    /**
     * Preference key for history; checkHistoryOwner replaces it with the user ID when someone is
     * logged in, so each signed-in user keeps separate history while guests share the default key.
     */
    private String DATA_HISTORY_KEY = HISTORY_DEFAULT_KEY;
    /**
     * Cap on history; saveKeyWords(String) drops the last entry once the list holds this many.
     */
    private static final int HISTORY_MAX_SIZE = 10;
    SearchHeaderView listHeaderView;
    private SearchFooterView listFooterView;
    SearchListViewAdapter listViewAdatper;
    /**
     * Newest-first history entries, handed to the adapter in initData.
     */
    private List<String> historyTitles;

    private static final int DEL_ALL = 0;
    private static final int DEL_ONE = 1;

    private ListView mListView;

    public SearchLiveKeyController(Context context, ListView listView) {
        super(context);
        this.mListView = listView;
    }

    @Override
    public void initView() {
        super.initView();

        listHeaderView = new SearchHeaderView(context);
        listFooterView = new SearchFooterView(context);
        // Header and footer are attached before setAdapter, the order ListView requires on older
        // platform releases; checkFooterVisible may later remove the footer when no history is
        // stored.
        mListView.addHeaderView(listHeaderView);
        mListView.addFooterView(listFooterView);
        listViewAdatper = new SearchListViewAdapter(context);
        mListView.setAdapter(listViewAdatper);

        // Must run before initHistoryKeyWords, since the key it sets decides which stored history
        // is read.
        checkHistoryOwner(UserManager.getInstance().isLogin());
        initHistoryKeyWords();
    }

    @Override
    public void initListener() {
        super.initListener();
        listViewAdatper.setOnItemChildViewClickListener(new ItemChildClickListener() {

            @Override
            public void onItemChildViewClick(View view, int position, int action, Object obj) {
                // Action 98 deletes this history entry and 99 posts it as a search; any other
                // value is ignored.
                final String item = (String) listViewAdatper.getItem(position);
                switch (action) {
                    case 98:
                        doClear(DEL_ONE, item);
                        break;
                    case 99:
                       // The video keyword controller posts the same event with 2 as the last
                       // argument instead of 1.
                       EventBus.getDefault().post(new SearchEvent(1, item, 1));
                        break;
                }
            }

        });

        listHeaderView.setOnChildViewClickListener(new OnChildViewClickListener() {

            @Override
            public void onChildViewClick(View childView, int groupPosition, Object values) {
                String item = (String) values;
                EventBus.getDefault().post(new SearchEvent(1, item, 1));
            }
        });

        listFooterView.setOnChildViewClickListener(new OnChildViewClickListener() {

            @Override
            public void onChildViewClick(View childView, int groupPosition, Object values) {
                // A footer tap wipes every history entry together with the stored string.
                doClear(DEL_ALL);
            }
        });

    }

    @Override
    public void initData() {
        super.initData();
        // Hot keywords load asynchronously; on success only each item's name is kept for the
        // header, and on failure an error toast is shown and the header is left unchanged.
        ApiClient.getInstance().getSearchApi().getLiveHotKeywords(new DataCallback<KeywordListResponse>() {
            @Override
            public void onError(Throwable error) {
                onToastError(error);
            }

            @Override
            public void onSuccess(KeywordListResponse data) {
                final List<String> titles = new ArrayList<String>();
                for (KeywordItem keywordItem : data.getList()) {
                    titles.add(keywordItem.getName());
                }
                listHeaderView.update(titles);
            }
        });
        // Runs without waiting for the request and relies on initView having already built
        // historyTitles.
        listViewAdatper.setList(historyTitles);
        listViewAdatper.notifyDataSetChanged();
    }

    // ===========以下处理历史记录=====================

    /**
     * 初始化历史搜索
     */
    private void initHistoryKeyWords() {
        historyTitles = new ArrayList<String>();
        String datas = PreferenceUtil.getString(context, DATA_HISTORY_KEY, "");
        // History is stored as one comma-joined string, e.g. "a,b". An empty store splits to a
        // single empty string, which the check below skips. A keyword that contains a comma is
        // never stored.
        String[] stringArr = datas.split(",");
        for (int i = 0; stringArr != null && i < stringArr.length; i++) {
            if (!TextUtils.isEmpty(stringArr[i]))
                historyTitles.add(stringArr[i]);
        }
        checkFooterVisible();
    }

    /**
     * Rewrites the store from the list, e.g. [a, b] gives "a,b," and then "a,b" once the trailing
     * comma is cut; an empty list stores "", which checkFooterVisible reads as no history.
     */
    private void saveKeyWords() {
        String values = "";
        for (String title : historyTitles) {
            values += title + ",";
        }
        if (values.endsWith(","))
            values = values.substring(0, values.length() - 1);
        PreferenceUtil.putString(context, DATA_HISTORY_KEY, values);
    }

    /**
     * 缓存用户搜索信息
     */
    public void saveKeyWords(String keyWord) {
        // A keyword already present is neither added again nor moved to the front; keyWord must
        // not be null, since contains is called on it below.
        boolean isExit = false;
        for (String title : historyTitles) {
            if (title.equals(keyWord)) {
                isExit = true;
                break;
            }
        }
        if (!isExit && !keyWord.contains(",")) {
            // At the cap the last (oldest) entry is removed first, e.g. ten entries k1..k10 plus
            // "x" give x, k1..k9.
            if (historyTitles != null && historyTitles.size() == HISTORY_MAX_SIZE)
                historyTitles.remove(historyTitles.size() - 1);
            historyTitles.add(0, keyWord);

            String values = "";
            for (String title : historyTitles) {
                values += title + ",";
            }
            if (values.endsWith(","))
                values = values.substring(0, values.length() - 1);
            PreferenceUtil.putString(context, DATA_HISTORY_KEY, values);

        }
        // Runs even when nothing was added, so the adapter is notified either way.
        checkFooterVisible();
    }

    /**
     * Removes only the first equal entry, since saveKeyWords(String) does not add duplicates; the
     * store is then rewritten and the footer rechecked.
     */
    private void deleteKeyWords(String keyWord) {
        Iterator<String> iterator = historyTitles.iterator();
        while (iterator.hasNext()) {
            String title = iterator.next();
            if (title.equals(keyWord)) {
                iterator.remove();
                break;
            }
        }
        saveKeyWords();
        checkFooterVisible();

    }

    /**
     * Clears the list and the store together, so the footer check sees "" and drops the footer.
     */
    private void deleteAllKeyWords() {
        historyTitles.clear();
        PreferenceUtil.putString(context, DATA_HISTORY_KEY, "");
        checkFooterVisible();
    }

    final void doClear(int type) {
        doClear(type, "");
    }
    /**
     * For DEL_ALL the keyword is ignored, which is why doClear(int) passes ""; any unknown type
     * does nothing.
     */
    final void doClear(int type,String keyWord){
        switch (type) {
            case DEL_ALL:
                deleteAllKeyWords();
                break;
            case DEL_ONE:
                deleteKeyWords(keyWord);
                break;
        }
    }


    /**
     * 检查页脚是否显示
     */
    private void checkFooterVisible() {
        // Decides from the stored string rather than the list, so it must run after each write to
        // the store.
        String title = PreferenceUtil.getString(context, DATA_HISTORY_KEY, "");
        if (TextUtils.isEmpty(title)) {
            mListView.removeFooterView(listFooterView);
        } else {
            // Adds the footer only when none is attached, so a non-empty history never gets it
            // twice.
            if (mListView.getFooterViewsCount() < 1) {
                mListView.addFooterView(listFooterView);
            }
        }
        listViewAdatper.notifyDataSetChanged();
    }

    /**
     * 检查登陆用户
     *
     * @param hasLogin true 已登录
     */
    private void checkHistoryOwner(boolean hasLogin) {
        if (hasLogin) {
            // Logged in: the user ID itself becomes the preference key.
            DATA_HISTORY_KEY = UserManager.getInstance().getUser().getUserId();
        } else {
            DATA_HISTORY_KEY = HISTORY_DEFAULT_KEY;
        }
    }
}
