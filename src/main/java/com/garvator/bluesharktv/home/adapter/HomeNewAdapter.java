/*
 * Shows RoomInfoEntity items as square tiles sized to a third of the screen width, each with a
 * cover image loaded by Glide, the game name, the anchor name and a "new" tip. The adapter creates
 * a ViewHolder per row through the parent-taking getViewHolder. The holder sizes its root and
 * image once in its constructor, and bindNewRoom redraws all content on each update.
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
import com.garvator.bluesharktv.common.util.ScreenUtils;

public class HomeNewAdapter extends BaseListAdapter<RoomInfoEntity> {

    public HomeNewAdapter(Context context) {
        super(context);
        // Pairs with the getViewHolder override below that receives the parent view.
        isNeedViewGroup = true;
    }

    @Override
    protected ChildClickViewHolder<RoomInfoEntity> getViewHolder(int position, ViewGroup parent) {
        return new ViewHolder(context,parent);
    }



    protected class ViewHolder extends ChildClickViewHolder {

        public ViewHolder(Context context,ViewGroup parent) {
            super(parent, false, context);
            //设置item大小
            int itemSize = ScreenUtils.getScreenWidth() / 3 - ScreenUtils.dipToPx(2);
            // Root and image get the same square size so the image covers the whole tile; both
            // fields are used here, right after the base constructor, so they must already be
            // bound.
            ViewGroup.LayoutParams rootViewParams = home_new_item_root_view.getLayoutParams();
            rootViewParams.height = itemSize;
            rootViewParams.width = itemSize;
            home_new_item_root_view.setLayoutParams(rootViewParams);
            ViewGroup.LayoutParams imageParams = headPic.getLayoutParams();
            imageParams.height = itemSize;
            imageParams.width = itemSize;
            headPic.setLayoutParams(imageParams);
        }

        @Override
        protected void update(Object data) {
            bindNewRoom((RoomInfoEntity) data);
        }

        @Override
        protected int layoutId() {
            return R.layout.home_item_new_tab;
        }

        @BindView(R.id.home_new_item_root_view)
        ViewGroup home_new_item_root_view;

        @BindView(R.id.home_new_headPic)
        ImageView headPic;
        @BindView(R.id.home_new_tips_gameName)
        TextView tipsGameName;
        @BindView(R.id.home_new_user_name)
        TextView userName;
        @BindView(R.id.home_new_tips_new)
        TextView tipsNew;

        protected void bindNewRoom(RoomInfoEntity item) {

            // A null item hides the tile instead of failing on a null dereference.
            if (item == null) {
                home_new_item_root_view.setVisibility(View.GONE);
            }

            else {

                // Visibility is restored for tiles reused after a null item had hidden them.
                home_new_item_root_view.setVisibility(View.VISIBLE);

                // Image choice order: the live cover if non-empty, else the anchor head picture,
                // else the default drawable itself; each loads center-cropped and fades in over
                // 700 ms.
                if(!TextUtils.isEmpty(item.getLiveImg())){
                    Glide.with(HomeNewAdapter.this.context)
                            .load(item.getLiveImg())
                            .centerCrop()
                            .placeholder(R.mipmap.icon_default_dynamic)
                            .crossFade(700)
                            .into(headPic);
                }

                else if (!TextUtils.isEmpty(item.getAnchorHeadPic())) {
                    Glide.with(HomeNewAdapter.this.context)
                            .load(item.getAnchorHeadPic())
                            .centerCrop()
                            .placeholder(R.mipmap.icon_default_dynamic)
                            .crossFade(700)
                            .into(headPic);
                }

                else {
                    // Loading the default drawable explicitly replaces any image left over from a
                    // recycled tile.
                    Glide.with(HomeNewAdapter.this.context)
                            .load(R.mipmap.icon_default_dynamic)
                            .centerCrop()
                            .crossFade(700)
                            .into(headPic);
                }

                // An empty or null game name clears the text and hides the view, so stale text
                // from a recycled tile never shows.
                if(!TextUtils.isEmpty(item.getGameName())){
                    tipsGameName.setText(item.getGameName());
                    tipsGameName.setVisibility(View.VISIBLE);
                }
                else {
                    tipsGameName.setText("");
                    tipsGameName.setVisibility(View.GONE);
                }

                // Same rule for the anchor name: shown only when non-empty, otherwise cleared and
                // hidden.
                if (!TextUtils.isEmpty(item.getAnchorName())) {
                    userName.setText(item.getAnchorName());
                    userName.setVisibility(View.VISIBLE);
                }
                else {
                    userName.setText("");
                    userName.setVisibility(View.GONE);
                }

                // Only the exact string "1" shows the tip; null or any other value hides it.
                if ("1".equals(item.getIsNew())) {
                    tipsNew.setVisibility(View.VISIBLE);
                }
                else {
                    tipsNew.setVisibility(View.GONE);
                }
            }
        }
    }
}
