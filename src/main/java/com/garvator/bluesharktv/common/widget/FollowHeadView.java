/*
 * Header view for a followed user or room that shows the avatar, user name, level badge, room name
 * with an optional icon, online count and game name, all bound from common_view_head. Each setter
 * writes straight to its bound child view, so the fields must be bound before any of them is
 * called. Level setters turn their argument into a string and leave checking it to
 * RankView.setRank.
 */
package com.garvator.bluesharktv.common.widget;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.view.base.BaseRelativeLayout;

public class FollowHeadView extends BaseRelativeLayout {
    @BindView(R.id.view_head_pic)
    SimpleDraweeView headPic;
    @BindView(R.id.view_userName)
    TextView userName;
    @BindView(R.id.view_level_group)
    RankView levelGroup;
    @BindView(R.id.view_roomName_img)
    ImageView roomNameImg;
    @BindView(R.id.view_roomName)
    TextView roomName;
    @BindView(R.id.view_onlineNumber)
    TextView onlineNumber;
    @BindView(R.id.view_game_group)
    ViewGroup gameGroup;
    @BindView(R.id.view_gameName)
    TextView gameName;
    @BindView(R.id.view_game_more)
    ImageView gameMore;

    public FollowHeadView(Context context) {
        super(context);
    }

    public FollowHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int layoutId() {
        return R.layout.common_view_head;
    }

    /**
     * Returns the avatar typed as ImageView, a supertype of the bound SimpleDraweeView.
     */
    public ImageView getHeadPic() {
        return headPic;
    }

    /**
     * The URL string goes to SimpleDraweeView.setImageURI, which loads the image asynchronously
     * instead of setting a bitmap here.
     */
    public void setHeadPic(String headPicUrl) {
        this.headPic.setImageURI(headPicUrl);
    }

    public void setUserNameText(CharSequence userNameText) {
        this.userName.setText(userNameText);
    }

    public CharSequence getUserNameText() {
        return this.userName.getText();
    }

    public void setRoomNameImgVisibility(int visibility) {
        roomNameImg.setVisibility(visibility);
    }

    /**
     * Takes a drawable resource id for the icon shown beside the room name.
     */
    public void setRoomNameImgSrc(int redId) {
        roomNameImg.setImageResource(redId);
    }

    /**
     * Sets the room-name text, exactly as setRoomNameText does.
     */
    public void setRoomNameImg(CharSequence roomName) {
        this.roomName.setText(roomName);
    }

    public void setRoomNameText(CharSequence roomNameText) {
        this.roomName.setText(roomNameText);
    }

    public CharSequence getRoomNameText() {
        return this.roomName.getText();
    }

    /**
     * String.valueOf turns a null argument into "null", which setRank rejects and shows as level
     * 0.
     */
    public void setLevelText(CharSequence levelText) {
        this.levelGroup.setRank(String.valueOf(levelText));
    }

    /**
     * For example, 35 becomes "35", and RankView shows it on the 31-40 background.
     */
    public void setLevelText(int level) {
        this.levelGroup.setRank(String.valueOf(level));
    }

    /**
     * Overrides the range background chosen by setRank; a later setRank call replaces it again.
     */
    public void setLevelGroupBackground(@DrawableRes int bg) {
        this.levelGroup.setBackgroundRes(bg);
    }

    public void showLevel() {
        this.levelGroup.setVisibility(VISIBLE);

    }

    /**
     * GONE rather than INVISIBLE, so the badge stops taking layout space.
     */
    public void hideLevel() {
        this.levelGroup.setVisibility(GONE);
    }

    public void setOnlineNumberText(CharSequence onlineNumberText) {
        this.onlineNumber.setText(onlineNumberText);
    }

    public CharSequence getOnlineNumberText() {
        return this.onlineNumber.getText();
    }

    public void setGameNameText(CharSequence gameNameText) {
        this.gameName.setText(gameNameText);
    }

    public CharSequence getGameNameText() {
        return this.gameName.getText();
    }

    public void showGameMore() {
        this.gameMore.setVisibility(VISIBLE);
    }

    public void hideGameMore() {
        this.gameMore.setVisibility(GONE);
    }

    /**
     * The listener goes on the whole game group, not only on the game name text.
     */
    public void setGameGroupOnClick(View.OnClickListener l) {
        this.gameGroup.setOnClickListener(l);
    }


    public void setGameGroupVisibility(int visibility) {
        this.gameGroup.setVisibility(visibility);
    }

    public void setHeadViewOnClick(View.OnClickListener l) {
        this.headPic.setOnClickListener(l);
    }
}
