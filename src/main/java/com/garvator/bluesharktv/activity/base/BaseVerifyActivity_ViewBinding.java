/*
 * Looks up the seven optional views of a BaseVerifyActivity by id and writes them into its fields,
 * each left null when the layout lacks that id. unbind lets the parent binding finish first and
 * then clears all seven fields, so the activity holds no views afterwards.
 */
package com.garvator.bluesharktv.activity.base;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

public class BaseVerifyActivity_ViewBinding<T extends BaseVerifyActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public BaseVerifyActivity_ViewBinding(T target, View source) {
        super(target, source);

        // Each lookup is independent of the others, and the class argument casts the found view,
        // so an id that points to a view of another type makes the lookup throw.
        target.imv_verify = Utils.findOptionalViewAsType(source, R.id.imv_verify, "field 'imv_verify'", ImageView.class);
        target.tv_verify_status = Utils.findOptionalViewAsType(source, R.id.tv_verify_status, "field 'tv_verify_status'", TextView.class);
        target.tv_verify_name = Utils.findOptionalViewAsType(source, R.id.tv_verify_name, "field 'tv_verify_name'", TextView.class);
        target.tv_verify_number = Utils.findOptionalViewAsType(source, R.id.tv_verify_number, "field 'tv_verify_number'", TextView.class);
        target.tv_verify_date = Utils.findOptionalViewAsType(source, R.id.tv_verify_date, "field 'tv_verify_date'", TextView.class);
        target.tv_verify_tip = Utils.findOptionalViewAsType(source, R.id.tv_verify_tip, "field 'tv_verify_tip'", TextView.class);
        target.rl_layout = Utils.findOptionalViewAsType(source, R.id.rl_layout, "field 'rl_layout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Read before super.unbind so that the clears below still reach the activity.
        T target = this.target;

        super.unbind();

        target.imv_verify = null;
        target.tv_verify_status = null;
        target.tv_verify_name = null;
        target.tv_verify_number = null;
        target.tv_verify_date = null;
        target.tv_verify_tip = null;
        target.rl_layout = null;
    }
}
