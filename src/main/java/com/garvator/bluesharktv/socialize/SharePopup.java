/*
 * Shows a small share popup below an anchor view and turns an icon tap into a share of the current
 * ShareEntity. buildShareEntity has to run first: it stores the entity, room info and activity
 * that the click handlers read, and the share methods do nothing while the entity is null. A tap
 * shows the host's loader, then either hands the entity to a Sharer from ShareManager with
 * shareCallback, or starts WeiboActivity and closes the loader on a two-second timer. On a
 * completed share, the callback reports the room id through sendShareStat.
 */
package com.garvator.bluesharktv.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity;
import com.garvator.bluesharktv.activity.base.BaseFragmentActivity;
import com.garvator.bluesharktv.api.impl.ApiFactory;
import com.garvator.bluesharktv.common.util.ScreenUtils;
import com.garvator.bluesharktv.entity.LiveRoomInfoEntity;
import com.garvator.bluesharktv.navigation.AppUtils;
import com.garvator.bluesharktv.session.UserSession;
import com.garvator.bluesharktv.socialize.entity.ShareEntity;

/**
 * 分享选择弹窗
 */
public class SharePopup implements View.OnClickListener {

    /**
     * Created by show3 and reused while the inflater's context stays the same; dismiss does
     * nothing before the first show3.
     */
    private PopupWindow popupWindow;
    private LayoutInflater inflater;
    private Context context;

    //分享对象实体
    private ShareEntity shareEntity;

    /**
     * The icon views are kept only to attach this popup as their click listener; onClick tells
     * them apart by view id.
     */
    private ImageView pyqIcon;
    private ImageView wechatIcon;
    private ImageView qqIcon;
    private ImageView qqZoneIcon;
    private ImageView weiboIcon;

    /**
     * Set by buildShareEntity and read by SharePopupCallback, which reports a share stat only when
     * this is non-null.
     */
    LiveRoomInfoEntity liveRoomInfo;

    /**
     * One listener instance serves every Sharer-based share, so each of them closes the loader and
     * shows toasts through this popup.
     */
    private ShareHandler.ShareListener shareCallback =  new SharePopupCallback(this);

    /**
     * The JVM initialises the holder class only on the first getInstance call, so the shared
     * instance is created lazily and once.
     */
    private static class SharePopupHolder {
        private static final SharePopup instance = new SharePopup();
    }

    /**
     * 单例类
     */
    public SharePopup() {
    }

    public static SharePopup getInstance() {
        return SharePopupHolder.instance;
    }

    /**
     * The window and its icons are built from the calling context, and built again when that
     * context changes. Every call replaces context, which loaders and share handlers use.
     */
    public void show3(Context context, View view) {
        this.context = context;
        // popupWindow is tested first, so inflater, which is still null before the first show, is
        // never dereferenced; the identity comparison means any different Context object triggers
        // a rebuild.
        if (popupWindow == null || inflater.getContext() != this.context) {
            inflater = LayoutInflater.from(this.context);
            popupWindow = new PopupWindow();
            // A background drawable is set alongside setOutsideTouchable so that a touch outside
            // the window can dismiss it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            LinearLayout view2 = (LinearLayout) inflater.inflate(R.layout.popupwindow_share, null);
            pyqIcon = (ImageView) view2.findViewById(R.id.rl_share_pyq);
            wechatIcon = (ImageView) view2.findViewById(R.id.rl_share_wechat);
            weiboIcon = (ImageView) view2.findViewById(R.id.rl_share_weibo);
            qqIcon = (ImageView) view2.findViewById(R.id.rl_share_qq);
            qqZoneIcon = (ImageView) view2.findViewById(R.id.rl_share_qqzone);
            // The fixed 240dp by 80dp size is converted to pixels for the current density.
            popupWindow.setHeight(ScreenUtils.dipToPx(80.0F));
            popupWindow.setWidth(ScreenUtils.dipToPx(240.0F));
            popupWindow.setContentView(view2);
            pyqIcon.setOnClickListener(this);
            wechatIcon.setOnClickListener(this);
            weiboIcon.setOnClickListener(this);
            qqIcon.setOnClickListener(this);
            qqZoneIcon.setOnClickListener(this);

        }
        // The window drops below the anchor, shifted 103dp left of the anchor's left edge, with no
        // vertical offset.
        popupWindow.showAsDropDown(view, -ScreenUtils.dipToPx(103.0F), 0);
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // The loader is shown before dispatch on every click; SharePopupCallback closes it for
        // Sharer shares, and LoaderCloser closes it on the Weibo path.
        showLoader3();
        switch (v.getId()) {
            case R.id.rl_share_wechat:
                shareToWechat();
                break;
            case R.id.rl_share_weibo:
                shareToWeibo();
                break;
            case R.id.rl_share_qq:
                shareToQq();
                break;
            case R.id.rl_share_qqzone:
                shareToQqZone();
                break;
            case R.id.rl_share_pyq:
                shareToMoments();
                break;
            default:
                break;
        }
    }

