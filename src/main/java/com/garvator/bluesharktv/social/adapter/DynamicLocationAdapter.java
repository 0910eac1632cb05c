/*
 * Lists DynamicLocationEntity items, each row showing a name, an address and a check mark for a
 * checked entry. Taps on a row's layout go to a DynamicLocationClickListener holding the holder.
 * The holder redeclares onItemChildViewClick so that the base handler can be reached from this
 * package.
 */
package com.garvator.bluesharktv.social.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.BaseListAdapter;
import com.garvator.bluesharktv.adapter.viewholder.ChildClickViewHolder;
import com.garvator.bluesharktv.social.entity.DynamicLocationEntity;

public class DynamicLocationAdapter
  extends BaseListAdapter<DynamicLocationEntity>
{
  public DynamicLocationAdapter(Context context)
  {
    super(context);
  }
  
  @Override
  protected ChildClickViewHolder<DynamicLocationEntity> getViewHolder(int type)
  {
    // The type is ignored; every row gets a new DynamicLocationViewHolder built with the adapter's
    // context.
    return new DynamicLocationViewHolder(this.context);
  }
  
  protected class DynamicLocationViewHolder
    extends ChildClickViewHolder<DynamicLocationEntity>
  {
    @BindView(R.id.addressContent)
    @Nullable
    protected TextView addressContent;
    @BindView(R.id.addressTitle)
    @Nullable
    protected TextView addressTitle;
    @Nullable
    @BindView(R.id.checkImage)
    protected ImageView checkImage;
    @BindView(R.id.locationLayout)
    @Nullable
    protected View locationLayout;
    
    public DynamicLocationViewHolder(Context context)
    {
      super(context);
    }
    
    protected void bindEntity(DynamicLocationEntity entity)
    {
      // A null entity leaves the row untouched, so a recycled row keeps the texts and check mark
      // of its previous item.
      if (entity != null) {
        addressTitle.setText(entity.getName());
        addressContent.setText(entity.getAddress());
        if (entity.isChecked()) {
          // The image resource is set again on every checked bind. An unchecked entity hides the
          // icon with GONE, so it takes no space.
          checkImage.setImageResource(R.mipmap.icon_gouxuan);
          checkImage.setVisibility(View.VISIBLE);
        } else {
          checkImage.setVisibility(View.GONE);
        }
      }
    }
    
    // Redeclared here so the click listeners of this package may call it.
    @Override
    protected void onItemChildViewClick(View view, int viewId, Object tag)
    {
      super.onItemChildViewClick(view, viewId, tag);
    }
    
    @Override
    protected int layoutId()
    {
      return R.layout.item_dynamic_location;
    }
    
    @Override
    protected void initListener()
    {
      super.initListener();
      // Only locationLayout gets a click listener here; the text and image views get none.
      locationLayout.setOnClickListener(new DynamicLocationClickListener(this));
    }
    
    @Override
    protected void update(DynamicLocationEntity entity)
    {
      bindEntity(entity);
    }
  }
}
