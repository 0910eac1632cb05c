/*
 * Singleton share sheet. One of the build methods prepares the ShareEntity and picks the listener,
 * then show2 or showBlueshark builds a bottom dialog whose buttons are bound through ButterKnife
 * to onClick. A click dismisses the dialog, shows the host activity's loader and passes the entity
 * to a handler from ShareManager. Weibo goes through WeiboActivity instead. The activity, entity,
 * listener and room info are shared state, rewritten by each show or build call. The loader is
 * closed later by ShareCallback or, for Weibo, by a delayed LoaderCloseTask.
 */
package com.garvator.bluesharktv.socialize;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity;
import com.garvator.bluesharktv.activity.base.BaseFragmentActivity;
import com.garvator.bluesharktv.api.impl.ApiFactory;
import com.garvator.bluesharktv.common.util.ScreenUtils;
import com.garvator.bluesharktv.entity.LiveRoomInfoEntity;
import com.garvator.bluesharktv.entity.VideoEntity;
import com.garvator.bluesharktv.navigation.AppUtils;
import com.garvator.bluesharktv.session.UserSession;
import com.garvator.bluesharktv.socialize.entity.ShareEntity;
import com.garvator.bluesharktv.view.dialog.DialogBuilder;

public class SocializeDialog {

    /**
     * The dialog built by the last show call; the first click dismisses it.
     */
    private DialogBuilder dialog;
    /**
     * The activity from the last show or build call. It is used for toasts, the loader, starting
     * WeiboActivity and creating handlers.
     */
    private Activity activity;

    /**
     * buildTextShareEntity replaces this listener; buildLiveShareEntity and buildVideoShareEntity
     * restore the default one.
     */
    private ShareHandler.ShareListener shareListener = new ShareCallback(this);

    private ShareEntity shareEntity;
    /**
     * Package-private so ShareCallback can read it to report the room.
     */
    LiveRoomInfoEntity liveRoomInfo;

    /**
     * Holder idiom: the instance is created when getInstance first loads this class, and class
     * initialization makes that creation happen once.
     */
    private static class InstanceHolder {
        private static final SocializeDialog instance = new SocializeDialog();
    }

    public static SocializeDialog getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Binds the share buttons to this object's onClick and builds a bottom dialog at the screen's
     * full width, with the title "分享到" and no dialog buttons.
     */
    public void show2(Activity activity) {
        this.activity = activity;
        View view = View.inflate(activity, R.layout.layout_share_pop, null);
        ButterKnife.bind(this, view);

        dialog = DialogBuilder.Builder(activity).content(view).beginConfig().title("分享到").
                theme(R.style.DialogBottom).gravity(Gravity.BOTTOM).hide(DialogBuilder.HIDE_BUTTONS).
                width(ScreenUtils.getScreenWidth(activity)).endConfig().build();
    }

    public void showBlueshark(Activity activity, String colletCount, String surplusCount) {
        this.activity = activity;
        View view = View.inflate(activity, R.layout.layout_share_blueshark, null);
        // Both counts are parsed as ints, and non-numeric text throws NumberFormatException.
        // Example: "7" and "5" gives 7 > 5, so the label shows "5/5".
        if (Integer.valueOf(colletCount) > Integer.valueOf(surplusCount)) {
            colletCount = surplusCount;
        }
        TextView textView = (TextView) view.findViewById(R.id.share_count);
        textView.setText(colletCount+"/"+surplusCount);

        ButterKnife.bind(this, view);

        dialog = DialogBuilder.Builder(activity).content(view).beginConfig().title("分享到").
                theme(R.style.DialogBottom).gravity(Gravity.BOTTOM).hide(DialogBuilder.HIDE_BUTTONS).
                width(ScreenUtils.getScreenWidth()).endConfig().build();
    }

    /**
     * WeChat and Moments both use handler type 1 and QQ and Qzone use type 0, with flag 0 or 1
     * choosing the target within a handler. Each click creates a new handler, which becomes
     * ShareManager's current one for activity results.
     */
    @Nullable
    @OnClick({R.id.weibo, R.id.weixin, R.id.friends, R.id.qq, R.id.qqzone})
    public void onClick(View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
        showLoader2();
        switch (v.getId()) {
            // The entity goes to WeiboActivity as a Parcelable under "entity", with request code
            // 1. Nothing calls back for this path, so the loader is closed after 2000 ms.
            case R.id.weibo:
                if(shareEntity != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("entity", shareEntity);
                    Intent intent = new Intent(activity, WeiboActivity.class);
                    intent.putExtras(bundle);
                    activity.startActivityForResult(intent, 1);
                    new Handler().postDelayed(new LoaderCloseTask(this), 2000);
                }
                break;
            case R.id.weixin:
                if(shareEntity != null) {
                    // The flag is written into the shared entity and stays there until the next
                    // click changes it.
                    shareEntity.setFlag(0);
                    ShareManager.getInstance().createHandler(1, activity).share(shareEntity, shareListener);
                }
                break;
            case R.id.friends:
                if(shareEntity != null) {
                    shareEntity.setFlag(1);
                    ShareManager.getInstance().createHandler(1, activity).share(shareEntity, shareListener);
                }
                break;
            case R.id.qq:
                if(shareEntity != null) {
                    shareEntity.setFlag(0);
                    ShareManager.getInstance().createHandler(0, activity).share(shareEntity, shareListener);
                }
                break;
            case R.id.qqzone:
                if(shareEntity != null) {
                    shareEntity.setFlag(1);
                    ShareManager.getInstance().createHandler(0, activity).share(shareEntity, shareListener);
                }
                break;
        }
    }

