// Stand-in for the Tencent QQ SDK's UiError (no registry serves the SDK): only the members this app calls.
package com.tencent.tauth;

/** The app only names this type in IUiListener.onError; the stand-in never reports an error. */
public class UiError {
}
