/*
 * Controller that ties a ListView's adapter to the dynamic actions. Child-view clicks are resolved
 * to the adapter item at that position and handed to the base onItemChildViewClick. Updates from
 * registerUpdateListener are merged into every list entry with a matching id. Action codes 10007
 * and 10012 both run the comment flow through one lazily created DynamicCommentController, shared
 * by both actions. A sent comment is added to the entity's comment list before the server call and
 * taken out again if that call fails.
 */
package com.garvator.bluesharktv.social.controller;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.garvator.bluesharktv.common.util.ToastUtils;
import com.garvator.bluesharktv.api.impl.ApiFactory;
import com.garvator.bluesharktv.listener.OnItemChildSimpleClickListener;
import com.garvator.bluesharktv.listener.ResultListener;
import com.garvator.bluesharktv.session.UserSession;
import com.garvator.bluesharktv.social.adapter.DynamicListAdapter;
import com.garvator.bluesharktv.social.entity.DynamicCommentEntity;
import com.garvator.bluesharktv.social.entity.DynamicEntity;

import java.util.List;

public class DynamicListController extends BaseDynamicController{
    protected ListView contentView;
    /**
     * Created on the first comment action and then reused, so its listeners are reset on each
     * action.
     */
    private DynamicCommentController commentController;

    public DynamicListController(Context context, ListView contentView, DynamicListAdapter dynamicListAdapter) {
        super(context);
        this.contentView = contentView;
        this.dynamicListAdapter = dynamicListAdapter;
    }
    protected DynamicListAdapter dynamicListAdapter;

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initListener() {
        super.initListener();
        dynamicListAdapter.setOnItemChildViewClickListener(new OnItemChildSimpleClickListener() {
            @Override
            public void onItemChildViewClick(View view, int position, int priceformat, Object object) {
                // When getItem returns null the click is dropped; the priceformat value, not the
                // position, goes on as the second argument.
                DynamicEntity dynamicEntity = dynamicListAdapter.getItem(position);
                if (dynamicEntity != null) {
                    DynamicListController.this.onItemChildViewClick(view, priceformat, dynamicEntity, object);
                }

            }
        });

        registerUpdateListener(new OnDynamicUpdateListener() {
            @Override
            public void updateDynamic(DynamicEntity dynamicEntity) {
                updateListAdapter(dynamicEntity);
            }
        });
    }

    /**
     * Each entry whose id equals the incoming id has update called with the new entity, so
     * duplicates of one id all change. The adapter is notified once, after the whole loop.
     */
    protected void updateListAdapter(DynamicEntity dynamicEntity){
        for (int i = 0; i < dynamicListAdapter.getList().size(); i++) {
            DynamicEntity dynamicEntityTmp = dynamicListAdapter.getList().get(i);
            if (dynamicEntityTmp.getId().equals(dynamicEntity.getId())){
                dynamicEntityTmp.update(dynamicEntity);
            }
        }
        dynamicListAdapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {
        super.initData();
        // The two codes get separate instances, so each keeps its own reply target and current
        // entity.
        registerAction(10007, new DynamicListCommentAction());
        registerAction(10012,new DynamicListCommentAction());
    }

    class DynamicListCommentAction extends DynamicCommentAction implements DynamicCommentController.OnCommentListener, DynamicCommentController.OnSendClickListener {
        DynamicEntity dynamicEntity;
        /**
         * A replyId of 0 with an empty name means a top-level comment; sendClick checks replyId >
         * 0 to pick the toast. These values persist between calls on the same instance, so an
         * action with a null object reuses the target set by the last comment click.
         */
        private int replyId = 0;
        private String replyName = "";
        @Override
        public void doAction(View view, int position, DynamicEntity dynamicEntity, Object object) {
            this.dynamicEntity = dynamicEntity;
            if(commentController==null){
                commentController = new DynamicCommentController(context);
            }
            // A null object opens a plain comment dialog. A DynamicCommentEntity whose id belongs
            // to the current user opens the item dialog instead. Any other object type opens
            // nothing, but the listeners below are still set.
            if(object==null){
                commentController.createCommentDialog(replyId, replyName);
            }else if (object instanceof DynamicCommentEntity) {
                DynamicCommentEntity entity = (DynamicCommentEntity) object;
                replyId = entity.getId();
                replyName = entity.getName();
                if (UserSession.getInstance().isCurrentUser(replyId)) {
                    commentController.showItemDialog(dynamicEntity, entity, true);
                } else {
                    commentController.createCommentDialog(replyId, replyName);
                }
            }
            // Re-set on every action so the shared comment controller reports back to this action
            // instance and its entity.
            commentController.setOnSendClickListener(this);
            commentController.setOnCommentListener(this);
        }

        @Override
        public void onComment(int position, DynamicEntity dynamicEntity, Object object) {
            // The view is null here because the event comes from the comment controller, not from
            // a list row.
            DynamicListController.this.onItemChildViewClick(null, position, dynamicEntity, object);
        }

        @Override
        public void sendClick(String str) {
                // Optimistic add: the comment shows in the list at once, before the server
                // answers.
                final DynamicCommentEntity comment = commentController.createComment(replyId, replyName, str);
                final DynamicEntity target = dynamicEntity;
                target.getDynamicCommentList().add(comment);
                ApiFactory.getInstance().getExtraApi().addComment(dynamicEntity.getId(), comment, new ResultListener<String>() {
                    @Override
                    public void onError(Throwable throwable) {
                        // Rollback: the comment is removed and the entity is pushed through
                        // updateDynamic again, so the list drops it.
                        target.getDynamicCommentList().remove(comment);
                        updateDynamic(target);
                        onToastError(throwable);
                    }

                    @Override
                    public void onSuccess(String commentId) {
                        comment.setCommentId(commentId);
                        if (comment.getReplyId() > 0) {
                            ToastUtils.showLong("回复成功");

                        } else {
                            ToastUtils.showLong("评论成功");
                        }
                        // The count grows only on success; for example, 3 becomes 4 after one
                        // accepted comment.
                        target.setNcomments(target.getNcomments() + 1);
                        updateDynamic(target);
                    }
                });
        }
    }

    /**
     * Replaces the adapter's whole list rather than merging into it.
     */
    public void update(List<DynamicEntity> dynamicEntities){
        dynamicListAdapter.setList(dynamicEntities);
        dynamicListAdapter.notifyDataSetChanged();
    }
}
