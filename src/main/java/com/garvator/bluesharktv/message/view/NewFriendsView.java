/*
 * Row for the new-friends entry, with a right-hand icon and an indicator image. A click on the row
 * or on the icon is passed upward through onChildViewClick, with the clicked view's id as the
 * type. setNew stores a flag and shows or hides the indicator from it.
 */
package com.garvator.bluesharktv.message.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.view.base.BaseLinearLayout;

public class NewFriendsView extends BaseLinearLayout implements View.OnClickListener {

    @BindView(R.id.icon_right)
    protected ImageView iconRight;

    @BindView(R.id.point)
    protected ImageView point;
    private boolean hasNew;

    public NewFriendsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewFriendsView(Context context) {
        super(context);
    }
    @Override
    protected int layoutId() {
        return R.layout.ly_new_friends;
    }
    @Override
    protected void initView() {
        super.initView();
    }
    @Override
    protected void initData() {
        super.initData();
        // The row and the icon share this one listener, so both clicks go to onClick.
        iconRight.setOnClickListener(this);
        setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    public void onClick(View view) {
        // Using the view id as the type lets a receiver tell an icon click from a row click.
        onChildViewClick(view, view.getId());
    }

    /**
     * Point must already be bound, because the indicator is updated at once.
     */
    public void setNew(boolean hasNew){
        this.hasNew=hasNew;
        togglePoint();
    }

    private void togglePoint() {
        if(hasNew){
            point.setVisibility(VISIBLE);
        }else{
            // GONE removes the indicator from layout rather than just hiding it.
            point.setVisibility(GONE);
        }
    }
}
