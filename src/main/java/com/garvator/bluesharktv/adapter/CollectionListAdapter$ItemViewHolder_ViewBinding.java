/*
 * Butter Knife binding for the collection row holder. The constructor looks up six optional views
 * in the row's root view and assigns them to the holder's fields. unbind() clears them again so
 * the holder stops referring to the views.
 */
package com.garvator.bluesharktv.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

public class CollectionListAdapter$ItemViewHolder_ViewBinding<T extends CollectionListAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CollectionListAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // An optional lookup leaves the field null when the layout has no view with that id, instead
    // of failing the bind.
    target.imageView = Utils.findOptionalViewAsType(source, R.id.tv_def_listview_icon, "field 'imageView'", ImageView.class);
    target.name = Utils.findOptionalViewAsType(source, R.id.tv_def_listview_name, "field 'name'", TextView.class);
    target.count = Utils.findOptionalViewAsType(source, R.id.tv_def_listview_people, "field 'count'", TextView.class);
    target.time = Utils.findOptionalViewAsType(source, R.id.tv_def_listview_time, "field 'time'", TextView.class);
    target.tvLength = Utils.findOptionalViewAsType(source, R.id.tv_def_listview_length, "field 'tvLength'", TextView.class);
    target.checkBox = Utils.findOptionalViewAsType(source, R.id.cb_delete, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Binding can be undone only once; a second unbind() finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.name = null;
    target.count = null;
    target.time = null;
    target.tvLength = null;
    target.checkBox = null;

    // Clearing target is what lets a repeated call be detected above.
    this.target = null;
  }
}
