/*
 * Forwards a click on the view it is attached to into the holder's onItemChildViewClick, tagged
 * with the fixed action code 10023.
 */
package com.garvator.bluesharktv.social.adapter;

import android.view.View;

class DynamicDetailClickListener
  implements View.OnClickListener
{
  final DynamicDetailAdapter.DynamicDetailViewHolder holder;
  
  DynamicDetailClickListener(DynamicDetailAdapter.DynamicDetailViewHolder holder)
  {
    this.holder = holder;
  }
  
  @Override
  public void onClick(View view)
  {
    this.holder.onItemChildViewClick(view, 10023);
  }
}
