/*
 * Abstract AbsGridAdapter that hands its list to the parent, using a new empty ArrayList when none
 * is given.
 */
package com.fennolio.weather.view.grid;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 代理适配器
 * </p>
 */
public abstract class ProxyAdapter<T>  extends AbsGridAdapter<T> {
    public ProxyAdapter() {
        this(new ArrayList<>());
    }

    public ProxyAdapter(List<T> data) {
        super(data);
    }

    /**
     * Binds nothing, so holders keep whatever they already show.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    }
}
