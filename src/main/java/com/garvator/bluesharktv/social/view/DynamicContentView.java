/*
 * Shows a post's text and images: update writes the emoji-expanded note into tv_content, or hides
 * it when the note is empty, then passes the image list to the nested DynamicContentImgView. The
 * top margin of the image block depends on whether text is shown. Image clicks are relayed upward
 * with action 10003, and text clicks with action 10008 unless the post is still being released.
 */
package com.garvator.bluesharktv.social.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.common.util.ScreenUtils;
import com.garvator.bluesharktv.common.util.ToastUtils;
import com.garvator.bluesharktv.listener.OnChildViewClickListener;
import com.garvator.bluesharktv.main.activity.MainFragmentActivity;
import com.garvator.bluesharktv.navigation.EmojiSpanHelper;
import com.garvator.bluesharktv.social.entity.DynamicEntity;

public class DynamicContentView extends BaseDynamicView {
    @BindView(R.id.tv_content)
    protected TextView tv_content;
    @BindView(R.id.dynamic_imgview)
    protected DynamicContentImgView dynamic_imgview;

    /**
     * Created once from comments_face_size on the first note that needs emoji expansion.
     */
    private Rect faceBounds;

    public DynamicContentView(Context context) {
        super(context);
    }

    public DynamicContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int layoutId() {
        return R.layout.ly_dynamic_content;
    }

    @Override
    protected void initListener() {
        super.initListener();

        dynamic_imgview.setOnChildViewClickListener(new OnChildViewClickListener() {
            @Override
            public void onChildViewClick(View childView, int action, Object obj) {
                DynamicContentView.this.onChildViewClick(childView, 10003, obj);
            }
        });

        tv_content.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // While isReleasing is true, a toast is shown instead of forwarding the click.
                if (dynamicEntity != null) {
                    if (dynamicEntity.isReleasing()) {
                        ToastUtils.showLong("动态正在发布中...请稍后再试");
                    } else {
                        onChildViewClick(v, 10008, dynamicEntity);
                    }
                }
            }
        });

    }

    @Override
    public void update(DynamicEntity data) {
        this.dynamicEntity = data;

        // Inside MainFragmentActivity the text is clipped to three lines with an ending ellipsis.
        if (context instanceof MainFragmentActivity) {
            tv_content.setMaxLines(3);
            tv_content.setEllipsize(TextUtils.TruncateAt.END);
        }

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) dynamic_imgview.getLayoutParams();
        if (!TextUtils.isEmpty(data.getNote())) {
            SpannableStringBuilder builder = data.getNoteBuilder();
            // The expanded note is cached on the entity, so rebinding the same post skips
            // EmojiSpanHelper.
            if (builder == null) {
                if (faceBounds == null) {
                    int size = (int) getResources().getDimension(R.dimen.comments_face_size);
                    faceBounds = new Rect(0, 0, size, size);
                }
                builder = EmojiSpanHelper.buildEmojiText(getRootView().getContext(), data.getNote(), faceBounds, 0);
                data.setNoteBuilder(builder);
            }

            tv_content.setText(builder);
            tv_content.setVisibility(View.VISIBLE);
            // A 13 dp gap separates text from images only when text is shown; otherwise margins
            // are cleared so a reused view does not keep the gap.
            layoutParams.setMargins(0, ScreenUtils.dipToPx(13.0F, getContext()), 0, 0);
        } else {
            tv_content.setVisibility(View.GONE);
            layoutParams.setMargins(0, 0, 0, 0);
        }

        dynamic_imgview.setLayoutParams(layoutParams);
        // Runs on every call, so the image view's hideViews also clears images when the new post
        // has none.
        dynamic_imgview.update(data.getDynamicImageList());
    }
}
