/*
 * Shows a reward panel. showRotate() fills the reward text and picture from a list of award
 * entries, then starts a rotation on the background light and a scale animation on the star. The
 * close button hides the whole panel. SignSucceedView_ViewBinding binds the views and routes the
 * close click to onClick().
 */
package com.garvator.bluesharktv.view.task;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.entity.LsAwardDetailEntity;
import com.garvator.bluesharktv.view.base.BaseFrameLayout;

import java.util.List;

/**
 * 任务-签到成功页面
 */
public class SignSucceedView extends BaseFrameLayout {

    public SignSucceedView(Context context) {
        super(context);
    }

    public SignSucceedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int layoutId() {
        return R.layout.v_sign_success;
    }

    @Nullable
    @BindView(R.id.iv_task_signsuccess_bg)
    ImageView ivLight;

    @Nullable
    @BindView(R.id.iv_task_signsuccess_mermaid)
    ImageView ivMermaid;

    @Nullable
    @BindView(R.id.iv_task_star)
    ImageView ivStar;

    @Nullable
    @BindView(R.id.tv_task_signsuccess)
    TextView tvSuccess;

    @OnClick(R.id.iv_task_signsuccess_close)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_task_signsuccess_close:
                setVisibility(GONE);
                break;
            default:
                break;
        }
    }

    public void showRotate(List<LsAwardDetailEntity> list) {
        // The list must hold at least one entry, because get(0) throws on an empty list. A null
        // first entry skips the text and picture but still runs the animations.
        LsAwardDetailEntity entity = list.get(0);
        if(entity != null){
            String data = entity.getShortGiftId();
            // Only the codes "xm" and "lsb" pick a picture; any other code leaves the previous
            // image in place.
            if("xm".equals(data)){
                ivMermaid.setImageResource(R.drawable.ic_task_xiami);
            } else if("lsb".equals(data)){
                ivMermaid.setImageResource(R.drawable.ic_task_lanshabi);
            }
            // Two or more entries produce two lines, one per entry, and any entry after the second
            // is not shown.
            if(list.size() == 1){
                tvSuccess.setText("奖励："+entity.getName()+"x"+entity.getNum());
            } else {
                tvSuccess.setText("奖励："+entity.getName()+"x"+ entity.getNum() +"\n" + list.get(1).getName() + "x" + list.get(1).getNum());
            }
        }
        // The cast requires the rotate_success resource to have a set as its root; the linear
        // interpolator then keeps the spin at a constant speed.
        AnimationSet rotateAnim = (AnimationSet) AnimationUtils.loadAnimation(getContext(),R.anim.rotate_success);
        rotateAnim.setInterpolator(new LinearInterpolator());
        ivLight.startAnimation(rotateAnim);
        Animation larger = AnimationUtils.loadAnimation(getContext(), R.anim.scale_larger);
        ivStar.startAnimation(larger);
    }
}
