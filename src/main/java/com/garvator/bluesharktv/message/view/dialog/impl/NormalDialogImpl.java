/*
 * Builds two kinds of centered dialog on top of BaseDialogImpl. Texts and listeners are first
 * stored in fields, through init and the setters, and are read only when a dialog is shown or a
 * row or button is tapped, so a listener set after showing still takes effect. Each show call
 * inflates a fresh view and passes it to initDialog, which closes whatever dialog this object
 * showed before. Both kinds share a width of four fifths of the screen.
 */
package com.garvator.bluesharktv.message.view.dialog.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.common.util.ScreenUtils;

import java.util.Arrays;
import java.util.List;

/**
 * Centered dialogs: a title/message box with two buttons, and a plain item list.
 * The two-button box leaves closing to its listener; the item list closes itself on a pick.
 */
public class NormalDialogImpl extends BaseDialogImpl {

    public interface OnTwoButtonClickListener {
        /** The left button. */
        void onFirstButtonClick();

        /** The right button. */
        void onSecondButtonClick();
    }

    public interface OnDialogItemClickListener {
        /** @param index position of the picked item, from 0 */
        void onDialogItemClick(int index);
    }

    /** Used only for screen metrics; the dialogs themselves use the context passed to show. */
    private final Context context;

    private String title;
    private String message;
    private String leftText;
    private String rightText;
    private OnTwoButtonClickListener onTwoButtonClickListener;
    private OnDialogItemClickListener onDialogItemClickListener;

    public NormalDialogImpl(Context context) {
        this.context = context;
    }

    /** Texts of the two-button box. */
    public void init(String title, String message, String leftText, String rightText) {
        this.title = title;
        this.message = message;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    public void setOnTwoButtonClickListener(OnTwoButtonClickListener listener) {
        onTwoButtonClickListener = listener;
    }

    public void setOnDialogItemClickListener(OnDialogItemClickListener listener) {
        onDialogItemClickListener = listener;
    }

    /** Shows the box set up by init. */
    public void showTwoCheckedDialog(Context context, boolean cancelable, float dimAmount) {
        // Title, message and button texts come from the last init call; if none was made, they are
        // null.
        View view = LayoutInflater.from(context).inflate(R.layout.ly_dialog_normal_two_button, null);
        ((TextView) view.findViewById(R.id.tv_dialog_title)).setText(title);
        ((TextView) view.findViewById(R.id.tv_dialog_message)).setText(message);
        TextView left = (TextView) view.findViewById(R.id.tv_dialog_left);
        TextView right = (TextView) view.findViewById(R.id.tv_dialog_right);
        left.setText(leftText);
        right.setText(rightText);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so while it is null the tap does nothing.
                if (onTwoButtonClickListener != null) {
                    onTwoButtonClickListener.onFirstButtonClick();
                }
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTwoButtonClickListener != null) {
                    onTwoButtonClickListener.onSecondButtonClick();
                }
            }
        });
        initDialog(context, R.style.DialogCenter, cancelable, dimAmount, getDialogWidth(), view);
        show();
    }

    public void showItemDialog(Context context, String[] items) {
        // Arrays.asList wraps the array without copying it; a null array throws
        // NullPointerException here.
        showItemDialog(context, Arrays.asList(items));
    }

    public void showItemDialog(Context context, List<String> items) {
        View view = LayoutInflater.from(context).inflate(R.layout.ly_dialog_normal_items, null);
        LinearLayout container = (LinearLayout) view.findViewById(R.id.ll_dialog_items);
        // Each row is 48 dp tall with 16 dp of side padding, converted to pixels for this context.
        int itemHeight = ScreenUtils.dipToPx(48, context);
        int padding = ScreenUtils.dipToPx(16, context);
        for (int i = 0; i < items.size(); i++) {
            // A final copy of i for the click listener, so each row reports its own position: the
            // third row reports 2.
            final int index = i;
            TextView item = new TextView(context);
            item.setText(items.get(i));
            // The size is in sp, the unit TextView.setTextSize(float) uses.
            item.setTextSize(16);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setPadding(padding, 0, padding, 0);
            item.setBackgroundResource(R.drawable.bg_dialog_item_selector);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (onDialogItemClickListener != null) {
                        onDialogItemClickListener.onDialogItemClick(index);
                    }
                }
            });
            container.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        }
        // The item list is always cancelable and dims to 0.5, unlike the two-button box, whose
        // caller picks both values; an empty list still shows a dialog with no rows.
        initDialog(context, R.style.DialogCenter, true, 0.5f, getDialogWidth(), view);
        show();
    }

    private int getDialogWidth() {
        // The math is integer and multiplies first: a width of 1080 px gives 4320 / 5 = 864 px,
        // and 1079 gives 4316 / 5 = 863 after truncation.
        return context.getResources().getDisplayMetrics().widthPixels * 4 / 5;
    }
}
