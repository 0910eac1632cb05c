/*
 * A search bar layout holding an input field and a search button, used for finding either friends
 * or groups. The hint comes from the XML attribute when one is given; otherwise it follows
 * searchType, which setSearchType can change later. Input is capped at 20 characters, and
 * getContent returns the raw text. A click on the search button is not handled here but is passed
 * on through onChildViewClick with the button's id.
 */
package com.garvator.bluesharktv.message.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.view.base.BaseLinearLayout;

public class ChatSearchView extends BaseLinearLayout {
    @BindView(R.id.inputView)
    ChatEditText inputView;
    @BindView(R.id.btnSearch)
    Button btnSearch;

    private String hint;

    public ChatSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatSearchView(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        // hint is non-null only if initAttributeSet read one, so without attributes the friend
        // prompt for the default type 0 is shown.
        if (hint != null) {
            inputView.setHint(hint);
        } else {
            updateHint();
        }
        // Caps the field at 20 characters, so getContent never yields a longer query from typed
        // input.
        inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
    }

    @Override
    protected void initListener() {
        btnSearch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The base layout's listener tells this button apart by its id, R.id.btnSearch.
                onChildViewClick(v, v.getId());
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initAttributeSet(AttributeSet attrs) {
        // Index 1 is read as the search type, defaulting to friend, and index 0 as the hint;
        // without attrs searchType stays 0 and hint stays null.
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.ChatSearchView);
            searchType = ta.getInteger(1, SEARCH_TYPE_FRIEND);
            hint = ta.getString(0);
            ta.recycle();
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.ly_chat_searchview;
    }

    public String getContent() {
        return inputView.getText().toString();
    }

    public static final int SEARCH_TYPE_FRIEND = 0;
    public static final int SEARCH_TYPE_GROUP = 1;
    private int searchType;

    /**
     * Replaces any hint set from XML with the prompt for the new type.
     */
    public void setSearchType(int type) {
        this.searchType = type;
        updateHint();
    }

    /**
     * A type other than the two constants leaves the current hint as it is.
     */
    private void updateHint() {
        if (searchType == SEARCH_TYPE_FRIEND) {
            inputView.setHint("输入用户ID进行查找");
        } else if (searchType == SEARCH_TYPE_GROUP) {
            inputView.setHint("输入群组号进行查找");
        }
    }
}
