/*
 * Renders the top bar of a live room, filling anchor details, medals, counts, an audience strip, a
 * follow or manage button and a timed wish-lamp notice. updateRoomInfo derives the viewer role
 * from the room info and calls the other setters; the role kept in mViewMode then decides whether
 * the diamond-rank click fires, whether the button shows and whether a notice tap opens another
 * room. Each click goes to one OnTopViewClickListener as a TYPE_TOP_CLICK value and a payload, and
 * nothing is sent while no listener is set. initView creates the audience adapter, so
 * setVipAudienceList must come after it.
 */
package com.garvator.bluesharktv.live.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.util.Util;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.chat.entity.ChatFishMsg;
import com.garvator.bluesharktv.chat.entity.ChatLightMsg;
import com.garvator.bluesharktv.chat.entity.ChatSysMsgType.UserIdentity;
import com.garvator.bluesharktv.common.network.entity.AnchorDetailEntity;
import com.garvator.bluesharktv.common.util.Logger;
import com.garvator.bluesharktv.common.util.TimerManager;
import com.garvator.bluesharktv.entity.LiveRoomInfoEntity;
import com.garvator.bluesharktv.live.adapter.WatchListAdapter;
import com.garvator.bluesharktv.live.constants.RoomRoles;
import com.garvator.bluesharktv.my.network.entity.MedalEntity;
import com.garvator.bluesharktv.navigation.NoUnderlineClickableSpan;
import com.garvator.bluesharktv.player.Analytics;
import com.garvator.bluesharktv.view.base.BaseLinearLayout;
import com.garvator.bluesharktv.view.live.LiveFishView;

import java.util.ArrayList;
import java.util.List;

public class LiveShowTopView extends BaseLinearLayout {

    @BindView(R.id.img_medal1)
    SimpleDraweeView img_medal1;
    @BindView(R.id.img_medal2)
    SimpleDraweeView img_medal2;
    @BindView(R.id.img_avatar)
    SimpleDraweeView mAvatar;
    @BindView(R.id.tv_room_name)
    TextView mRoomName;
    @BindView(R.id.tv_description)
    TextView mDescription;
    @BindView(R.id.tv_audience_count)
    TextView mAudienceCount;
    @BindView(R.id.tv_diamond_count)
    TextView mDiamondCount;

    @BindView(R.id.anchor_vip)
    ImageView mImgVip;

    @BindView(R.id.btn_manager)
    Button mManager;

    @BindView(R.id.live_fish_view2)
    LiveFishView live_fish_view;

    @BindView(R.id.list_audience)
    RecyclerView mRecycleAudience;
    private LiveRoomInfoEntity liveRoomInfoEntity;
    /**
     * Created in initView with an empty list; setVipAudienceList replaces its data.
     */
    WatchListAdapter mAudienceAdapter;

    @BindView(R.id.tv_light_notice)
    TextView tv_light_notice;

    /**
     * Viewer role, AUDIENCE until setViewMode or updateRoomInfo changes it; only setViewMode can
     * make it PLAYBACK, since updateRoomInfo maps identities to the other roles.
     */
    RoomRoles.Role mViewMode = RoomRoles.Role.AUDIENCE;
    /**
     * The payload is the clicked audience entry for AUDIENCE and null for every other action this
     * class sends.
     */
    public interface OnTopViewClickListener {
        void onClick(TYPE_TOP_CLICK action, Object object);
    }

    public enum TYPE_TOP_CLICK {
        AVATAR,
        MANAGER,
        DIAMOND,
        CLOSE,
        AUDIENCE,
        RANK
    }

    OnTopViewClickListener mListener;

    public LiveShowTopView(Context context) {
        super(context);
        // The Glide request manager is bound to this context once and reused by setAvatar for
        // every load.
        requestManager = Glide.with(context);
    }

