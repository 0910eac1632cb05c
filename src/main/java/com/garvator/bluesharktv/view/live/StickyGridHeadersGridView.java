package com.garvator.bluesharktv.view.live;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * A GridView for a StickyGridHeadersBaseAdapter: every section starts on a new row under a header
 * that spans the whole width, and the header of the section at the top stays pinned there while
 * its items scroll (pushed away by the next header). Other adapters are shown as a plain grid.
 * Headers are drawn only; they take no clicks.
 */
public class StickyGridHeadersGridView extends GridView {

    private SectionAdapter sectionAdapter;

    public StickyGridHeadersGridView(Context context) {
        super(context);
    }

    public StickyGridHeadersGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyGridHeadersGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (adapter instanceof StickyGridHeadersBaseAdapter) {
            sectionAdapter = new SectionAdapter((StickyGridHeadersBaseAdapter) adapter);
            super.setAdapter(sectionAdapter);
        } else {
            sectionAdapter = null;
            super.setAdapter(adapter);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The row layout depends on the column count, known only once measured (auto fit).
        if (sectionAdapter != null && sectionAdapter.setNumColumns(Math.max(1, getNumColumns()))) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (sectionAdapter == null || getChildCount() == 0) {
            return;
        }
        int first = getFirstVisiblePosition();
        int nextHeaderTop = Integer.MAX_VALUE;
        // Headers whose row is on screen, drawn over their (empty) header row.
        for (int i = 0; i < getChildCount(); i += 1) {
            int position = first + i;
            if (sectionAdapter.isHeaderStart(position)) {
                View row = getChildAt(i);
                int top = row.getTop();
                if (top > getPaddingTop()) {
                    nextHeaderTop = Math.min(nextHeaderTop, top);
                }
                drawHeader(canvas, sectionAdapter.getSection(position), top);
            }
        }
        // The pinned header of the section at the top, unless its own row is fully in view.
        int topSection = sectionAdapter.getSection(first);
        if (topSection < 0) {
            return;
        }
        View firstRow = getChildAt(0);
        boolean ownHeaderVisible = sectionAdapter.isHeaderStart(first) && firstRow.getTop() >= getPaddingTop();
        if (!ownHeaderVisible) {
            View header = sectionAdapter.getHeader(topSection, this);
            int top = getPaddingTop();
            if (nextHeaderTop != Integer.MAX_VALUE && nextHeaderTop < top + header.getHeight()) {
                top = nextHeaderTop - header.getHeight();
            }
            drawHeader(canvas, topSection, top);
        }
    }

    private void drawHeader(Canvas canvas, int section, int top) {
        View header = sectionAdapter.getHeader(section, this);
        canvas.save();
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        canvas.translate(getPaddingLeft(), top);
        header.draw(canvas);
        canvas.restore();
    }

    /**
     * Measures and lays out a header view at the grid's inner width (its own width before the
     * grid has one).
     */
    void layoutHeader(View header) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (header.getLayoutParams() == null) {
            header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        header.measure(width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
    }

    /**
     * Flat grid positions: per section one header row (the first cell marks the header, the rest
     * fill the row), then the section's items, then empty cells up to the end of the row.
     */
    private class SectionAdapter extends BaseAdapter {
        private static final int TYPE_HEADER = 0;
        private static final int TYPE_FILLER = 1;

        private final StickyGridHeadersBaseAdapter delegate;
        private final SparseArray<View> headers = new SparseArray<>();
        int numColumns = 1;

        SectionAdapter(StickyGridHeadersBaseAdapter delegate) {
            this.delegate = delegate;
            delegate.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    headers.clear();
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    headers.clear();
                    notifyDataSetInvalidated();
                }
            });
        }

        /** @return true when the column count changed */
        boolean setNumColumns(int columns) {
            if (columns == numColumns) {
                return false;
            }
            numColumns = columns;
            notifyDataSetChanged();
            return true;
        }

        private int rowsOf(int items) {
            return (items + numColumns - 1) / numColumns;
        }

        /** Cells a section takes: its header row and its item rows. */
        private int cellsOf(int section) {
            return numColumns + rowsOf(delegate.getCountForHeader(section)) * numColumns;
        }

        @Override
        public int getCount() {
            int count = 0;
            for (int s = 0; s < delegate.getNumHeaders(); s++) {
                count += cellsOf(s);
            }
            return count;
        }

        /**
         * @return {section, offset in the section}, or null past the end
         */
        private int[] locate(int position) {
            if (position < 0) {
                return null;
            }
            for (int s = 0; s < delegate.getNumHeaders(); s++) {
                int cells = cellsOf(s);
                if (position < cells) {
                    return new int[]{s, position};
                }
                position -= cells;
            }
            return null;
        }

        int getSection(int position) {
            int[] place = locate(position);
            return place == null ? -1 : place[0];
        }

        boolean isHeaderStart(int position) {
            int[] place = locate(position);
            return place != null && place[1] == 0;
        }

        /**
         * @return the delegate's item position, or -1 for a header or filler cell
         */
        private int itemPosition(int position) {
            int[] place = locate(position);
            if (place == null || place[1] < numColumns) {
                return -1;
            }
            int index = place[1] - numColumns;
            if (index >= delegate.getCountForHeader(place[0])) {
                return -1;
            }
            int before = 0;
            for (int s = 0; s < place[0]; s++) {
                before += delegate.getCountForHeader(s);
            }
            return before + index;
        }

        View getHeader(int section, ViewGroup parent) {
            View header = headers.get(section);
            if (header == null) {
                header = delegate.getHeaderView(section, null, parent);
                headers.put(section, header);
            }
            layoutHeader(header);
            return header;
        }

        @Override
        public Object getItem(int position) {
            int item = itemPosition(position);
            return item < 0 ? null : delegate.getItem(item);
        }

        @Override
        public long getItemId(int position) {
            int item = itemPosition(position);
            return item < 0 ? -1 : delegate.getItemId(item);
        }

        @Override
        public int getViewTypeCount() {
            return delegate.getViewTypeCount() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            int item = itemPosition(position);
            if (item >= 0) {
                return delegate.getItemViewType(item) + 2;
            }
            int[] place = locate(position);
            return place != null && place[1] < numColumns ? TYPE_HEADER : TYPE_FILLER;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            int item = itemPosition(position);
            return item >= 0 && delegate.isEnabled(item);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int item = itemPosition(position);
            if (item >= 0) {
                return delegate.getView(item, convertView, parent);
            }
            int[] place = locate(position);
            int height = 0;
            if (place != null && place[1] < numColumns) {
                // the header row keeps the room the drawn header needs
                height = getHeader(place[0], parent).getMeasuredHeight();
            }
            View filler = convertView != null ? convertView : new View(parent.getContext());
            filler.setMinimumHeight(height);
            filler.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            return filler;
        }
    }
}
