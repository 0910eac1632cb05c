/*
 * Shows one of the user's own dynamic entries as a row with a picture, a time and note text, and
 * reports delete and row taps as codes 10026 and 10027. update loads the picture through Glide
 * with a placeholder. It turns the note into emoji text via EmojiSpanHelper and caches the result
 * on the entity with setNoteBuidler, so later binds of the same entity reuse it. Any exception in
 * update is printed and swallowed, which can leave the row partly filled.
 */
package com.garvator.bluesharktv.social.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.navigation.EmojiSpanHelper;
import com.garvator.bluesharktv.social.entity.MyDynamicEntity;
import com.garvator.bluesharktv.view.base.BaseDataFrameLayout;

public class MyDynamicItemView extends BaseDataFrameLayout<MyDynamicEntity> {
    @BindView(R.id.dynamicIcon)
    protected ImageView dynamicIcon;
    @BindView(R.id.rootView)
    protected View rootView;
    @BindView(R.id.dynamicNote)
    protected TextView dynamicNote;
    @BindView(R.id.dynamicTime)
    protected TextView dynamicTime;
    /**
     * Bounds for each emoji image, a square of comments_face_size. It is created on first use and
     * reused by every later update of this view.
     */
    protected Rect faceBounds;
    @BindView(R.id.deleteText)
    protected TextView deleteText;
    /**
     * Last value given to update, even if it is null. The delete click checks it.
     */
    MyDynamicEntity entity;

    public MyDynamicItemView(Context context) {
        super(context);
    }

    public MyDynamicItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void update(MyDynamicEntity data) {
        this.entity = data;
        try {
            if (data != null) {
                Glide.with(context).load(data.getNewsPic()).centerCrop().placeholder(R.mipmap.icon_default_dynamic).into(dynamicIcon);
                dynamicTime.setText(data.getTime());
                if (!TextUtils.isEmpty(data.getNote())) {
                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                    // The first bind of an entity builds and caches the emoji text. Later binds
                    // append the cached builder as it is.
                    if (data.getNoteBuidler() == null) {
                        if (faceBounds == null) {
                            int width = (int) getResources().getDimension(R.dimen.comments_face_size);
                            faceBounds = new Rect(0, 0, width, width);
                        }
                        SpannableStringBuilder sb = EmojiSpanHelper.buildEmojiText(getRootView().getContext(), data.getNote(), faceBounds, 0);
                        data.setNoteBuidler(sb);
                        // An empty build result leaves the note blank, but it is still cached.
                        if (!TextUtils.isEmpty(sb)) {
                            stringBuilder.append(sb);
                        }
                    } else {
                        stringBuilder.append(data.getNoteBuidler());
                    }
                    dynamicNote.setText(stringBuilder);
                } else {
                    // Cleared explicitly so text from a previous update does not stay in the view.
                    dynamicNote.setText("");
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.ly_my_dynamic_item;
    }

    @Override
    protected void initListener() {
        super.initListener();
        deleteText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delete is reported only once update has received a non-null entity. The row tap
                // below has no such check.
                if (entity != null) {
                    onChildViewClick(view, 10026);
                }
            }
        });

        rootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onChildViewClick(view, 10027);
            }
        });
    }

    public void hideDeleteText(){
        deleteText.setVisibility(View.GONE);
    }
}
