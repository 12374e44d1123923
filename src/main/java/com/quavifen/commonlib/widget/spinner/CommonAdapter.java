/*
 * Subclasses supply convert. For every row the adapter inflates layoutId and passes convert the
 * holder from RecyclerHolder.getRecyclerHolder, the item at that position and the position. The
 * list is held by reference, so edits to it appear once the caller notifies the adapter.
 */
package com.quavifen.commonlib.widget.spinner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter over a list with one row layout: every row is inflated from layoutId and
 * filled by convert.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<RecyclerHolder> {
    private final Context context;
    private final int layoutId;
    private final List<T> list;

    public CommonAdapter(Context context, int layoutId, List<T> list) {
        this.context = context;
        this.layoutId = layoutId;
        this.list = list;
    }

    public abstract void convert(RecyclerHolder holder, T item, int position);

    @NonNull
    @Override
    public RecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself; the parent only
        // supplies layout params.
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return RecyclerHolder.getRecyclerHolder(context, view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerHolder holder, int position) {
        convert(holder, list.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows, so onBindViewHolder is never called while the list is null.
        return list == null ? 0 : list.size();
    }
}
