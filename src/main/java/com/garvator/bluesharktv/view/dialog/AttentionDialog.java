/*
 * Shows a dialog about a live room's anchor. On creation it binds its views, labels the relation
 * button from the room entity's relation flag, and asks the live API for the room detail, which
 * fills the avatar and count fields when the reply arrives. Both buttons report to the caller's
 * listener and then dismiss the dialog. updateAttention lets the caller change the stored flag and
 * relabel the button.
 */
package com.garvator.bluesharktv.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.api.impl.ApiFactory;
import com.garvator.bluesharktv.entity.AnchorInfoEntity;
import com.garvator.bluesharktv.entity.LiveRoomInfoEntity;
import com.garvator.bluesharktv.listener.ResultListener;

public class AttentionDialog extends Dialog {

    @Nullable
    @BindView(R.id.iv_attention_head)
    RoundedImageView ivHead;
    @Nullable
    @BindView(R.id.tv_attention_nickname)
    TextView tvNickname;
    @Nullable
    @BindView(R.id.tv_attention_lanzuan)
    TextView tvLanzuan;
    @Nullable
    @BindView(R.id.tv_attention_xiawan)
    TextView tvXW;
    @Nullable
    @BindView(R.id.tv_attention_fans)
    TextView tvFans;
    @Nullable
    @BindView(R.id.tv_attention_flower)
    TextView tvFlower;
    @Nullable
    @BindView(R.id.tv_attention_cancel)
    TextView tvCancel;
    @Nullable
    @BindView(R.id.tv_attention_close)
    TextView tvClose;

    private LiveRoomInfoEntity entity;
    private OnAttentionDialogClickListener listener;

    public AttentionDialog(Context context) {
        super(context, R.style.attentionDialogStyle);
    }

    /**
     * Supplies the room entity, whose id and relation flag onCreate reads, and the listener that
     * both buttons call; the one-argument constructor leaves both unset.
     */
    public AttentionDialog(Context context, LiveRoomInfoEntity entity, OnAttentionDialogClickListener listener) {
        super(context, R.style.attentionDialogStyle);
        this.entity = entity;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content has to be set before ButterKnife.bind, because binding looks the views up in
        // the inflated layout.
        setContentView(R.layout.dialog_attention);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @OnClick({R.id.tv_attention_cancel, R.id.tv_attention_close})
    public void onClick(View view) {
        // The listener is called before dismiss, so it runs while the dialog is still showing, and
        // both paths close the dialog.
        switch (view.getId()) {
            case R.id.tv_attention_cancel:
                listener.cancelAttention();
                dismiss();
                break;
            case R.id.tv_attention_close:
                listener.close();
                dismiss();
                break;
        }
    }

    private void initView() {
        // Only the exact flag "0" selects the first label, and any other value selects the second.
        if (entity.getIsRelation().equals("0")) {
            tvCancel.setText("关注");
        } else {
            tvCancel.setText("取消关注");
        }
    }

    private void initData() {
        // The request runs asynchronously, so the fields keep their laid-out content until
        // onSuccess, and an error leaves them unchanged.
        ApiFactory.getInstance().getLiveApi().getRoomDetail(entity.getId(), new ResultListener<AnchorInfoEntity>() {
            @Override
            public void onSuccess(AnchorInfoEntity entity) {
                // Falls back to the default head image when loading the URL fails.
                Glide.with(getContext()).load(entity.getHeadImg()).error(R.mipmap.live_default_head).into(ivHead);
                tvNickname.setText(entity.getNickname());
                tvLanzuan.setText(entity.getLanzuannum());
                tvXW.setText(entity.getXwnum());
                tvFans.setText(entity.getFans());
                tvFlower.setText(entity.getFlowers());
            }

            @Override
            public void onError(Throwable ex) {

            }
        });
    }

    /**
     * Stores a new relation flag and relabels the button without rebuilding the dialog; tvCancel
     * is only bound after onCreate, so call this once the dialog has been created.
     */
    public void updateAttention(String isRelation) {
        entity.setIsRelation(isRelation);
        initView();
    }

    public interface OnAttentionDialogClickListener {
        void cancelAttention();

        void close();
    }

}
