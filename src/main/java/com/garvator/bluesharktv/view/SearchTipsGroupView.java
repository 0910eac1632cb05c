/*
 * A vertical stack of horizontal rows that wraps tip labels the way words wrap in a line of text.
 * initViews inflates one item per tip, measures it unconstrained and adds it to the current row.
 * When the running width passes the screen width, it commits the row and retries the same item in
 * a new one. Each call appends rows after any already present.
 */
package com.garvator.bluesharktv.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.common.util.ScreenUtils;

import java.util.List;

public class SearchTipsGroupView extends LinearLayout{
	/**
	 * Used for inflation and by getScreenWidth, which casts it to Activity, so the view needs an
	 * Activity context.
	 */
	private Context context;
	public SearchTipsGroupView(Context context) {
		super(context);
		this.context = context;
		setOrientation(LinearLayout.VERTICAL);
	}

	public SearchTipsGroupView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		setOrientation(LinearLayout.VERTICAL);
	}

	public SearchTipsGroupView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setOrientation(LinearLayout.VERTICAL);
	}
	public interface OnItemClick{
        void onClick(int count,View view);
    }
	public void initViews(List<String> tips, final OnItemClick listener){
        LinearLayout ll = null;
        LinearLayout.LayoutParams llParam = null;
		int screenWidth = getScreenWidth();//屏幕宽度
		int amountWidth = 0;//累加的宽度
		// True when the next item starts a row. A new row gets a fresh LinearLayout with a 10 dp
		// top margin, and its first item gets no left margin.
		boolean isOpen = true;
		int count = tips.size();
		for (int i = 0; i < count; i++) {
			if (isOpen) {
				ll = new LinearLayout(context);
				ll.setOrientation(LinearLayout.HORIZONTAL);
				llParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				llParam.topMargin = ScreenUtils.dipToPx(10.0F);
			}
			//获取每个item
			View item = LayoutInflater.from(context).inflate(R.layout.item_textview_filter, null);
			final TextView tv = (TextView)item.findViewById(R.id.tv_filter);
			tv.setText(tips.get(i));
            final int count2 = i;
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onClick(count2,tv);
                    }
                }
            });

			LinearLayout.LayoutParams itemParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			if (!isOpen) {
				itemParam.leftMargin = ScreenUtils.dipToPx(10.0F);
			}
			// Example with a 1080 px screen and items counted as 400 px each: the first two total
			// 800 and stay in the row. The third brings the total to 1200, so the row is
			// committed, the total is reset, and the third item restarts at 400 in a new row.
			int itemMeasuredWidth = getViewWidth(tv) + ScreenUtils.dipToPx(20.0F);//每个控件的宽度 + padding值
			amountWidth += itemMeasuredWidth;
			
			// an item wider than the screen still goes into an empty row
			if(amountWidth > screenWidth && !isOpen){
				addView(ll, llParam);
				isOpen = true;
				// Stepping i back makes the loop handle the same tip again, now as the first item
				// of the new row.
				i--;
				amountWidth = 0;
				continue;
			}
			isOpen = false;
			ll.addView(item, itemParam);
		}
		// Commits the final row, which the loop itself never adds.
		addView(ll, llParam);
	}
	
	private int getScreenWidth(){
		DisplayMetrics metric = new DisplayMetrics();
		((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(metric);
		return metric.widthPixels;
	}

	
	private int getViewWidth(View view){
		int w = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		int h = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		view.measure(w, h);
		int width = view.getMeasuredWidth();
		return width;
	}
}
