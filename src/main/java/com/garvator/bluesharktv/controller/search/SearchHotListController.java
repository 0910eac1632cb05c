/*
 * Drives the search screen's list: a header filled by a request through g.h().d(), a body of past
 * query strings held in historyTitles, and a footer whose click wipes them. The titles are stored
 * as one comma-joined string passed to ac.a under DATA_HISTORY_KEY, and rebuilt on startup from
 * what ac.b returns. initView must run before initListener and initData, because it creates the
 * header, footer and adapter they use and fills historyTitles. After each change
 * checkFooterVisible re-reads the stored string to show or hide the footer and refresh the
 * adapter.
 */
package com.garvator.bluesharktv.controller.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.garvator.bluesharktv.adapter.SearchListViewAdapter;
import com.garvator.bluesharktv.controller.base.BaseController;
import com.garvator.bluesharktv.e.ak;
import com.garvator.bluesharktv.g.b_2;
import com.garvator.bluesharktv.g.f;
import com.garvator.bluesharktv.i.a.g;
import com.garvator.bluesharktv.k.a_2;
import com.garvator.bluesharktv.util.ac;
import com.garvator.bluesharktv.view.SearchFooterView;
import com.garvator.bluesharktv.view.SearchHeaderView;

import java.util.ArrayList;
import java.util.List;

/**
 * 热词搜索
 */
public class SearchHotListController extends BaseController {

    private static final String DATA_HOT_KEY = "DATA_HOT_KEY";

    /**
     * Not final because checkHistoryOwner replaces it, so each owner's titles are kept under a
     * separate key; HISTORY_DEFAULT_KEY holds the same text as this starting value.
     */
    private String DATA_HISTORY_KEY = "DATA_HISTORY_KEY";

    private static final String HISTORY_DEFAULT_KEY = "DATA_HISTORY_KEY";//默认的历史记录key
    private ListView mListView;

    SearchListViewAdapter listViewAdatper;
    DoSearchListener doSearchListener;
    SearchHeaderView listHeaderView;
    private SearchFooterView listFooterView;

    /**
     * 历史数据
     */
    private List<String> historyTitles;

    /**
     * Type codes for doClear: DEL_ALL empties the whole history, DEL_ONE removes a single matching
     * title.
     */
    private static final int DEL_ALL = 0;
    private static final int DEL_ONE = 1;
    /**
     * 记录最大长度
     */
    private static final int HISTORY_MAX_SIZE = 10;

    public SearchHotListController(Context context, ListView listView, DoSearchListener listener) {
        super(context);
        this.mListView = listView;
        this.doSearchListener = listener;
    }

    @Override
    public void initView() {
        super.initView();
        listHeaderView = new SearchHeaderView(context);
        listFooterView = new SearchFooterView(context);
        mListView.addHeaderView(listHeaderView);
        mListView.addFooterView(listFooterView);
        listViewAdatper = new SearchListViewAdapter(context);
        mListView.setAdapter(listViewAdatper);
        // The key has to be chosen before initHistoryKeyWords reads with it; otherwise the titles
        // would come from the default key.
        checkHistoryOwner(a_2.a().d());
        initHistoryKeyWords();
    }

