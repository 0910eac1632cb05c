/*
 * Binds the fragment's three views by id after the base binding handles its own, and clears them
 * again on unbind. Because the lookup is optional, a field is left null when its id is absent from
 * the layout instead of causing an error.
 */
package com.garvator.bluesharktv.message.fragment;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.fragment.base.BaseTitleFragment_ViewBinding;
import com.garvator.bluesharktv.message.view.ChatViewPager;

public class ChatCategoryFragment_ViewBinding<T extends ChatCategoryFragment> extends BaseTitleFragment_ViewBinding<T> {
    @UiThread
    public ChatCategoryFragment_ViewBinding(T target, View source) {
        super(target, source);

        target.tlMessage = Utils.findOptionalViewAsType(source, R.id.tlMessage, "field 'tlMessage'", TabLayout.class);
        target.vpMessage = Utils.findOptionalViewAsType(source, R.id.vpMessage, "field 'vpMessage'", ChatViewPager.class);
        target.ivMore = Utils.findOptionalViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind(), so the fields can still be
        // cleared afterward.
        T target = this.target;

        super.unbind();

        target.tlMessage = null;
        target.vpMessage = null;
        target.ivMore = null;
    }
}
