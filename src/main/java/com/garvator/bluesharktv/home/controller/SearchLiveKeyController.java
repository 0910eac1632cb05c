/*
 * Drives the live-search landing list, where two header views (hot keywords, then search history)
 * sit above a list of recently watched live rooms. initView creates the headers and adapter that
 * initListener and initData use, so it has to run first; it also picks the preferences key and
 * loads the history. The history is stored as one comma-joined string in preferences under a
 * per-user key. Every add or delete rewrites that string and then reloads it through
 * initHistoryKeyWords, so the in-memory list and the history header match what is stored. Taps on
 * hot or history keywords are posted as SearchEvent on the default EventBus rather than handled
 * here.
 */
package com.garvator.bluesharktv.home.controller;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.api.impl.ApiFactory;
import com.garvator.bluesharktv.base.controller.BaseController;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.common.util.CollectionUtils;
import com.garvator.bluesharktv.common.util.Logger;
import com.garvator.bluesharktv.common.util.PrefsUtils;
import com.garvator.bluesharktv.entity.SearchEntity;
import com.garvator.bluesharktv.entity.SearchItemEntity;
import com.garvator.bluesharktv.home.adapter.SearchLastLiveAdapter;
import com.garvator.bluesharktv.home.network.HomeSearchApi;
import com.garvator.bluesharktv.home.network.entity.HomeSearchEntity;
import com.garvator.bluesharktv.home.widget.SearchHeaderHistoryView;
import com.garvator.bluesharktv.home.widget.SearchHeaderHotKeyView;
import com.garvator.bluesharktv.listener.OnChildViewClickListener;
import com.garvator.bluesharktv.listener.OnItemChildSimpleClickListener;
import com.garvator.bluesharktv.listener.ResultListener;
import com.garvator.bluesharktv.listener.SearchEvent;
import com.garvator.bluesharktv.session.UserSession;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SearchLiveKeyController extends BaseController {

    /**
     * Preferences key for history when nobody is logged in; checkHistoryOwner swaps it for the
     * user's uid after login.
     */
    private static final String HISTORY_DEFAULT_KEY = "DATA_HISTORY_LIVE_KEY";
    private static final int DEL_ALL = 0x00;
    private static final int DEL_ONE = 0x01;
    /**
     * Cap on stored history: adding to a full list drops the last (oldest) entry, and loading
     * reads at most this many entries.
     */
    private static final int HISTORY_MAX_SIZE = 10;

    /**搜索关键字*/
    private List<String> historyTitles;
    /**
     * Preferences key in use. The constructor sets it to the default, and initView switches it
     * through checkHistoryOwner before any history is read.
     */
    private String DATA_HISTORY_KEY;

    SearchHeaderHotKeyView listHeaderHotKeyView;
    SearchHeaderHistoryView listHeaderHistoryView;
    SearchLastLiveAdapter listViewAdapter;
    private ListView mListView;

    public SearchLiveKeyController(Context context, ListView listView) {
        super(context);
        this.mListView = listView;
        DATA_HISTORY_KEY = HISTORY_DEFAULT_KEY;
    }

    @Override
    public void initView() {
        super.initView();
        listHeaderHotKeyView = new SearchHeaderHotKeyView(context);
        listHeaderHistoryView = new SearchHeaderHistoryView(context);
        // Header order matters: the hot view is row 0 and the history view is row 1, which is why
        // item clicks subtract 2 from the position.
        mListView.addHeaderView(listHeaderHotKeyView);
        mListView.addHeaderView(listHeaderHistoryView);

        listViewAdapter = new SearchLastLiveAdapter(context);
        mListView.setAdapter(listViewAdapter);

        // Must come before initHistoryKeyWords so that history loads from the logged-in user's key
        // and not from the default one.
        checkHistoryOwner(UserSession.getInstance().isLoggedIn());

        initHistoryKeyWords();
    }

    @Override
    public void initListener() {
        super.initListener();
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Logger.logDebug("[SHPER] - position ：" + position);
                // the first two rows are the header views
                if(position>=2)
                ActivityNavigator.openRoom(context, listViewAdapter.getItem(position-2));
            }
        });

        // A tap on a hot keyword posts the tapped string (obj) as a search event, and the
        // subscriber runs the search.
        listHeaderHotKeyView.setOnChildViewClickListener(new OnChildViewClickListener() {
            @Override
            public void onChildViewClick(View childView, int action, Object obj) {
                EventBus.getDefault().post(new SearchEvent(0x01, (String) obj, 0));
            }
        });

        listHeaderHistoryView.addOnItemChildViewClickListener(new OnItemChildSimpleClickListener() {
            @Override
            public void onItemChildViewClick(View parent, int position, int action, Object obj) {
                // Action codes from the history header: 999 clears all entries, 997 searches the
                // tapped item and 998 deletes it; other codes do nothing.
                if (999 == action) {
                    doClear(DEL_ALL, "");
                } else {
                    String itemDate = listHeaderHistoryView.getItemDate(position);
                    if (997 == action) {
                        EventBus.getDefault().post(new SearchEvent(0x01, itemDate, 0));
                    } else if (998 == action) {
                        doClear(DEL_ONE, itemDate);
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();

        // Two independent requests run here. Hot keywords fill the hot header, and the history
        // request fills the recently watched list; a failure in either one only shows a toast.
        ApiFactory.getInstance().getSearchApi().getSearch(new ResultListener<SearchEntity>() {
            @Override
            public void onError(Throwable throwable) {
                onToastError(throwable);
            }

            @Override
            public void onSuccess(SearchEntity dataEntity) {
                List<String> hots = new ArrayList<>();
                // Only the names are kept, so hot items named A and B become the strings
                // ["A","B"].
                for (SearchItemEntity item : dataEntity.getHot()) {
                    hots.add(item.getName());
                }

                listHeaderHotKeyView.update(hots);
            }
        });

        HomeSearchApi.getSearchHistory(new ResultCallback<HomeSearchEntity>() {
            @Override
            public void onSuccess(HomeSearchEntity result,int code) {
                // A null or empty result leaves whatever the adapter already shows.
                if (result != null && CollectionUtils.isNotEmpty(result.getLastLiveList())) {
                    listViewAdapter.setList(result.getLastLiveList());
                    listViewAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(RequestError error,int code) {
                onToastError(error);
            }
        });
    }

    /**
     * 初始化搜索关键字
     */
    private void initHistoryKeyWords() {
        // The list is rebuilt from preferences on each call, so it always reflects what was last
        // saved.
        historyTitles = new ArrayList<String>();
        String keyWords = PrefsUtils.getString(context, DATA_HISTORY_KEY, "");
        // Example: a stored "a,,b" splits into ["a","","b"] and yields the list [a, b].
        String[] list = keyWords.split(",");
        // At most the first HISTORY_MAX_SIZE stored entries are loaded, and empty segments are
        // skipped. An empty stored string therefore gives an empty list. A keyword containing a
        // comma is not stored (see saveKeyWords).
        for (int i = 0; i < (list.length < HISTORY_MAX_SIZE ? list.length : HISTORY_MAX_SIZE); i++) {
            if (!TextUtils.isEmpty(list[i])) {
                historyTitles.add(list[i]);
            }
        }
        listHeaderHistoryView.update(historyTitles);
    }

    /**
     * 保存关键字
     */
    private void saveKeyWords() {
        // Writes the in-memory list back as "a,b,c" with the trailing comma stripped, then reloads
        // so the header shows the stored form.
        String keyWords = "";
        for (String key : historyTitles) {
            keyWords += key + ",";
        }
        if (keyWords.endsWith(",")) {
            keyWords = keyWords.substring(0, keyWords.length() - 1);
        }
        PrefsUtils.saveString(context, DATA_HISTORY_KEY, keyWords);
        initHistoryKeyWords();
    }

    /**
     * 添加新的关键字
     */
    public void saveKeyWords(String searchKey) {
        // A duplicate is ignored, not moved to the front: history [x, y] with the new key y stays
        // [x, y].
        boolean flag = false;
        for (String key : historyTitles) {
            if (key.equals(searchKey)) {
                flag = true;
                break;
            }
        }
        if (!flag && !searchKey.contains(",")) {
            // When the list is full, the last entry is dropped before the new key goes to index 0;
            // with 10 items, adding k gives k followed by the first 9.
            if(historyTitles!=null && historyTitles.size()==HISTORY_MAX_SIZE){
                historyTitles.remove(historyTitles.size()-1);
            }
            historyTitles.add(0, searchKey);
            String keyWords = "";
            for (String key : historyTitles) {
                keyWords += key + ",";
            }
            if (keyWords.endsWith(",")) {
                keyWords = keyWords.substring(0, keyWords.length() - 1);
            }
            PrefsUtils.saveString(context, DATA_HISTORY_KEY, keyWords);

        }
        // The reload runs even when the key was rejected, so the header is redrawn from
        // preferences either way.
        initHistoryKeyWords();
    }

    /**
     * 执行删除
     */
    final void doClear(int depType, String searchKey) {
        // Unknown depType values match no case and change nothing.
        switch (depType) {
            case DEL_ALL:
                deleteAllKeyWords();
                break;
            case DEL_ONE:
                deleteKeyWords(searchKey);
                break;
        }
    }

    /**
     * 删除指定关键字
     * */
    private void deleteKeyWords(String searchKey) {
        // Only the first matching entry is removed, and the remainder is then persisted through
        // saveKeyWords().
        Iterator<String> it = historyTitles.iterator();
        while (it.hasNext()) {
            if (it.next().equals(searchKey)) {
                it.remove();
                break;
            }
        }
        saveKeyWords();
    }

    /**
     * 删除所有关键字
     * */
    private void deleteAllKeyWords() {
        historyTitles.clear();
        // Storing an empty string makes the next load produce an empty list.
        PrefsUtils.saveString(context, DATA_HISTORY_KEY, "");
        initHistoryKeyWords();
    }

    private void checkHistoryOwner(boolean isLogin) {
        if (isLogin) {
            // A logged-in user's uid serves as the preferences key, which gives each account its
            // own history.
            DATA_HISTORY_KEY = UserSession.getInstance().getUser().getUid();
        } else {
            DATA_HISTORY_KEY = HISTORY_DEFAULT_KEY;
        }
    }
}
