/*
 * Builds and shows a dialog from a content view placed inside a fixed frame with a title bar and a
 * button row. Builder returns a Config bound to a new DialogBuilder. Config implements both
 * builder interfaces, so content, beginConfig and endConfig return the same object, and every
 * setter only writes fields of the enclosing DialogBuilder. No view is touched until build().
 * build() inflates the frame, applies the stored settings, creates the Dialog with the chosen
 * theme, sizes its window and shows it. dismiss, isShowing and setOnDismissListener act on the
 * Dialog that build() created.
 */
package com.garvator.bluesharktv.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.common.util.ScreenUtils;

/**
 * Fluent dialog builder:
 * <pre>
 * DialogBuilder.Builder(ctx).content(R.layout.x).beginConfig()
 *         .title("...").text("...").ok("...", l).cancel(null)
 *         .endConfig().build();
 * </pre>
 * The content is placed in the frame R.layout.layout_dialog_builder, which has a title bar above
 * it and an OK / cancel button row below it. text(...) writes to the TextView R.id.text inside the
 * content. build() creates and shows the dialog and returns the DialogBuilder that holds it.
 */
public class DialogBuilder {

    /**
     * The entry stage: pick the content, optionally open the config stage, then build.
     */
    public interface IDialogBuilder {
        IDialogBuilder content(int layoutId);

        IDialogBuilder content(View view);

        IConfigBuilder beginConfig();

        /** Creates and shows the dialog. */
        DialogBuilder build();

        void dismissDialog();

        boolean isShowing();
    }

    public interface IConfigBuilder {
        IConfigBuilder theme(int style);

        IConfigBuilder title(String title);

        IConfigBuilder text(int resId);

        IConfigBuilder text(CharSequence text);

        /** Shows the OK button; the dialog closes on click, then the listener (may be null) runs. */
        IConfigBuilder ok(View.OnClickListener listener);

        IConfigBuilder ok(String text, View.OnClickListener listener);

        /** Shows the cancel button; the dialog closes on click, then the listener (may be null) runs. */
        IConfigBuilder cancel(View.OnClickListener listener);

        IConfigBuilder cancel(String text, View.OnClickListener listener);

        IConfigBuilder canceledOnTouchOutside(boolean cancel);

        /** Window gravity, e.g. Gravity.BOTTOM. */
        IConfigBuilder gravity(int gravity);

        /** HIDE_BUTTONS hides the button row, HIDE_TITLE hides the title bar. */
        IConfigBuilder hide(int part);

        /** Window width in pixels. */
        IConfigBuilder width(int width);

        /** Margin and padding of the content container, both in dp. */
        IConfigBuilder setContainerMarginsAndPaddings(int margins, int paddings);

        /**
         * Takes over the back key: it then calls the listener and neither cancels nor closes the
         * dialog by itself.
         */
        IConfigBuilder back(OnBackListener listener);

        IDialogBuilder endConfig();
    }

    public interface OnBackListener {
        void back();
    }

    /**
     * Negative codes that hide() compares against; any other value passed to hide() is ignored.
     */
    public static final int HIDE_BUTTONS = -3;
    public static final int HIDE_TITLE = -4;

    private final Context context;
    /**
     * Null until build(). dismiss and isShowing check for null, but setOnDismissListener does not.
     */
    private Dialog dialog;

    private View contentView;
    private int theme = R.style.DialogCenter;
    private String title;
    private CharSequence text;
    private boolean showOk;
    private String okText;
    private View.OnClickListener okListener;
    private boolean showCancel;
    private String cancelText;
    private View.OnClickListener cancelListener;
    /**
     * By default a touch outside cancels and the window is centred.
     */
    private boolean canceledOnTouchOutside = true;
    private int gravity = Gravity.CENTER;
    private boolean hideButtons;
    private boolean hideTitle;
    /**
     * Window width in pixels, written straight into the window's layout params in build().
     */
    private int width;
    /**
     * -1 means "not set". build() applies a margin or padding only when the value is 0 or more, so
     * a call with 0 dp still overrides whatever the layout had.
     */
    private int containerMargins = -1;
    private int containerPaddings = -1;
    private OnBackListener backListener;

    private DialogBuilder(Context context) {
        this.context = context;
        // 4/5 of the screen unless width(int) says otherwise.
        this.width = ScreenUtils.getScreenWidth(context) * 4 / 5;
    }

    public static IDialogBuilder Builder(Context context) {
        // The qualified new creates the inner Config tied to this fresh DialogBuilder. The caller
        // reaches the DialogBuilder itself only through the value that build() returns.
        return new DialogBuilder(context).new Config();
    }

    /** Collects the settings into the enclosing DialogBuilder. */
    private class Config implements IDialogBuilder, IConfigBuilder {

        @Override
        public IDialogBuilder content(int layoutId) {
            // Inflating with a null parent drops the XML root's layout params; build() supplies
            // MATCH_PARENT width and WRAP_CONTENT height instead.
            contentView = LayoutInflater.from(context).inflate(layoutId, null);
            return this;
        }

        @Override
        public IDialogBuilder content(View view) {
            contentView = view;
            return this;
        }

        @Override
        public IConfigBuilder beginConfig() {
            return this;
        }

        @Override
        public IDialogBuilder endConfig() {
            return this;
        }

        @Override
        public IConfigBuilder theme(int style) {
            theme = style;
            return this;
        }

        @Override
        public IConfigBuilder title(String title) {
            // The parameter shadows the field, so the outer instance is named explicitly. The same
            // applies in text, gravity and width.
            DialogBuilder.this.title = title;
            return this;
        }

        @Override
        public IConfigBuilder text(int resId) {
            // The string is resolved now but written only if the content view contains a TextView
            // with id text.
            text = context.getString(resId);
            return this;
        }

