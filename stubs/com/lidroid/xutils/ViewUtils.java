// Stand-in for xUtils 2's ViewUtils (no registry serves xUtils 2): only the members this app calls.
package com.lidroid.xutils;

import android.view.View;

/**
 * inject binds xUtils view annotations on the handler's fields. The app declares none (its views are
 * bound with ButterKnife), so there is nothing to bind.
 */
public class ViewUtils {
    public static void inject(Object handler, View view) {
    }
}
