/*
 * Forwards clicks on the detail text to the holder as code 10023, unless a link span inside that
 * text already handled the same tap.
 */
package com.garvator.bluesharktv.social.adapter;

import android.view.View;

import com.garvator.bluesharktv.social.util.TextLinkBuilder;

class DynamicDetailSpanClickListener implements View.OnClickListener {
    final DynamicDetailAdapter.DynamicDetailViewHolder holder;

    DynamicDetailSpanClickListener(DynamicDetailAdapter.DynamicDetailViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // a link span inside the text already handled this click
        if (TextLinkBuilder.suppressClick) {
            // TextLinkBuilder.LinkSpan sets this flag when it fires; clearing it here lets the
            // next plain tap on the text through.
            TextLinkBuilder.suppressClick = false;
        } else {
            holder.onItemChildViewClick(v, 10023);
        }
    }
}
