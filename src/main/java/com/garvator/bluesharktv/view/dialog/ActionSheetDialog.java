/*
 * Shows a bottom sheet of text rows above a cancel button. builder() inflates the sheet, creates
 * the Dialog and pins its window to the bottom-left corner. setCancelable and
 * setCanceledOnTouchOutside pass straight to that Dialog, so builder() must come first.
 * addSheetItem only records items in a list. show() turns the recorded items into TextViews in
 * insertion order and then shows the dialog.
 */
package com.garvator.bluesharktv.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.common.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * iOS style action sheet at the bottom of the screen: a column of items above a cancel button.
 * <pre>
 * new ActionSheetDialog(activity).builder()
 *         .setCancelable(true).setCanceledOnTouchOutside(true)
 *         .addSheetItem("拍照", SheetItemColor.Black, listener, 0)
 *         .show();
 * </pre>
 * builder() must be called before the other methods.
 */
public class ActionSheetDialog {

    /**
     * The colour is kept as a hex string and turned into a colour int by Color.parseColor only
     * when the row is built.
     */
    public enum SheetItemColor {
        Black("#000000");

        private final String color;

        SheetItemColor(String color) {
            this.color = color;
        }

        public String getColor() {
            return color;
        }
    }

    public interface OnSheetItemClickListener {
        /**
         * @param position index of the item in the sheet, from 0
         * @param which    the value given to addSheetItem for this item
         */
        void onClick(int position, int which);
    }

    /**
     * Holds the arguments of one addSheetItem call until show() turns it into a row.
     */
    private static class SheetItem {
        final String name;
        final SheetItemColor color;
        final OnSheetItemClickListener listener;
        final int which;

        SheetItem(String name, SheetItemColor color, OnSheetItemClickListener listener, int which) {
            this.name = name;
            this.color = color;
            this.listener = listener;
            this.which = which;
        }
    }

    /** From this many items on, the item column scrolls within half the screen height. */
    private static final int SCROLL_ITEM_COUNT = 7;

    private final Context context;
    private Dialog dialog;
    /**
     * The ScrollView wraps lLayoutContent and is the part whose height is capped for long lists.
     * Both stay null until builder() runs.
     */
    private ScrollView sLayoutContent;
    private LinearLayout lLayoutContent;
    /**
     * List order is display order, and each item's index here is the position later passed to its
     * listener.
     */
    private final List<SheetItem> sheetItems = new ArrayList<>();

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        // Inflated with no parent. Its minimum width is set to the screen width so the sheet spans
        // the screen rather than shrinking to its rows.
        View view = LayoutInflater.from(context).inflate(R.layout.view_actionsheet, null);
        view.setMinimumWidth(ScreenUtils.getScreenWidth(context));

        sLayoutContent = (ScrollView) view.findViewById(R.id.sLayout_content);
        lLayoutContent = (LinearLayout) view.findViewById(R.id.lLayout_content);
        TextView txtCancel = (TextView) view.findViewById(R.id.txt_cancel);
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; no item listener is called.
                dialog.dismiss();
            }
        });

        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            // LEFT|BOTTOM gravity with x and y of 0 puts the window flush against the bottom-left
            // corner.
            window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;
            lp.y = 0;
            window.setAttributes(lp);
        }
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * @param which passed back unchanged as the second argument of the listener
     */
    public ActionSheetDialog addSheetItem(String name, SheetItemColor color,
                                          OnSheetItemClickListener listener, int which) {
        // No view is made here; rows are built from this list in show().
        sheetItems.add(new SheetItem(name, color, listener, which));
        return this;
    }

    private void setSheetItems() {
        int size = sheetItems.size();
        // From SCROLL_ITEM_COUNT items on, the ScrollView gets a fixed height of half the screen.
        // For example, 7 items on a 1920 px tall screen give 960 px and the rows scroll; 6 items
        // keep the layout's own height. The cast requires the ScrollView's parent in the layout to
        // be a LinearLayout.
        if (size >= SCROLL_ITEM_COUNT) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) sLayoutContent.getLayoutParams();
            params.height = ScreenUtils.getScreenHeight(context) / 2;
            sLayoutContent.setLayoutParams(params);
        }

        // Each row is 45 dp, converted to pixels once and reused for every row.
        int itemHeight = ScreenUtils.dipToPx(45, context);
        for (int i = 0; i < size; i++) {
            final int position = i;
            final SheetItem item = sheetItems.get(i);

            TextView textView = new TextView(context);
            textView.setText(item.name);
            textView.setTextSize(18);
            textView.setGravity(Gravity.CENTER);
            // An item added with a null colour falls back to Black.
            textView.setTextColor(Color.parseColor((item.color == null ? SheetItemColor.Black : item.color).getColor()));
            // The background selector depends on the row's place in the column. A lone item gets
            // the single one; with 3 items, rows 0, 1 and 2 get top, middle and bottom.
            if (size == 1) {
                textView.setBackgroundResource(R.drawable.actionsheet_single_selector);
            } else if (i == 0) {
                textView.setBackgroundResource(R.drawable.actionsheet_top_selector);
            } else if (i == size - 1) {
                textView.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
            } else {
                textView.setBackgroundResource(R.drawable.actionsheet_middle_selector);
            }
            textView.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog closes before the listener runs, and the listener gets both the
                    // row index and the caller's own which value.
                    dialog.dismiss();
                    if (item.listener != null) {
                        item.listener.onClick(position, item.which);
                    }
                }
            });
            lLayoutContent.addView(textView);
        }
    }

    public void show() {
        // Rows are created only at this point, so every addSheetItem call must come before show().
        setSheetItems();
        dialog.show();
    }
}
