/*
 * List adapter for collected videos. Each row shows the cover, name, a relative collected time,
 * the click count and the duration. The public editMode flag is shared by all rows and decides
 * whether each row shows its delete checkbox. setEditMode changes the flag and then calls
 * notifyDataSetChanged, so every visible row is rebound and its checkbox shown or hidden.
 */
package com.garvator.bluesharktv.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.viewholder.ChildClickViewHolder;
import com.garvator.bluesharktv.entity.VideoEntity;
import com.garvator.bluesharktv.listener.TouchListeners;
import com.garvator.bluesharktv.navigation.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class CollectionListAdapter extends BaseListAdapter<VideoEntity> {
    private List<VideoEntity> items = new ArrayList<>();

    public boolean editMode;

    public CollectionListAdapter(Context context) {
        super(context);
    }

    @Override
    protected ChildClickViewHolder<VideoEntity> getViewHolder(int type) {
        return new ItemViewHolder(context);
    }

    /**
     * Acts only on a real change, so repeated calls with the same value cause no refresh. When
     * leaving edit mode, the selection is reset before the flag is cleared.
     */
    public void setEditMode(boolean editMode) {
        if (this.editMode != editMode){
            if (!editMode) {
                resetSelection();
            }
            this.editMode = editMode;
            // Rebinding every row is how the checkbox visibility in bindVideo catches up with the
            // new mode.
            notifyDataSetChanged();
        }
    }

    private void resetSelection() {
    }

    /**
     * Non-static inner holder, so bindVideo reads the adapter's current editMode and context each
     * time a row is bound.
     */
    protected class ItemViewHolder extends ChildClickViewHolder{
        @Nullable
        @BindView(R.id.tv_def_listview_icon)
        protected ImageView imageView;
        @Nullable
        @BindView(R.id.tv_def_listview_name)
        protected TextView name;
        @Nullable
        @BindView(R.id.tv_def_listview_people)
        protected TextView count;
        @Nullable
        @BindView(R.id.tv_def_listview_time)
        protected TextView time;
        @Nullable
        @BindView(R.id.tv_def_listview_length)
        protected TextView tvLength;
        @Nullable
        @BindView(R.id.cb_delete)
        protected CheckBox checkBox;
        public ItemViewHolder(Context context) {
            super(context);
        }

        @Override
        protected void initListener() {
            super.initListener();
            // The shared touch listener and a click listener that is handed this holder are both
            // attached to the row's root view.
            getRootView().setOnTouchListener(TouchListeners.getTouchListener());
            getRootView().setOnClickListener(new CollectionItemClickListener(this));
        }

        @Override
        protected int layoutId() {
            return R.layout.item_video_collection;
        }

        @Override
        protected void update(Object item) {
            bindVideo((VideoEntity) item);
        }

        protected void bindVideo(final VideoEntity item){
            // The cover is loaded as a center-cropped bitmap, with a default image shown until the
            // load finishes.
            Glide.with(CollectionListAdapter.this.context)
                    .load(item.getCoverAddress())
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.mipmap.icon_default_liveitem)
                    .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(imageView));
            name.setText(item.getVideoName());
            // Shows the creation date as relative time followed by a fixed suffix.
            time.setText(AppUtils.formatTimeAgo(item.getCreatDate()) + "收藏");
            // The empty-string concatenation turns the int into text; setText(int) would instead
            // treat the number as a resource id.
            count.setText(item.getClickNumber() + "");
            tvLength.setText(AppUtils.formatDuration(item.getVideoTime()));
            checkBox.setVisibility(editMode? View.VISIBLE : View.GONE);
            // Unchecking outside edit mode stops a recycled row from carrying an old check into
            // the next edit session.
            if (!editMode) {
                checkBox.setChecked(false);
            }
        }

    }
}
