/*
 * Shows an anchor's approved certification: the apply date, a masked real name, a masked identity
 * number and the room id, all filled in by update(AuthDetailEntity). Clicking tv_regular opens the
 * agreement page, whose address is built from the server base URL.
 */
package com.garvator.bluesharktv.my.fragment;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.common.network.NetworkConfig;
import com.garvator.bluesharktv.my.network.entity.AuthDetailEntity;

/**
 * 主播 --> 已认证
 */

public class AnchorVerifiedFragment extends BaseVerifyFragment {


    /**
     * The binding looks up the first three views as optional, while tvId is a required lookup
     * there because it also takes clicks.
     */
    @Nullable
    @BindView(R.id.tv_auth_date)  TextView tvDate;
    @Nullable
    @BindView(R.id.tv_auth_name) TextView tvName;
    @Nullable
    @BindView(R.id.tv_auth_identity)  TextView tvIdentity;
    @Nullable
    @BindView(R.id.tv_roomid) TextView tvId;

    private AuthDetailEntity detailEntity;


    @Override
    protected void update() {

    }


    @Override
    protected int getLayoutID() {
        return R.layout.fragment_anchorauth_success;
    }

    /**
     * Both ids reach this handler, but only tv_regular is acted on.
     */
    @OnClick({R.id.tv_roomid, R.id.tv_regular})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.tv_regular:
                    ActivityNavigator.openProtocol(NetworkConfig.getServerUrl() + "/a_agreement.htm");
                break;

        }
    }

    /**
     * A null entity leaves the views untouched; otherwise the entity is kept and each view is
     * filled from it.
     */
    public void update(AuthDetailEntity entity){
        if (entity != null){
        this.detailEntity = entity;

            // Only the first ten characters of the apply time are shown; a null or shorter value
            // hides the date view instead.
            if (entity.getApplyTime() != null && entity.getApplyTime().length() >= 10){
                tvDate.setText("" + entity.getApplyTime().substring(0, 10));
            } else {
                tvDate.setVisibility(View.GONE);
            }
            // show only the first character of the real name
            StringBuilder builder = new StringBuilder();
            // For a three-letter name such as "abc", len is 3 and the result is "a**".
            int len = entity.getRealName().length();
            String str = entity.getRealName().substring(0, 1);
            builder.append(""+ str);
            for (int i = 0; i < (len - 1); i++) {
                builder.append("*");
            }
            tvName.setText(builder.toString());

            // mask the identity card number except its first and last two digits
            if (entity.getIdentitycard().length() == 15) {
                str = entity.getIdentitycard().substring(0, 2) + "***********" + entity.getIdentitycard().substring(13, 15);
                tvIdentity.setText(""+ str);
            } else if (entity.getIdentitycard().length() == 18) {
                str = entity.getIdentitycard().substring(0, 2) + "**************" + entity.getIdentitycard().substring(16, 18);
                tvIdentity.setText("" + str);
            }
            tvId.setText("" + entity.getRoomIdInt());
    }

    }
}
