/*
 * Displays an option row with a title, a content text and an optional icon. These are filled from
 * XML attributes at inflation and from update or the setters afterwards. A click on the row sends
 * rootLayout's id as action and this view's own id as data, so one listener can tell several rows
 * apart.
 */
package com.garvator.bluesharktv.message.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.view.base.BaseDataFrameLayout;

public class TextOptionView extends BaseDataFrameLayout<String> {

    @BindView(R.id.titleText)
    protected TextView titleText;

    @BindView(R.id.contentText)
    protected TextView contentText;

    @BindView(R.id.icon)
    protected ImageView icon;

    @BindView(R.id.rootLayout)
    protected View rootLayout;


    public TextOptionView(Context context) {
        super(context);
    }

    public TextOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initListener() {
        super.initListener();
        rootLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action is the same for every row built from this layout; getId(), such as
                // the id set on each TextOptionView in XML, is what differs.
                onChildViewClick(v, v.getId(), getId());
            }
        });
    }

    /**
     * Does not call super, so only the inner row layout, which holds the click listener, is
     * toggled.
     */
    @Override
    public void setClickable(boolean clickable) {
        rootLayout.setClickable(clickable);
    }

    @Override
    protected void initAttributeSet(AttributeSet attrs) {
        super.initAttributeSet(attrs);
        // Each attribute is applied only if present, so absent ones keep the layout's defaults;
        // the icon is shown only when one is given.
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.TextOptionView);
            if (ta.hasValue(R.styleable.TextOptionView_txt_title)) {
                titleText.setText(ta.getString(R.styleable.TextOptionView_txt_title));
            }
            if (ta.hasValue(R.styleable.TextOptionView_txt_content)) {
                contentText.setText(ta.getString(R.styleable.TextOptionView_txt_content));
            }
            if (ta.hasValue(R.styleable.TextOptionView_icon)) {
                // The fallback 0 is never used here because hasValue was checked first.
                icon.setImageResource(ta.getResourceId(R.styleable.TextOptionView_icon, 0));
                icon.setVisibility(VISIBLE);
            }
            if (ta != null) {
                ta.recycle();
            }
        }
    }

    @Override
    public void update(String data) {
        contentText.setText(data);
    }

    @Override
    protected int layoutId() {
        return R.layout.ly_optionview;
    }


    public TextView getContentTextView() {
        return this.contentText;
    }

    public void setContentText(String text) {
        contentText.setText(text);
    }

    public String getContent() {
        // Returns whatever content is shown, whether it came from update, setContentText or the
        // txt_content attribute.
        return contentText.getText().toString();
    }


    public void setTitleText(String title) {
        titleText.setText(title);
    }


}
