/*
 * Renders a row of five share buttons with a speech bubble (a text box and a triangle) placed
 * under the chosen button, and turns the current choice into a share. handleClick toggles the
 * selection so that at most one entry of mDefaultState is true, and records the clicked index in
 * mLastPos. startSocialShare later reads that pair to pick a ShareManager handler or to launch
 * WeiboActivity. Results arrive at onShareSocializeListener, either from a handler or through
 * onActivityResult for the Weibo request; it hides the loader, shows a toast, reports the share
 * when the room id is nonzero and notifies the optional callback. startSocialShare must run before
 * showToast or the loader methods, because it sets the activity they use.
 */
package com.garvator.bluesharktv.live.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity;
import com.garvator.bluesharktv.activity.base.BaseFragmentActivity;
import com.garvator.bluesharktv.api.impl.ApiFactory;
import com.garvator.bluesharktv.common.widget.iconfont.IconTextView;
import com.garvator.bluesharktv.listener.ResultListener;
import com.garvator.bluesharktv.socialize.ShareHandler;
import com.garvator.bluesharktv.socialize.ShareManager;
import com.garvator.bluesharktv.socialize.WeiboActivity;
import com.garvator.bluesharktv.socialize.entity.ShareEntity;
import com.garvator.bluesharktv.view.base.BaseLinearLayout;

/**
 * 分享工具条
 */
public class SocialShareHorizontalBar extends BaseLinearLayout{
    /**
     * Set by startSocialShare and used as the context for the loader and for toasts; it stays null
     * until that first call.
     */
    private Activity activity;
    /**
     * Request code passed to WeiboActivity; onActivityResult matches it to treat the Weibo return
     * as a completed share.
     */
    public final static int REQUEST_WEIBO = 1000;
    /**
     * The TYPE_* values index mDefaultState and are stored in mLastPos, so they must stay within 0
     * to SHARE_TYPE_SIZE - 1.
     */
    public final static int TYPE_WEIBO = 0;
    public final static int TYPE_WEIXIN = 1;
    public final static int TYPE_PENGYOUQUAN = 2;
    public final static int TYPE_QQ = 3;
    public final static int TYPE_QZONE = 4;
    private final static int SHARE_TYPE_SIZE = 5;
    /**
     * Selection flag per TYPE_* index; all start false, and handleClick keeps at most one of them
     * true.
     */
    private boolean[] mDefaultState = new boolean[SHARE_TYPE_SIZE];//-->false

    @BindView(R.id.btn_weibo)
    IconTextView mBtnWeibo;
    @BindView(R.id.btn_weixin)
    IconTextView mBtnWeixin;
    @BindView(R.id.btn_pengyouquan)
    IconTextView mBtnPenyouquan;
    @BindView(R.id.btn_qq)
    IconTextView mBtnQQ;
    @BindView(R.id.btn_qzone)
    IconTextView mBtnQzone;

    /**
     * The bubble text box and triangle are positioned only through their left margins in
     * updateBubbleView.
     */
    @BindView(R.id.tv_bubble_content)
    TextView mTvBubbleContent;
    @BindView(R.id.view_bubble_triangle)
    View mViewTriangle;


    /**
     * Index of the last clicked button; it starts at TYPE_PENGYOUQUAN so that button is
     * preselected on attach, and afterwards it only takes TYPE_* values.
     */
    private int mLastPos = TYPE_PENGYOUQUAN;

    public SocialShareHorizontalBar(Context context) {
        super(context);
    }

    public SocialShareHorizontalBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_social_share_horizontal_bar;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Runs on every attach, so a button that was deselected before a detach comes back
        // selected.
        mDefaultState[mLastPos] = true;

