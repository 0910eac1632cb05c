/*
 * List adapter for game entries. Each holder sets its row height to a third of the screen width
 * when it is created. Binding then shows the game image through Fresco's SimpleDraweeView and the
 * game name as text.
 */
package com.garvator.bluesharktv.home.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.BaseListAdapter;
import com.garvator.bluesharktv.adapter.viewholder.ChildClickViewHolder;
import com.garvator.bluesharktv.common.util.ScreenUtils;
import com.garvator.bluesharktv.home.network.entity.HomeGameEntity;

public class HomeGameAdapter extends BaseListAdapter<HomeGameEntity.GameInfo> {

	public HomeGameAdapter(Context context) {
		super(context);
		isNeedViewGroup = true;
	}

	@Override
	protected ChildClickViewHolder<HomeGameEntity.GameInfo> getViewHolder(int viewType,
			ViewGroup parent) {
		return new ViewHolder(context, parent);
	}

	protected class ViewHolder extends ChildClickViewHolder {
		@BindView(R.id.home_game_Pic)
		SimpleDraweeView gamePic;

		@BindView(R.id.home_game_name)
		TextView gameName;

		@BindView(R.id.home_game_item_root_view)
		LinearLayout gameItemRootView;

		@Override
		protected int layoutId() {
			return R.layout.home_item_game;
		}

		public ViewHolder(Context context, ViewGroup parentVg) {
			super(parentVg, false, context);
			//修改高度 宽度的1/3
			int width = ScreenUtils.getScreenWidth();
			// Integer division: a screen 1080 wide gives rows 360 tall. The width is read once per
			// holder, when it is constructed.
			int height = width / 3;
			// 修改布局的高度值
			ViewGroup.LayoutParams layoutParams = gameItemRootView.getLayoutParams();
			layoutParams.height = height;
			// Setting the edited params back makes the view lay out again with the new height.
			gameItemRootView.setLayoutParams(layoutParams);
		}

		@Override
		protected void update(Object data) {
			// The item is cast to GameInfo, so another type fails here with ClassCastException.
			bindGame((HomeGameEntity.GameInfo) data);
		}

		protected void bindGame(final HomeGameEntity.GameInfo data){
			gamePic.setImageURI(data.getGameImage());
			gameName.setText(data.getGameName());
		}
	}
}
