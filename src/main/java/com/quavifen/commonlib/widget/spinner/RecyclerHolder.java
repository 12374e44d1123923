/*
 * ViewHolder for RecyclerView rows that looks up child views by id and caches them in a
 * SparseArray. The setText, setImageResource and setImageBitmap helpers return the holder, so
 * calls can be chained.
 */
package com.quavifen.commonlib.widget.spinner;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> views;
    private Context context;

    /**
     * Private, so instances come only from getRecyclerHolder.
     */
    private RecyclerHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        views = new SparseArray<>();
    }

    public static RecyclerHolder getRecyclerHolder(Context context, View itemView) {
        return new RecyclerHolder(context, itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // A hit returns the cached view; a miss runs findViewById and stores the result for later
        // calls with the same id.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: the caller's target type must match the view's class, or a
        // ClassCastException is thrown at the assignment.
        return (T) view;
    }

    public SparseArray<View> getViews() {
        return views;
    }


    public RecyclerHolder setImageBitmap(int viewId, Bitmap bm) {
        ImageView ivPic = getView(viewId);
        ivPic.setImageBitmap(bm);
        return this;
    }
    public RecyclerHolder setImageResource(int viewId, int imgId) {
        ImageView ivPic = getView(viewId);
        ivPic.setImageResource(imgId);
        return this;
    }
    public RecyclerHolder setText(int viewId,String tvStr){
        TextView tvItem = getView(viewId);
        tvItem.setText(tvStr);
        return this;
    }


}
