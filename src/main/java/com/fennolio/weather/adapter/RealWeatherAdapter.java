/*
 * A grid adapter for RealWeatherIndexBean items built on ProxyAdapter, using the same tile layout
 * as RealTimeLiveItemAdapter. After ProxyAdapter's own binding, onBindViewHolder colors each tile
 * by cycling through bgres by position. It then makes the tile a square one third of the screen
 * width.
 */
package com.fennolio.weather.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.fennolio.weather.R;
import com.fennolio.weather.bean.RealWeatherIndexBean;
import com.fennolio.weather.databinding.ItemRealWeaherBinding;
import com.fennolio.weather.view.grid.AbsGridAdapter;
import com.fennolio.weather.view.grid.ProxyAdapter;

import java.util.List;

public class RealWeatherAdapter extends ProxyAdapter<RealWeatherIndexBean> {
    public RealWeatherAdapter(List<RealWeatherIndexBean> data) {
        super(data);
    }
    /**
     * Backgrounds used in turn by position.
     */
    public int[] bgres = new int[]{
            R.drawable.real_weather_item_blue,
            R.drawable.real_weather_item_yellow,
            R.drawable.real_weather_item_purple,
    };
    @Override
    public void onBindViewHolder(@NonNull AbsGridAdapter.ViewHolder holder, int position) {
        // ProxyAdapter binds first. The cast below requires every holder to come from this class's
        // onCreateViewHolder.
        super.onBindViewHolder(holder, position);
        RealWeatherIndexViewHolder realWeatherIndexViewHolder = (RealWeatherIndexViewHolder) holder;
        RealWeatherIndexBean item = getItem(position);

        // Cycles by position: position 4 gives 4 % 3 = 1, which is the yellow drawable, and
        // position 3 starts again at blue.
        int i = position % bgres.length;
        realWeatherIndexViewHolder.itemLivingBinding.bgimg.setBackgroundResource(bgres[i]);
        ViewGroup.LayoutParams layoutParams = realWeatherIndexViewHolder.itemView.getLayoutParams();
        if(layoutParams==null){
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // With a 1080 px display each tile is 360 px square. No margin is subtracted, unlike
        // RealTimeLiveItemAdapter.
        layoutParams.width = (holder.itemView.getResources().getDisplayMetrics().widthPixels)/3;
        layoutParams.height = (holder.itemView.getResources().getDisplayMetrics().widthPixels)/3;
        realWeatherIndexViewHolder.itemView.setLayoutParams(layoutParams);
    }

    @NonNull
    @Override
    public AbsGridAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        ItemRealWeaherBinding itemLivingBinding = ItemRealWeaherBinding.inflate(LayoutInflater.from(parent.getContext()));
        return new RealWeatherIndexViewHolder(itemLivingBinding);
    }

    public class RealWeatherIndexViewHolder extends AbsGridAdapter.ViewHolder{
        public ItemRealWeaherBinding itemLivingBinding;

        /**
         * Keeps the binding so onBindViewHolder can reach bgimg without looking up views.
         */
        public RealWeatherIndexViewHolder(ItemRealWeaherBinding itemLivingBinding) {
            super(itemLivingBinding.getRoot());
            this.itemLivingBinding = itemLivingBinding;
        }
    }
}
