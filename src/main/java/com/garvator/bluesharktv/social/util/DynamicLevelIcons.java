/*
 * Maps an experience value to a level bucket and resolves the matching mipmap resource id by name
 * at runtime.
 */
package com.garvator.bluesharktv.social.util;

import android.content.Context;
import android.content.res.Resources;

public class DynamicLevelIcons {

    /**
     * Integer.parseInt throws NumberFormatException if exp is null or not a decimal integer.
     */
    public static int getLevelIcon(Context context, String exp) {
        return getLevelIcon(context, Integer.parseInt(exp));
    }

    public static int getLevelIcon(Context context, int exp) {
        // The default of "5" also covers negative values and values of 60 or more. For example,
        // exp 37 gives "3", then dynamic_level_3.
        String level = "5";
        if (0 <= exp && exp < 10) {
            level = "0";
        } else if (10 <= exp && exp < 20) {
            level = "1";
        } else if (20 <= exp && exp < 30) {
            level = "2";
        } else if (30 <= exp && exp < 40) {
            level = "3";
        } else if (40 <= exp && exp < 50) {
            level = "4";
        } else if (50 <= exp && exp < 60) {
            level = "5";
        }

        Resources resources = context.getResources();
        String name = "dynamic_level_" + level;
        // getIdentifier returns 0 when no mipmap with this name exists in the app package.
        return resources.getIdentifier(name, "mipmap", context.getPackageName());
    }
}
