package com.garvator.bluesharktv.view.pullableview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Pull down to refresh and pull up to load more. The content is the first child that implements
 * {@link Pullable}; it decides when a pull may start. A refresh header above it, a load-more
 * footer below it and an empty-state text over it are created here. When a pull is released past
 * the header (footer) height, the listener's onRefresh (onLoadMore) is called and the indicator
 * stays shown until refreshFinish (loadmoreFinish) is called.
 */
public class PullToRefreshLayout extends RelativeLayout {

    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    private static final int INIT = 0;
    private static final int RELEASE_TO_REFRESH = 1;
    private static final int REFRESHING = 2;
    private static final int RELEASE_TO_LOAD = 3;
    private static final int LOADING = 4;
    private static final int DONE = 5;

    /** Time the refresh/load result text stays before the indicator slides away, in ms. */
    private static final int RESULT_SHOW_TIME = 1000;
    /** Distance the content may move before the touched child gets a cancel. */
    private static final int CANCEL_SLOP = 8;

    public interface OnPullListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    private OnPullListener onPullListener;

    private int state = INIT;
    private float lastY;
    /** Distance the content is pulled down (>= 0). */
    private float pullDownY;
    /** Distance the content is pulled up (<= 0). */
    private float pullUpY;
    private float refreshDist;
    private float loadmoreDist;
    /** Finger-to-content ratio; grows with the pulled distance so the pull gets stiffer. */
    private float radio = 2;
    /** True while the finger moves an indicator that is refreshing or loading. */
    private boolean isTouch;
    /** -1 skips the next move after a second finger went down or up, so the content does not jump. */
    private int events;
    /** Per gesture: once the pull turns back past zero, only the other direction may continue. */
    private boolean canPullDown = true;
    private boolean canPullUp = true;
    private boolean pullDownEnable = true;
    private boolean pullUpEnable = true;

    private final LinearLayout refreshView;
    private final ProgressBar refreshProgress;
    private final TextView refreshText;
    private final LinearLayout loadmoreView;
    private final ProgressBar loadmoreProgress;
    private final TextView loadmoreText;
    private final TextView emptyView;

    private final Runnable backRunnable = new Runnable() {
        @Override
        public void run() {
            float targetDown = (state == REFRESHING && !isTouch) ? refreshDist : 0;
            float targetUp = (state == LOADING && !isTouch) ? -loadmoreDist : 0;
            float speed = 8 + 5 * (float) Math.tan(Math.PI / 2 / Math.max(1, getMeasuredHeight())
                    * (pullDownY + Math.abs(pullUpY)));
            boolean moving = false;
            if (pullDownY > targetDown) {
                pullDownY = Math.max(targetDown, pullDownY - speed);
                moving = pullDownY > targetDown;
            }
            if (pullUpY < targetUp) {
                pullUpY = Math.min(targetUp, pullUpY + speed);
                moving |= pullUpY < targetUp;
            }
            if (pullDownY == 0 && pullUpY == 0 && state != REFRESHING && state != LOADING) {
                changeState(INIT);
            }
            requestLayout();
            if (moving) {
                postDelayed(this, 10);
            }
        }
    };

