/*
 * Sends the live room's server requests and turns each outcome into a call on the LiveRoomListener
 * given to the constructor, or into a toast or dialog. Each public request method starts an
 * asynchronous call with an anonymous callback. Most success paths hand the parsed entity straight
 * to the listener, and most failure paths call a matching listener error method. Follow changes
 * take two routes: doAttention and doRelation send string operation codes, while doFocus and
 * cancelFocus send an int user id through LiveRoomApi, and both routes report through
 * updateRelation. IpdbAsyncTask resolves a stream address off the main thread and then reports the
 * room info.
 */
package com.garvator.bluesharktv.controller.live;

import android.content.Context;
import android.os.AsyncTask;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.api.ApiClient;
import com.garvator.bluesharktv.api.ErrorMessageUtil;
import com.garvator.bluesharktv.api.impl.ApiFactory;
import com.garvator.bluesharktv.chat.gift.ChatRoomClientImpl;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.common.util.Logger;
import com.garvator.bluesharktv.common.util.StringUtils;
import com.garvator.bluesharktv.entity.AnchorInfoEntity;
import com.garvator.bluesharktv.entity.LiveBiEntity;
import com.garvator.bluesharktv.entity.LiveGiftEntity;
import com.garvator.bluesharktv.entity.LiveRoomInfoEntity;
import com.garvator.bluesharktv.listener.LiveRoomListener;
import com.garvator.bluesharktv.listener.ResultListener;
import com.garvator.bluesharktv.live.api.LiveRoomApi;
import com.garvator.bluesharktv.view.live.LiveToast;

/**
 * 直播间网络请求控制
 *
 */
public class LiveNetControl extends BaseLiveControl {
    /**
     * Receives the results of the room info, anchor, gift, balance and follow requests; it is set
     * once in the constructor and those callbacks use it without a null check.
     */
    LiveRoomListener liveNetBackListener;
    /** 添加关注 */
    public static final String ADD_ATTENTION = "1";
    /** 取消关注 */
    public static final String CANCEL_ATTENTION = "2";
    /** 弹出框控制 */
    LiveDialogControl liveDialogControl;

    public LiveNetControl(Context context, LiveRoomListener liveNetBackListener, LiveDialogControl liveDialogControl) {
        super(context);
        this.liveNetBackListener = liveNetBackListener;
        // The dialog control is used only by the room-info failure path, which shows its
        // ERROR_INFO dialog.
        this.liveDialogControl = liveDialogControl;
    }

    /**
     * On failure the listener is notified first, then the ERROR_INFO dialog is shown; on success
     * the entity goes straight to the listener.
     */
    public void getLiveRoomInfo(String roomId) {
        ApiClient.getInstance().getLiveRoomInfo(roomId, new ResultListener<LiveRoomInfoEntity>() {
            @Override
            public void onError(Throwable e) {
                ErrorMessageUtil.getErrorMessage(e);
                liveNetBackListener.onGetRoomInfoError();
                liveDialogControl.showDialog(LiveDialogControl.ERROR_INFO);
            }

            @Override
            public void onSuccess(LiveRoomInfoEntity liveRoomInfoEntity) {
                // The entity is passed on unchanged; only IpdbAsyncTask rewrites its RTMP address.
                Logger.logInfo("url = " + liveRoomInfoEntity.getRtmpHd());
                liveNetBackListener.updateLiveRoomInfo(liveRoomInfoEntity);
            }

        });
    }

    /**
     * @param roomId 获取主播信息
     */
    public void getAnchorInfo(String roomId) {
        ApiFactory.getInstance().getLiveApi().getRoomDetail(roomId, new ResultListener<AnchorInfoEntity>() {
            @Override
            public void onError(Throwable e) {
                // A failed anchor-detail request reuses onGetRoomInfoError, so the listener cannot
                // tell it apart from a failed room-info request.
                liveNetBackListener.onGetRoomInfoError();
            }

            @Override
            public void onSuccess(AnchorInfoEntity object) {
                liveNetBackListener.updateAnchorInfo(object);
            }
        });
    }

    /**
     * 点击赠送礼物
     *
     * @param roomId
     * @param giftId
     */
    public void sendGift(String roomId, final String giftId, int num) {
        // giftId is final so the callback can hand it back on failure, which tells the listener
        // which gift did not go through.
        ApiClient.getInstance().sendGift(roomId, giftId, num, new ResultListener<LiveGiftEntity>() {
            @Override
            public void onError(Throwable e) {
                liveNetBackListener.onSendGiftError(giftId);
                LiveToast.show(ErrorMessageUtil.getErrorMessage(e, null));
            }

            @Override
            public void onSuccess(LiveGiftEntity liveGiftEntity) {
                Logger.logError("liveGiftEntity = " + liveGiftEntity.toString());
                liveNetBackListener.updateSendGift(liveGiftEntity);
            }
        });

    }

