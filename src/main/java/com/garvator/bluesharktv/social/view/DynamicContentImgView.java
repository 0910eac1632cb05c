/*
 * Lays out up to nine post images inside the rl_img RelativeLayout, whose children act as fixed
 * slots. update first hides every slot, then picks a layout by count: one image gets a size read
 * from its URL, four images use slots 0, 1, 3 and 4, and any other count fills slots in order at a
 * square grid width. Each shown slot loads its URL through ImageLoader and reports taps with
 * action 10003 and the image position.
 */
package com.garvator.bluesharktv.social.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.common.util.ScreenUtils;
import com.garvator.bluesharktv.listener.TouchListeners;
import com.garvator.bluesharktv.social.entity.DynamicImageEntity;
import com.garvator.bluesharktv.social.util.DisplayOptionsCache;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DynamicContentImgView extends BaseDynamicView {

    private int imageWidth;
    private int childWidth;
    private int maxImageHeight;
    private int maxImageWidth;
    /**
     * Matches a size tag such as _640X480_ inside an image URL; only the single-image case reads
     * it.
     */
    private Pattern pattern = Pattern.compile("_[\\d]+X[\\d]+_");
    private List<DynamicImageEntity> dynamicImageEntities;

    @BindView(R.id.rl_img)
    protected RelativeLayout rl_img;

    public DynamicContentImgView(Context context) {
        super(context);
    }

    public DynamicContentImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int layoutId() {
        return R.layout.ly_dynamic_content_img;
    }

    @Override
    protected void initView() {
        super.initView();
        // Bounds derive from the base dimension: at 100 px, maxImageHeight is 220 and
        // maxImageWidth is 110.
        imageWidth = (int) getResources().getDimension(R.dimen.dynamic_image_size);//最小图片尺寸
        maxImageHeight = (int) (imageWidth * 2.2);//最大图片尺寸
        maxImageWidth = (int) (imageWidth * 1.1);//最大图片尺寸
    }

    @Override
    protected void initData() {
        super.initData();
        // Screen width minus two 10 dp and two 4 dp insets, divided by three, minus 15 dp; a 1080
        // px screen at density 3 gives (1080 - 60 - 24) / 3 - 45 = 287.
        childWidth = ((ScreenUtils.getScreenWidth() - ScreenUtils.dipToPx(10.0F) * 2) - ScreenUtils.dipToPx(4.0F) * 2) / 3 - ScreenUtils.dipToPx(15.0F);//9图的子view宽度
    }

    public void update(List<DynamicImageEntity> dynamicImageEntities) {
        hideViews();
        if (dynamicImageEntities == null || dynamicImageEntities.size() == 0) return;
        this.dynamicImageEntities = dynamicImageEntities;
        // Counts above nine are capped, so extra images are never shown.
        int imgCount = dynamicImageEntities.size() > 9 ? 9 : dynamicImageEntities.size();
        if (imgCount == 4) {
            showFourImgs();
        } else if (imgCount == 1) {
            showView(rl_img.getChildAt(0), true, 0);
        } else {
            showMoreImgs(imgCount);
        }
    }

    private void showMoreImgs(int imgCount) {
        for (int i = 0; i < imgCount; i++) {
            showView(rl_img.getChildAt(i), false, i);
        }
    }

    private void showFourImgs() {
        showView(rl_img.getChildAt(0), false, 0);
        showView(rl_img.getChildAt(1), false, 1);
        showView(rl_img.getChildAt(3), false, 2);
        showView(rl_img.getChildAt(4), false, 3);
    }


    private void showView(View view, boolean singleImg, final int position) {
        if (!singleImg) {
            setViewLayoutParams(view, childWidth, childWidth);
        } else {
            resizeSingleImg(view);
        }
        ImageView iv = (ImageView) view;
        String url = dynamicImageEntities.get(position).getUrl();
        if (url.indexOf("http") != 0) {
            url = "file://" + url;
        }
        ImageLoader.getInstance().displayImage(url, iv, DisplayOptionsCache.getInstance().getDynamicOptions());
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onChildViewClick(v, 10003, position);
            }
        });
        view.setOnTouchListener(TouchListeners.getTouchListener());
    }

    private void resizeSingleImg(View view) {
        // At base 100, 400X800 gives 110 by 220, 800X400 gives 220 by 110 and 500X500 gives 220 by
        // 220; both sides are then capped at maxImageHeight, and a URL without a size tag gets 300
        // by 300 px.
        Matcher matcher = pattern.matcher(dynamicImageEntities.get(0).getUrl());
        if (matcher.find()) {
            String widthHeight = matcher.group().replace("_", "");
            String[] wh = widthHeight.split("X");
            int w = Integer.parseInt(wh[0]);
            int h = Integer.parseInt(wh[1]);
            int resizeW;
            int resizeH;
            if (w < h) {
                resizeW = maxImageWidth;
                resizeH = h * resizeW / w;
            } else if (h < w) {
                resizeW = maxImageHeight;
                resizeH = h * resizeW / w;
            } else {
                resizeW = w * maxImageHeight / h;
                resizeH = maxImageHeight;
            }
            resizeW = resizeW > maxImageHeight ? maxImageHeight : resizeW;
            resizeH = resizeH > maxImageHeight ? maxImageHeight : resizeH;

            setViewLayoutParams(view, resizeW, resizeH);
        } else {
            setViewLayoutParams(view, 300, 300);
        }
    }

    private void setViewLayoutParams(View view, int resizeW, int resizeH) {
        // Assumes the slot already carries RelativeLayout.LayoutParams, which holds for children
        // of rl_img.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width = resizeW;
        layoutParams.height = resizeH;
        view.setLayoutParams(layoutParams);
    }

    private void hideViews() {
        // Hiding every slot first keeps images from an earlier binding from showing through when
        // the new list is shorter or empty.
        for (int i = 0; i < rl_img.getChildCount(); i++) {
            rl_img.getChildAt(i).setVisibility(View.GONE);
        }
    }

}
