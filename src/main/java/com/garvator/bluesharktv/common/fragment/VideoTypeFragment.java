/*
 * Shows one pull-to-refresh list of videos for a game, filtered by a type code. The type arrives
 * through the constructor and is saved in the instance state, because the framework recreates
 * fragments through the no-argument constructor. The game id comes from the GAME_ID argument.
 * initData shows a loading view and starts the first request, and onLoadData asks the search API
 * for page pageIndex with ten items. The listener then fills or extends the adapter and turns
 * paging on or off based on the result; tapping a row opens that video.
 */
package com.garvator.bluesharktv.common.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.BaseListAdapter;
import com.garvator.bluesharktv.adapter.DefaultListAdapter;
import com.garvator.bluesharktv.common.util.LoadingViewController;
import com.garvator.bluesharktv.entity.VideoEntity;
import com.garvator.bluesharktv.entity.VideoListEntity;
import com.garvator.bluesharktv.api.impl.ApiFactory;
import com.garvator.bluesharktv.fragment.base.BasePullListViewFragment;
import com.garvator.bluesharktv.listener.ResultListener;
import com.garvator.bluesharktv.navigation.ActivityNavigator;

import java.util.List;

public class VideoTypeFragment extends BasePullListViewFragment<VideoEntity> {


    private String type;
    private String gameId;

    @BindView(R.id.home_history_video_rootView)
    ViewGroup rootView;
    LoadingViewController loadingUtil;
    List<VideoEntity> entityList;

    public VideoTypeFragment() {

    }

    @SuppressLint("ValidFragment")
    public VideoTypeFragment(String type) {
        this.type = type;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restores only when no type was passed in, which is the case after recreation through the
        // empty constructor.
        if (type == null && savedInstanceState != null) {
            type = savedInstanceState.getString("TYPE");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("TYPE", type);
    }

    @Override
    protected void initView() {
        super.initView();
        // Pull-up paging stays off until a first page with items arrives.
        isAutoRefresh = false;
        layout.setPullUpEnable(false);
        loadingUtil = new LoadingViewController(getActivity().getLayoutInflater());
    }

    @Override
    protected void initListener() {
        super.initListener();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                VideoEntity entity = adapter.getItem(i);
                ActivityNavigator.startVideo(getActivity(), entity);
            }
        });
    }

    @Override
    public BaseListAdapter<VideoEntity> getAdapter() {
        DefaultListAdapter adapter = new DefaultListAdapter(context);
        // type must hold a numeric string, because Integer.parseInt throws NumberFormatException
        // otherwise.
        adapter.setType(Integer.parseInt(type));
        return adapter;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.home_fragment_histroy_video;
    }

    @Override
    protected void initData() {
        // Nothing is loaded, and no loading view is shown, when the fragment has no arguments.
        if(getArguments()!=null){
          loadingUtil.showLoading(rootView,layout);
          gameId=(String)getArguments().get("GAME_ID");
              // With a list already held, it is shown (or the empty view if it has no items) and
              // no request is made.
              if(entityList!=null){
                  if(entityList!=null&&entityList.size()>0){
                      adapter.setList(entityList);
                      adapter.notifyDataSetChanged();
                  }else{
                      layout.showEmptyView();
                  }
                  pullFinish(true);
                  loadingUtil.showContent(layout);
                  return;
              }
              super.initData();
              onLoadData();
        }


    }

    private ResultListener<VideoListEntity> listener = new ResultListener<VideoListEntity>() {
        @Override
        public void onError(Throwable throwable) {
            loadingUtil.showContent(layout);
            pullFinish(false);
            // Undoes the page step so the next pull asks for the failed page again. The decrement
            // is skipped at page 1, so pageIndex never drops below 1 here.
            if (pageIndex > 1) {
                pageIndex--;
            }

            // The network message is shown only when the adapter has nothing to show.
            if (adapter.getCount() == 0) {
                layout.showEmptyView();
                layout.setEmptyContent("当前网络不可用，请检查网络设置");
            }
        }

        @Override
        public void onSuccess(VideoListEntity entity) {
            pullFinish(true);
            loadingUtil.showContent(layout);
            List<VideoEntity> list = entity.getList();
            if (list != null) {
                // Page 1 replaces the list and later pages append to it. An empty later page marks
                // the end: for example, page 3 returning 0 items shows a toast and disables
                // pull-up.
                if (pageIndex == 1) {
                    adapter.setList(list);
                    if(list.size()==0){
                        layout.showEmptyView();
                        layout.setPullUpEnable(false);
                    }else{
                        layout.hideEmptyView();
                        layout.setPullUpEnable(true);
                    }
                } else {
                    adapter.addList(list);
                    if(list.size()==0){
                        showToast("已经到底啦");
                        layout.setPullUpEnable(false);
                    }else{
                        layout.setPullUpEnable(true);
                    }
                }
                adapter.notifyDataSetChanged();
            } else {
                // A null list is handled like an empty first page: empty view shown and paging
                // off.
                layout.showEmptyView();
                layout.setPullUpEnable(false);
            }
            pullFinish(true);
        }
    };

    @Override
    public void onLoadData() {
        super.onLoadData();
        // pageIndex is sent as text and the page size is fixed at "10".
        ApiFactory.getInstance().getSearchApi().searchByGame(gameId, type, String.valueOf(pageIndex), "10", listener);
    }

    @Override
    public void toFirst() {

    }

}
