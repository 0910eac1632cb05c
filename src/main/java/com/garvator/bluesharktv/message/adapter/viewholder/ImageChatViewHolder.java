package com.garvator.bluesharktv.message.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.message.chat.entity.ChatMsgExtend;

import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * Picture message row. content is the local path while uploading, then the picture URL; data holds
 * the size as "widthXheight". The picture is cut to the bubble shape backgroundRes. Tap: big image
 * (30008); long press: delete menu (30012).
 */
public abstract class ImageChatViewHolder<T extends ChatMsgExtend> extends BaseChatViewHolder<T> {

    @BindView(R.id.msg_image)
    protected ImageView msgImage;

    /** Bubble drawable the picture is masked with; 0 shows it unmasked. */
    protected int backgroundRes;
    protected int imageWidth;
    protected int imageHeight;

    public ImageChatViewHolder(Context context) {
        super(context);
    }

    @Override
    protected void initListener() {
        super.initListener();
        msgImage.setOnClickListener(new ImageClickListener(this));
        msgImage.setOnLongClickListener(new ImageLongClickListener(this));
    }

    @Override
    protected void update(T data) {
        super.update(data);
        if (data == null) {
            return;
        }
        readImageSize(data.getData());
        ViewGroup.LayoutParams params = msgImage.getLayoutParams();
        params.width = imageWidth;
        params.height = imageHeight;
        msgImage.setLayoutParams(params);
        ImageOptions options = new ImageOptions.Builder()
                .setSize(imageWidth, imageHeight)
                .setCrop(true)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .build();
        x.image().bind(msgImage, data.getContent(), options, new ImageLoadCallback(this));
    }

    /**
     * "400X300" (as sent by ChatActivityHelper.getImageFileData) gives 400 x 300; a missing or
     * unreadable size falls back to a 120dp square.
     */
    private void readImageSize(String size) {
        imageWidth = DensityUtil.dip2px(120);
        imageHeight = imageWidth;
        if (!TextUtils.isEmpty(size)) {
            String[] parts = size.toUpperCase().split("X");
            if (parts.length == 2) {
                try {
                    int w = Integer.parseInt(parts[0].trim());
                    int h = Integer.parseInt(parts[1].trim());
                    if (w > 0 && h > 0) {
                        imageWidth = w;
                        imageHeight = h;
                    }
                } catch (NumberFormatException e) {
                    // keeps the fallback size
                }
            }
        }
    }

    /**
     * Centres the send indicator against the picture once its size is known.
     */
    protected void updateSendIndicatorPosition() {
        if (sendIndicator != null && sendIndicator.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) sendIndicator.getLayoutParams();
            params.topMargin = Math.max(0, (imageHeight - sendIndicator.getHeight()) / 2);
            sendIndicator.setLayoutParams(params);
        }
    }

    /**
     * The current user's picture, right bubble, with the send indicator (tap on error: resend,
     * 30007).
     */
    public static class MyImageChatViewHolder<T extends ChatMsgExtend> extends ImageChatViewHolder<T> {

        public MyImageChatViewHolder(Context context) {
            super(context);
            backgroundRes = R.drawable.bg_chat_bubble_my;
        }

        @Override
        protected int layoutId() {
            return R.layout.item_chat_image_my;
        }

        @Override
        protected void initListener() {
            super.initListener();
            if (sendIndicator != null) {
                sendIndicator.setOnChildViewClickListener(new MyImageChildClickListener(this));
            }
        }
    }

    /**
     * Another user's picture, left bubble.
     */
    public static class TaImageChatViewHolder<T extends ChatMsgExtend> extends ImageChatViewHolder<T> {

        public TaImageChatViewHolder(Context context) {
            super(context);
            backgroundRes = R.drawable.bg_chat_bubble_ta;
        }

        @Override
        protected int layoutId() {
            return R.layout.item_chat_image_ta;
        }
    }
}