        // Gives the preselected button its platform colour and makes it the bubble anchor.
        View targetView = null;
        switch (mLastPos){
            case TYPE_WEIBO:
                mBtnWeibo.setBackgroundResource(R.drawable.bg_round_alpha_red);
                targetView = mBtnWeibo;
                break;
            case TYPE_QQ:
                mBtnQQ.setBackgroundResource(R.drawable.bg_round_alpha_blue);
                targetView = mBtnQQ;
                break;
            case TYPE_QZONE:
                mBtnQzone.setBackgroundResource(R.drawable.bg_round_alpha_yellow);
                targetView = mBtnQzone;
                break;
            case TYPE_WEIXIN:
                mBtnWeixin.setBackgroundResource(R.drawable.bg_round_alpha_green);
                targetView = mBtnWeixin;
                break;
            case TYPE_PENGYOUQUAN:
                mBtnPenyouquan.setBackgroundResource(R.drawable.bg_round_alpha_green);
                targetView = mBtnPenyouquan;
                break;
            default:
                break;
        }

        if(targetView != null){
            final View finalAnchor = targetView;
            // updateBubbleView reads measured widths and screen positions, which exist only after
            // layout, so the call runs 300 ms later; it is skipped if the bar is not visible by
            // then.
            targetView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getVisibility() == VISIBLE){
                        updateBubbleView(finalAnchor);
                    }
                }
            }, 300);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @OnClick({R.id.btn_weibo,R.id.btn_weixin,R.id.btn_pengyouquan,R.id.btn_qq,R.id.btn_qzone})
    protected void handleClick(View v){
        // For an id outside the five buttons, pos stays -1 and anchorView stays null, so all later
        // steps are skipped.
        View anchorView = null;
        int pos = -1;

        switch (v.getId()){
            case R.id.btn_weibo:
                pos = TYPE_WEIBO;
                anchorView = mBtnWeibo;
                // A selected button (flag true) turns black because this click deselects it; an
                // unselected button takes its platform colour.
                mBtnWeibo.setBackgroundResource(mDefaultState[pos] ? R.drawable.bg_round_alpha_black
                        : R.drawable.bg_round_alpha_red);
                break;
            case R.id.btn_weixin:
                pos = TYPE_WEIXIN;
                anchorView = mBtnWeixin;
                mBtnWeixin.setBackgroundResource(mDefaultState[pos] ? R.drawable.bg_round_alpha_black
                        : R.drawable.bg_round_alpha_green);
                break;
            case R.id.btn_pengyouquan:
                pos = TYPE_PENGYOUQUAN;
                anchorView = mBtnPenyouquan;
                mBtnPenyouquan.setBackgroundResource(mDefaultState[pos] ? R.drawable.bg_round_alpha_black
                        : R.drawable.bg_round_alpha_green);
                break;
            case R.id.btn_qq:
                pos = TYPE_QQ;
                anchorView = mBtnQQ;
                mBtnQQ.setBackgroundResource(mDefaultState[pos] ? R.drawable.bg_round_alpha_black
                        : R.drawable.bg_round_alpha_blue);
                break;
            case R.id.btn_qzone:
                pos = TYPE_QZONE;
                anchorView = mBtnQzone;
                mBtnQzone.setBackgroundResource(mDefaultState[pos] ? R.drawable.bg_round_alpha_black
                        : R.drawable.bg_round_alpha_yellow);
                break;
            default:
                break;
        }

        if (anchorView != null) {
            updateBubbleView(anchorView);

            // Example: Pengyouquan is selected and QQ is clicked. QQ turns blue, Pengyouquan's
            // flag clears and it turns black, the bubble moves to QQ and stays visible, QQ's flag
            // becomes true and mLastPos becomes 3. Clicking QQ again turns it black, hides the
            // bubble and clears its flag.
            if (mLastPos >= 0) {
                // Clearing the previous selection here is what keeps at most one flag true.
                if (pos != mLastPos) {
                    mDefaultState[mLastPos] = false;
                    switch (mLastPos) {
                        case TYPE_WEIBO:
                            mBtnWeibo.setBackgroundResource(R.drawable.bg_round_alpha_black);
                            break;
                        case TYPE_QQ:
                            mBtnQQ.setBackgroundResource(R.drawable.bg_round_alpha_black);
                            break;
                        case TYPE_QZONE:
                            mBtnQzone.setBackgroundResource(R.drawable.bg_round_alpha_black);
                            break;
                        case TYPE_WEIXIN:
                            mBtnWeixin.setBackgroundResource(R.drawable.bg_round_alpha_black);
                            break;
                        case TYPE_PENGYOUQUAN:
                            mBtnPenyouquan.setBackgroundResource(R.drawable.bg_round_alpha_black);
                            break;
                        default:
                            break;
                    }
                }

                // Reads the flag before the toggle below: a button being deselected hides the
                // bubble, and a button being selected shows it.
                if(mDefaultState[pos]){
                    mTvBubbleContent.setVisibility(INVISIBLE);
                    mViewTriangle.setVisibility(INVISIBLE);
                }else  {
                    mTvBubbleContent.setVisibility(VISIBLE);
                    mViewTriangle.setVisibility(VISIBLE);
                }
            }

            // The toggle must come after the visibility check above, which relies on the old
            // value.
            mDefaultState[pos] = !mDefaultState[pos];
            mLastPos = pos;
        }
    }

    /**
     * Centres the bubble text box over the anchor, clamped to the bar, and points the triangle at
     * the anchor's centre; the anchor's screen x is used directly as a left margin.
     */
    final void updateBubbleView(View anchorView){
        int[] location = new int[2];
        getLocationOnScreen(location);
        int[] anchorLocation = new int[2];
        anchorView.getLocationOnScreen(anchorLocation);

        int anchorWidth = anchorView.getWidth();
        int bubbleWidth = mTvBubbleContent.getMeasuredWidth();

        int totalWidth = getMeasuredWidth();

        // 根据按钮的大小以及文字框的宽度得到
        int newLeft = anchorLocation[0] - ((bubbleWidth/2) - anchorWidth/2);
        // Example: an anchor at screen x 300, 60 wide, with a 200-wide bubble gives newLeft = 300
        // - (100 - 30) = 230. That value is raised to at least the bar's own screen x and, for a
        // 720-wide bar, capped at 720 - 200 = 520.
        if(newLeft < location[0]){
            newLeft = location[0];
        }else if(newLeft > totalWidth - bubbleWidth){
            newLeft = totalWidth - bubbleWidth;
        }

        // 更新文本框的边距来定位坐标
        LinearLayout.LayoutParams bubLp = (LinearLayout.LayoutParams) mTvBubbleContent.getLayoutParams();
        bubLp.setMargins(newLeft, 0, 0, 0);
        mTvBubbleContent.setLayoutParams(bubLp);

        // 三角指向热点按钮
        int triangleLeft = anchorLocation[0] + (anchorWidth / 2) - mViewTriangle.getMeasuredWidth()/2;
        // Example: the same anchor with a 20-wide triangle gives 300 + 30 - 10 = 320, which is the
        // anchor's centre minus half the triangle's width.
        LinearLayout.LayoutParams triLp = (LinearLayout.LayoutParams) mViewTriangle.getLayoutParams();
        triLp.setMargins(triangleLeft, 0, 0, 0);
        mViewTriangle.setLayoutParams(triLp);

        invalidate();
    }

    /**
     * 开启分享功能,返回值决定是否处于开启状态.
     */
    public boolean startSocialShare(final Activity activity, final ShareEntity entity){
        // Acts only when a button is selected: it then shows the loader and returns true;
        // otherwise it returns false and starts nothing.
        this.activity = activity;
        // Kept for the report made by the completion listener; a value of 0 skips that report.
        rooomIdInt = entity.getRoomIdInt();
        if(mLastPos >= 0) {
            if(mDefaultState[mLastPos]){
                showLoader();
                if(mLastPos == TYPE_WEIBO){
                    //sina weibo
                    if(entity != null){
                        Bundle mBundle = new Bundle();
                        mBundle.putParcelable("entity", entity);
                        Intent intent = new Intent(activity, WeiboActivity.class);
                        intent.putExtras(mBundle);
                        // The Weibo outcome comes back through onActivityResult with
                        // REQUEST_WEIBO, not through a ShareManager handler.
                        activity.startActivityForResult(intent, REQUEST_WEIBO);

                        // Closes the loader 2 s after WeiboActivity is launched, whatever the
                        // later result is.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                closeLoader();
                            }
                        }, 2000);
                    }
                }else if(mLastPos == TYPE_WEIXIN){
                    //WeChat share
                    if (entity != null) {
                        entity.setFlag(0);
                        // Handler type 1 serves both WeChat buttons: flag 0 here and flag 1 for
                        // Pengyouquan. The listener receives completion or cancel.
                        ShareManager.getInstance().createHandler(1, activity).share(entity, onShareSocializeListener);
                    }
                }else if(mLastPos == TYPE_PENGYOUQUAN){
                    //WeChat share
                    if (entity != null) {
                        entity.setFlag(1);
                        ShareManager.getInstance().createHandler(1, activity).share(entity, onShareSocializeListener);
                    }
                }else if(mLastPos == TYPE_QQ){
                    if (entity != null) {
                        entity.setFlag(0);
                        // Handler type 0 serves both QQ buttons: flag 0 here and flag 1 for Qzone.
                        ShareManager.getInstance().createHandler(0, activity).share(entity, onShareSocializeListener);
                    }
                }else if(mLastPos == TYPE_QZONE){
                    if (entity != null) {
                        entity.setFlag(1);
                        ShareManager.getInstance().createHandler(0, activity).share(entity, onShareSocializeListener);
                    }
                }
                return true;
            }else{
                return false;
            }
        }else{
            return false;
        }
    }

    /**
     * Releases the ShareManager singleton that supplies the handlers created in startSocialShare.
     */
    public void unreg(){
        ShareManager.getInstance().release();
    }

    /**
     * Optional; while it is null, nobody is told the share result.
     */
    OnShareCallBackListener mShareListener;

    /**
     * 分享完成的回调
     */
    public static interface OnShareCallBackListener{
        public void onResult(boolean isSuccess);
    }

    int rooomIdInt = 0;
    /**
     * Reports a completed share for the room to the task API; the success and error callbacks both
     * do nothing.
     */
    final void share(int roomIdInt){
        ApiFactory.getInstance()
                .getTaskApi()
                .reportShare(new ResultListener<Boolean>() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSuccess(Boolean aBoolean) {

                    }
                }, roomIdInt);
    }


    /**
     * Only a BaseFragmentActivity or BaseActivity host gets a loader; any other activity, or a
     * null activity, skips it.
     */
    private void showLoader(){
        if(activity instanceof BaseFragmentActivity)
            ((BaseFragmentActivity) activity).showLoader();
        else if(activity instanceof BaseActivity)
            ((BaseActivity) activity).showLoader();
    }

    final void closeLoader(){
        if(activity instanceof BaseFragmentActivity)
            ((BaseFragmentActivity) activity).closeLoader();
        else if(activity instanceof BaseActivity)
            ((BaseActivity) activity).closeLoader();
    }

    public void showToast(String msg){
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        // Every result goes to ShareManager first; for REQUEST_WEIBO the share is then reported as
        // completed, whatever resultCode is.
        ShareManager.getInstance().handleActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_WEIBO) {
            //微博需要另外处理
            onShareSocializeListener.onShareCompleted();
        }
    }

    /**
     * Shared by every handler call and by the Weibo path. Completion reports the room id when it
     * is nonzero and passes true to mShareListener; cancel passes false.
     */
    private ShareHandler.ShareListener onShareSocializeListener = new ShareHandler.ShareListener() {
        @Override
        public void onShareCompleted() {
            showToast("分享完成");
            closeLoader();
            if(rooomIdInt != 0){
                share(rooomIdInt);
            }
            if(mShareListener != null){
                mShareListener.onResult(true);
            }
        }

        @Override
        public void onShareCancel() {
            closeLoader();
            showToast("取消分享");
            if(mShareListener != null){
                mShareListener.onResult(false);
            }
        }
    };
    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setOnShareCallBackListener(OnShareCallBackListener shareListener){
        mShareListener = shareListener;
    }
}
