/*
 * Shows a dialog card with one user's profile inside a live room, plus the actions the viewer may
 * take on that user. The caller fills it through the setters (role, room id, both forms of the
 * user id, the UserInfoEntity and the live-show flag). initView then shows or hides control rows
 * by role and by whether the card is the signed-in user's own, and fills the views from the
 * entity. handleClick sends each action to LiveRoomApi, GroupApi, ApiClient or ActivityNavigator.
 * Toggle actions pick their request from flags cached in mEntity and flip those flags on success,
 * so the next tap sends the opposite request; follow changes are also reported to an optional
 * OnRelationStateChangeListener.
 */
package com.garvator.bluesharktv.live.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.api.ApiClient;
import com.garvator.bluesharktv.api.ErrorMessageUtil;
import com.garvator.bluesharktv.base.fragment.BaseDialogFragment;
import com.garvator.bluesharktv.common.network.entity.BanInfoEntity;
import com.garvator.bluesharktv.common.network.entity.UserInfoEntity;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.common.util.ResourceUtils;
import com.garvator.bluesharktv.common.util.ToastUtils;
import com.garvator.bluesharktv.common.widget.RankView;
import com.garvator.bluesharktv.listener.ResultListener;
import com.garvator.bluesharktv.live.api.LiveRoomApi;
import com.garvator.bluesharktv.live.constants.RoomRoles;
import com.garvator.bluesharktv.message.activity.PrivateChatActivity;
import com.garvator.bluesharktv.message.network.GroupApi;
import com.garvator.bluesharktv.my.network.entity.MedalEntity;
import com.garvator.bluesharktv.session.UserSession;
import com.garvator.bluesharktv.view.live.LiveToast;

import java.util.List;

public class UserInfoDialogFragment extends BaseDialogFragment {

    /**
     * Viewer's role in the room; initView uses it to choose which control rows stay visible. If it
     * is null, no role branch matches and the layout's default visibility is kept.
     */
    private RoomRoles.Role mMode;

    @BindView(R.id.img_avatar)
    SimpleDraweeView mImgAvatar; //头像
    @BindView(R.id.img_medal1)
    SimpleDraweeView img_medal1;
    @BindView(R.id.img_medal2)
    SimpleDraweeView img_medal2;
    @BindView(R.id.ll_ctrl)
    LinearLayout mLlCtrl;
    @BindView(R.id.ll_set_admin)
    LinearLayout mLLSetAdmin;
    @BindView(R.id.tv_anchor_name)
    TextView mTvAnchorName; //主播昵称
    @BindView(R.id.tv_user_level)
    RankView tv_user_level; //用户等级
    @BindView(R.id.tv_user_type)
    TextView mTvUserType;
    @BindView(R.id.tv_gender)
    TextView mTvGender; //性别
    @BindView(R.id.tv_location)
    TextView mTvLocation; //所属地区
    @BindView(R.id.tv_anchor_description)
    TextView mTvAnchorDescription; // 主播描述
    @BindView(R.id.tv_fans)
    TextView mTvFans; //粉丝数量
    @BindView(R.id.tv_attention)
    TextView mTvAttention; //关注数量
    @BindView(R.id.tv_age)
    TextView mTvAge; //年龄
    @BindView(R.id.tv_user_id)
    TextView mTvUserId; //用户id
    @BindView(R.id.tv_focus_on)
    TextView mTvFocusOn; //关注
    @BindView(R.id.tv_add_friends)
    TextView mTvAddFriend; //好友
    @BindView(R.id.tv_set_as_admin)
    TextView mBtnSetAsAdmin; //设置房管
    @BindView(R.id.tv_ban_talk)
    TextView mBtnBanTalk; //禁言
    @BindView(R.id.tv_ban_show)
    TextView mBtnBanShow; //禁秀
    @BindView(R.id.tv_report)
    TextView mTvReport;
    @BindView(R.id.tv_manager)
    TextView mTvManager;
    @BindView(R.id.tv_dynamic)
    TextView mTvDynamic;
    @BindView(R.id.tv_private_chat)
    TextView mTvPrivateChat;
    @BindView(R.id.ll_ban_show)
    LinearLayout mLLBanShow;