    /**
     * QQ空间分享
     */
    private void shareToQqZone() {

        if (shareEntity != null) {
            // Handler 0 also serves shareToQq; the flag, 1 here and 0 there, is what separates the
            // two targets.
            shareEntity.setFlag(1);
            // context is cast to Activity, so a popup whose context is not an Activity throws
            // ClassCastException here; the other Sharer paths do the same cast.
            Sharer handler = ShareManager.getInstance().createHandler(0, (Activity) context);
            handler.share(shareEntity, shareCallback);
        }
    }


    /**
     * 微信朋友圈分享
     */
    private void shareToMoments() {

        if (shareEntity != null) {
            shareEntity.setFlag(1);
            // Handler 1 also serves shareToWechat, which differs only by setting flag 0 instead of
            // 1.
            Sharer handler = ShareManager.getInstance().createHandler(1, (Activity) context);
            handler.share(shareEntity, shareCallback);
        }
    }

    /**
     * 微信分享
     */
    private void shareToWechat() {

        if (shareEntity != null) {
            shareEntity.setFlag(0);
            Sharer handler = ShareManager.getInstance().createHandler(1, (Activity) context);
            handler.share(shareEntity, shareCallback);
        }
    }

    /**
     * QQ分享
     */
    private void shareToQq() {

        if (shareEntity != null) {
            shareEntity.setFlag(0);
            Sharer handler = ShareManager.getInstance().createHandler(0, (Activity) context);
            handler.share(shareEntity, shareCallback);
        }
    }


    /**
     * 微博分享
     */
    private void shareToWeibo() {

        if (shareEntity != null) {
            Bundle bundle = new Bundle();
            // The entity travels as a Parcelable under the key "entity"; no share callback is
            // attached on this path.
            bundle.putParcelable("entity", shareEntity);
            Intent intent = new Intent(context, WeiboActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
        // With no callback to close the loader, a two-second timer does it through LoaderCloser,
        // whether or not the entity was null. The Handler posts to the calling thread's looper,
        // which is the main thread for a click.
        new Handler().postDelayed(new LoaderCloser(this), 2000);
    }

    private void showLoader3() {
        // BaseFragmentActivity is checked before BaseActivity; any other context gets no loader.
        if (context instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) context).showLoader();
        } else if (context instanceof BaseActivity) {
            ((BaseActivity) context).showLoader();
        }
    }

    /**
     * Package-private so that LoaderCloser and SharePopupCallback can close the loader; it uses
     * the same type checks as showLoader3.
     */
    final void closeLoader3() {
        if (context instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) context).closeLoader();
        } else if (context instanceof BaseActivity) {
            ((BaseActivity) context).closeLoader();
        }
    }

    public void showToast(String msg) {
        Toast.makeText(this.context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 构建分享实体
     * @param activity 当前页面
     * @param liveRoomInfo 分享的房间信息
     * @return 分享实体
     */
    public ShareEntity buildShareEntity(Activity activity,LiveRoomInfoEntity liveRoomInfo) {
        // Overwrites any previous entity, room and context, so the next share uses only the values
        // from the latest call.
        this.liveRoomInfo = liveRoomInfo;
        this.context = activity;
        shareEntity = new ShareEntity();
        // The user id is set only for a logged-in session; otherwise the entity keeps its default
        // id.
        if(UserSession.getInstance().isLoggedIn()){
            shareEntity.setId(UserSession.getInstance().getUser().getUid());
        }
        shareEntity.setTitle(liveRoomInfo.getName());
        shareEntity.setAppName(activity.getString(R.string.app_name));
        shareEntity.setImageUrl(liveRoomInfo.getImUrl());
        shareEntity.setImgBitmap(BitmapFactory.decodeResource(activity.getResources(), R.mipmap.share_icon));
        // The string resource is used as a format pattern, with the host nickname as its single
        // argument.
        shareEntity.setSummary(String.format(activity.getString(R.string.live_share_summary),liveRoomInfo.getNickName()));
        shareEntity.setType("2");
        shareEntity.setObjectId(liveRoomInfo.getId());
        // The share URL is built last because buildShareUrl receives the entity after its title,
        // id, type and object id are set.
        shareEntity.setTargetUrl(AppUtils.buildShareUrl(shareEntity));
        return shareEntity;
    }

    public ShareEntity getShareEntity(){
        return shareEntity;
    }

    // 供分享回调调用
    static void dispatchShareStat(SharePopup popup, int id) {
        popup.sendShareStat(id);
    }

    /**
     * 分享完成后提交房间编号
     */
    private void sendShareStat(int id) {
        // The result goes to SharePopupDataListener, which takes no further action on success or
        // on error.
        ApiFactory.getInstance().getTaskApi().reportShare(new SharePopupDataListener(this), id);
    }
}
