/*
 * Lists chat users for picking members and keeps the selection in the adapter across rows. Each
 * row's holder binds the avatar, nickname and an emoji signature cached on the entity, and marks
 * the check when the entity is in selectedUsers. It also disables the row for certain roles
 * depending on mode and userRole. Tapping the row or the check mark toggles the entity in
 * selectedUsers, redraws the list and reports code 30014; tapping the avatar reports 30006. mode
 * and userRole are read on every bind, so a change takes effect at the next redraw.
 */
package com.garvator.bluesharktv.message.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.BaseListAdapter;
import com.garvator.bluesharktv.adapter.viewholder.ChildClickViewHolder;
import com.garvator.bluesharktv.message.network.entity.ChatUserEntity;
import com.garvator.bluesharktv.navigation.EmojiSpanHelper;
import com.garvator.bluesharktv.social.util.DisplayOptionsCache;
import com.garvator.bluesharktv.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class ChatUserAdapter extends BaseListAdapter<ChatUserEntity> {

    /**
     * Selection lives in the adapter rather than in the row views, so it survives row recycling.
     * contains and remove compare entities with ChatUserEntity's equals.
     */
    private List<ChatUserEntity> selectedUsers=new ArrayList<ChatUserEntity>();
    private String mode;
    private String userRole;
    public ChatUserAdapter(Context context) {
        super(context);
    }

    /**
     * Returns the live list, not a copy: callers see later toggles, and any change they make
     * alters which check marks show on the next bind.
     */
    public List<ChatUserEntity> getSelectedUsers() {
        return selectedUsers;
    }

    /**
     * Only "2" and "3" affect binding; with any other mode every row stays enabled unless the
     * userRole rule applies.
     */
    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setUserRole(String role) {
        this.userRole = role;
    }

    @Override
    protected ChildClickViewHolder<ChatUserEntity> getViewHolder(int position) {
        return new ChatGroupMemberViewHolder(context);
    }

    class ChatGroupMemberViewHolder extends ChildClickViewHolder {

        @Nullable
        @BindView(R.id.layout)
        View layout;
        @BindView(R.id.riv_head)
        @Nullable
        RoundImageView riv_head;
        @BindView(R.id.imv_check)
        @Nullable
        ImageView  imv_check;
        @BindView(R.id.tv_name)
        @Nullable
        TextView tv_name;
        @BindView(R.id.tv_signature)
        @Nullable
        TextView tv_signature;

        /**
         * Built on the first bind that has to parse a signature, then reused for every later bind
         * of this holder.
         */
        private Rect emojiBounds = null;

        public ChatGroupMemberViewHolder(Context context) {
            super(context);
        }

        @Override
        protected void update(Object object) {
            bindEntity((ChatUserEntity) object);
        }

        @Override
        protected int layoutId() {
            return R.layout.item_chat_user;
        }

        protected void bindEntity(ChatUserEntity chatGroupMemberEntity) {
            if (chatGroupMemberEntity != null) {
                ImageLoader.getInstance().displayImage(chatGroupMemberEntity.getHeadpic(),riv_head, DisplayOptionsCache.getInstance().getHeaderOptions());
                tv_name.setText(chatGroupMemberEntity.getNickname());
                SpannableStringBuilder builder = chatGroupMemberEntity.getCacheContent();
                // A cached signature is reused; otherwise the signature is built once and stored
                // on the entity. An empty sign caches nothing, so builder stays null and setText
                // clears the signature view.
                if (builder == null) {
                    if (emojiBounds == null) {
                        int size = (int) getRootView().getResources().getDimension(R.dimen.comments_face_size1);
                        emojiBounds = new Rect(0, 0, size, size);
                    }
                    if (!TextUtils.isEmpty(chatGroupMemberEntity.getSign())) {
                        builder = EmojiSpanHelper.buildEmojiText(getRootView().getContext(), chatGroupMemberEntity.getSign(), emojiBounds, 0);
                        chatGroupMemberEntity.setCacheContent(builder);
                    }
                }
                tv_signature.setText(builder);
                // The check mark's selected state is recomputed on every bind with a linear
                // contains, so bind cost grows with the number of selected users.
                imv_check.setSelected(selectedUsers.contains(chatGroupMemberEntity));
                // Both views are re-enabled first because a recycled row may still be disabled
                // from an earlier entity; the rules below only ever disable.
                layout.setEnabled(true);
                imv_check.setEnabled(true);
                // With mode "2", members whose role is "2" or "3" cannot be picked; with mode "3",
                // only role "3" is locked. Disabled views ignore taps, yet the avatar stays
                // clickable.
                if("2".equals(mode)
                        &&("3".equals(chatGroupMemberEntity.getRole())||"2".equals(chatGroupMemberEntity.getRole()))){
                    layout.setEnabled(false);
                    imv_check.setEnabled(false);
                }
                if("3".equals(mode)
                        &&"3".equals(chatGroupMemberEntity.getRole())){
                    layout.setEnabled(false);
                    imv_check.setEnabled(false);
                }
                // This rule applies independently of mode: when userRole is "3", every member
                // whose role is "2" is locked.
                if("3".equals(userRole)&&"2".equals(chatGroupMemberEntity.getRole())){
                    layout.setEnabled(false);
                    imv_check.setEnabled(false);
                }
            }
        }

        @OnClick({R.id.riv_head,R.id.layout,R.id.imv_check})
        protected void onClick(View view) {
            switch(view.getId()){
                case R.id.riv_head:
                    onItemChildViewClick(view, 30006);
                    break;
                case R.id.layout:
                case R.id.imv_check:
                    // The tapped item is toggled, removed if present and added if absent, so a
                    // second tap on the same row undoes the first.
                    ChatUserEntity chatUserEntity=ChatUserAdapter.this.getItem(position);
                    if(selectedUsers.contains(chatUserEntity))
                        selectedUsers.remove(chatUserEntity);
                    else
                        selectedUsers.add(chatUserEntity);
                    // The selection is updated and every visible row redrawn before the listener
                    // hears 30014, so a listener reading getSelectedUsers already sees the new
                    // state.
                    notifyDataSetChanged();
                    onItemChildViewClick(view, 30014);
                    break;
            }
        }
    }
}
