// Stand-in for Fabric (no registry serves it): does nothing.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    /** Would start the given kits; no crash reporting runs here. */
    public static void with(Context context, Kit... kits) {
    }
}
