/*
 * Receives the outcome of a captcha dialog opened by a TicketTask. If the check passed, it parses
 * the result JSON and sends a gift validation request for the current room, carrying the three
 * challenge fields. The response then either updates the activity's sent-gift state or is shown as
 * an error toast. The dialog is dismissed whatever the outcome.
 */
package com.garvator.bluesharktv.live.activity;

import com.garvator.bluesharktv.chat.gift.ChatRoomClientImpl;
import com.garvator.bluesharktv.api.impl.ApiFactory;
import com.garvator.bluesharktv.entity.LiveGiftEntity;
import com.garvator.bluesharktv.listener.ResultListener;
import com.garvator.bluesharktv.view.dialog.GtDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class TicketGtListener implements GtDialog.GtListener {
    final GtDialog dialog;
    final LiveGameActivity.TicketTask task;

    TicketGtListener(LiveGameActivity.TicketTask ticketTask, GtDialog gtDialog) {
        this.task = ticketTask;
        this.dialog = gtDialog;
    }

    @Override
    public void gtResult(boolean z, String str) {
        // When z is false, no request is made and only the dismissal below runs.
        if (z) {
            try {
                // Pass the captcha validation result along with the ticket gift request
                JSONObject jSONObject = new JSONObject(str);
                Map hashMap = new HashMap();
                hashMap.put("geetest_challenge", jSONObject.getString("geetest_challenge"));
                hashMap.put("geetest_validate", jSONObject.getString("geetest_validate"));
                hashMap.put("geetest_seccode", jSONObject.getString("geetest_seccode"));
                // The gift id is the fixed entry at index 2 of ChatRoomClientImpl.giftIds, and the
                // room id comes from the activity's mRoomInfoEntity.
                ApiFactory.getInstance().getLiveApi().validateGift(this.task.activity.mRoomInfoEntity.getId(), ChatRoomClientImpl.giftIds[2], jSONObject.getString("geetest_challenge"), jSONObject.getString("geetest_validate"), jSONObject.getString("geetest_seccode"), new ResultListener<LiveGiftEntity>() {
                    // Request errors are reported to the user; only a successful send updates the activity.
                    @Override
                    public void onError(Throwable th) {
                        task.activity.onToastError(th);
                    }

                    @Override
                    public void onSuccess(LiveGiftEntity liveGiftEntity) {
                        task.activity.updateSendGift(liveGiftEntity);
                    }
                });
            } catch (Exception e) {
                // Reached when the result string is not valid JSON or lacks one of the three keys,
                // since getString throws on a missing key.
                this.dialog.dismiss();
                e.printStackTrace();
            }
        }
        this.dialog.dismiss();
    }

    @Override
    public void closeGt() {
        this.dialog.dismiss();
    }
}
