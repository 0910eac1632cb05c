// Stand-in for the licence SDK's ValidSdk (cnc.cad.validsdk; no registry serves it): it always refuses the licence.
package cnc.cad.validsdk;

import android.content.Context;

/**
 * No licence server can be reached here, so every check answers "invalid" (-1), which callers treat
 * as refusal. It never reports valid. The third parameter is passed as null by the app; its type is
 * not known from the call sites, so Object is used.
 */
public class ValidSdk {
    private static final int INVALID = -1;

    public static void valid(ValidParam param, Context context, Object callback, int mode, boolean async) {
    }

    public static int checkValid(ValidParam param, Context context, Object callback) {
        return INVALID;
    }
}
