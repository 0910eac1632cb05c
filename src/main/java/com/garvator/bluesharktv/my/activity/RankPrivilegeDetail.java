/*
 * Screen that inflates the rank privilege layout, titled with the same level title and dark header
 * colour as MyRankActivity, which opens it.
 */
package com.garvator.bluesharktv.my.activity;

import android.support.annotation.Nullable;
import android.widget.ListView;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity;

public class RankPrivilegeDetail extends BaseActivity {
    @Nullable
    @BindView(R.id.listview)
    ListView listview;

    @Override
    protected int getContentView() {
        return R.layout.activity_rankprivilege;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("我的等级");
        titleContainer.setBackgroundColor(getResources().getColor(R.color.color_2d2b3f));
    }
}
