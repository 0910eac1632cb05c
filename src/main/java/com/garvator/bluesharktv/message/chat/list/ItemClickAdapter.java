/*
 * Forwards each ListView item click to the presenter's handleItemClick with the clicked position,
 * ignoring the view and row id.
 */
package com.garvator.bluesharktv.message.chat.list;

import android.view.View;
import android.widget.AdapterView;

class ItemClickAdapter implements AdapterView.OnItemClickListener {

    final ChatListPresenter presenter;

    ItemClickAdapter(ChatListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        presenter.handleItemClick(position);
    }
}
