/*
 * List adapter for followed rooms, where each row can show a live block and up to two playback
 * entries. bindEntity picks the visible parts from the room's living flag and the size of its
 * video list. The bind methods then fill the FollowHeadView widgets and attach click listeners
 * built from the holder and the entity. Rows are recycled, so each bind sets the visibility of all
 * eight views and no part of an earlier room shows through.
 */
package com.garvator.bluesharktv.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.BaseListAdapter;
import com.garvator.bluesharktv.adapter.viewholder.ChildClickViewHolder;
import com.garvator.bluesharktv.common.network.entity.RoomInfoEntity;
import com.garvator.bluesharktv.common.util.CollectionUtils;
import com.garvator.bluesharktv.common.util.DateUtils;
import com.garvator.bluesharktv.common.widget.FollowHeadView;

import java.util.Date;

public class HomeFollowAdapter extends BaseListAdapter<RoomInfoEntity> {
	public HomeFollowAdapter(Context context) {
		super(context);
		isNeedViewGroup = true;
	}

	@Override
	protected ChildClickViewHolder<RoomInfoEntity> getViewHolder(int viewType,
			ViewGroup parent) {
		return new ViewHolder(context, parent);
	}

	protected class ViewHolder extends ChildClickViewHolder {
		final HomeFollowAdapter adapter = HomeFollowAdapter.this;
		@BindView(R.id.home_hot_item_liveImg)
		ImageView liveImg;

		@BindView(R.id.home_hot_item_live_head)
		FollowHeadView liveHead;

		@BindView(R.id.home_hot_item_play_back_title)
		TextView playBackTitle;

		@BindView(R.id.home_hot_item_play_back_space)
		View playBackSpace;

		@BindView(R.id.home_hot_item_play_back_head1)
		FollowHeadView playBackHead1;

		@BindView(R.id.home_hot_item_play_back_head2_space)
		View playBackHead2Space;

		@BindView(R.id.home_hot_item_play_back_head2)
		FollowHeadView playBackHead2;

		@BindView(R.id.home_hot_item_live_tips_group)
		View liveTipsGroup;

		@Override
		protected int layoutId() {
			return R.layout.home_item_follow;
		}

		public ViewHolder(Context context, ViewGroup parentVg) {
			super(parentVg, false, context);
		}

		@Override
		protected void update(Object data) {
			// The item is cast to RoomInfoEntity, so any other item type fails here with
			// ClassCastException.
			bindEntity((RoomInfoEntity) data);
		}

		protected void bindEntity(final RoomInfoEntity entity) {
			// The living flag must equal the string "1". Any other value, null included, hides the
			// live image, tips group and head. Calling equals on the literal means a null flag
			// does not throw.
			if ("1".equals(entity.getIsLiving())) {
				bindLiveHead(entity);
			} else {
				liveImg.setVisibility(View.GONE);
				liveTipsGroup.setVisibility(View.GONE);
				liveHead.setVisibility(View.GONE);
			}
			if (CollectionUtils.isNotEmpty(entity.getVideoList())) {
				bindPlayBackHead1(entity);
				// One video fills only the first playback head. Two or more fill both, and entries
				// past index 1 are not shown: a list of three shows items 0 and 1.
				if (entity.getVideoList().size() >= 2) {
					bindPlayBackHead2(entity);
				} else {
					playBackHead2Space.setVisibility(View.GONE);
					playBackHead2.setVisibility(View.GONE);
				}
			} else {
				// With no videos, the title, spacers and both playback heads are all hidden.
				playBackTitle.setVisibility(View.GONE);
				playBackSpace.setVisibility(View.GONE);
				playBackHead1.setVisibility(View.GONE);
				playBackHead2Space.setVisibility(View.GONE);
				playBackHead2.setVisibility(View.GONE);
			}
		}

