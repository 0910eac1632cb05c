/*
 * Displays the users who praised a dynamic as a grid capped at 24 cells, with a trailing "more"
 * cell when the list is longer. update resets the cap and rebuilds the adapter's list through
 * updatePraise. Grid clicks either open the full praise page or are forwarded to this view's own
 * child-click listener.
 */
package com.garvator.bluesharktv.social.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;

import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.listener.OnItemChildSimpleClickListener;
import com.garvator.bluesharktv.social.adapter.DynamicDetailPraiseAdapter;
import com.garvator.bluesharktv.social.entity.DynamicEntity;
import com.garvator.bluesharktv.social.entity.DynamicPraiseEntity;

import java.util.ArrayList;
import java.util.List;

public class DynamicDetailPraiseView extends BaseDynamicView {

    @BindView(R.id.praiseGridView)
    protected GridViewInScrollView praiseGridView;

    DynamicDetailPraiseAdapter praiseAdapter;

    /**
     * The largest number of cells the grid may show, counting the "more" cell.
     */
    private int MAXSIZE = 24;

    public DynamicDetailPraiseView(Context context) {
        super(context);
    }

    public DynamicDetailPraiseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int layoutId() {
        return R.layout.ly_dynamicdetail_praise;
    }

    @Override
    protected void initView() {
        super.initView();
        MAXSIZE = 24;
        praiseAdapter = new DynamicDetailPraiseAdapter(context);
        praiseGridView.setAdapter(praiseAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Action 10001 forwards the praise entry at the tapped position instead of the adapter's
        // object, and only when that entry exists. Action 10014 opens the full praise list for the
        // current dynamic's id. Any other action passes through unchanged.
        praiseAdapter.setOnItemChildViewClickListener(new OnItemChildSimpleClickListener() {
            @Override
            public void onItemChildViewClick(View view, int position, int action, Object obj) {
                switch (action) {
                    case 10001:
                        DynamicPraiseEntity entity = praiseAdapter.getItem(position);
                        if (entity != null) {
                            DynamicDetailPraiseView.this.onChildViewClick(view, action, entity);
                        }
                        break;
                    case 10014:
                        if (dynamicEntity != null) {
                            ActivityNavigator.openDynamicPraise(context, dynamicEntity.getId());
                        }
                        break;
                    default:
                        DynamicDetailPraiseView.this.onChildViewClick(view, action, obj);
                        break;
                }
            }
        });
    }

    @Override
    public void update(DynamicEntity o) {
        super.update(o);
        MAXSIZE = 24;
        updatePraise(o);
    }
    private boolean showMore;
    /**
     * Example: 30 praises exceed the cap of 24, so the first 23 are copied and the marker entry
     * makes 24 cells. Exactly 24 praises are all shown with no marker. Calling this directly
     * refreshes the grid without resetting MAXSIZE.
     */
    public void updatePraise(DynamicEntity o) {
        List<DynamicPraiseEntity> list = o.getDynamicPraiseList();
        List<DynamicPraiseEntity> datas = new ArrayList<DynamicPraiseEntity>();
        if (list.size() > MAXSIZE) {
            showMore = true;
        } else {
            showMore = false;
        }
        if (list.size() <= MAXSIZE) {
            datas.addAll(list);
        } else {
            datas.addAll(list.subList(0, MAXSIZE - 1));
        }
        // an entry with id "-1" stands for the "more" cell
        if(showMore){
            DynamicPraiseEntity entity=new DynamicPraiseEntity();
            entity.setId("-1");
            datas.add(entity);
        }

        // A fresh list is built on each call and handed to the adapter, so the entity's own praise
        // list is not modified here.
        praiseAdapter.setList(datas);
        praiseAdapter.notifyDataSetChanged();
    }

}
