/*
 * Drives the video search screen: a list view with two headers (hot tags, then search history)
 * above a list of recently watched live rooms. initView creates the headers and adapter that
 * initListener and initData then use, so it has to run first. initData fills the hot tags and the
 * recent-room list from two network calls. Search history lives in preferences as one comma-joined
 * string under DATA_HISTORY_VIDEO_KEY. Every add or delete rewrites that string and then reloads
 * it through initHistoryKeyWords into historyTitles and the history header. Clicks on a tag or a
 * history entry post a SearchEvent on EventBus.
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
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.common.util.CollectionUtils;
import com.garvator.bluesharktv.common.util.Logger;
import com.garvator.bluesharktv.common.util.PrefsUtils;
import com.garvator.bluesharktv.entity.TagItemEntity;
import com.garvator.bluesharktv.entity.TagListEntity;
import com.garvator.bluesharktv.home.network.HomeSearchApi;
import com.garvator.bluesharktv.home.network.entity.HomeSearchEntity;
import com.garvator.bluesharktv.home.adapter.SearchLastLiveAdapter;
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

public class SearchVideoKeyController extends BaseController {

    /*********start************************************数据缓存搜索历史关键字**/
    private String DATA_HISTORY_VIDEO_KEY = "DATA_HISTORY_VIDEO_KEY";
    /**
     * Cap on stored history entries: saveKeyWords(String) drops the oldest when the list is full,
     * and initHistoryKeyWords reads no more than this many pieces.
     */
    private static final int HISTORY_MAX_SIZE = 10;
    /**
     * Action codes understood by doClear.
     */
    private static final int DEL_ALL = 0;
    private static final int DEL_ONE = 1;
    /**
     * History entries, newest first; initHistoryKeyWords replaces this list on every reload, and
     * initView makes the first call.
     */
    private List<String> historyTitles;
    /*****************************************************************end*****/

    private ListView mListView;
    public SearchVideoKeyController(Context context,ListView mListView) {
        super(context);

        // Only the list is stored here; the headers and adapter are attached to it in initView.
        this.mListView = mListView;
    }
    SearchHeaderHotKeyView listHeaderHotKeyView;
    SearchHeaderHistoryView listHeaderHistoryView;
    SearchLastLiveAdapter listViewAdapter;

    @Override
    public void initView() {
        super.initView();

        listHeaderHotKeyView = new SearchHeaderHotKeyView(context);
        listHeaderHistoryView = new SearchHeaderHistoryView(context);
        // Headers are added before setAdapter, which older Android versions require. The order
        // puts the hot-key header at position 0 and history at 1.
        mListView.addHeaderView(listHeaderHotKeyView);
        mListView.addHeaderView(listHeaderHistoryView);
        listViewAdapter = new SearchLastLiveAdapter(context);
        mListView.setAdapter(listViewAdapter);

        initHistoryKeyWords();
    }

    @Override
    public void initListener() {
        super.initListener();

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Logger.logDebug("[SHPER] - position ："+position);
                // Positions 0 and 1 are the two headers, so adapter rows start at 2; e.g. a tap at
                // position 3 opens adapter item 1.
                if(position >= 2) {
                    ActivityNavigator.openRoom(context, listViewAdapter.getItem(position - 2));
                }
            }
        });

        listHeaderHotKeyView.setOnChildViewClickListener(new OnChildViewClickListener() {
            @Override
            public void onChildViewClick(View childView, int action, Object obj) {
                // obj is cast to String, so the hot-key view must pass the tag text as the click
                // payload.
                EventBus.getDefault().post(new SearchEvent(1,(String)obj, 1));
            }
        });

        listHeaderHistoryView.addOnItemChildViewClickListener(new OnItemChildSimpleClickListener() {
            @Override
            public void onItemChildViewClick(View itemView, int position, int action,Object obj) {
                // 999: clear all, 997: search the item, 998: delete the item
                if (999 == action){
                    doClear(DEL_ALL,"");
                }else {
                    // The entry is read by position before either action, so both searching and
                    // deleting act on the tapped text.
                    String item = listHeaderHistoryView.getItemDate(position);
                    if (997 == action){
                        EventBus.getDefault().post(new SearchEvent(1,item, 1));
                    }else if (998 == action){
                        doClear(DEL_ONE,item);
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();

        // onError is empty, so a failed tag request leaves the hot-key header as it was.
        ApiFactory.getInstance().getSearchApi().getTagList("1", new ResultListener<TagListEntity>() {
            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onSuccess(TagListEntity o) {
                List<String> list = new ArrayList<String>();
                for (TagItemEntity entity : o.getTagList()) {
                    list.add(entity.getTagName());
                }
                listHeaderHotKeyView.update(list);
            }
        });

        // The room list is replaced only when the response has entries; an empty or null response
        // keeps what is already shown.
        HomeSearchApi.getSearchHistory(new ResultCallback<HomeSearchEntity>() {
            @Override
            public void onSuccess(HomeSearchEntity response, int id) {
                if (response != null && CollectionUtils.isNotEmpty(response.getLastLiveList())) {
                    listViewAdapter.setList(response.getLastLiveList());
                    listViewAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(RequestError error, int id) {
                onToastError(error);
            }
        });
    }

    /********************************************************************历史关键字相关操作*******/
    private void checkHistoryOwner(boolean isSave){
        // Only a true argument changes the key; after that, the history goes to a per-user
        // preference entry.
        if (isSave){
            DATA_HISTORY_VIDEO_KEY = UserSession.getInstance().getUser().getUid();
        }
    }
    private void initHistoryKeyWords(){
        historyTitles = new ArrayList<String>();
        // With no stored value the default "" splits into a single empty piece, which the loop
        // skips, giving an empty history.
        String keyString = PrefsUtils.getString(context, DATA_HISTORY_VIDEO_KEY, "");

        String[] keys = keyString.split(",");
        // At most the first HISTORY_MAX_SIZE comma pieces are read, and empty pieces count toward the limit.
        // For example, "a,,b" yields a, b.
        for (int i=0 ; i < (keys.length<HISTORY_MAX_SIZE ? keys.length :HISTORY_MAX_SIZE); i++){
            if (!TextUtils.isEmpty(keys[i]))
                historyTitles.add(keys[i]);
        }
        // The header is always refreshed from the newly built list, even when it is empty.
        listHeaderHistoryView.update(historyTitles);
    }
    /**
     * Rejoins historyTitles with commas, e.g. [b, a] becomes "b,a", then stores and reloads it.
     * Callers change the list first and then call this.
     */
    private void saveKeyWords(){
        String keyString = "";
        for (String key : historyTitles) {
            keyString += key+",";
        }
        // Drops the trailing comma; an empty list leaves "" and stores an empty history.
        if (keyString.endsWith(",")){
            keyString = keyString.substring(0, keyString.length()-1);
        }

        PrefsUtils.saveString(context, DATA_HISTORY_VIDEO_KEY, keyString);
        initHistoryKeyWords();
    }
    /**
     * Puts a new keyword at the front. A duplicate is not moved, and a keyword containing a comma
     * is rejected because it would split into several entries on reload. For example, with 10
     * entries and new key x, the last entry is removed and x becomes entry 0. The reload at the
     * end runs whether or not anything was saved.
     */
    public void saveKeyWords(String key){
        boolean hasKey = false;
        for (String s : historyTitles) {
            if (s.equals(key)){
                hasKey = true;
                break;
            }
        }
        if (!hasKey && !key.contains(",")){
            if(historyTitles != null && historyTitles.size() == HISTORY_MAX_SIZE){
                historyTitles.remove(historyTitles.size()-1);
            }
            historyTitles.add(0,key);
            String keyString = "";
            for (String k : historyTitles) {
                keyString += k+",";
            }
            if (keyString.endsWith(",")){
                keyString = keyString.substring(0, keyString.length()-1);
            }
            PrefsUtils.saveString(context,DATA_HISTORY_VIDEO_KEY,keyString);
        }
        initHistoryKeyWords();
    }
    /**
     * Removes only the first entry equal to key, then persists through saveKeyWords(); a key that
     * is not found still triggers a rewrite of the unchanged list.
     */
    private void deleteKeyWords(String key){
        Iterator<String> iterator = historyTitles.iterator();
        while (iterator.hasNext()){
            if (iterator.next().equals(key)){
                iterator.remove();
                break;
            }
        }
        saveKeyWords();
    }
    /**
     * Clears memory and storage together, then reloads so the header shows the empty state.
     */
    private void deleteAllKeyWords(){
        historyTitles.clear();
        PrefsUtils.saveString(context,DATA_HISTORY_VIDEO_KEY,"");
        initHistoryKeyWords();
    }

    /**
     * key is used only for DEL_ONE; any other action code does nothing.
     */
    final void doClear(int action,String key){
        switch (action){
            case DEL_ALL:
                deleteAllKeyWords();
                break;
            case DEL_ONE:
                deleteKeyWords(key);
                break;
            default:
                break;
        }
    }
    /*********************************************************************************************end*****/
}