    /**
     * 获取余额
     *
     * @param giftId
     */
    public void getBi(String streamId, final String giftId) {
        ApiClient.getInstance().getBi(streamId, giftId, new ResultListener<LiveBiEntity>() {
            @Override
            public void onError(Throwable e) {
                String message = ErrorMessageUtil.getErrorMessage(e);
                liveNetBackListener.onGetBiError(giftId);
                // A toast appears only when the failing giftId equals the first entry of
                // ChatRoomClientImpl.giftIds; for any other id the failure reaches only the
                // listener.
                if (ChatRoomClientImpl.giftIds[0].equals(giftId)) {
                    LiveToast.show(message);
                }
            }

            @Override
            public void onSuccess(LiveBiEntity liveBiEntity) {
                liveNetBackListener.updateBi(liveBiEntity);
            }
        });

    }

    /**
     * @param userId   被关注的用户id
     * @param isAttent 关注操作类型（添加或取消）
     */
    public void doRelation(String userId, final String isAttent) {
        // Success always reports true and ignores the Boolean the server returned; failure shows
        // the error toast before it reports false.
        ApiClient.getInstance().relation(userId, isAttent, new ResultListener<Boolean>() {

            @Override
            public void onError(Throwable e) {
                LiveToast.show(ErrorMessageUtil.getErrorMessage(e, null));
                liveNetBackListener.updateRelation(false);
            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                liveNetBackListener.updateRelation(true);
            }
        });
    }


    /**
     * @param liveRoomInfoEntity 添加关注或者取消关注
     */
    public void doAttention(LiveRoomInfoEntity liveRoomInfoEntity) {
        if (liveRoomInfoEntity != null) {
            // A relation flag equal to ADD_ATTENTION ("1") sends CANCEL_ATTENTION ("2"), and any
            // other flag, null included, sends ADD_ATTENTION, so the request toggles the current
            // state; a null entity sends nothing.
            if (ADD_ATTENTION.equals(liveRoomInfoEntity.getIsRelation())) {
                doRelation(liveRoomInfoEntity.getId(), CANCEL_ATTENTION);
            } else {
                doRelation(liveRoomInfoEntity.getId(), ADD_ATTENTION);
            }
        }
    }

    /** 关注用户 */
    public void doFocus(int userId) {
        // Unlike doRelation, this path shows no toast on failure; the listener gets only the
        // boolean outcome.
        LiveRoomApi.focusUser(userId, new ResultCallback() {
            @Override
            public void onSuccess(Object o, int code) {
                liveNetBackListener.updateRelation(true);
            }

            @Override
            public void onFail(RequestError requestError, int code) {
                liveNetBackListener.updateRelation(false);
            }
        });
    }

    /** 取消关注 */
    public void cancelFocus(int userId) {
        LiveRoomApi.unfocusUser(userId, new ResultCallback() {
            @Override
            public void onSuccess(Object o, int code) {
                // Here true means the unfollow request succeeded, not that the user is followed,
                // so the listener must track which action it started.
                liveNetBackListener.updateRelation(true);
            }

            @Override
            public void onFail(RequestError requestError, int code) {
                liveNetBackListener.updateRelation(false);
            }
        });
    }

    /**
     * 禁言
     *
     * @param streamId 房间id
     * @param userId   用户id
     * @param time     禁言时间
     */
    public void doMuzzled(String streamId, String userId, String time) {
        // Only failures are visible, as a toast of the error message, and success does nothing;
        // time is forwarded as given, without parsing.
        ApiClient.getInstance().muzzle(streamId, userId, time, new ResultListener<Boolean>() {

            @Override
            public void onError(Throwable e) {
                LiveToast.show(ErrorMessageUtil.getErrorMessage(e, null));
            }

            @Override
            public void onSuccess(Boolean aBoolean) {

            }
        });

    }

    /**
     * 举报
     *
     * @param sid 房间id
     */
    public void doReport(String sid) {
        // Reporting goes through the separate report API and does not involve the listener; the
        // user sees either a fixed success string or the error message.
        ApiClient.getReportApi().report(sid, new ResultListener<Boolean>() {

            @Override
            public void onError(Throwable e) {
                LiveToast.show(ErrorMessageUtil.getErrorMessage(e, null));
            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                LiveToast.show(R.string.live_report_success);
            }
        });
    }

    public interface DialogCancel {

        void dialogCancel();
    }


    /**
     * 请求直播流地址
     */
    class IpdbAsyncTask extends AsyncTask<LiveRoomInfoEntity, Void, String> {
        /**
         * Kept as a field because doInBackground receives the entity on a worker thread, and
         * onPostExecute, on the main thread, needs it to update and report.
         */
        private LiveRoomInfoEntity liveRoomInfoEntity;

        @Override
        protected String doInBackground(LiveRoomInfoEntity... params) {
            liveRoomInfoEntity = params[0];
            // Only the first parameter is used, and the address is resolved from its HD RTMP URL
            // on the worker thread.
            return ApiFactory.getInstance().getLiveApi().resolveWsAddress(params[0].getRtmpHd());
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (!StringUtils.isEmpty(s)) {
                // A non-empty result loses its last character before it replaces the RTMP address,
                // so a 20-character result becomes its first 19; an empty result keeps the
                // original address.
                liveRoomInfoEntity.setRtmpHd(s.substring(0, s.length() - 1));
            }
            // The listener is notified whether or not resolution produced a new address.
            liveNetBackListener.updateLiveRoomInfo(liveRoomInfoEntity);
        }

    }


}
