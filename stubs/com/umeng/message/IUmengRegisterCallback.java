// Stand-in for the Umeng Push SDK's IUmengRegisterCallback (no registry serves the push SDK): only the members this app calls.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