    //根据登录状态选择历史记录的key
    private void checkHistoryOwner(boolean b) {

        // When a_2.a().d() is true, the key becomes the string from a_2.a().b().b(). Otherwise it
        // falls back to HISTORY_DEFAULT_KEY.
        if (b) {//如果是登录状态那么DATA_HISTORY_KEY要改变
            DATA_HISTORY_KEY = a_2.a().b().b();
        } else {
            DATA_HISTORY_KEY = HISTORY_DEFAULT_KEY;
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        listViewAdatper.setOnItemChildViewClickListener(new f() {

            @Override
            public void onItemChildViewClick(View view, int parentPosition, int position, Object obj) {
                // parentPosition selects the row's title. position is not a row index here but an
                // action code.
                String title = (String) listViewAdatper.getItem(parentPosition);
                switch (position) {
                    // Only codes 98 and 99 act; any other code is ignored.
                    case 98://删除
                        doClear(DEL_ONE, title);
                        break;
                    case 99://搜索
                        doSearchListener.doSearch(title);
                        break;
                }
            }
        });
        listHeaderView.setOnChildViewClickListener(new b_2() {

            @Override
            public void onChildViewClick(View view, int position, Object extra) {
                // A header click carries the keyword itself in extra, so it is handed straight to
                // the listener.
                doSearchListener.doSearch((String) extra);
            }
        });
        listFooterView.setOnChildViewClickListener(new b_2() {

            @Override
            public void onChildViewClick(View view, int position, Object extra) {
                doClear(DEL_ALL);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The header is filled asynchronously. A failure only shows a toast and leaves the history
        // rows usable.
        g.h().d().a(new com.garvator.bluesharktv.g.a_2<ak>() {
            @Override
            public void onSuccess(ak data) {
                listHeaderView.update(data);
            }

            @Override
            public void onError(Throwable throwable) {
                onToastError(throwable);
            }
        });
        // History rows are shown at once, without waiting for the header request.
        listViewAdatper.setList(historyTitles);
        listViewAdatper.notifyDataSetChanged();
    }

    /**
     * 初始化历史字符
     */
    private void initHistoryKeyWords() {
        this.historyTitles = new ArrayList<String>();
        String historyStr = ac.b(context, DATA_HISTORY_KEY, "");
        // An empty stored string splits into one empty element, which the isEmpty check skips, so
        // the list starts empty. For example, "a,,b" yields [a, b].
        String[] strs = historyStr.split(",");
        for (int i = 0; strs != null && i < strs.length; i++) {
            if (!TextUtils.isEmpty(strs[i])) {
                historyTitles.add(strs[i]);
            }
        }
        checkFooterVisible();
    }

    /**
     * 重新保存历史列表
     */
    private void saveKeyWords() {
        // Titles are joined with a trailing comma each, and the last comma is then cut off. For
        // example, [tv, news] gives "tv,news," and is saved as "tv,news". An empty list saves "".
        StringBuffer sb = new StringBuffer();
        for (String str : historyTitles) {
            sb.append(str + ",");
        }
        String historyStr = sb.toString();
        if (historyStr.endsWith(",")) {
            historyStr = historyStr.substring(0, historyStr.length() - 1);
        }
        ac.a(context, DATA_HISTORY_KEY, historyStr);
    }

    /**
     * 保存字符
     *
     * @param source
     */
    public void saveKeyWords(String source) {
        // Exact duplicates are ignored. Titles containing a comma are refused, since commas
        // separate entries in the stored string and such a title would split apart on reload.
        boolean isContains = false;
        for (String str : historyTitles) {
            if (str.equals(source)) {
                isContains = true;
                break;
            }
        }
        if (!isContains && !source.contains(",")) {
            // New titles go in at index 0, so the last element is the oldest. When 10 are held, it
            // is dropped first and the size stays at 10.
            if (historyTitles != null && historyTitles.size() == HISTORY_MAX_SIZE) {//删除最旧一条
                historyTitles.remove(historyTitles.size() - 1);
            }
            historyTitles.add(0, source);
            StringBuffer sb = new StringBuffer();
            for (String str : historyTitles) {
                sb.append(str + ",");
            }
            String historyStr = sb.toString();
            if (historyStr.endsWith(",")) {
                historyStr = historyStr.substring(0, historyStr.length() - 1);
            }
            ac.a(context, DATA_HISTORY_KEY, historyStr);
        }
        // Runs even when nothing was added, so the adapter is refreshed either way.
        checkFooterVisible();
    }

    private void deleteKeyWords(String source) {
        for (String str : historyTitles) {
            if (str.equals(source)) {
                // The loop breaks right after removing, so iteration does not continue over the
                // changed list. Only the first equal title goes.
                historyTitles.remove(str);
                break;
            }
        }
        // Rewrites the whole stored string from what remains.
        saveKeyWords();
        checkFooterVisible();
    }

    private void deleteAllKeyWords() {
        historyTitles.clear();
        // Stores an empty string, which checkFooterVisible treats as no history.
        ac.a(context, DATA_HISTORY_KEY, "");
        checkFooterVisible();
    }

    /**
     * One-argument form used for DEL_ALL. The empty title it passes is not read by that branch.
     */
    final void doClear(int type) {
        doClear(type, "");
    }

    final void doClear(int type, String source) {
        switch (type) {
            case DEL_ALL:
                deleteAllKeyWords();
                break;
            case DEL_ONE:
                deleteKeyWords(source);
                break;
        }
    }

    private void checkFooterVisible() {
        // Visibility follows the stored string rather than historyTitles, so it reflects what was
        // last saved.
        if (TextUtils.isEmpty(ac.b(context, DATA_HISTORY_KEY, ""))) {
            mListView.removeFooterView(listFooterView);
        } else {
            // Re-adds the footer only when none is attached, so repeated calls don't stack copies.
            if (mListView.getFooterViewsCount() < 1) {
                mListView.addFooterView(listFooterView);
            }
        }
        listViewAdatper.notifyDataSetChanged();
    }

    /**
     * Receives the keyword from a header click or from a history row's search action.
     */
    public interface DoSearchListener {
        public void doSearch(String keyWord);
    }
}