        @Override
        public IConfigBuilder text(CharSequence text) {
            DialogBuilder.this.text = text;
            return this;
        }

        @Override
        public IConfigBuilder ok(View.OnClickListener listener) {
            // A null label makes build() use the default OK label.
            return ok(null, listener);
        }

        @Override
        public IConfigBuilder ok(String text, View.OnClickListener listener) {
            // Calling ok again replaces both the label and the listener; the button stays shown.
            showOk = true;
            okText = text;
            okListener = listener;
            return this;
        }

        @Override
        public IConfigBuilder cancel(View.OnClickListener listener) {
            return cancel(null, listener);
        }

        @Override
        public IConfigBuilder cancel(String text, View.OnClickListener listener) {
            showCancel = true;
            cancelText = text;
            cancelListener = listener;
            return this;
        }

        @Override
        public IConfigBuilder canceledOnTouchOutside(boolean cancel) {
            canceledOnTouchOutside = cancel;
            return this;
        }

        @Override
        public IConfigBuilder gravity(int gravity) {
            DialogBuilder.this.gravity = gravity;
            return this;
        }

        @Override
        public IConfigBuilder hide(int part) {
            // Each flag can only be switched on; no call switches it off again.
            if (part == HIDE_BUTTONS) {
                hideButtons = true;
            } else if (part == HIDE_TITLE) {
                hideTitle = true;
            }
            return this;
        }

        @Override
        public IConfigBuilder width(int width) {
            DialogBuilder.this.width = width;
            return this;
        }

        @Override
        public IConfigBuilder setContainerMarginsAndPaddings(int margins, int paddings) {
            // Both values are turned into pixels right away, so the fields always hold pixels.
            containerMargins = ScreenUtils.dipToPx(margins, context);
            containerPaddings = ScreenUtils.dipToPx(paddings, context);
            return this;
        }

        @Override
        public IConfigBuilder back(OnBackListener listener) {
            backListener = listener;
            return this;
        }

        @Override
        public DialogBuilder build() {
            View frame = LayoutInflater.from(context).inflate(R.layout.layout_dialog_builder, null);

            TextView titleView = (TextView) frame.findViewById(R.id.dialog_title);
            // The title bar is also hidden when no title, or an empty one, was given.
            if (hideTitle || TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setText(title);
            }

            LinearLayout container = (LinearLayout) frame.findViewById(R.id.dialog_container);
            if (contentView != null) {
                // Detaching first lets a view that already has a parent be reused;
                // ViewGroup.addView throws IllegalStateException for a child that still has a
                // parent.
                if (contentView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) contentView.getParent()).removeView(contentView);
                }
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // One value is used for all four sides; the same holds for padding below.
                if (containerMargins >= 0) {
                    lp.setMargins(containerMargins, containerMargins, containerMargins, containerMargins);
                }
                container.addView(contentView, lp);
                // The text is dropped silently when there is no content or the content has no
                // R.id.text view.
                if (text != null) {
                    TextView textView = (TextView) contentView.findViewById(R.id.text);
                    if (textView != null) {
                        textView.setText(text);
                    }
                }
            }
            // Padding goes on the container itself, so it applies even when no content was set.
            if (containerPaddings >= 0) {
                container.setPadding(containerPaddings, containerPaddings, containerPaddings, containerPaddings);
            }

            View buttons = frame.findViewById(R.id.dialog_buttons);
            TextView okView = (TextView) frame.findViewById(R.id.dialog_ok);
            TextView cancelView = (TextView) frame.findViewById(R.id.dialog_cancel);
            // The whole row is hidden if hide(HIDE_BUTTONS) was called or neither button was asked
            // for. Otherwise each button is shown or hidden on its own.
            if (hideButtons || (!showOk && !showCancel)) {
                buttons.setVisibility(View.GONE);
            } else {
                setupButton(okView, showOk, okText, "确定", okListener);
                setupButton(cancelView, showCancel, cancelText, "取消", cancelListener);
            }

            dialog = new Dialog(context, theme);
            // Android requires requestWindowFeature to run before setContentView; called
            // afterwards it throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(frame);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            if (backListener != null) {
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
                        // Returning false leaves every other key to the dialog's default handling.
                        if (keyCode != KeyEvent.KEYCODE_BACK) {
                            return false;
                        }
                        // Both DOWN and UP of the back key return true, so the dialog never
                        // cancels on back. One press swallows DOWN silently and calls back() once
                        // on an UP that was not cancelled.
                        if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                            backListener.back();
                        }
                        return true;
                    }
                });
            }
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.gravity = gravity;
                params.width = width;
                // Only the width is fixed; the height follows the content.
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
            }
            dialog.show();
            // The caller keeps this to dismiss the dialog or attach a dismiss listener later.
            return DialogBuilder.this;
        }

        @Override
        public void dismissDialog() {
            dismiss();
        }

        @Override
        public boolean isShowing() {
            // Reports false before build() as well as after a dismiss.
            return dialog != null && dialog.isShowing();
        }
    }

    /**
     * Wires one of the two buttons. A button that was not requested is set to GONE so it leaves no
     * gap in the row.
     */
    private void setupButton(TextView button, boolean show, String label, String defaultLabel,
                             final View.OnClickListener listener) {
        if (!show) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setVisibility(View.VISIBLE);
        // A null or empty label falls back to the given default.
        button.setText(TextUtils.isEmpty(label) ? defaultLabel : label);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the caller's listener runs, and the listener receives
                // the clicked button.
                dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    public void dismiss() {
        // Does nothing before build() or when the dialog is already closed, so repeated calls are
        // harmless.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** Only valid after build(). */
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
    }
}
