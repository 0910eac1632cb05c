/*
 * Lists task rows in a BaseAdapter, each showing an icon, title, description, progress, rewards
 * and a status control for one TaskDetailEntity. getView reuses convertView through the
 * GrowViewHolder stored as its tag, then fills every view from the task at that position. The
 * status control gets a TaskGrowClickListener holding the row's entity. That listener reads this
 * adapter's itemClickListener, which setOnItemClickListener supplies. setTasks swaps the list and
 * asks attached views to redraw.
 */
package com.garvator.bluesharktv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.entity.LsAwardDetailEntity;
import com.garvator.bluesharktv.entity.TaskDetailEntity;
import com.garvator.bluesharktv.fragment.TaskFragment;

import java.util.List;

public class TaskGrowAdapter extends BaseAdapter {

    private Context context;
    private List<TaskDetailEntity> tasks;
    private LayoutInflater inflater;
    TaskFragment.OnItemClickListener itemClickListener;

    public TaskGrowAdapter(Context context, List<TaskDetailEntity> tasks) {
        this.context = context;
        this.tasks = tasks;
        // With a null context no inflater is made, so getView works only when a convertView is
        // supplied.
        if (context != null) {
            inflater = LayoutInflater.from(context);
        }
    }

    public void setTasks(List<TaskDetailEntity> tasks){
        this.tasks = tasks;
        // Needed because the list reference itself is replaced; views already on screen would
        // otherwise keep showing old rows.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return  tasks != null ? tasks.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getTask(position);
    }

    public TaskDetailEntity getTask(int position){
        return tasks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids are not stable across setTasks.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        int size = getCount();
        if(size == 0){
            return null;
        } else {
            GrowViewHolder viewHolder;
            if(convertView == null){
                viewHolder = new GrowViewHolder();
                view = inflater.inflate(R.layout.item_task_grow,null);
                viewHolder.icon = (ImageView)view.findViewById(R.id.iv_task);
                viewHolder.title = (TextView)view.findViewById(R.id.tv_task_title);
                viewHolder.summary = (TextView)view.findViewById(R.id.tv_task_summary);
                viewHolder.reward = (TextView)view.findViewById(R.id.tv_task_xw);
                viewHolder.progress = (TextView)view.findViewById(R.id.tv_task_progress);
                viewHolder.completeButton = (TextView)view.findViewById(R.id.tv_task_complete);
                viewHolder.completedIcon = (ImageView)view.findViewById(R.id.iv_task_completed);

                view.setTag(viewHolder);
            }else{
                view = convertView;
                viewHolder = (GrowViewHolder)view.getTag();
            }
            TaskDetailEntity taskDetail  = getTask(position);
            List<LsAwardDetailEntity> awards = null;
            // A null task blanks the texts and hides both status views, then returns early; the
            // icon and any earlier click listener keep their previous values.
            if(taskDetail == null){
                awards = null;
                viewHolder.title.setText("");
                viewHolder.summary.setText("");
                viewHolder.progress.setText("");
                viewHolder.reward.setText("");
                viewHolder.completedIcon.setVisibility(View.GONE);
                viewHolder.completeButton.setVisibility(View.GONE);
                return view;
            }else{
                awards = taskDetail.getDetailLsAward();
            }

            // Workflow id 2 picks the daily icon and 4 or more picks the grow icon; any other id
            // leaves the icon as the recycled view or the layout had it.
            if(taskDetail.getWorkflowId() == 2){
                viewHolder.icon.setImageResource(R.mipmap.icon_task_daily);
            }else if(taskDetail.getWorkflowId() >= 4){
                viewHolder.icon.setImageResource(R.mipmap.icon_task_grow);
            }
            viewHolder.title.setText(taskDetail.getTaskName());

            viewHolder.summary.setText(taskDetail.getTaskDesc());
            // Progress reads current over total, for example 3 of 5 gives "3/5".
            viewHolder.progress.setText(taskDetail.getCurrentNum()+"/"+taskDetail.getTotalNum());
            // Expects at least one award. One award gives "name x num"; otherwise only the first
            // two are shown, joined by a space, so A with 5 and B with 2 give "Ax5 Bx2".
            if(awards.size() == 1){
                viewHolder.reward.setText(awards.get(0).getName()+"x"+awards.get(0).getNum());
            }else{
                viewHolder.reward.setText(awards.get(0).getName()+"x"+awards.get(0).getNum()+" "+awards.get(1).getName()+"x"+awards.get(1).getNum());
            }
            if (getTask(position).getStatus() == 0) {//未完成
                viewHolder.completedIcon.setVisibility(View.GONE);
                viewHolder.completeButton.setVisibility(View.VISIBLE);

                // The background is cleared because a recycled view may still carry the claim
                // background from status 1.
                viewHolder.completeButton.setBackgroundDrawable(null);
                viewHolder.completeButton.setText("未完成");
                viewHolder.completeButton.setTextColor(context.getResources().getColor(R.color.fontDarkWhite));
            } else if (getTask(position).getStatus() == 1) {//可领取
                viewHolder.completedIcon.setVisibility(View.GONE);
                viewHolder.completeButton.setVisibility(View.VISIBLE);

                viewHolder.completeButton.setBackgroundResource(R.drawable.pay_confirm_bg);
                viewHolder.completeButton.setText("领取");
                viewHolder.completeButton.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                viewHolder.completedIcon.setVisibility(View.VISIBLE);
                viewHolder.completeButton.setVisibility(View.GONE);
            }
            // Attached for every status; the listener itself forwards only status 1.
            viewHolder.completeButton.setOnClickListener(new TaskGrowClickListener(this,taskDetail));
        }

        return view;
    }


    class GrowViewHolder{
        ImageView icon;
        TextView title;
        TextView summary;
        TextView reward;
        TextView progress;
        TextView completeButton;
        ImageView completedIcon;
    }

    public void setOnItemClickListener(TaskFragment.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