    private final Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            changeState(DONE);
            hide();
        }
    };

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshView = createIndicator(context);
        refreshProgress = (ProgressBar) refreshView.getChildAt(0);
        refreshText = (TextView) refreshView.getChildAt(1);
        loadmoreView = createIndicator(context);
        loadmoreProgress = (ProgressBar) loadmoreView.getChildAt(0);
        loadmoreText = (TextView) loadmoreView.getChildAt(1);
        emptyView = new TextView(context);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setTextColor(Color.GRAY);
        emptyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        emptyView.setText("暂无数据");
        emptyView.setVisibility(GONE);
        // The header goes in before the XML children, the footer and the empty text after them
        // (see onFinishInflate), so the empty text draws over the content.
        addView(refreshView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        changeState(INIT);
    }

    private LinearLayout createIndicator(Context context) {
        LinearLayout indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        indicator.setGravity(Gravity.CENTER);
        int padding = dp(15);
        indicator.setPadding(0, padding, 0, padding);
        ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setVisibility(GONE);
        indicator.addView(progressBar, new LinearLayout.LayoutParams(dp(20), dp(20)));
        TextView text = new TextView(context);
        text.setTextColor(Color.GRAY);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = dp(8);
        indicator.addView(text, textParams);
        return indicator;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(loadmoreView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnPullListener(OnPullListener listener) {
        this.onPullListener = listener;
    }

    public void setPullDownEnable(boolean enable) {
        this.pullDownEnable = enable;
    }

    public void setPullUpEnable(boolean enable) {
        this.pullUpEnable = enable;
    }

    public void showEmptyView() {
        emptyView.setVisibility(VISIBLE);
    }

    /** Shows the empty text over the given background colour, with the image above it. */
    public void showEmptyView(int backgroundColorRes, int imageRes) {
        emptyView.setBackgroundResource(backgroundColorRes);
        emptyView.setCompoundDrawablesWithIntrinsicBounds(0, imageRes, 0, 0);
        showEmptyView();
    }

    public void hideEmptyView() {
        emptyView.setVisibility(GONE);
    }

    public void setEmptyContent(String content) {
        emptyView.setText(content);
    }

    /**
     * Shows the header as if pulled and calls onRefresh. Runs posted, so it happens after the
     * layout is attached and measured, and after the caller's own initialisation has finished.
     */
    public void autoRefresh() {
        post(new Runnable() {
            @Override
            public void run() {
                removeCallbacks(finishRunnable);
                removeCallbacks(backRunnable);
                isTouch = false;
                if (pullDownEnable) {
                    pullDownY = refreshDist;
                }
                changeState(REFRESHING);
                requestLayout();
                if (onPullListener != null) {
                    onPullListener.onRefresh(PullToRefreshLayout.this);
                }
            }
        });
    }

    /**
     * Ends a refresh with {@link #SUCCEED} or {@link #FAIL}: the result text shows for a moment,
     * then the header slides away.
     */
    public void refreshFinish(int refreshResult) {
        refreshProgress.setVisibility(GONE);
        refreshText.setText(refreshResult == SUCCEED ? "刷新成功" : "刷新失败");
        finish(pullDownY > 0);
    }

    /**
     * Ends a load-more with {@link #SUCCEED} or {@link #FAIL}, like refreshFinish for the footer.
     */
    public void loadmoreFinish(int loadmoreResult) {
        loadmoreProgress.setVisibility(GONE);
        loadmoreText.setText(loadmoreResult == SUCCEED ? "加载成功" : "加载失败");
        finish(pullUpY < 0);
    }

    private void finish(boolean indicatorShown) {
        removeCallbacks(finishRunnable);
        if (indicatorShown) {
            postDelayed(finishRunnable, RESULT_SHOW_TIME);
        } else {
            finishRunnable.run();
        }
    }

    private void changeState(int to) {
        state = to;
        switch (state) {
            case INIT:
                isTouch = false;
                refreshProgress.setVisibility(GONE);
                refreshText.setText("下拉刷新");
                loadmoreProgress.setVisibility(GONE);
                loadmoreText.setText("上拉加载更多");
                break;
            case RELEASE_TO_REFRESH:
                refreshText.setText("释放立即刷新");
                break;
            case REFRESHING:
                refreshProgress.setVisibility(VISIBLE);
                refreshText.setText("正在刷新...");
                break;
            case RELEASE_TO_LOAD:
                loadmoreText.setText("释放立即加载");
                break;
            case LOADING:
                loadmoreProgress.setVisibility(VISIBLE);
                loadmoreText.setText("正在加载...");
                break;
            default:
                // DONE keeps the result text until the indicator is hidden.
                break;
        }
    }

    /** Slides the content back: to the indicator while refreshing or loading, else to zero. */
    private void hide() {
        removeCallbacks(backRunnable);
        post(backRunnable);
    }

    private Pullable getPullable() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof Pullable) {
                return (Pullable) child;
            }
        }
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                removeCallbacks(backRunnable);
                events = 0;
                canPullDown = true;
                canPullUp = true;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                events = -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (events == 0) {
                    Pullable pullable = getPullable();
                    float delta = (ev.getY() - lastY) / radio;
                    if (pullDownY > 0 || (pullable != null && pullDownEnable && canPullDown
                            && state != LOADING && pullable.canPullDown())) {
                        pullDownY = Math.min(getMeasuredHeight(), pullDownY + delta);
                        if (pullDownY < 0) {
                            pullDownY = 0;
                            canPullDown = false;
                            canPullUp = true;
                        }
                        if (state == REFRESHING) {
                            isTouch = true;
                        }
                    } else if (pullUpY < 0 || (pullable != null && pullUpEnable && canPullUp
                            && state != REFRESHING && pullable.canPullUp())) {
                        pullUpY = Math.max(-getMeasuredHeight(), pullUpY + delta);
                        if (pullUpY > 0) {
                            pullUpY = 0;
                            canPullDown = true;
                            canPullUp = false;
                        }
                        if (state == LOADING) {
                            isTouch = true;
                        }
                    }
                } else {
                    events = 0;
                }
                lastY = ev.getY();
                radio = 2 + 2 * (float) Math.tan(Math.PI / 2 / Math.max(1, getMeasuredHeight())
                        * (pullDownY + Math.abs(pullUpY)));
                if (pullDownY > 0 || pullUpY < 0) {
                    requestLayout();
                }
                if (pullDownY > 0) {
                    if (pullDownY <= refreshDist && (state == RELEASE_TO_REFRESH || state == DONE)) {
                        changeState(INIT);
                    }
                    if (pullDownY >= refreshDist && state == INIT) {
                        changeState(RELEASE_TO_REFRESH);
                    }
                } else if (pullUpY < 0) {
                    if (-pullUpY <= loadmoreDist && (state == RELEASE_TO_LOAD || state == DONE)) {
                        changeState(INIT);
                    }
                    if (-pullUpY >= loadmoreDist && state == INIT) {
                        changeState(RELEASE_TO_LOAD);
                    }
                }
                if (pullDownY + Math.abs(pullUpY) > CANCEL_SLOP) {
                    // The content is being pulled: the child must not scroll or click.
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pullDownY > refreshDist || -pullUpY > loadmoreDist) {
                    isTouch = false;
                }
                if (state == RELEASE_TO_REFRESH) {
                    changeState(REFRESHING);
                    if (onPullListener != null) {
                        onPullListener.onRefresh(this);
                    }
                } else if (state == RELEASE_TO_LOAD) {
                    changeState(LOADING);
                    if (onPullListener != null) {
                        onPullListener.onLoadMore(this);
                    }
                }
                hide();
                break;
            default:
                break;
        }
        super.dispatchTouchEvent(ev);
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        refreshDist = refreshView.getMeasuredHeight();
        loadmoreDist = loadmoreView.getMeasuredHeight();
        int offset = (int) (pullDownY + pullUpY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != refreshView && child != loadmoreView) {
                child.layout(child.getLeft(), child.getTop() + offset, child.getRight(), child.getBottom() + offset);
            }
        }
        // The footer sits right below the content, or below this layout when there is none.
        Pullable pullable = getPullable();
        int contentBottom = pullable != null ? ((View) pullable).getBottom() : getMeasuredHeight() + offset;
        refreshView.layout(0, offset - refreshView.getMeasuredHeight(), refreshView.getMeasuredWidth(), offset);
        loadmoreView.layout(0, contentBottom, loadmoreView.getMeasuredWidth(),
                contentBottom + loadmoreView.getMeasuredHeight());
    }
}
