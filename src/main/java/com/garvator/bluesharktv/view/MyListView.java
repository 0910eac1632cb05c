/*
 * Plain ListView subclass: each of its three constructors only passes its arguments to the
 * matching ListView constructor and adds no behaviour.
 */
package com.garvator.bluesharktv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The live room's chat list.
 */
public class MyListView extends ListView {

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
