/*
 * A single row that shows an icon, a label, an optional arrow and optional right-hand text.
 * initAttributeSet copies the icon and text styling from XML attributes. update fills the icon and
 * label from a CellItem, and setRightText reveals the right-hand text with or without the arrow.
 * initAttributeSet and update call imageView and textView directly, so the layout must contain
 * both.
 */
package com.garvator.bluesharktv.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.entity.CellItem;
import com.garvator.bluesharktv.view.base.BaseDataFrameLayout;

public class DefaultViewCellStyle1 extends BaseDataFrameLayout<CellItem> {
    @Nullable
    @Bind(R.id.imageView)
    protected ImageView imageView;

    @Nullable
    @Bind(R.id.moreView)
    protected ImageView moreView;

    @Nullable
    @Bind(R.id.textView)
    protected TextView textView;

    @Nullable
    @Bind(R.id.right_text)
    protected TextView rightText;

    public DefaultViewCellStyle1(Context context) {
        super(context);
    }

    public DefaultViewCellStyle1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int layoutId() {
        return R.layout.widget_default_view_cell_1;
    }

    @Override
    protected void initAttributeSet(AttributeSet attrs) {
        super.initAttributeSet(attrs);
        if ( attrs != null ) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DefaultViewCell );
            // Attributes are read by index in the DefaultViewCell styleable: 0 sets the icon, 3
            // the text, 5 the text size in pixels and 4 the text color. Each one applies only when
            // it is present.
            if ( typedArray.hasValue( 0 ) ) {
                imageView.setImageResource( typedArray.getResourceId( 0, 0 ) );
            }
            if ( typedArray.hasValue( 3 ) ) {
                textView.setText( typedArray.getString( 3 ) );
            }
            if ( typedArray.hasValue( 5 ) ) {
                textView.setTextSize( TypedValue.COMPLEX_UNIT_PX, typedArray.getDimensionPixelSize( 5, 0 ) );
            }
            if ( typedArray.hasValue( 4 ) ) {
                textView.setTextColor(  typedArray.getColor( 4, 0 ) );
            }
            if ( typedArray != null ) {
                typedArray.recycle();
            }
        }
    }

    @Override
    public void update(CellItem data) {
        if ( data != null ) {
            imageView.setImageResource( data.getIconRes() );
            String text = data.getText();
            // Only labels that contain both parentheses and one of three fixed phrases get the
            // highlight. For such a label ending in "(12)", one is the text before "(" and two is
            // "12". It is shown as one, two spaces, "(", then 12 inside a font tag colored
            // #ff9000, then ")".
            if(text.contains("(")&&text.contains(")")&&(text.contains("我的动态")||text.contains("我的粉丝")||text.contains("我的关注"))){
                String one = text.substring(0,text.indexOf("("));
                String two = text.substring(text.indexOf("(") + 1,text.indexOf(")"));
                textView.setText(Html.fromHtml(one+"  (<font color=\"#ff9000\">" + two + "</font>" + ")"));
            }else{
                textView.setText(text);
            }
       }
    }
    /**
     * Acts only when the right_text view exists. Hiding the arrow uses INVISIBLE, so the arrow
     * keeps its space in the row.
     */
    public void setRightText(String text, boolean isShowArrow){
        if(rightText != null) {
            moreView.setVisibility(isShowArrow ? View.VISIBLE : View.INVISIBLE);
            rightText.setVisibility(View.VISIBLE);
            rightText.setText(text);
        }
    }
}
