/*
 * Shows the praise row under a dynamic entry: a praise icon and count whose look depends on the
 * ispraise flag, and a line listing the names of everyone who praised, each name a tappable link.
 * initListener builds the TextLinkBuilder and hooks two click paths. The count text reports code
 * 10004. A name link reports its own code along with the DynamicPraiseEntity looked up by list
 * index. update toggles pointerView and then calls upPraise; exceptions in either are printed and
 * swallowed. upPraise needs clickableSpanUtil, which only initListener creates.
 */
package com.garvator.bluesharktv.social.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.listener.OnChildViewClickListener;
import com.garvator.bluesharktv.social.entity.DynamicEntity;
import com.garvator.bluesharktv.social.entity.DynamicPraiseEntity;
import com.garvator.bluesharktv.social.util.TextLinkBuilder;

import java.util.List;

public class DynamicPraiseView extends BaseDynamicView {

    @Nullable
    @BindView(R.id.praisesText)
    protected TextView praisesText;
    /**
     * Created in initListener and reused on each update to build the name links. Each link carries
     * its name's list index as data.
     */
    protected TextLinkBuilder clickableSpanUtil;
    @Nullable
    @BindView(R.id.praiseIcon)
    protected ImageView praiseIcon;
    @Nullable
    @BindView(R.id.pointerView)
    protected View pointerView;
    @Nullable
    @BindView(R.id.praiseNumberText)
    protected TextView praiseNumberText;

    public DynamicPraiseView(Context context) {
        super(context);
    }

    public DynamicPraiseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int layoutId() {
        return R.layout.ly_dynamic_praise;
    }

    @Override
    protected void initListener() {
        super.initListener();
        clickableSpanUtil = new TextLinkBuilder(context);
        praiseNumberText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onChildViewClick(view, 10004);
            }
        });
        clickableSpanUtil.setClickListener(new OnChildViewClickListener() {
            @Override
            public void onChildViewClick(View view, int id, Object data) {
                try {
                    // data is the index given to appendLink in upPraise. A failed cast or a bad
                    // index is caught and printed, and the click is then dropped.
                    DynamicPraiseEntity praiseEntity = dynamicEntity.getDynamicPraiseList().get((Integer) data);
                    if (praiseEntity != null) {
                        DynamicPraiseView.this.onChildViewClick(view, id, praiseEntity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void update(DynamicEntity entity) {
        try {

            super.update(entity);
            // The pointer is hidden only when both the praise and comment counts are zero or less.
            // For example, 0 praises and 2 comments keeps it visible.
            if (entity.getNpraise() <= 0 && entity.getNcomments() <= 0) {
                pointerView.setVisibility(View.GONE);
            } else {
                pointerView.setVisibility(View.VISIBLE);
            }
            upPraise(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 赞
     */
    private void upPraise(DynamicEntity entity) {
        // Concatenating with the empty string turns the int count into text. A count of 0 shows as
        // "0" here, unlike in praisesText below.
        praiseNumberText.setText("" + entity.getNpraise());
        if (entity.getIspraise() == 0) {
            praiseIcon.setImageResource(R.mipmap.icon_dynamic_praise_normal);
            praiseNumberText.setTextColor(getResources().getColor(R.color.cl_default_griditem_bg));
        } else {
            praiseIcon.setImageResource(R.mipmap.icon_dynamic_zaned);
            praiseNumberText.setTextColor(getResources().getColor(R.color.cl_default_blue));
        }

        if (praisesText != null) {
            // A count of 0 or less gives a lone space, and 3 gives " 3". When there are names, the
            // name list below replaces this text.
            String text = String.format(" %s", (entity.getNpraise() > 0 ? entity.getNpraise() : ""));
            praisesText.setText(text);
        }

        if (praisesText != null) {
            // The parent container is shown or hidden rather than the text itself, so the whole
            // names row disappears when nobody has praised.
            View view = (View) praisesText.getParent();
            SpannableStringBuilder stringBuilder = null;
            List<DynamicPraiseEntity> praiseList = entity.getDynamicPraiseList();
            if (praiseList != null && praiseList.size() > 0) {
                stringBuilder = new SpannableStringBuilder();
                // Names are separated by two spaces, with one trailing space after the last. For
                // example, names A and B give "A  B ".
                for (int i = 0; i < praiseList.size(); i++) {
                    String str = praiseList.get(i).getName();
                    clickableSpanUtil.appendLink(str, i, 10001, stringBuilder);
                    //最后一个不添加空格
                    if (i < praiseList.size() - 1) {
                        stringBuilder.append("  ");
                    }
                }
                stringBuilder.append(" ");
            }
            if (stringBuilder != null) {
                // LinkMovementMethod is needed for the clickable spans to receive taps.
                praisesText.setMovementMethod(LinkMovementMethod.getInstance());
                praisesText.setText(stringBuilder, TextView.BufferType.SPANNABLE);
            }
            if (praiseList != null && praiseList.size() > 0) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }
}
