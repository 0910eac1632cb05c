/*
 * Provides a list view for search results. Subclasses supply the adapter and the search type, and
 * initView attaches that adapter to the bound ListView. Callers then push results through update
 * or empty them with clear. Network work in subclasses can report progress through an optional
 * OnLoadingListener, reached only through the null-checked showLoading and hideLoading helpers.
 */
package com.garvator.bluesharktv.message.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.BaseListAdapter;
import com.garvator.bluesharktv.base.entity.BaseEntity;
import com.garvator.bluesharktv.view.base.BaseLinearLayout;

import java.util.List;

public abstract class BaseChatSearchListView extends BaseLinearLayout {
    /**
     * Search type constants that subclasses return from getSearchType.
     */
    protected static final int SEARCH_TYPE_FRIEND = 0;
    protected static final int SEARCH_TYPE_GROUP = 1;
    @BindView(R.id.listview)
    protected ListView listView;
    /**
     * Created in initView by getAdapter; update and clear both dereference it, so they must not
     * run before initView.
     */
    protected BaseListAdapter adapter;
    private int searchType;
    protected OnLoadingListener onLoadingListener;
    public BaseChatSearchListView(Context context) {
        super(context);
    }

    public BaseChatSearchListView(Context context,AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLoadingListener(OnLoadingListener onLoadingListener) {
        this.onLoadingListener = onLoadingListener;
    }

    /**
     * Each call builds a new adapter through getAdapter and attaches it, so the bound listView
     * must already be injected when this runs.
     */
    @Override
    protected void initView() {
        searchType = getSearchType();
        adapter = getAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initAttributeSet(AttributeSet attrs) {
        super.initAttributeSet(attrs);
    }

    @Override
    protected int layoutId() {
        return R.layout.ly_chat_search_list;
    }
    protected abstract BaseListAdapter getAdapter();

    protected abstract int getSearchType();

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    /**
     * Hands the whole list to the adapter to show; the element type only needs to extend
     * BaseEntity.
     */
    public void update(List<? extends BaseEntity> list){
        adapter.setList(list);
    }


    /**
     * Empties the adapter's current list in place; a null list is left alone and not replaced.
     */
    public void clear() {
        if(adapter.getList() != null){
            adapter.getList().clear();
        }
    }

    /**
     * Does nothing when no listener was registered through setOnLoadingListener.
     */
    protected void showLoading(){
        if(onLoadingListener != null){
            onLoadingListener.showLoading();
        }
    }

    protected void hideLoading(){
        if(onLoadingListener != null){
            onLoadingListener.hideLoading();
        }
    }

    /**
     * Callback pair that subclasses call around requests, with each showLoading followed by a
     * hideLoading.
     */
    public interface OnLoadingListener{
        void showLoading();
        void hideLoading();
    }


}
