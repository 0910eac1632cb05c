package com.garvator.bluesharktv.entity;

import android.widget.ImageView;
import android.widget.TextView;

import com.garvator.bluesharktv.base.entity.BaseEntity;

/**
 * Holds live view references, not mapped data. Keeping an instance after its views leave the
 * screen keeps those views reachable.
 */
public class ViewEntity extends BaseEntity {
    private ImageView iv_sign;
    private TextView tv_sign;

    public ImageView getIv_sign() {
        return iv_sign;
    }

    public void setIv_sign(ImageView iv_sign) {
        this.iv_sign = iv_sign;
    }

    public TextView getTv_sign() {
        return tv_sign;
    }

    public void setTv_sign(TextView tv_sign) {
        this.tv_sign = tv_sign;
    }
}
