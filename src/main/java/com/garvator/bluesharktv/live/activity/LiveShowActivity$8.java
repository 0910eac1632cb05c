/*
 * Dispatches taps on the live room's top bar by the tapped element and the viewer's role. Close
 * works without a login: the host stops the broadcast, and anyone else just leaves the screen.
 * Every other element needs a logged-in session and otherwise opens the login dialog instead. The
 * manager element has two uses: for the host it opens the admin dialog for this room, and for a
 * viewer it calls doAttention on the room info.
 */
package com.garvator.bluesharktv.live.activity;

import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.common.network.entity.AnchorDetailEntity;
import com.garvator.bluesharktv.live.constants.RoomRoles;
import com.garvator.bluesharktv.live.fragment.AdminManagerDialogFragment;
import com.garvator.bluesharktv.live.view.LiveShowTopView;
import com.garvator.bluesharktv.session.UserSession;
import com.garvator.bluesharktv.view.dialog.LoginDialog;

class LiveShowActivity$8 implements LiveShowTopView.OnTopViewClickListener {
    final LiveShowActivity this$0;

    LiveShowActivity$8(LiveShowActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(LiveShowTopView.TYPE_TOP_CLICK type, Object extra) {
        if (type == LiveShowTopView.TYPE_TOP_CLICK.CLOSE) {
            if (this.this$0.mViewMode == RoomRoles.Role.HOST) {
                this.this$0.stopLiveShow();
            } else {
                this.this$0.finishActivity();
            }
        } else if (!UserSession.getInstance().isLoggedIn()) {
            LoginDialog.create(this.this$0);
        } else if (type == LiveShowTopView.TYPE_TOP_CLICK.AVATAR) {
            // The avatar opens the info card for mUserId, passing true and the icon of the
            // session's user.
            this.this$0.showUserInfoDialog(this.this$0.mUserId, true, this.this$0.mViewMode, UserSession.getInstance().getUser().getIcon());
        } else if (type == LiveShowTopView.TYPE_TOP_CLICK.MANAGER) {
            if (this.this$0.mViewMode == RoomRoles.Role.HOST) {
                AdminManagerDialogFragment fragment = new AdminManagerDialogFragment();
                fragment.setRoomId(this.this$0.mRoomId);
                fragment.show(this.this$0.getSupportFragmentManager(), "ManagerAdmin");
                // After the admin dialog is shown, the top view's relation control is set enabled.
                this.this$0.mTopView.updateRelationEnable(true);
            } else {
                this.this$0.liveNetControl.doAttention(this.this$0.mRoomInfoEntity);
            }
        } else if (type == LiveShowTopView.TYPE_TOP_CLICK.RANK) {
            // The ranking opens with its title string, the category "4" and this room's id.
            ActivityNavigator.openRanking(this.this$0.getString(R.string.rank_diamod_title), "4", this.this$0.mRoomId);
        } else if (type == LiveShowTopView.TYPE_TOP_CLICK.AUDIENCE) {
            // For an audience tap, extra must be the tapped WatchListBean; its id and head picture
            // fill the info card, with false where the avatar passes true.
            AnchorDetailEntity.WatchListBean watchListBean = (AnchorDetailEntity.WatchListBean) extra;
            this.this$0.showUserInfoDialog(watchListBean.getId(), false, this.this$0.mViewMode, watchListBean.getHeadPic());
        }
    }
}