    /**
     * Releases only the handler that ShareManager created last.
     */
    public void cancelShare() {
        ShareManager.getInstance().release();
    }

    /**
     * Sends the room id to the task API, and BooleanCallback receives the result.
     */
    void notifyShareSuccess(int roomId) {
        ApiFactory.getInstance().getTaskApi().reportShare(new BooleanCallback(this), roomId);
    }

    /**
     * Only BaseFragmentActivity and BaseActivity hosts have a loader, and any other activity gets
     * nothing. The fragment type is checked first.
     */
    private void showLoader2() {
        if (activity instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) activity).showLoader();
        } else if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showLoader();
        }
    }

    /**
     * Package-private and final because ShareCallback and LoaderCloseTask call it from outside.
     */
    final void closeLoader2() {
        if (activity instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) activity).closeLoader();
        } else if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).closeLoader();
        }
    }

    /**
     * Stores the room so that a completed share can be reported. The user id is added only when
     * someone is logged in.
     */
    public ShareEntity buildLiveShareEntity(Activity activity, LiveRoomInfoEntity liveRoomInfo) {
        this.liveRoomInfo = liveRoomInfo;
        this.shareListener = new ShareCallback(this);
        this.activity = activity;
        shareEntity = new ShareEntity();
        if (UserSession.getInstance().isLoggedIn())
            shareEntity.setId(UserSession.getInstance().getUser().getUid());
        shareEntity.setTitle(liveRoomInfo.getName());
        shareEntity.setAppName(activity.getString(R.string.app_name));
        shareEntity.setImageUrl(liveRoomInfo.getImUrl());
        shareEntity.setImgBitmap(BitmapFactory.decodeResource(activity.getResources(), R.mipmap.share_icon));
        shareEntity.setSummary(String.format(activity.getString(R.string.live_share_summary), liveRoomInfo.getNickName()));
        shareEntity.setType("2");
        shareEntity.setObjectId(liveRoomInfo.getId());
        // buildShareUrl receives the whole filled entity, so this call must stay after the setters
        // above.
        shareEntity.setTargetUrl(AppUtils.buildShareUrl(shareEntity));
        return shareEntity;
    }

    /**
     * The object id comes from getId, while the target URL comes from getVideoId.
     */
    public ShareEntity buildVideoShareEntity(Activity activity, VideoEntity videoEntity) {
        this.activity = activity;
        this.shareListener = new ShareCallback(this);
        shareEntity = new ShareEntity();
        if (UserSession.getInstance().isLoggedIn())
            shareEntity.setId(UserSession.getInstance().getUser().getUid());
        shareEntity.setTitle(videoEntity.getVideoName());
        shareEntity.setAppName(activity.getString(R.string.app_name));
        shareEntity.setImageUrl(videoEntity.getCoverAddress());
        shareEntity.setImgBitmap(BitmapFactory.decodeResource(activity.getResources(), R.mipmap.share_icon));
        shareEntity.setSummary(String.format(activity.getString(R.string.video_share_summary), videoEntity.getVideoName(), videoEntity.getNickname()));
        shareEntity.setType("2");
        shareEntity.setObjectId(String.valueOf(videoEntity.getId()));
        shareEntity.setTargetUrl(AppUtils.buildVideoUrl(String.valueOf(videoEntity.getVideoId())));
        return shareEntity;
    }

    /**
     * Sets no id, image URL or object id, and uses a fixed summary. The caller's listener replaces
     * ShareCallback, so the toast, loader close and room report come only from that listener.
     */
    public ShareEntity buildTextShareEntity(Activity activity, String title, String targetUrl, ShareHandler.ShareListener listener) {
        this.activity = activity;
        this.shareListener = listener;
        shareEntity = new ShareEntity();
        shareEntity.setTitle(title);
        shareEntity.setAppName(activity.getString(R.string.app_name));
        shareEntity.setImgBitmap(BitmapFactory.decodeResource(activity.getResources(), R.mipmap.share_icon));
        shareEntity.setSummary("你的好友正在蓝鲨评选魅力星主播,快来助ta一臂之力吧!");
        shareEntity.setType("2");
        shareEntity.setTargetUrl(targetUrl);
        return shareEntity;
    }

    /**
     * Uses the activity stored by the last show or build call.
     */
    public void showToast(String toast) {
        Toast.makeText(activity, toast, Toast.LENGTH_SHORT).show();
    }

    /**
     * WeiboActivity falls back to this entity when its intent carries none.
     */
    public ShareEntity getShareEntity() {
        return shareEntity;
    }

}
