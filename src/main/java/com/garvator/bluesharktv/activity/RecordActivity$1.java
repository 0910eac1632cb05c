/*
 * Routes child-view clicks in RecordActivity's list by action code. Action 29 opens
 * AddressActivity with a flag extra holding RecordActivity's simple name under request 77; action
 * 28 opens QQActivity under request 66; any other code is ignored.
 */
package com.garvator.bluesharktv.activity;

import android.content.Intent;
import android.view.View;

import com.garvator.bluesharktv.listener.OnItemChildSimpleClickListener;

class RecordActivity$1 implements OnItemChildSimpleClickListener {
    final RecordActivity this$0;

    RecordActivity$1(RecordActivity recordActivity) {
        this$0 = recordActivity;
    }

    @Override
    public void onItemChildViewClick(View v, int postion, int action, Object obj) {
        switch (action) {
            case 29:
                Intent intent = new Intent();
                intent.setClass(this$0, AddressActivity.class);
                intent.putExtra("flag", RecordActivity.class.getSimpleName());
                this$0.startActivityForResult(intent, 77);
                break;
            case 28:
                // QQActivity finishes with result 99 after a successful submit, and
                // RecordActivity.onActivityResult checks that code without looking at the request
                // code.
                this$0.startActivityForResult(new Intent(this$0, QQActivity.class), 66);
                break;
            default:
                break;
        }
    }
}
