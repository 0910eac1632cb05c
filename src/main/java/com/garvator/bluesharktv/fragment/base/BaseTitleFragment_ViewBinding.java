/*
 * Binds and releases the title-bar views of a BaseTitleFragment. The constructor looks up each id
 * under the given root view and stores the view in the target's field, and unbind clears those
 * fields again. Every lookup is optional, so an id missing from the layout yields a null field
 * rather than an error. The type parameter accepts any subclass as the target.
 */
package com.garvator.bluesharktv.fragment.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

public class BaseTitleFragment_ViewBinding<T extends BaseTitleFragment> implements Unbinder {

    protected T target;

    @UiThread
    public BaseTitleFragment_ViewBinding(T target, View source) {
        this.target = target;
        target.titleText = Utils.findOptionalViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
        target.ivCenter = Utils.findOptionalViewAsType(source, R.id.centerImageView,"field 'ivCenter'", ImageView.class);
        target.leftImage1 = Utils.findOptionalViewAsType(source, R.id.leftImage1, "field 'leftImage1'", ImageButton.class);
        target.leftImage2 = Utils.findOptionalViewAsType(source, R.id.leftImage2, "field 'leftImage2'", ImageButton.class);
        target.rightImage = Utils.findOptionalViewAsType(source, R.id.rightImage, "field 'rightImage'", ImageView.class);
        target.tvPoint = Utils.findOptionalViewAsType(source, R.id.rightPoint, "field 'tvPoint'", TextView.class);
        target.rlRightImage = Utils.findOptionalViewAsType(source,R.id.rl_rightImage,"field 'rlRightImage'", RelativeLayout.class);
        target.rlRankingView = Utils.findOptionalViewAsType(source,R.id.rl_ranking_view,"field 'rlRankingView'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleText = null;
        target.ivCenter = null;
        target.leftImage1 = null;
        target.leftImage2 = null;
        target.rightImage = null;
        target.tvPoint = null;
        target.rlRightImage = null;
        target.rlRankingView = null;

        this.target = null;
    }
}
