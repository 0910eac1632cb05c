/*
 * Binds UserMessageActivity's root container to its rootView field after the base list-activity
 * binding runs, and clears that field after the base unbind.
 */
package com.garvator.bluesharktv.message.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BasePullListViewActivity_ViewBinding;

public class UserMessageActivity_ViewBinding<T extends UserMessageActivity> extends BasePullListViewActivity_ViewBinding<T> {

    @UiThread
    public UserMessageActivity_ViewBinding(T target, View view) {
        super(target, view);
        // Throws if the content layout lacks user_message_rootView or if that view is not a
        // ViewGroup.
        target.rootView = Utils.findRequiredViewAsType(view, R.id.user_message_rootView, "field 'rootView'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();

        target.rootView = null;
    }

}