		private void bindLiveHead(final RoomInfoEntity entity) {
			liveHead.setVisibility(View.VISIBLE);
			liveHead.setHeadPic(entity.getAnchorHeadPic());
			liveHead.setUserNameText(entity.getAnchorName());
			liveHead.setRoomNameText(entity.getRoomName());
			liveHead.setLevelText(entity.getAnchorLevel());
			// The level text is written and then hidden, so it does not appear in this row.
			liveHead.hideLevel();
			// The online count gets the suffix 人在看, so 120 becomes "120人在看".
			liveHead.setOnlineNumberText(entity.getOnlineNumber() + "人在看");
			if (TextUtils.isEmpty(entity.getGameName())) {
				liveHead.setGameGroupVisibility(View.GONE);
			} else {
				liveHead.setGameGroupVisibility(View.VISIBLE);
				liveHead.setGameNameText(entity.getGameName());
			}
			// The live head shows the game-more part, while both playback heads hide it.
			liveHead.showGameMore();
			// Glide loads the cover through the adapter's context, shows the default banner until
			// the image arrives, and center-crops it into liveImg.
			Glide.with(HomeFollowAdapter.this.context)
					.load(entity.getLiveImg()).placeholder(R.mipmap.icon_default_banner).centerCrop()
					.into(liveImg);
			liveImg.setVisibility(View.VISIBLE);
			liveTipsGroup.setVisibility(View.VISIBLE);
			// 设置监听
			liveHead.setHeadViewOnClick(new AnchorHeadClickListener(this, entity));
			// Each listener holds this holder and this entity. Binding a recycled row sets new
			// listeners, so a tap acts on the room shown now.
			liveHead.setGameGroupOnClick(new GameGroupClickListener(this, entity));
			liveImg.setOnClickListener(new LiveImgClickListener(this, entity));
		}

		private void bindPlayBackHead1(final RoomInfoEntity entity) {
			playBackTitle.setVisibility(View.VISIBLE);
			playBackSpace.setVisibility(View.VISIBLE);
			playBackHead1.setVisibility(View.VISIBLE);
			playBackHead1.setHeadPic(entity.getAnchorHeadPic());
			playBackHead1.setUserNameText(entity.getAnchorName());
			playBackHead1.setRoomNameText(entity.getRoomName());
			playBackHead1.hideLevel();
			playBackHead1.hideGameMore();
			// Video 0's watch count goes in the online-number slot. Its end time, parsed and
			// turned into time-ago text, goes in the game-name slot.
			playBackHead1.setOnlineNumberText(entity.getVideoList().get(0)
					.getWatchCount());
			Date date = DateUtils.parseDateTime(entity.getVideoList().get(0)
					.getEndTime());
			playBackHead1.setGameNameText(DateUtils.formatTimeAgo(date));
			// 设置监听
			playBackHead1.setHeadViewOnClick(new PlaybackHeadClickListener(this, entity));
			playBackHead1.setOnClickListener(new PlaybackFirstVideoClickListener(this, entity));
		}

		private void bindPlayBackHead2(final RoomInfoEntity entity) {
			playBackHead2Space.setVisibility(View.VISIBLE);
			playBackHead2.setVisibility(View.VISIBLE);
			// The second head repeats the anchor picture, name and room name. Only its count and
			// time come from video 1.
			playBackHead2.setHeadPic(entity.getAnchorHeadPic());
			playBackHead2.setUserNameText(entity.getAnchorName());
			playBackHead2.setRoomNameText(entity.getRoomName());
			playBackHead2.hideLevel();
			playBackHead2.hideGameMore();
			playBackHead2.setOnlineNumberText(entity.getVideoList().get(1)
					.getWatchCount());
			Date date = DateUtils.parseDateTime(entity.getVideoList().get(1)
					.getEndTime());
			playBackHead2.setGameNameText(DateUtils.formatTimeAgo(date));
			// 设置监听
			playBackHead2.setHeadViewOnClick(new PlaybackHeadCopyClickListener(this, entity));
			// The head tap and the whole-widget tap get separate listeners, each given this holder
			// and entity.
			playBackHead2.setOnClickListener(new PlaybackSecondVideoClickListener(this, entity));
		}

	}
}
