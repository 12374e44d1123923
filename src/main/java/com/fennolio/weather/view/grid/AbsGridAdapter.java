/*
 * Keeps a list of items and a DataSetObservable: the view that owns the adapter registers an
 * observer, and notifyDataSetChanged tells it to lay out and bind again. Subclasses create and
 * bind the holders whose itemView the grid shows.
 */
package com.fennolio.weather.view.grid;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Adapter of a HorizontalGridView, shaped like a RecyclerView adapter: a holder per cell, created
 * with the grid as parent and bound by position.
 */
public abstract class AbsGridAdapter<T> {
    private final List<T> data;
    private final DataSetObservable observable = new DataSetObservable();

    public AbsGridAdapter(List<T> data) {
        this.data = data;
    }

    public int getCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    @NonNull
    public abstract ViewHolder onCreateViewHolder(@NonNull ViewGroup parent);

    public abstract void onBindViewHolder(@NonNull ViewHolder holder, int position);

    public void notifyDataSetChanged() {
        // Calls onChanged on every registered observer; for a HorizontalGridView this recomputes
        // the columns and rebinds every cell.
        observable.notifyChanged();
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    public static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