    public LiveShowTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        requestManager = Glide.with(context);
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_live_show_top_bar;
    }

    /**
     * Sets up the audience strip as a horizontal list backed by an empty adapter; a tap on an item
     * forwards the watcher at that position as the AUDIENCE payload.
     */
    @Override
    protected void initView() {
        super.initView();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecycleAudience.setLayoutManager(manager);
        List<AnchorDetailEntity.WatchListBean> list = new ArrayList<>();
        mAudienceAdapter = new WatchListAdapter(getContext(), list);
        mAudienceAdapter.setOnItemClickListener(new WatchListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The listener is read at tap time, so one set after initView still receives
                // audience clicks.
                if (null != mListener) {
                    mListener.onClick(TYPE_TOP_CLICK.AUDIENCE, mAudienceAdapter.getWatchItem(position));
                }
            }
        });
        mRecycleAudience.setAdapter(mAudienceAdapter);
    }

    /**
     * A null list is ignored and the current entries stay; any other list is handed to the
     * adapter.
     */
    public void setVipAudienceList(List<AnchorDetailEntity.WatchListBean> list) {
        if (null != list) {
            mAudienceAdapter.setWatchList(list);
        }
    }

    /**
     * Returns at once when no listener is set, so a tap on the manager button then does not
     * disable it either.
     */
    @OnClick({R.id.btn_diamond_detail, R.id.tv_diamond_count_ly, R.id.btn_close, R.id.img_avatar, R.id.btn_manager})
    protected void handleClick(View view) {
        if (null == mListener) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_close:
                mListener.onClick(TYPE_TOP_CLICK.CLOSE, null);
                break;
            case R.id.img_avatar:
                mListener.onClick(TYPE_TOP_CLICK.AVATAR, null);
                break;
            case R.id.btn_manager:
                // The button is disabled before the listener runs, so it takes no further taps
                // until updateRelationEnable(true) is called.
                updateRelationEnable(false);
                mListener.onClick(TYPE_TOP_CLICK.MANAGER, null);
                break;
            case R.id.tv_diamond_count_ly:
                // The diamond-count area opens the rank and records the event with Analytics only
                // outside PLAYBACK; the diamond-detail button fires in every mode.
                if (mViewMode != RoomRoles.Role.PLAYBACK) {
                    mListener.onClick(TYPE_TOP_CLICK.RANK, null);
                    Analytics.getInstance().trackDiamondRank();
                }
                break;
            case R.id.btn_diamond_detail:
                mListener.onClick(TYPE_TOP_CLICK.DIAMOND, null);
                break;
        }
    }

    public void updateRelationEnable(boolean enable) {
        mManager.setEnabled(enable);
    }

    /**
     * Loads only for a non-empty url and only on the main thread, otherwise the current avatar
     * stays. The center-cropped bitmap is wrapped in a circular RoundedBitmapDrawable in
     * setResource instead of being set directly, which makes the avatar round.
     */
    public void setAvatar(String url) {
        if (!TextUtils.isEmpty(url) && Util.isOnMainThread()) {
            requestManager
                    .load(url)
                    .asBitmap()
                    .centerCrop()
                    .into(new BitmapImageViewTarget(mAvatar) {

                        @Override
                        protected void setResource(Bitmap bitmap) {
                            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(getContext().getResources(), bitmap);
                            drawable.setCircular(true);
                            mAvatar.setImageDrawable(drawable);
                        }
                    });
        }
    }

    /**
     * The button reads as manage for HOST and as follow for every other role, PLAYBACK included.
     */
    public void setViewMode(RoomRoles.Role role) {
        mViewMode = role;
        if (role==RoomRoles.Role.HOST){
            mManager.setText("管理");
        }else{
            mManager.setText("关注");
        }
    }

    public void hideBlueButton() {
        mManager.setVisibility(View.GONE);
    }


    public void showBlueButton() {
        mManager.setVisibility(View.VISIBLE);
    }

    /**
     * An identity that matches no case leaves mViewMode unchanged, so e.g. a PLAYBACK role set
     * earlier through setViewMode survives.
     */
    public void updateRoomInfo(LiveRoomInfoEntity info) {
        switch (info.getuIdentity()) {
            case UserIdentity.USER_NORMAL:
                mViewMode = RoomRoles.Role.AUDIENCE;
                break;
            case UserIdentity.USER_ANCHOR:
                mViewMode = RoomRoles.Role.HOST;
                break;
            case UserIdentity.USER_FG:
                mViewMode = RoomRoles.Role.ADMINISTRATOR;
                break;
            case UserIdentity.USER_CG:
                mViewMode = RoomRoles.Role.SUPER_MANAGER;
                break;
            case UserIdentity.USER_GF:
                mViewMode = RoomRoles.Role.OFFICIAL;
                break;
        }

        this.liveRoomInfoEntity = info;
        // For the host the button's visibility is left as it was. For any other role it shows only
        // when isRelation is not "1" and the role is not PLAYBACK; e.g. an audience member with
        // isRelation "0" sees it, and with "1" it is hidden.
        if (mViewMode != RoomRoles.Role.HOST) {
            if (!"1".equals(info.getIsRelation()) && mViewMode != RoomRoles.Role.PLAYBACK) {
                mManager.setVisibility(View.VISIBLE);
            } else {
                mManager.setVisibility(View.GONE);
            }

        }
        // Writes the prefixed room id into mDescription, replacing any text set earlier by
        // setDescription.
        setRoomId(info.getRoomIdInt());
        setRoomName(info.getNickName());
        setAvatar(info.getIcon());
        // The hidden VIP badge is INVISIBLE, not GONE, so its space stays reserved.
        mImgVip.setVisibility("1".equals(info.getAnchorIsVip()) ? VISIBLE : INVISIBLE);


        List<MedalEntity> medals = info.getMedals();

        // Fills the two slots from the first two medals of type 1 in list order; iIndex counts
        // filled slots and stops the loop at 2. E.g. types [2, 1, 1, 1] fill slot one from index 1
        // and slot two from index 2. A slot left unfilled keeps its previous visibility; only a
        // null or empty list hides both.
        if (null != medals && !medals.isEmpty()) {
            int iIndex = 0;
            for (int i = 0; i < medals.size() && (iIndex < 2); i++) {
                if (1 == medals.get(i).getMedalType()) {
                    if (0 == iIndex) {
                        img_medal1.setVisibility(View.VISIBLE);
                        img_medal1.setImageURI(medals.get(i).getMedalPic2());
                    } else if (1 == iIndex) {
                        img_medal2.setVisibility(View.VISIBLE);
                        img_medal2.setImageURI(medals.get(i).getMedalPic2());
                    }
                    iIndex++;
                }
            }
        } else{
            img_medal1.setVisibility(View.GONE);
            img_medal2.setVisibility(View.GONE);
        }
    }

    public void setRoomName(String name) {
        mRoomName.setText(name);
    }

    /**
     * Appends a people suffix to the given count text.
     */
    public void setAudienceCount(String count) {
        mAudienceCount.setText(count + "人");
    }

    public void setDiamondCount(String count) {
        mDiamondCount.setText(count);
    }

    /**
     * Prefixes the id with the app's ID label; it shares mDescription with setDescription, so
     * whichever runs last wins.
     */
    public void setRoomId(String roomId) {
        mDescription.setText("蓝鲨ID:" + roomId);
    }

    public void setDescription(String content) {
        mDescription.setText(content);
    }

    public void setOnTopViewClickListener(OnTopViewClickListener listener) {
        mListener = listener;
    }


    public void updateFishTime(ChatFishMsg chatSendMsg) {
        live_fish_view.updateFishTime(chatSendMsg);
    }

    /**
     * With isShowMRY false the call does nothing and the notice keeps its current state.
     */
    public void updateLightTime(ChatLightMsg chatLightMsg, boolean isShow, boolean isLightOn, boolean isShowMRY){
        if (isShowMRY){
            showLightNotice(chatLightMsg, isShow, isLightOn);
        }
    }

    /**
     * Chooses the notice text by lamp level and lit state, but only when isShow is true and the
     * screen is portrait; isSom records whether the notice should end up visible.
     */
    public void showLightNotice( final ChatLightMsg linghtmsg, boolean isShow, boolean isLightOn) {
        Logger.logInfo("into , show = " + isShow+", or = "+getResources().getConfiguration().orientation+" , le = "+linghtmsg.getXydlevel());
        Logger.logError( "getAnchorNickName = " + linghtmsg.getAnchorNickName() );
        boolean isSom = false;

        if (isShow && (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)){
            isSom = true;
            // Levels 3 and 2 follow the same steps with different wording; any other level shows
            // the plain-lamp prompt with no tap action.
            if (linghtmsg.getXydlevel() == 3) {
                // When lit, the text is the anchor name plus an invitation to watch; with an empty
                // name nothing is changed and isSom turns false, so the notice is not shown.
                if (isLightOn) {
                    if (!TextUtils.isEmpty(linghtmsg.getAnchorNickName())) {
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(""+linghtmsg.getAnchorNickName() + "  开启魔法许愿灯，点击围观~");
                        // Two spans split the text at the name length, the name in color_00FFFF
                        // and the rest in white. E.g. the name "Ann" gives one span over 0 to 3
                        // and one from 3 to the end.
                        spannableStringBuilder.setSpan(new NoUnderlineClickableSpan(R.color.color_00FFFF, getContext()), 0, linghtmsg.getAnchorNickName().length(), 0);
                        spannableStringBuilder.setSpan(new NoUnderlineClickableSpan(R.color.white, getContext()), linghtmsg.getAnchorNickName().length(), spannableStringBuilder.length(), 0);
                        tv_light_notice.setBackgroundResource(R.drawable.bg_notice_mry);
                        tv_light_notice.setText(spannableStringBuilder);
                        tv_light_notice.setOnClickListener( new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A tap does nothing for the host; other roles notify
                                // onChildViewClickListener when it is set, then open the anchor's
                                // room if the message carries a room id.
                                if (mViewMode != RoomRoles.Role.HOST) {
                                    if (onChildViewClickListener != null) {
                                        onChildViewClickListener.onChildViewClick(v, 1, 0);
                                    }
                                    if (!TextUtils.isEmpty(linghtmsg.getRoomId())) {
                                        ActivityNavigator.openLiveRoom(getContext() ,linghtmsg.getRoomId(),linghtmsg.getRtmpHd(), "",linghtmsg.getOnP2p(),linghtmsg.getRoomType(), 0);
                                    }
                                }
                            }
                        } );
                    } else {
                        isSom = false;
                    }
                } else {
                    // Unlit lamp: a fixed prompt on the other background, with the tap listener
                    // cleared so an earlier lit notice's room link no longer fires.
                    tv_light_notice.setText("魔法许愿灯开启，发送\"666\"有机会中奖");
                    tv_light_notice.setBackgroundResource(R.drawable.bg_notice_xyd);
                    tv_light_notice.setOnClickListener(null);
                }
            } else if (linghtmsg.getXydlevel() == 2) {
                if (isLightOn) {
                    if (!TextUtils.isEmpty(linghtmsg.getAnchorNickName())) {
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(""+linghtmsg.getAnchorNickName() + "  开启七彩许愿灯，点击围观~");
                        spannableStringBuilder.setSpan(new NoUnderlineClickableSpan(R.color.color_00FFFF, getContext()), 0, linghtmsg.getAnchorNickName().length(), 0);
                        spannableStringBuilder.setSpan(new NoUnderlineClickableSpan(R.color.white, getContext()), linghtmsg.getAnchorNickName().length(), spannableStringBuilder.length(), 0);
                        tv_light_notice.setBackgroundResource(R.drawable.bg_notice_mry);
                        tv_light_notice.setText(spannableStringBuilder);
                        tv_light_notice.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mViewMode != RoomRoles.Role.HOST) {
                                    if (onChildViewClickListener != null) {
                                        onChildViewClickListener.onChildViewClick(v, 1, 0);
                                    }
                                    if (!TextUtils.isEmpty(linghtmsg.getRoomId())) {
                                        ActivityNavigator.openLiveRoom(getContext() ,linghtmsg.getRoomId(),linghtmsg.getRtmpHd(), "",linghtmsg.getOnP2p(),linghtmsg.getRoomType(), 0);
                                    }
                                }
                            }
                        } );
                    } else {
                        isSom = false;
                    }
                } else {
                    tv_light_notice.setText("七彩许愿灯开启，发送\"666\"有机会中奖");
                    tv_light_notice.setBackgroundResource(R.drawable.bg_notice_xyd);
                    tv_light_notice.setOnClickListener(null);
                }
            } else {
                tv_light_notice.setText("普通许愿灯开启，发送\"666\"有机会中奖");
                tv_light_notice.setBackgroundResource(R.drawable.bg_notice_xyd);
                tv_light_notice.setOnClickListener(null);
            }
        }else{
            // Not shown, or landscape: the notice keeps its current text and visibility.
            isSom = false;
        }
        // The notice is shown and the countdown started only if it is hidden now; while it is
        // already visible, the text changes but the running countdown is not restarted.
        if (isSom) {
            if ((tv_light_notice.getVisibility() == GONE) || (tv_light_notice.getVisibility() == INVISIBLE)) {
                tv_light_notice.setVisibility(View.VISIBLE);

                // hide the notice again once the 10-second countdown reaches zero
                TimerManager.getInstance().setTimerCallback( "TASK_XYD_NOTICE", new TimerManager.TimerCallback(){

                    @Override
                    public void onTimerBack(int leftTime) {
                        // Only the tick with zero seconds left hides the notice; setting INVISIBLE
                        // lets the next call pass the hidden check above and start a new
                        // countdown.
                        if (0 == leftTime){
                            tv_light_notice.setVisibility( INVISIBLE );
                        }
                    }
                } );
                TimerManager.getInstance().startCountdown("TASK_XYD_NOTICE", 10);
            }
        }
    }

}
