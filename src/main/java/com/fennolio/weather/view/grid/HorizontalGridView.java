/*
 * The inflated layout holds a GridView inside an ExHorizontalScrollView, plus an indicator.
 * setAdapter bridges the AbsGridAdapter into the GridView, and layoutGrid makes the grid wide
 * enough for all its columns and runs again whenever the adapter reports a change.
 */
package com.fennolio.weather.view.grid;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.fennolio.weather.databinding.HgvLayoutBinding;

/**
 * A two-row grid that scrolls sideways a page (four columns, one screen width) at a time, with a
 * seek bar showing the scroll position. The cells come from an AbsGridAdapter.
 */
public class HorizontalGridView extends LinearLayout {
    private static final int ROWS = 2;
    private static final int COLUMNS_PER_PAGE = 4;
    private final HgvLayoutBinding binding;
    private AbsGridAdapter<?> adapter;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            layoutGrid();
        }
    };

    public HorizontalGridView(Context context) {
        this(context, null);
    }

    public HorizontalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        binding = HgvLayoutBinding.inflate(LayoutInflater.from(context), this);
        // The indicator only shows the position; disabled, it cannot be dragged.
        binding.hgvIndicator.setEnabled(false);
        binding.hgvScroll.setOnScrollStateListener(new ProxyOnScrollStateListener(binding.hgvScroll, new OnScrollStateListener() {
            @Override
            public void onScrollStopped(int velocity) {
            }

            @Override
            public void onScrollChangedX(int l, int t, int oldl, int oldt) {
                // The progress is the raw scroll x, on the same scale as the max set in
                // layoutGrid.
                binding.hgvIndicator.setProgress(l);
            }
        }));
    }

    public AbsGridAdapter<?> getAdapter() {
        return adapter;
    }

    public void setAdapter(AbsGridAdapter<?> adapter) {
        // Removing the old adapter's observer stops it from laying out this view again after it is
        // replaced.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // layoutGrid casts the grid's adapter to BaseAdapter, so the bridge has to be in place
        // before it runs.
        binding.hgvGrid.setAdapter(new GridBridge());
        layoutGrid();
    }

    private void layoutGrid() {
        int count = adapter == null ? 0 : adapter.getCount();
        // Columns are the item count over two rows, rounded up and at least 1: 9 items give 5
        // columns.
        int columns = Math.max(1, (count + ROWS - 1) / ROWS);
        // Each column is a quarter of the screen width, so four columns fill one screen: on a 1080
        // px screen, 5 columns make the grid 1350 px wide.
        int columnWidth = getResources().getDisplayMetrics().widthPixels / COLUMNS_PER_PAGE;
        // GridView fills each row before the next, so with 9 items in 5 columns, items 0 to 4 make
        // the top row and 5 to 8 the bottom one.
        binding.hgvGrid.setNumColumns(columns);
        binding.hgvGrid.setColumnWidth(columnWidth);
        ViewGroup.LayoutParams lp = binding.hgvGrid.getLayoutParams();
        lp.width = columns * columnWidth;
        binding.hgvGrid.setLayoutParams(lp);
        // The max is how far the grid reaches past one screen width, 270 px in that case, and 0
        // when it fits.
        binding.hgvIndicator.setMax(Math.max(0, lp.width - getResources().getDisplayMetrics().widthPixels));
        ((BaseAdapter) binding.hgvGrid.getAdapter()).notifyDataSetChanged();
    }

    /** Lets the GridView show the AbsGridAdapter's holders. */
    private class GridBridge extends BaseAdapter {
        @Override
        public int getCount() {
            return adapter == null ? 0 : adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AbsGridAdapter.ViewHolder holder;
            // Views the GridView hands back carry their holder as tag, so they are bound again
            // instead of being created anew.
            if (convertView != null && convertView.getTag() instanceof AbsGridAdapter.ViewHolder) {
                holder = (AbsGridAdapter.ViewHolder) convertView.getTag();
            } else {
                holder = adapter.onCreateViewHolder(parent);
                holder.itemView.setTag(holder);
            }
            adapter.onBindViewHolder(holder, position);
            return holder.itemView;
        }
    }
}
