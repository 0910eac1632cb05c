/*
 * A settings-style row view built from layout_defaultviewcell_style with an icon, a main text, an
 * optional prompt, a more arrow and a right-hand container. initAttributeSet applies the
 * DefaultViewCell styled attributes, and update fills icon and text from a CellEntity.
 * setSignText, setNameText and setRightText each build a fresh grey TextView, keep it in
 * rightTextView and pass it to setRightView, which replaces whatever the container held;
 * setRightTextColor then recolours that latest view.
 */
package com.garvator.bluesharktv.my.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.entity.CellEntity;
import com.garvator.bluesharktv.view.base.BaseDataFrameLayout;

public class DefaultViewCellStyle extends BaseDataFrameLayout<CellEntity> {

    @Nullable
    @BindView(R.id.iv_image)
    protected ImageView imageView;

    @Nullable
    @BindView(R.id.iv_more)
    protected ImageView moreView;

    @Nullable
    @BindView(R.id.tv_text)
    protected TextView textView;

    @Nullable
    @BindView(R.id.tv_text_prompt)
    protected TextView tvPrompt;

    @Nullable
    @BindView(R.id.rl_rightview)
    protected RelativeLayout rightView;

    /**
     * The TextView most recently created by one of the right-text setters; replaced on every such
     * call and used by setRightTextColor.
     */
    private  TextView rightTextView;
    public DefaultViewCellStyle(Context context) {
        super(context);
    }

    public DefaultViewCellStyle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected int layoutId() {
        return R.layout.layout_defaultviewcell_style;
    }

    @Override
    protected void initAttributeSet(AttributeSet attrs) {
        // Runs the superclass handling first, then reads the attributes for this view.
        super.initAttributeSet(attrs);
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.DefaultViewCell);
                    // Index 0 holds the icon resource id, and the local drawableId is that index,
                    // not a drawable; without a value the icon is set GONE so it takes no space.
                    if (ta.hasValue(0)) {
                        int drawableId = 0;
                        imageView.setImageResource(ta.getResourceId(drawableId, 0));
                    }else{
                        imageView.setVisibility(GONE);
                    }

                    if (ta.hasValue(3)) {
                        textView.setText(ta.getString(3));
                    }

                    if (ta.hasValue(5)) {
                        // The size arrives in pixels from getDimensionPixelSize, hence
                        // COMPLEX_UNIT_PX.
                        int textSize = ta.getDimensionPixelSize(5, 0);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    }

                    if (ta.hasValue(4)) {
                        textView.setTextColor(ta.getColor(4, 0));
                    }

                    // 获得提示文本内容
            if (ta.hasValue(6)) {
                tvPrompt.setVisibility(VISIBLE);
                tvPrompt.setText(ta.getString(6));
            }

            if (ta != null) {
                // Recycling returns the TypedArray for reuse, so it must not be read afterwards.
                ta.recycle();
            }
        }
    }

    @Override
    public void update(CellEntity data) {
        // A null entity leaves the row unchanged.
        if(data!=null){
            imageView.setImageResource(data.getImageRes());
            String contentName = data.getName();
            // Only names holding both parentheses and one of the three listed labels get the
            // highlighted count; all other names show as plain text.
            if(contentName.contains("(") && contentName.contains(")")&&(contentName.contains("我的动态") ||contentName.contains("我的粉丝")||contentName.contains("我的关注"))){
                //进行截取
                String first = contentName.substring(0,contentName.indexOf("("));
                // Takes what lies between the first '(' and the first ')'.
                String last = contentName.substring(contentName.indexOf("(")+1,contentName.indexOf(")"));
                // Example: "我的粉丝(12)" gives first "我的粉丝" and last "12", producing "我的粉丝  (<font
                // color=\"#ff9000\">12</font>)", so the count shows in orange after two spaces;
                // anything after ')' is dropped.
                String message = first+"  (<font color=\"#ff9000\">"+last+"</font>)";
                textView.setText(Html.fromHtml(message));
            }else{
                textView.setText(contentName);
            }
        }
    }

    /**
     * 隐藏更多视图
     */
    public void hideMoreView(){
        moreView.setVisibility(INVISIBLE);
    }

    /**
     * 设置提示文本
     */
    public void setPromptTxt(String text){
        tvPrompt.setText(text);
    }

    /**
     * 获取提示文本内容
     */
    public String getPromptTxt() {
        // Returns the prompt as a plain String without spans.
        return String.valueOf(tvPrompt.getText());
    }

    /**
     *设置右边的签到文本
     */
    public void setSignText(SpannableStringBuilder title){
        // A new TextView is created on each call rather than reused, and setRightView discards the
        // previous one from the container.
        rightTextView = new TextView(getContext());
        rightTextView.setTextColor(getResources().getColor(R.color.fontHighGrey));
        rightTextView.setText(title);
        setRightView(rightTextView);
    }

    /**
     *设置右边的名称文本
     */
    public void setNameText(SpannableStringBuilder title){
        // Same steps as setSignText; only the method name differs.
        rightTextView = new TextView(getContext());
        rightTextView.setTextColor(getResources().getColor(R.color.fontHighGrey));
        rightTextView.setText(title);
        setRightView(rightTextView);
    }

    /**
     *设置右边的文本
     */
    public void setRightText(String title){
        // Plain String variant of the same steps.
        rightTextView = new TextView(getContext());
        rightTextView.setTextColor(getResources().getColor(R.color.fontHighGrey));
        rightTextView.setText(title);
        setRightView(rightTextView);
    }

    /**
     * 设置右边文本颜色
     */
    public void setRightTextColor(int color){
        // Takes a colour resource id, not a colour value, and affects only the view held in
        // rightTextView, that is, the one created by the latest right-text setter.
        rightTextView.setTextColor(getResources().getColor(color));
    }

    public void setRightView(View view){
        // Makes the container visible and clears it first, so it holds exactly one child after
        // each call.
        rightView.setVisibility(VISIBLE);
        rightView.removeAllViews();
        rightView.addView(view);
    }

    public void removeRightView(){
        // Tolerates a missing container and leaves its visibility unchanged.
        if(rightView!=null){
            rightView.removeAllViews();
        }
    }

}
