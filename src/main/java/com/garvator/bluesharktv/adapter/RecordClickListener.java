/*
 * Claim click for a record row: it acts only when the row's msg text, trimmed, equals a fixed
 * label. It then reports action code 28 for item type "3" or 29 for type "4" to the holder; any
 * other type does nothing.
 */
package com.garvator.bluesharktv.adapter;

import android.text.TextUtils;
import android.view.View;


class RecordClickListener implements View.OnClickListener {
  final RecordAdapter.RecordViewHolder holder;

  RecordClickListener(RecordAdapter.RecordViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(View view) {
    if  (!TextUtils.isEmpty(holder.msg.getText().toString().trim())
      && holder.msg.getText().toString().trim().equals("点击领取")){
      String id = holder.adapter.getItem(holder.position).getType();
      if(id.equals("3")){
        holder.onItemChildViewClick(view, 28);
      }else if(id.equals("4")){
        holder.onItemChildViewClick(view, 29);
      }
    }
  }
}
