// Stand-in for Fabric under the obfuscated name the app calls (c.a.a.a.d_2, i.e. Fabric.with; no registry serves it): does nothing.
package c.a.a.a;

import android.content.Context;

public class d_2 {
    /** Fabric.with: would start the given kits; no crash reporting runs here. */
    public static void a(Context context, Kit... kits) {
    }
}
