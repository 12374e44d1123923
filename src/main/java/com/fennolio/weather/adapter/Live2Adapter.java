/*
 * Shows a list of pages, each one a nested RecyclerView that lays out one List<LivingBean> in a
 * four-column grid through LiveItemAdapter. onCreateViewHolder inflates the page and adds its
 * spacing decoration once. onBindViewHolder installs a fresh inner adapter and layout manager for
 * the page at that position and sizes the inner list from the screen width.
 */
package com.fennolio.weather.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennolio.weather.bean.LivingBean;
import com.fennolio.weather.databinding.ItemLiveRecyliverviewBinding;
import com.fennolio.weather.view.GridSpacingItemDecoration;
import com.quavifen.commonlib.utils.DisplayUtil;

import java.util.List;

public class Live2Adapter extends RecyclerView.Adapter<Live2Adapter.LiveViewHoulder> {

    /**
     * The outer list holds the pages and each inner list holds the cells of one page, so the outer
     * size is the page count.
     */
    public List<List<LivingBean>> list;

    public Live2Adapter(List<List<LivingBean>> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(
            @NonNull LiveViewHoulder houlder,
            int position) {
        // A new adapter and layout manager are created on every bind, so a recycled holder shows
        // the cells of its new page.
        LiveItemAdapter adapter = new LiveItemAdapter(list.get(position));
        houlder.itemLiveRecyliverviewBinding.itemReclyview.setLayoutManager(new GridLayoutManager(
                houlder.itemView.getContext(),
                4));
        houlder.itemLiveRecyliverviewBinding.itemReclyview.setAdapter(adapter);
        // Width is the full screen width in pixels minus 30dp; for example, a 1080px screen where
        // 30dp converts to 90px gives 990px.
        houlder.itemLiveRecyliverviewBinding.itemReclyview
                .getLayoutParams().width =
                houlder.itemView.getResources().getDisplayMetrics().widthPixels - DisplayUtil.dp2px(30.0F);
    }

    @NonNull
    @Override
    public Live2Adapter.LiveViewHoulder onCreateViewHolder(
            @NonNull ViewGroup parent,
            int viewType) {
        ItemLiveRecyliverviewBinding liveItemBinding = ItemLiveRecyliverviewBinding.inflate(LayoutInflater.from(parent.getContext()));
        // Added at creation rather than at bind, so a recycled page does not gain a second
        // decoration; the 4 matches the span count set in bind.
        liveItemBinding.itemReclyview.addItemDecoration(new GridSpacingItemDecoration(4, DisplayUtil.dp2px(6.0F), false));
        return new LiveViewHoulder(liveItemBinding.getRoot(), liveItemBinding);
    }

    public class LiveViewHoulder extends RecyclerView.ViewHolder {
        public ItemLiveRecyliverviewBinding itemLiveRecyliverviewBinding;

        /**
         * This constructor leaves the binding null; onCreateViewHolder uses the two-argument one.
         */
        public LiveViewHoulder(@NonNull View itemView) {
            super(itemView);
        }

        public LiveViewHoulder(View itemView, ItemLiveRecyliverviewBinding itemLiveRecyliverviewBinding) {
            super(itemView);
            this.itemLiveRecyliverviewBinding = itemLiveRecyliverviewBinding;
        }
    }
}
