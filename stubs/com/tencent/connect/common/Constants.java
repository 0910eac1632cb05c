// Stand-in for the Tencent QQ SDK's Constants (no registry serves the SDK): only the members this app calls.
package com.tencent.connect.common;

public final class Constants {
    /** The request code of the QQ login's activity result. */
    public static final int REQUEST_LOGIN = 11101;

    private Constants() {
    }
}
