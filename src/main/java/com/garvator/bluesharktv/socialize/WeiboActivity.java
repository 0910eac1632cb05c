/*
 * Runs one Weibo share and then finishes. onCreate makes the Weibo handler the current one in
 * ShareManager and shares the first entity it finds. The Weibo client's reply comes back as a new
 * intent, which goes to onResponse through the handler's share API. Any response, or a return to
 * this activity after it stopped, finishes it.
 */
package com.garvator.bluesharktv.socialize;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.constant.WBConstants;
import com.garvator.bluesharktv.socialize.entity.ShareEntity;

public class WeiboActivity extends Activity implements IWeiboHandler.Response {
    Sharer shareHandler;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // This also replaces ShareManager's current handler with this Weibo one.
        shareHandler = ShareManager.getInstance().createHandler(2, this);
        ShareEntity shareEntity=null;
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            shareEntity=bundle.getParcelable("entity");
        }
        // Lookup order is the intent extra, then SocializeDialog's entity, then SharePopup's. The
        // fallbacks return those singletons' own objects.
        if(shareEntity==null){
            shareEntity = SocializeDialog.getInstance().getShareEntity();
        }
        if(shareEntity==null){
            shareEntity = SharePopup.getInstance().getShareEntity();
        }
        // With no entity at all, the activity closes and reports RESULT_CANCELED.
        if(shareEntity==null){
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }
        // The title is blanked on whichever entity was found before sharing.
        shareEntity.setTitle("");
        shareHandler.share(shareEntity,new WeiboShareCallback(this));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ((WeiboPlatform)shareHandler).getShareApi().handleWeiboResponse(intent, this);
    }
    @Override
    public void onResponse(BaseResponse baseResponse) {
        // Only ERR_OK shows a toast and sets RESULT_OK. Cancel and failure keep Android's default
        // result, RESULT_CANCELED.
        switch (baseResponse.errCode) {
            case WBConstants.ErrorCode.ERR_OK:
                Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
                setResult(Activity.RESULT_OK);
                break;
            case WBConstants.ErrorCode.ERR_CANCEL:
                break;
            case WBConstants.ErrorCode.ERR_FAIL:
                break;
        }
        finish();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        finish();
    }
}
