// Stand-in for the Umeng Push SDK's IUmengCallback (no registry serves the push SDK): only the members this app calls.
package com.umeng.message;

public interface IUmengCallback {
    void onSuccess();

    void onFailure(String code, String message);
}
