/*
 * Shows each game conversion entry as a row with up to two game-name labels. The adapter creates a
 * new holder for each row. update casts the item it receives and passes it to bindEntity, and
 * initListener attaches a click listener to each label.
 */
package com.garvator.bluesharktv.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.viewholder.ChildClickViewHolder;
import com.garvator.bluesharktv.entity.GameConvertEntity;

public class GameDrawerAdapter extends BaseListAdapter<GameConvertEntity> {

    public GameDrawerAdapter(Context context) {
        super(context);
    }

    @Override
    protected ChildClickViewHolder<GameConvertEntity> getViewHolder(int position) {
        return new GameDrawerViewHolder(context);
    }

    protected class GameDrawerViewHolder extends ChildClickViewHolder {
        @BindView(R.id.text1)
        protected TextView text1;
        @BindView(R.id.text2)
        protected TextView text2;

        @Override
        protected void update(Object o) {
            bindEntity((GameConvertEntity) o);
        }

        public GameDrawerViewHolder(Context context) {
            super(context);
        }

        @Override
        protected int layoutId() {
            return R.layout.item_gamedrawer;
        }

        @Override
        protected void initListener() {
            super.initListener();
            // Runs after super.initListener and needs text1 and text2 to be bound already. Each
            // listener is built from this holder.
            text1.setOnClickListener(new GameDrawerFirstClickListener(this));
            text2.setOnClickListener(new GameDrawerSecondClickListener(this));
        }

        protected void bindEntity(GameConvertEntity entity) {
            // A null or empty name hides its label with GONE, so the label takes no room. A filled
            // name makes the label visible again, which matters because a reused holder may have
            // hidden it for an earlier entry.
            if (TextUtils.isEmpty(entity.getGameName1())) {
                text1.setVisibility(View.GONE);
            } else {
                text1.setVisibility(View.VISIBLE);
                text1.setText(entity.getGameName1());
            }

            if (TextUtils.isEmpty(entity.getGameName2())) {
                text2.setVisibility(View.GONE);
            } else {
                text2.setVisibility(View.VISIBLE);
                text2.setText(entity.getGameName2());
            }
        }
    }
}
