/*
 * Builder for a styled alert dialog with an optional title, an optional message and up to two
 * buttons. create() must run first, because it inflates the layout, hides every part and builds
 * the Dialog that the setters write into. The setters fill in text and record which parts were
 * asked for, and show() then turns those flags into visibility and button backgrounds. Every
 * setter returns this, so calls can be chained.
 */
package com.garvator.bluesharktv.social.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvator.bluesharktv.R;

/**
 * 自定义Dialog
 */
public class CustomAlertDialog {

    private Context context;
    /**
     * Visible within the package so the click listeners can dismiss the dialog.
     */
    Dialog dialog;
    private LinearLayout bgLayout;
    private Display display;
    private TextView txt_title;
    private TextView txt_msg;
    private Button btn_neg;
    private Button btn_pos;
    private ImageView img_line;
    private boolean showTitle = false;
    private boolean showMsg = false;
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;

    public CustomAlertDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Each call inflates a new layout and builds a new Dialog, replacing any that this builder
     * held before.
     */
    public CustomAlertDialog create() {

        View view = LayoutInflater.from(context).inflate(
                R.layout.view_alertdialog, null);

        // bgLayout is later sized to 70% of the display width: on a 1080 px screen that is 756 px,
        // and the int cast drops any fraction.
        bgLayout = (LinearLayout) view.findViewById(R.id.lLayout_bg);

        txt_title = (TextView) view.findViewById(R.id.txt_title);
        // Every part starts hidden; configureButtons shows only the parts the setters flagged.
        txt_title.setVisibility(View.GONE);
        txt_msg = (TextView) view.findViewById(R.id.txt_msg);
        txt_msg.setVisibility(View.GONE);
        btn_neg = (Button) view.findViewById(R.id.btn_neg);
        btn_neg.setVisibility(View.GONE);
        btn_pos = (Button) view.findViewById(R.id.btn_pos);
        btn_pos.setVisibility(View.GONE);
        img_line = (ImageView) view.findViewById(R.id.img_line);
        img_line.setVisibility(View.GONE);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        //调整dialog背景大小
        bgLayout.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.7), FrameLayout.LayoutParams.WRAP_CONTENT));

        return this;
    }

    public CustomAlertDialog setTitle(String title) {
        showTitle = true;
        // An empty string falls back to a default label, while null goes straight to setText. The
        // other setters follow the same rule.
        if ("".equals(title)) {
            txt_title.setText("标题");
        } else {
            txt_title.setText(title);
        }
        return this;
    }

    public CustomAlertDialog setMessage(String msg) {
        showMsg = true;
        if ("".equals(msg)) {
            txt_msg.setText("内容");
        } else {
            txt_msg.setText(msg);
        }
        return this;
    }

    public CustomAlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        showPosBtn = true;
        if ("".equals(text)) {
            btn_pos.setText("确定");
        } else {
            btn_pos.setText(text);
        }
        // The wrapper calls the given listener and then dismisses the dialog, so the listener must
        // not be null.
        btn_pos.setOnClickListener(new PositiveClickListener(CustomAlertDialog.this, listener));
        return this;
    }

    public CustomAlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        showNegBtn = true;
        if ("".equals(text)) {
            btn_neg.setText("取消");
        } else {
            btn_neg.setText(text);
        }
        btn_neg.setOnClickListener(new NegativeClickListener(CustomAlertDialog.this, listener));
        return this;
    }

    private void configureButtons() {

        // With neither a title nor a message set, a default title is shown, so the dialog never
        // appears empty.
        if (!showTitle && !showMsg) {
            txt_title.setText("提示");
            txt_title.setVisibility(View.VISIBLE);
        }

        if (showTitle) {
            txt_title.setVisibility(View.VISIBLE);
        }

        if (showMsg) {
            txt_msg.setVisibility(View.VISIBLE);
        }

        // With no button set, one default button is added whose click only dismisses the dialog.
        if (!showPosBtn && !showNegBtn) {
            btn_pos.setText("确定");
            btn_pos.setVisibility(View.VISIBLE);
            btn_pos
                    .setBackgroundResource(R.drawable.alertdialog_single_selector);
            btn_pos.setOnClickListener(new DismissClickListener(CustomAlertDialog.this));
        }

        // Two buttons get left and right backgrounds with a divider between them; a single button
        // gets the single background.
        if (showPosBtn && showNegBtn) {
            btn_pos.setVisibility(View.VISIBLE);
            btn_pos
                    .setBackgroundResource(R.drawable.alertdialog_right_selector);
            btn_neg.setVisibility(View.VISIBLE);
            btn_neg
                    .setBackgroundResource(R.drawable.alertdialog_left_selector);
            img_line.setVisibility(View.VISIBLE);
        }

        if (showPosBtn && !showNegBtn) {
            btn_pos.setVisibility(View.VISIBLE);
            btn_pos
                    .setBackgroundResource(R.drawable.alertdialog_single_selector);
        }

        if (!showPosBtn && showNegBtn) {
            btn_neg.setVisibility(View.VISIBLE);
            btn_neg
                    .setBackgroundResource(R.drawable.alertdialog_single_selector);
        }
    }

    public void show() {
        // Visibility is decided only here, so a setter called after show() changes text but not
        // which parts appear.
        configureButtons();
        dialog.show();
    }
}
