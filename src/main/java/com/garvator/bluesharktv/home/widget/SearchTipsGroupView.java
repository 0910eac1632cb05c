/*
 * Vertical LinearLayout that lays text tags out left to right and wraps them onto new rows, like a
 * flow layout. initViews inflates one item per string, measures its text width and adds it to the
 * current horizontal row. When the running width passes the screen width, it commits that row and
 * retries the same string on a fresh row. A tap on a tag reports its index and TextView through
 * OnItemClick. The context must be an Activity, because getScreenWidth casts it.
 */
package com.garvator.bluesharktv.home.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.common.util.ScreenUtils;

import java.util.List;

public class SearchTipsGroupView extends LinearLayout {

    private Context context;

    public SearchTipsGroupView(Context context) {
        super(context);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
    }

    public SearchTipsGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
    }

    public SearchTipsGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
    }


    public void initViews(List<String> list, final OnItemClick click) {
        LinearLayout.LayoutParams params = null;
        // True means the current row is still empty; the first item of every row relies on it.
        boolean isNewLine = true;
        // Uses the full screen width, not this view's measured width, so this view's padding and
        // its parents' padding are not subtracted.
        int fullScreenWidth = getScreenWidth();
        int index = 0; //View 对应数据的游标
        int toatalViewWidth = 0; //记录需要填充的View 宽度
        LinearLayout groupLayout = null; //行容器
        int size = list.size();
        for (index = 0; index < size; index++) {
            // Each new row gets its own container and params with a 10dp top margin; params is
            // reused when that row is finally added.
            if (isNewLine) {
                groupLayout = new LinearLayout(context);
                groupLayout.setOrientation(LinearLayout.HORIZONTAL);
                params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.topMargin = ScreenUtils.dipToPx(10, getContext());
            }
            // Inflating with a null parent drops the item root's layout params, so params2 below
            // sets the size.
            View view = LayoutInflater.from(context).inflate(R.layout.item_search_hot_tips, null);
            TextView tv = (TextView) view.findViewById(R.id.text);
            tv.setText(list.get(index));
            final int finalIndex = index;
            final TextView finaltv = tv;
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (click != null) {
                        click.onClick(finalIndex, finaltv);
                    }
                }
            });
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only items after the first in a row get a 10dp left gap.
            if (!isNewLine) {
                params2.leftMargin = ScreenUtils.dipToPx(10, getContext());
            }
            int offset = ScreenUtils.dipToPx(20, getContext());
            // The estimate is the measured text width plus 20dp. For example, with a 1080px
            // screen, 3px per dp and 200px tags, each tag counts 260: the totals are 260, 520,
            // 780, 1040 and then 1300, which is over 1080, so four tags fit per row.
            toatalViewWidth += getViewWidth(tv) + offset; //需要统计出view 宽度

            // The !isNewLine check lets a tag wider than the screen still go alone onto an empty
            // row, so the loop cannot retry the same index forever.
            if (toatalViewWidth > fullScreenWidth && !isNewLine) { //当前view宽度总和大于屏幕
                addView(groupLayout, params); //添加容器至SearchTipsGroupView
                // The total restarts at 0 because the retried item is counted again on the next
                // pass.
                toatalViewWidth = 0; //清空上一轮统计View宽度
                isNewLine = true;  //初始化new Line状态
                // Together with the loop's index++ this repeats the current index; the view
                // inflated in this pass is discarded and a new one is inflated.
                index--; //index回到当前失败的游标，避免丢失View
            } else { //否则就填充
                groupLayout.addView(view, params2);
                isNewLine = false; //标记可以添加到当前行容器
            }
        }
        // The loop adds a row only when it overflows, so the last row is committed here.
        addView(groupLayout, params);
    }

    /**
     * 获取当前的屏幕的宽度
     */
    private int getScreenWidth() {
        //用来获取屏幕相关属性的类
        DisplayMetrics dm = new DisplayMetrics();
        //获取屏幕的属性
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 通过系统方法获取view宽度
     */
    private int getViewWidth(View view) {
        // UNSPECIFIED specs let the text measure at its natural single-line width, unconstrained
        // by any parent.
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(width, height);
        return view.getMeasuredWidth();
    }

    /**
     * Callback for tag taps; a null callback passed to initViews makes taps do nothing.
     */
    public static interface OnItemClick {
        public void onClick(int index, View view);
    }
}
