/*
 * Shows one of three task lists, chosen by the position given at construction: 0 loads sign-in
 * tasks, 1 daily tasks, and any other value growth tasks. Each request answers asynchronously. The
 * answer creates a fresh adapter, attaches it to the list view and wires row clicks through to the
 * outer OnChildViewClickListener. Errors are stored rather than shown, so the host can toast them
 * later through showError. refresh and updateAdapter work on the adapter and list left by the
 * first load, so they depend on initData having finished.
 */
package com.garvator.bluesharktv.fragment;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.TaskGrowAdapter;
import com.garvator.bluesharktv.adapter.TaskSignAdapter;
import com.garvator.bluesharktv.api.impl.ApiFactory;
import com.garvator.bluesharktv.base.fragment.BaseFragment;
import com.garvator.bluesharktv.entity.LsAwardDetailEntity;
import com.garvator.bluesharktv.entity.TaskDetailEntity;
import com.garvator.bluesharktv.entity.TaskEntity;
import com.garvator.bluesharktv.listener.OnChildViewClickListener;
import com.garvator.bluesharktv.listener.ResultListener;

import java.util.List;

public class TaskFragment extends BaseFragment {

    @Nullable
    @BindView(R.id.lv_task)
    ListView lvTask;
    /**
     * Tab selector: 0 for sign-in, 1 for daily, anything else for growth; the no-argument
     * constructor leaves it at 0.
     */
    private int position;

    public TaskFragment() {
    }

    /**
     * Stays null until the first response arrives, and each initData callback replaces it.
     */
    BaseAdapter adapter;

    /**
     * Set only on a successful load, and updateAdapter reads from it.
     */
    List<TaskDetailEntity> list;

    /**
     * Holds the last load failure so showError can report it when the host chooses.
     */
    Throwable error;

    @SuppressLint("ValidFragment")
    public TaskFragment(int position) {
        this.position = position;
    }

    /**
     * Row clicks call this listener directly, so it must be set before the user can tap a row.
     */
    OnChildViewClickListener listener;
    public void setOnChildViewClickListener(OnChildViewClickListener listener){
        this.listener = listener;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_task;
    }


    @Override
    protected void initData() {
        super.initData();
        if (position == 0) {
            ApiFactory.getInstance().getTaskApi().signTask(new ResultListener<TaskEntity>() {
                @Override
                public void onError(Throwable e) {
                    error = e;
                    // Even on failure an adapter with null data is attached, so the list view
                    // still gets an adapter; the error is kept for showError.
                    adapter = new TaskSignAdapter(getContext(), null);
                    lvTask.setAdapter(adapter);
                }

                @Override
                public void onSuccess(TaskEntity taskEntity) {
                    list = taskEntity.getDetailList();
                    adapter = new TaskSignAdapter(getContext(), list);
                    lvTask.setAdapter(adapter);
                    ((TaskSignAdapter)adapter).setOnItemClickListener(new TaskFragment.OnItemClickListener() {
                        @Override
                        public void onItemClick(List<LsAwardDetailEntity> list) {
                            listener.onChildViewClick(null, 40, list);
                        }

                        @Override
                        public void onItemClick(TaskDetailEntity detailEntity) {

                        }
                    });
                }

            });
        } else if (position == 1) {
            ApiFactory.getInstance().getTaskApi().getDailyTask(new ResultListener<TaskEntity>() {
                @Override
                public void onError(Throwable e) {
                    error = e;
                    adapter = new TaskGrowAdapter(getContext(), null);
                    lvTask.setAdapter(adapter);
                }

                @Override
                public void onSuccess(TaskEntity taskEntity) {
                    list = taskEntity.getDetailList();
                    adapter = new TaskGrowAdapter(getContext(), list);
                    lvTask.setAdapter(adapter);
                    ((TaskGrowAdapter)adapter).setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(List<LsAwardDetailEntity> list) {

                        }

                        @Override
                        public void onItemClick(TaskDetailEntity detailEntity) {
                            listener.onChildViewClick(null, 41, detailEntity);
                        }
                    });
                }
            });

        } else {
            ApiFactory.getInstance().getTaskApi().getGrowTask(new ResultListener<TaskEntity>() {
                @Override
                public void onError(Throwable e) {
                    error = e;
                    adapter = new TaskGrowAdapter(getContext(), null);
                            lvTask.setAdapter(adapter);
                }

                @Override
                public void onSuccess(TaskEntity taskEntity) {
                    list = taskEntity.getDetailList();
                    // Passes the same detail list that was just stored in list.
                    adapter = new TaskGrowAdapter(getContext(), taskEntity.getDetailList());
                    lvTask.setAdapter(adapter);
                    ((TaskGrowAdapter)adapter).setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(List<LsAwardDetailEntity> list) {

                        }

                        @Override
                        public void onItemClick(TaskDetailEntity detailEntity) {
                            listener.onChildViewClick(null, 41, detailEntity);
                        }
                    });
                }
            });
        }
    }

    /**
     * Only on the sign-in tab, marks the row at the given index with status 1 and redraws it; the
     * sign-in load must have succeeded and the index must be within list, and other tabs ignore
     * the call.
     */
    public void updateAdapter(int position) {
        if (this.position == 0) {

            list.get(position).setStatus(1);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 刷新适配器的事件
     */
    public void refresh() {
        // The sign-in tab makes no request; the other tabs fetch again and push the rows into the
        // existing TaskGrowAdapter, so initData's adapter must already be attached. Errors here
        // are toasted at once rather than stored.
        if (position == 1) {
            ApiFactory.getInstance().getTaskApi().getDailyTask(new ResultListener<TaskEntity>() {
                @Override
                public void onError(Throwable e) {
                    onToastError(e);
                }

                @Override
                public void onSuccess(TaskEntity taskEntity) {
                    ((TaskGrowAdapter) adapter).setTasks(taskEntity.getDetailList());
                }
            });
        } else if (position != 0) {
            ApiFactory.getInstance().getTaskApi().getGrowTask(new ResultListener<TaskEntity>() {
                @Override
                public void onError(Throwable e) {
                    onToastError(e);
                }

                @Override
                public void onSuccess(TaskEntity taskEntity) {
                    ((TaskGrowAdapter) adapter).setTasks(taskEntity.getDetailList());
                }
            });
        }
    }


    /**
     * 放置显示错误信息的Toast
     */
    public void showError() {
        // The stored error is not cleared, so each call shows the same failure again.
        if (error != null) {
            onToastError(error);
        }
    }

    /**
     * Two callback shapes: the sign-in adapter uses the award-list form and the growth adapters
     * use the single-task form.
     */
    public interface OnItemClickListener {
        void onItemClick(TaskDetailEntity detailEntity);

        void onItemClick(List<LsAwardDetailEntity> list);
    }


}
