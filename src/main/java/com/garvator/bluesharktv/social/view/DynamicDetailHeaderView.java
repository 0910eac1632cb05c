/*
 * Shows the top block of a dynamic's detail screen: author icon, VIP badge, header, content,
 * footer and praise sections, all filled from one DynamicEntity. Child views report clicks as an
 * action code plus an object, and this view passes most of them to a DynamicDetailController
 * together with the current dynamicEntity. The controller is created in initView and then used by
 * initListener and initData, so those hooks must run after initView. When the controller reports a
 * change, the view redraws from its current entity and asks the optional adapter to refresh the
 * list.
 */
package com.garvator.bluesharktv.social.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.navigation.KeyboardUtils;
import com.garvator.bluesharktv.listener.OnChildViewClickListener;
import com.garvator.bluesharktv.social.adapter.DynamicDetailAdapter;
import com.garvator.bluesharktv.social.controller.DynamicDetailController;
import com.garvator.bluesharktv.social.entity.DynamicEntity;
import com.garvator.bluesharktv.social.util.DisplayOptionsCache;

public class DynamicDetailHeaderView extends BaseDynamicView {
    @BindView(R.id.detailHeaderIcon)
    protected ImageView detailHeaderIcon;
    @BindView(R.id.dynamicLayout)
    protected View dynamicLayout;
    @BindView(R.id.dynamicHeaderView)
    protected DynamicHeaderView dynamicHeaderView;
    @BindView(R.id.dynamicContentView)
    protected DynamicContentView dynamicContentView;
    @BindView(R.id.dynamicFooterView)
    protected DynamicFooterView dynamicFooterView;
    @BindView(R.id.dynamicPraiseView)
    protected DynamicDetailPraiseView dynamicPraiseView;
    @BindView(R.id.vipView)
    protected ImageView vipView;

    /**
     * Owned by this view; created in initView and released through onDestroy.
     */
    DynamicDetailController dynamicDetailController;

    /**
     * Set only by the two-argument code constructor. It stays null when the view is inflated from
     * XML, which is why the update callback checks it.
     */
    DynamicDetailAdapter detailAdapter;

    public DynamicDetailHeaderView(Context context,DynamicDetailAdapter detailAdapter) {
        super(context);
        this.detailAdapter=detailAdapter;
    }

    public DynamicDetailHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int layoutId() {
        return R.layout.ly_dynamic_detail_head;
    }

    @Override
    protected void initView() {
        super.initView();
        dynamicDetailController=new DynamicDetailController(context);
        dynamicDetailController.initView();
        // INVISIBLE rather than GONE keeps the block's space in the layout while hiding it until
        // the first update supplies data.
        dynamicLayout.setVisibility(INVISIBLE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        dynamicDetailController.initListener();
        // Redraws from the same entity reference, so changes the controller makes to that object
        // appear. It then refreshes the surrounding list if an adapter was given.
        dynamicDetailController.setOnUpdateDynamicListener(new DynamicDetailController.OnUpdateDynamicListener() {
            @Override
            public void updateDynamic() {
                update(dynamicEntity);
                if(detailAdapter!=null){
                    detailAdapter.notifyDataSetChanged();
                }
            }
        });
        detailHeaderIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dynamicDetailController.onItemChildViewClick(view,10001,dynamicEntity,null);
            }
        });
        dynamicHeaderView.setOnChildViewClickListener(new OnChildViewClickListener() {
            @Override
            public void onChildViewClick(View view, int action, Object obj) {
                dynamicDetailController.onItemChildViewClick(view, action, dynamicEntity, obj);
            }
        });
        dynamicContentView.setOnChildViewClickListener(new OnChildViewClickListener() {
            @Override
            public void onChildViewClick(View view, int action, Object obj) {
                dynamicDetailController.onItemChildViewClick(view, action, dynamicEntity, obj);
            }
        });
        dynamicFooterView.setOnChildViewClickListener(new OnChildViewClickListener() {
            @Override
            public void onChildViewClick(View view, int action, Object obj) {
                // Action 10007 from the footer goes to this view's own child-click listener
                // instead of the controller, so the owner can handle it. Every other footer action
                // reaches the controller.
                switch (action){
                    case 10007:
                        DynamicDetailHeaderView.this.onChildViewClick(view,action,obj);
                        break;
                    default:
                        dynamicDetailController.onItemChildViewClick(view,action,dynamicEntity,obj);
                        break;
                }
            }
        });
        dynamicPraiseView.setOnChildViewClickListener(new OnChildViewClickListener() {
            @Override
            public void onChildViewClick(View view, int action, Object obj) {
                dynamicDetailController.onItemChildViewClick(view, action, dynamicEntity, obj);
            }
        });
        // Tapping anywhere on the dynamic block closes the soft keyboard.
        dynamicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.hideSoftInput(view);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        dynamicDetailController.initData();
    }

    @Override
    public void update(DynamicEntity o) {
        super.update(o);
        dynamicLayout.setVisibility(VISIBLE);
        // The badge appears only when getIsVip returns exactly the string "1". Any other value,
        // including null, hides it.
        vipView.setVisibility("1".equals(o.getIsVip()) ? VISIBLE : GONE);
        ImageLoader.getInstance().displayImage(o.getHeadpic(),detailHeaderIcon, DisplayOptionsCache.getInstance().getHeaderOptions());
        dynamicHeaderView.update(o);
        dynamicContentView.update(o);
        dynamicFooterView.update(o);
        // An empty praise list hides the praise section entirely. Otherwise the section is shown
        // and given the entity to draw. getDynamicPraiseList must return a list here, since its
        // size is read directly.
        if(o.getDynamicPraiseList().size()==0){
            dynamicPraiseView.setVisibility(GONE);
        }else{
            dynamicPraiseView.setVisibility(VISIBLE);
            dynamicPraiseView.update(o);
        }
    }

    /**
     * Lets an owner feed clicks from elsewhere into the same controller path, paired with the
     * current entity. It does nothing before the controller exists.
     */
    public void onItemChildViewClick(View view, int action, Object obj) {
        if (dynamicDetailController != null) {
            dynamicDetailController.onItemChildViewClick(view, action, dynamicEntity, obj);
        }

    }

    /**
     * Call when the screen goes away so the controller can release what it holds. It is skipped if
     * initView never created the controller.
     */
    public void onDestroy() {
        if(dynamicDetailController!=null){
            dynamicDetailController.onDestroy();
        }
    }
}
