/*
 * A search-list footer whose root view reports clicks through onChildViewClick.
 */
package com.garvator.bluesharktv.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import butterknife.Bind;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.view.base.BaseFrameLayout;

public class SearchFooterView extends BaseFrameLayout {

    @Nullable
    @Bind(R.id.root_layout)
    protected View root_layout;

    public SearchFooterView(Context context) {
        super(context);
    }

    public SearchFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int layoutId() {
        return R.layout.item_search_footer;
    }

    /**
     * root_layout is bound as optional but is used here without a check, so the layout must
     * contain that id. A click forwards the tapped view to onChildViewClick together with the
     * fixed code 99.
     */
    @Override
    protected void initListener() {
        super.initListener();
        root_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onChildViewClick(v,99);
            }
        });
    }
}