    /**
     * Room id sent with the mute, ban-info, admin, report and manager requests.
     */
    private String mRoomId;
    /**
     * String form of the target user's id. initView compares it with the session user's uid, and
     * the room APIs, the report screen and the relation listener receive it. It must be set before
     * initView runs, since equals is called on it there.
     */
    String mUserId;
    /**
     * Numeric form of the same user id. It is the one displayed, and the one used for non-live
     * follow, private chat, the user's space and friend requests.
     */
    private int mUserIdInt;
    /**
     * Selects the medal type to show, whether the user-type label appears, which follow API is
     * used and whether super managers and officials see the ban-show row.
     */
    private boolean mIsLiveShow = false;
    /**
     * Profile shown by the card. Its isBlack, isAdmin, isRelation and isFriend flags ("1" meaning
     * set) are read to choose each toggle request and are rewritten when that request succeeds. It
     * must be set before initView, which reads it without a null check.
     */
    UserInfoEntity mEntity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window setup happens here, before the base class inflates the layout: no title bar, and
        // an ARGB value of zero for a fully transparent background, so only the layout's own card
        // is drawn.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x0000000));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutID() {
        // One layout serves every role; initView only changes the visibility of its rows.
        return R.layout.dialog_live_show_user_ctrl;
    }

    @Override
    protected void initView() {
        super.initView();
        // Role rules: host keeps report and hides ban-show. Audience hides the whole control row
        // and the manager entry. Administrator hides ban-show and set-admin and shows report.
        // Super manager and official hide manager and set-admin, show report, and get ban-show
        // only in a live show. Playback hides controls and manager, and shows report unless the
        // card is the viewer's own.
        if (mMode == RoomRoles.Role.HOST) {
            mTvReport.setVisibility(View.VISIBLE);
            mLLBanShow.setVisibility(View.GONE);
        } else {
            if (mMode == RoomRoles.Role.AUDIENCE) {
                mLlCtrl.setVisibility(View.GONE);
                mTvManager.setVisibility(View.GONE);
            } else if (mMode == RoomRoles.Role.ADMINISTRATOR) {
                mLLBanShow.setVisibility(View.GONE);
                mLLSetAdmin.setVisibility(View.GONE);
                mTvReport.setVisibility(View.VISIBLE);
                mTvManager.setVisibility(View.GONE);
            } else if (mMode == RoomRoles.Role.SUPER_MANAGER || mMode == RoomRoles.Role.OFFICIAL) {
                mTvReport.setVisibility(View.VISIBLE);
                mTvManager.setVisibility(View.GONE);
                mLLSetAdmin.setVisibility(View.GONE);
                if(mIsLiveShow){
                    mLLBanShow.setVisibility(View.VISIBLE);
                }else{
                    mLLBanShow.setVisibility(View.GONE);
                }
            } else if (mMode == RoomRoles.Role.PLAYBACK) {
                mLlCtrl.setVisibility(View.GONE);
                mTvManager.setVisibility(View.GONE);
                if (mUserId.equals(UserSession.getInstance().getUser().getUid())) {
                    mTvReport.setVisibility(View.GONE);
                    mTvFocusOn.setVisibility(View.GONE);
                    mTvPrivateChat.setVisibility(View.GONE);
                    mTvAddFriend.setVisibility(View.GONE);
                }else{
                    mTvReport.setVisibility(View.VISIBLE);
                }
            }
        }
        // Runs after the role rules and overrides them: on the viewer's own card, the control row,
        // report, follow, private chat and add-friend are hidden whatever the role.
        if (mUserId.equals(UserSession.getInstance().getUser().getUid())) {
            mLlCtrl.setVisibility(View.GONE);
            mTvReport.setVisibility(View.GONE);
            mTvFocusOn.setVisibility(View.GONE);
            mTvPrivateChat.setVisibility(View.GONE);
            mTvAddFriend.setVisibility(View.GONE);
        }

        // From here on every view is filled from mEntity, so setUserInfo must have been called
        // first.
        tv_user_level.setRank(mEntity.getUserLevel());

        // Load the avatar as a bitmap and show it as a circle
        Glide.with(getContext()).load(mEntity.getHeadImg()).asBitmap().centerCrop().into(new BitmapImageViewTarget(mImgAvatar) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(ResourceUtils.getResources2(), resource);
                circularBitmapDrawable.setCircular(true);
                mImgAvatar.setImageDrawable(circularBitmapDrawable);
            }
        });

        // Fills at most two medal slots, using only medals whose type is 1 in a live show and 2
        // otherwise, in list order. For example, types [2, 1, 1, 1] in a live show put index 1 in
        // slot one and index 2 in slot two, and the loop stops at index 3. With a non-empty list
        // but no matching type, the slots keep their layout visibility, because the GONE branch
        // only runs for a null or empty list.
        List<MedalEntity> medals = mEntity.getMedals();
        if (medals != null && !medals.isEmpty()) {
            int mCount = 0;
            for (int i = 0; i < medals.size(); i++) {
                if (mCount >= 2) {
                    break;
                }
                if (medals.get(i).getMedalType() == (mIsLiveShow ? 1 : 2)) {
                    if (mCount == 0) {
                        img_medal1.setVisibility(View.VISIBLE);
                        img_medal1.setImageURI(medals.get(i).getMedalPic2());
                    } else if (mCount == 1) {
                        img_medal2.setVisibility(View.VISIBLE);
                        img_medal2.setImageURI(medals.get(i).getMedalPic2());
                    }
                    mCount++;
                }
            }
        } else {
            img_medal1.setVisibility(View.GONE);
            img_medal2.setVisibility(View.GONE);
        }

        mTvAnchorName.setText(mEntity.getNickname());
        mTvUserType.setVisibility(mIsLiveShow ? View.VISIBLE : View.GONE);
        // Sex "1" gets the boy icon; any other value, including null, gets the girl icon.
        mTvGender.setBackgroundResource("1".equals(mEntity.getSex()) ? R.drawable.icon_boy : R.drawable.icon_girl);

        // Province and city are joined with no separator, so "A" and "B" give "AB". Either part is
        // skipped when empty, and the result is empty when both are.
        StringBuilder addressBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(mEntity.getProvince())) {
            addressBuilder.append(mEntity.getProvince());
        }
        if (!TextUtils.isEmpty(mEntity.getCity())) {
            addressBuilder.append(mEntity.getCity());
        }
        if (TextUtils.isEmpty(addressBuilder.toString())) {
            addressBuilder.append("");
        }
        mTvLocation.setText(addressBuilder.toString());
        // An empty or null signature is replaced by a fixed placeholder line.
        mTvAnchorDescription.setText(TextUtils.isEmpty(mEntity.getUserSign()) ? "还没想好写什么签名呢~" : mEntity.getUserSign());
        mTvFans.setText(mEntity.getFans());
        mTvAttention.setText(mEntity.getRelationNum());
        if ("1".equals(mEntity.getIsRelation())) {
            mTvFocusOn.setText("");
        } else {
            mTvFocusOn.setText("");
        }
        // The displayed id is the numeric one, not mUserId.
        mTvUserId.setText(mUserIdInt + "");
        if ("1".equals(mEntity.getIsFriend())) {
            mTvAddFriend.setText("");
        } else {
            mTvAddFriend.setText("");
        }
        if ("1".equals(mEntity.getIsAdmin())) {
            mBtnSetAsAdmin.setText("");
        } else {
            mBtnSetAsAdmin.setText("");
        }
        if ("1".equals(mEntity.getIsBlack())) {
            mBtnBanTalk.setText("");
        } else {
            mBtnBanTalk.setText("");
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * This setter and the others below only store values. They need to be called before the dialog
     * builds its views, because initView and handleClick read these fields directly.
     */
    public void setViewMode(RoomRoles.Role mode) {
        mMode = mode;
    }

    public void setRoomId(String roomId) {
        mRoomId = roomId;
    }

    public void setUserId(String mUserId) {
        this.mUserId = mUserId;
    }

    public void setUserIdInt(int mUserIdInt) {
        this.mUserIdInt = mUserIdInt;
    }

    /**
     * One handler for every button in the card. The toggle cases read the current cached flag and
     * send the request for the other state. Cases that leave the room dialog call dismiss after
     * starting their navigation or request.
     */
    @OnClick({R.id.tv_ban_talk, R.id.tv_ban_show, R.id.tv_set_as_admin, R.id.tv_report, R.id.tv_focus_on, R.id.tv_manager, R.id.tv_private_chat, R.id.tv_dynamic, R.id.tv_add_friends, R.id.btn_close})
    protected void handleClick(View view) {
        switch (view.getId()) {
            //禁言
            case R.id.tv_ban_talk:
                // A muted user (isBlack "1") is unmuted through deleteBlack, otherwise muted
                // through muzzleUser. On success the cached flag flips so the next tap reverses
                // it, and failures go through showToast.
                if ("1".equals(mEntity.getIsBlack())) {
                    LiveRoomApi.deleteBlack(mUserId, mRoomId, new ResultCallback(){
                        @Override
                        public void onSuccess(Object response, int code) {
                            mEntity.setIsBlack("0");
                            mBtnBanTalk.setText("");
                        }

                        @Override
                        public void onFail(RequestError error, int code) {
                            showToast(error.getMessage());
                        }
                    });
                } else {
                    LiveRoomApi.muzzleUser(mUserId, mRoomId, new ResultCallback(){
                        @Override
                        public void onSuccess(Object response, int code) {
                            mEntity.setIsBlack("1");
                            mBtnBanTalk.setText("");
                        }

                        @Override
                        public void onFail(RequestError error, int code) {
                            showToast(error.getMessage());
                        }
                    });
                }
                break;
            //禁秀
            case R.id.tv_ban_show:
                // Ban info is fetched first so the ban-show dialog can display the ban count and
                // remaining amount, along with this user's nickname and the room's numeric id.
                LiveRoomApi.getBanInfo(mRoomId,new ResultCallback<BanInfoEntity>(){
                    @Override
                    public void onSuccess(BanInfoEntity response, int code) {
                        // the dialog may have been closed while the request ran
                        if (getActivity() == null) {
                            return;
                        }
                        BanShowFragmentDialog dialog=new BanShowFragmentDialog();
                        dialog.setbanTimes(response.getCount());
                        dialog.setMoney(response.getSurplus());
                        dialog.setNickName(mEntity.getNickname());
                        dialog.setRoomIdInt(response.getRoomIdInt());
                        dialog.show(getActivity().getSupportFragmentManager(), "");
                        // The ban-show dialog is added to the activity's fragment manager before
                        // this one is dismissed, so closing this card does not take it down.
                        dismiss();
                    }
                    @Override
                    public void onFail(RequestError error, int code) {
                        // Unlike the other room actions, this failure uses ToastUtils rather than
                        // showToast, so it does not check whether an activity is attached.
                        ToastUtils.showLong(error.getMessage());
                    }
                });
                break;
            //设置管理员
            case R.id.tv_set_as_admin:
                // Same toggle pattern as muting: a current admin is removed with deleteManager,
                // anyone else is added with addManager, and the cached isAdmin flag flips on
                // success.
                if ("1".equals(mEntity.getIsAdmin())) {
                    LiveRoomApi.deleteManager(mUserId,mRoomId,new ResultCallback(){
                        @Override
                        public void onSuccess(Object response, int code) {
                            mEntity.setIsAdmin("0");
                            mBtnSetAsAdmin.setText("");
                        }

                        @Override
                        public void onFail(RequestError error, int code) {
                            showToast(error.getMessage());
                        }
                    });
                } else {
                    LiveRoomApi.addManager(mUserId, mRoomId, new ResultCallback() {
                        @Override
                        public void onSuccess(Object response, int code) {
                            mEntity.setIsAdmin("1");
                            mBtnSetAsAdmin.setText("");
                        }

                        @Override
                        public void onFail(RequestError error, int code) {
                            showToast(error.getMessage());
                        }
                    });
                }
                break;
            case R.id.tv_report:
                // Opens the report screen for this user in this room and closes the card.
                ActivityNavigator.openReport(mIsLiveShow ? "" : "", mUserId, mRoomId);
                dismiss();
                break;
            case R.id.tv_focus_on:
                // In a live show, following goes through doRelation with the entity's own room id:
                // type "2" when already followed, "1" otherwise. Other modes call the user follow
                // APIs with the numeric id.
                if (mIsLiveShow) {
                    if ("1".equals(mEntity.getIsRelation())) {
                        doRelation(mEntity.getRoomId(), "2");
                    } else {
                        doRelation(mEntity.getRoomId(), "1");
                    }
                } else {
                    // The follow button stays disabled until the request answers, so repeated taps
                    // cannot send overlapping follow and unfollow requests. Both callbacks enable
                    // it again.
                    mTvFocusOn.setEnabled(false);
                    if ("1".equals(mEntity.getIsRelation())) {
                        LiveRoomApi.unfocusUser(mUserIdInt, new ResultCallback() {
                            @Override
                            public void onSuccess(Object response, int code) {
                                // On success the cached flag is updated before the listener is
                                // told the new state, so a second tap sends the opposite request.
                                mEntity.setIsRelation("0");
                                mTvFocusOn.setText("");
                                mTvFocusOn.setEnabled(true);
                                if (mListener != null) {
                                    mListener.onRelation(false, mUserId);
                                }
                            }

                            @Override
                            public void onFail(RequestError error, int code) {
                                showToast(error.getMessage());
                                mTvFocusOn.setEnabled(true);
                            }
                        });
                    } else {
                        LiveRoomApi.focusUser(mUserIdInt, new ResultCallback() {
                            @Override
                            public void onSuccess(Object response, int code) {
                                mEntity.setIsRelation("1");
                                mTvFocusOn.setText("");
                                mTvFocusOn.setEnabled(true);
                                if (mListener != null) {
                                    mListener.onRelation(true, mUserId);
                                }
                            }

                            @Override
                            public void onFail(RequestError error, int code) {
                                showToast(error.getMessage());
                                mTvFocusOn.setEnabled(true);
                            }
                        });
                    }
                }
                break;
            case R.id.tv_manager:
                // The room's admin list opens in its own dialog for the same room id, and this
                // card then closes.
                AdminManagerDialogFragment adminManagerDialogFragment = new AdminManagerDialogFragment();
                adminManagerDialogFragment.setRoomId(mRoomId);
                adminManagerDialogFragment.show(getActivity().getSupportFragmentManager(), "ManagerAdmin");
                dismiss();
                break;
            //私聊
            case R.id.tv_private_chat:
                // Chat and space screens are opened with the numeric id as a string, not with
                // mUserId.
                ActivityNavigator.openChat(String.valueOf(mUserIdInt), mEntity.getNickname(), PrivateChatActivity.class);
                dismiss();
                break;
            //动态
            case R.id.tv_dynamic:
                ActivityNavigator.openMySpace(String.valueOf(mUserIdInt));
                dismiss();
                break;
            //加好友
            case R.id.tv_add_friends:
                // An existing friend is removed with type "2", and on success the cached isFriend
                // flag is cleared. Otherwise type "1" is sent; its success only shows a "request
                // sent" toast and leaves the cached flag unchanged.
                if ("1".equals(mEntity.getIsFriend())) {
                    GroupApi.addOrDelFriends(String.valueOf(mUserIdInt), "2", new ResultCallback() {
                        @Override
                        public void onSuccess(Object response, int code) {
                            mEntity.setIsFriend("0");
                            mTvAddFriend.setText("");
                        }

                        @Override
                        public void onFail(RequestError error, int code) {
                            ToastUtils.showLong(error.getMessage());

                        }
                    });
                } else {
                    GroupApi.addOrDelFriends(String.valueOf(mUserIdInt), "1", new ResultCallback() {
                        @Override
                        public void onSuccess(Object response, int code) {
                            ToastUtils.showLong("好友请求已发送!");
                        }

                        @Override
                        public void onFail(RequestError error, int code) {
                            ToastUtils.showLong(error.getMessage());
                        }
                    });
                }
                break;
            // Close button only dismisses the dialog; nothing is sent.
            case R.id.btn_close:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Follow path for live shows, keyed by a room id instead of a user id. Type "2" marks the
     * entity as not followed and reports false to the listener; any other type marks it followed
     * and reports true. The button is disabled for the duration of the request and enabled again
     * on both success and error.
     */
    public void doRelation(String roomId, final String type) {
        mTvFocusOn.setEnabled(false);
        ApiClient.getInstance().updateRelation(roomId, type, new ResultListener<Boolean>() {
            @Override
            public void onError(Throwable e) {
                // Errors are turned into text by ErrorMessageUtil and shown through LiveToast, a
                // different channel from the other actions' toasts.
                LiveToast.show(ErrorMessageUtil.getErrorMessage(e, null));
                mTvFocusOn.setEnabled(true);
            }

            @Override
            public void onSuccess(Boolean result) {
                if ("2".equals(type)) {
                    mEntity.setIsRelation("0");
                    mTvFocusOn.setText("");
                    if (mListener != null) {
                        mListener.onRelation(false, mUserId);
                    }
                } else {
                    mEntity.setIsRelation("1");
                    mTvFocusOn.setText("");
                    if (mListener != null) {
                        mListener.onRelation(true, mUserId);
                    }
                }
                mTvFocusOn.setEnabled(true);
            }
        });
    }

    /**
     * Holds the entity by reference, so the flag changes made by the click handlers are written
     * into the caller's object too.
     */
    public void setUserInfo(UserInfoEntity entity) {
        mEntity = entity;
    }

    /**
     * Failure toast for the mute, admin and non-live follow requests; a null message is skipped as
     * well.
     */
    public void showToast(CharSequence msg) {
        // a failed request may answer after the dialog was closed, when there is no activity
        if (msg != null && getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void setIsLiveShow(boolean liveShow) {
        mIsLiveShow = liveShow;
    }
    /**
     * Optional observer of follow changes; every call site checks it for null, so leaving it unset
     * is allowed.
     */
    OnRelationStateChangeListener mListener;

    public void setOnRelationStateChangeListener(OnRelationStateChangeListener listener) {
        mListener = listener;
    }

    /**
     * Called after a follow or unfollow succeeds, with the new state and the target's string id
     * (mUserId).
     */
    public interface OnRelationStateChangeListener {
        void onRelation(boolean isRelation, String rid);
    }
}
