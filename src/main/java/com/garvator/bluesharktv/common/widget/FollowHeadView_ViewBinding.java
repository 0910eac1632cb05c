/*
 * Connects FollowHeadView's nine view fields to children of a source view by id, and later clears
 * them. The constructor finds each id with findRequiredViewAsType, which fails and names the field
 * if the view is missing or has the wrong type. unbind nulls every field and then the stored
 * target, so a second unbind throws.
 */
package com.garvator.bluesharktv.common.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvator.bluesharktv.R;

/**
 * FollowHeadView Binding.
 */
public class FollowHeadView_ViewBinding<T extends FollowHeadView> implements Unbinder {

    /**
     * Non-null from construction until unbind; unbind uses a null value here to detect a repeated
     * call.
     */
    protected T target;

    @UiThread
    public FollowHeadView_ViewBinding(T target, View source) {
        this.target = target;

        // Ids are resolved against source, so source must be the view tree that holds these ids.
        target.headPic = Utils.findRequiredViewAsType(source, R.id.view_head_pic, "field 'headPic'", SimpleDraweeView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.view_userName, "field 'userName'", TextView.class);
        target.levelGroup = Utils.findRequiredViewAsType(source, R.id.view_level_group, "field 'levelGroup'", RankView.class);
        target.roomNameImg = Utils.findRequiredViewAsType(source, R.id.view_roomName_img, "field 'roomNameImg'", ImageView.class);
        target.roomName = Utils.findRequiredViewAsType(source, R.id.view_roomName, "field 'roomName'", TextView.class);
        target.onlineNumber = Utils.findRequiredViewAsType(source, R.id.view_onlineNumber, "field 'onlineNumber'", TextView.class);
        target.gameGroup = Utils.findRequiredViewAsType(source, R.id.view_game_group, "field 'gameGroup'", ViewGroup.class);
        target.gameName = Utils.findRequiredViewAsType(source, R.id.view_gameName, "field 'gameName'", TextView.class);
        target.gameMore = Utils.findRequiredViewAsType(source, R.id.view_game_more, "field 'gameMore'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Dropping the references means the target no longer holds its child views after unbind.
        target.headPic = null;
        target.userName = null;
        target.levelGroup = null;
        target.roomNameImg = null;
        target.roomName = null;
        target.onlineNumber = null;
        target.gameGroup = null;
        target.gameName = null;
        target.gameMore = null;

        this.target = null;
    }
}
