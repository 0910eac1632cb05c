/*
 * A plain screen whose only behaviour is the activity_appdownload layout it hands to the base
 * activity.
 */
package com.garvator.bluesharktv.activity;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity;

public class AppdownloadActivity extends BaseActivity {
    @Override
    protected int getContentView() {
        return R.layout.activity_appdownload;
    }

}
