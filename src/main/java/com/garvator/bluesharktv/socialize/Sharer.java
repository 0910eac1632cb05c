/*
 * Operations that SocializeDialog, ShareManager and WeiboActivity call on a platform share
 * handler, whatever the platform.
 */
package com.garvator.bluesharktv.socialize;

import android.content.Intent;

import com.garvator.bluesharktv.socialize.entity.ShareEntity;

public interface Sharer {
    void share(ShareEntity shareEntity, ShareHandler.ShareListener listener);
    /**
     * In QqSharer, setting the login listener also starts the login.
     */
    void setLoginListener(ShareHandler.LoginListener listener);
    void handleActivityResult(int requestCode, int resultCode, Intent data);
    void release();
}
