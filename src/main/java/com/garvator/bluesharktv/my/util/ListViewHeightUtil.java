/*
 * Sizes a ListView to show all its rows at once. It measures every item view and adds up their
 * heights plus the dividers between them.
 */
package com.garvator.bluesharktv.my.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListViewHeightUtil {
    /**
     * 设置ListView的高度
     * @param listView
     * @return listview的高度
     */
    public static int setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return 0;
        }
        int totalHeight = 0;
        for (int i = 0, len = adapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目

            View listItem = adapter.getView(i, null, listView);
            // Passing 0 for both specs measures without limits, so each item reports its natural
            // height.
            listItem.measure(0, 0); // 计算子项View的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between items: three rows of 100 px with a 2 px divider give 304, and
        // an empty adapter gives 0.
        params.height = totalHeight
                + (listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1));
        listView.setLayoutParams(params);

        return params.height;
    }
}
