/*
 * Lists sign-in tasks in a BaseAdapter, one row per TaskDetailEntity, with a description, an icon
 * for the first award, reward text and a sign state. getView reuses convertView through the
 * SignViewHolder kept as its tag and redraws the row from the task at that position. The sign
 * button gets a TaskSignClickListener holding this adapter, the position and the entity. That
 * listener later reads itemClickListener as set by setOnItemClickListener.
 */
package com.garvator.bluesharktv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.entity.LsAwardDetailEntity;
import com.garvator.bluesharktv.entity.TaskDetailEntity;
import com.garvator.bluesharktv.fragment.TaskFragment;

import java.util.List;

public class TaskSignAdapter extends BaseAdapter {

    private Context context;
    private List<TaskDetailEntity> tasks;
    private LayoutInflater inflater;
    TaskFragment.OnItemClickListener itemClickListener;

    public TaskSignAdapter(Context context, List<TaskDetailEntity> tasks) {
        this.context = context;
        this.tasks = tasks;
        // Without a context no inflater exists, so rows can only be drawn into supplied
        // convertViews.
        if (context != null) {
            inflater = LayoutInflater.from(context);
        }
    }

    @Override
    public int getCount() {
        return tasks != null ?tasks.size(): 0;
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
        // The row position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        int size = getCount();
        if(size == 0){
            // An empty list yields a null row view.
            return null;
        } else {
            SignViewHolder viewHolder;
            if(convertView == null){
                view = inflater.inflate(R.layout.item_task_sign,null);
                viewHolder = new SignViewHolder();
                viewHolder.icon = (ImageView)view.findViewById(R.id.iv_task);
                viewHolder.title = (TextView)view.findViewById(R.id.tv_task_title);
                viewHolder.reward = (TextView)view.findViewById(R.id.tv_task_xw);
                viewHolder.unsignButton = (TextView)view.findViewById(R.id.tv_task_unsign);
                viewHolder.signedIcon = (ImageView)view.findViewById(R.id.iv_task_signed);
                viewHolder.successLayout = (RelativeLayout) view.findViewById(R.id.rl_sign_success);
                viewHolder.successText = (TextView) view.findViewById(R.id.tv_sign_success);
                view.setTag(viewHolder);
            }else{
                view = convertView;
                viewHolder = (SignViewHolder) view.getTag();
            }
            TaskDetailEntity taskDetail  = getTask(position);
            List<LsAwardDetailEntity> awards = null;
            if(taskDetail != null){
                awards = taskDetail.getDetailLsAward();
            }
            // The title comes from the description; this line dereferences the entity, so every
            // list entry must be non-null.
            viewHolder.title.setText(taskDetail.getTaskDesc());
            // Icon and reward are cleared first so a recycled row does not keep the previous
            // task's values when the award list is missing or its first entry is null.
            viewHolder.icon.setImageDrawable(null);
            viewHolder.reward.setText("");
            if(awards != null){
                // Only a null list is guarded against; the list needs at least one entry, and a
                // second one whenever its size is not 1.
                LsAwardDetailEntity award  = awards.get(0);
                if(award != null){
                    String giftid = award.getShortGiftId();
                    // Only the "xm" and "lsb" gift ids set an icon. Other ids leave the icon
                    // empty.
                    if("xm".equals(giftid)){
                        viewHolder.icon.setImageResource(R.drawable.ic_task_xiami);
                    }else if("lsb".equals(giftid)){
                        viewHolder.icon.setImageResource(R.drawable.ic_task_lanshabi);
                    }
                    // One award gives "name x num"; two or more show only the first two, so A with
                    // 10 and B with 1 give "Ax10 Bx1".
                    if(awards.size() == 1){
                        viewHolder.reward.setText(award.getName() + "x" +award.getNum());
                    }else{
                        viewHolder.reward.setText(award.getName()+"x"+award.getNum()+" "+awards.get(1).getName()+"x"+awards.get(1).getNum());
                    }
                }
            }
            // Status -1 shows the grey button background and status 0 the claim background; both
            // hide the success layout and use the grey title colour.
            if (getTask(position).getStatus() == -1) {
                viewHolder.signedIcon.setVisibility(View.GONE);
                viewHolder.unsignButton.setVisibility(View.VISIBLE);
                viewHolder.unsignButton.setBackgroundResource(R.drawable.task_sign_gray);
                viewHolder.successLayout.setVisibility(View.GONE);
                viewHolder.title.setTextColor(context.getResources().getColor(R.color.fontGrey));
            } else if (getTask(position).getStatus() == 0) {//可领取
                viewHolder.signedIcon.setVisibility(View.GONE);
                viewHolder.unsignButton.setVisibility(View.VISIBLE);
                viewHolder.unsignButton.setBackgroundResource(R.drawable.pay_confirm_bg);
                viewHolder.successLayout.setVisibility(View.GONE);
                viewHolder.title.setTextColor(context.getResources().getColor(R.color.fontGrey));
            } else {
                viewHolder.signedIcon.setVisibility(View.VISIBLE);
                viewHolder.unsignButton.setVisibility(View.GONE);
                viewHolder.successLayout.setVisibility(View.VISIBLE);
                // The day count is position plus one, so the third row (position 2) reads as day
                // 3.
                viewHolder.successText.setText("已签到" + (position + 1) + "天");
                viewHolder.title.setTextColor(context.getResources().getColor(R.color.fontBlack333));
            }
            // Attached in every state; the listener checks the current status itself before
            // forwarding.
            viewHolder.unsignButton.setOnClickListener(new TaskSignClickListener(this,position,taskDetail));
        }
        return view;
    }


    class SignViewHolder{
        ImageView icon;
        TextView title;
        TextView reward;
        TextView unsignButton;
        ImageView signedIcon;
        RelativeLayout successLayout;
        TextView successText;
    }

    public void setOnItemClickListener(TaskFragment.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
