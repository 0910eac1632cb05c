/*
 * Shows the user's messages as list rows, each bound by an inner ViewHolder that sets the title,
 * date, description, an optional banner image and a link title. BaseListAdapter asks getViewHolder
 * for a holder, and the holder's update fills it from one UserMessageInfo.
 */
package com.garvator.bluesharktv.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.lidroid.xutils.db.annotation.NotNull;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.BaseListAdapter;
import com.garvator.bluesharktv.adapter.viewholder.ChildClickViewHolder;
import com.garvator.bluesharktv.common.util.ScreenUtils;
import com.garvator.bluesharktv.message.network.entity.UserMessageInfo;

public class UserMessageAdapter extends BaseListAdapter<UserMessageInfo>{

    /**
     * Kept in its own field so the inner holder can reach the adapter's context for Glide and for
     * resources.
     */
    private Context adapterContext;

    public UserMessageAdapter(Context context) {
        super(context);
        this.adapterContext = context;
    }

    @Override
    protected ChildClickViewHolder<UserMessageInfo> getViewHolder(int position) {
        return new ViewHolder(adapterContext);
    }

    protected class ViewHolder extends ChildClickViewHolder<UserMessageInfo> {
        @NotNull
        @BindView(R.id.user_message_title)
        TextView messageTitle;

        @NotNull
        @BindView(R.id.user_message_time)
        TextView messageTime;

        @NotNull
        @BindView(R.id.user_message_content)
        TextView messageContent;

        @NotNull
        @BindView(R.id.user_message_click_space)
        View messageClickSpace;

        @NotNull
        @BindView(R.id.user_message_image)
        ImageView messageImage;

        @NotNull
        @BindView(R.id.user_message_click_title)
        TextView messageClickTitle;

        public ViewHolder(Context context) {
            super(context);
        }

        @Override
        protected void update(UserMessageInfo data) {
            bindInfo(data);
        }

        @Override
        protected int layoutId() {
            return R.layout.meg_list_item_user_message;
        }

        protected void bindInfo(UserMessageInfo userMessageInfo) {
            RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) messageImage.getLayoutParams();
            // Sizes the image at 24/75 of the screen width less 20dp, using integer division; for
            // a 1080px screen where 20dp is 60px, (1080 - 60) * 24 / 75 = 326.
            imageParams.height = (ScreenUtils.getScreenWidth() - ScreenUtils.dipToPx(20f)) * 24 / 75;
            messageImage.setLayoutParams(imageParams);
            messageTitle.setText(userMessageInfo.getTitle());
            // Shows only the first ten characters of the creation time; a shorter string throws
            // StringIndexOutOfBoundsException.
            messageTime.setText(userMessageInfo.getCreateTime().substring(0,10));
            messageContent.setText(userMessageInfo.getDescription());

            // With a picture address, the image loads with a banner placeholder and the click
            // space turns INVISIBLE but still takes up room; without one, the image is GONE and
            // the click space becomes visible.
            if(! TextUtils.isEmpty(userMessageInfo.getPicAddress())){
                Glide.with(adapterContext).load(userMessageInfo.getPicAddress()).dontAnimate().placeholder(R.mipmap.
                        icon_default_banner).into(messageImage);
                messageImage.setVisibility(View.VISIBLE);
                messageClickSpace.setVisibility(View.INVISIBLE);
            }else{
                messageImage.setVisibility(View.GONE);
                messageClickSpace.setVisibility(View.VISIBLE);
            }

            // Status 1 colours the title with the content colour, and any other status uses the
            // title colour.
            if(userMessageInfo.getMessageStatus() == 1){
                messageTitle.setTextColor(adapterContext.getResources().getColor(R.color.common_default_content));
            }else{
                messageTitle.setTextColor(adapterContext.getResources().getColor(R.color.common_default_title));
            }

            // Falls back to a default string resource when the link title is null or empty.
            if(!TextUtils.isEmpty(userMessageInfo.getLinkTitle())){
                messageClickTitle.setText(userMessageInfo.getLinkTitle());
            }else{
                messageClickTitle.setText(R.string.my_msg_click_title_default);
            }

        }
    }
}
