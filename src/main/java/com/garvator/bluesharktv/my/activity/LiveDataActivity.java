/*
 * Loads one LiveDataEntity when the screen starts and writes each of its values into a TextView,
 * showing "0" in place of any null. It hides the llZrpmsy row when the entity's sign is "1". The
 * views are filled in by LiveDataActivity_ViewBinding.
 */
package com.garvator.bluesharktv.my.activity;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.my.network.MyApi;
import com.garvator.bluesharktv.my.network.entity.LiveDataEntity;

public class LiveDataActivity extends BaseActivity {
    @Nullable
    @BindView(R.id.ll_zrpmsy)
    LinearLayout llZrpmsy;
    @Nullable
    @BindView(R.id.tv_zrpmsy)
    TextView zrpmsy;
    @Nullable
    @BindView(R.id.tv_lz)
    TextView lz;
    @Nullable
    @BindView(R.id.tv_xzgz)
    TextView xzgz;
    @Nullable
    @BindView(R.id.tv_jrzbzsc)
    TextView jrzbzsc;
    @Nullable
    @BindView(R.id.tv_jrzbyxsc)
    TextView jrzbyxsc;
    @Nullable
    @BindView(R.id.tv_byzbyxsc)
    TextView byzbyxsc;
    /**
     * Bound to R.id.tv_byzbyxts even though the field is named jrzbyxts, and initData fills it
     * from getByzbyxts.
     */
    @Nullable
    @BindView(R.id.tv_byzbyxts)
    TextView jrzbyxts;

    @Override
    protected int getContentView() {
        return R.layout.activity_livedata;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("直播数据");
    }

    @Override
    protected void initData() {
        super.initData();
        MyApi.loadLiveData(new ResultCallback<LiveDataEntity>() {
            @Override
            public void onSuccess(LiveDataEntity result, int id) {
                // A null value from the server is shown as "0" rather than as empty text.
                zrpmsy.setText(result.getZrpmsy() == null ? "0" : result.getZrpmsy());
                lz.setText(result.getLanzuan() == null ? "0" : result.getLanzuan());
                xzgz.setText(result.getXzgz() == null ? "0" : result.getXzgz());
                jrzbzsc.setText(result.getJrzbzsc() == null ? "0" : result.getJrzbzsc());
                jrzbyxsc.setText(result.getJrzbyxsc() == null ? "0" : result.getJrzbyxsc());
                byzbyxsc.setText(result.getByzbyxsc() == null ? "0" : result.getByzbyxsc());
                jrzbyxts.setText(result.getByzbyxts() == null ? "0" : result.getByzbyxts());
                // The constant comes first, so a null sign just leaves the row visible instead of
                // throwing.
                if("1".equals(result.getSign())){
                    llZrpmsy.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(RequestError error, int id) {
                // On failure the views are left as they are, and only a toast with the error is
                // shown.
                showToast(error.toString());
            }
        });
    }
}
