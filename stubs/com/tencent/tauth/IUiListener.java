// Stand-in for the Tencent QQ SDK's IUiListener (no registry serves the SDK): only the members this app calls.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
