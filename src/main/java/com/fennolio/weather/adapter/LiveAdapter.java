/*
 * Binds LivingBean cells for the grid built on ProxyAdapter, letting the base class bind first and
 * then filling the item_living layout. Each cell shows either a rating bar or the bean's
 * description, depending on its position. It also gets a random rating and a fixed clothing icon,
 * and it is made invisible when the bean is empty.
 */
package com.fennolio.weather.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.fennolio.weather.R;
import com.fennolio.weather.bean.LivingBean;
import com.fennolio.weather.databinding.ItemLivingBinding;
import com.fennolio.weather.view.grid.AbsGridAdapter;
import com.fennolio.weather.view.grid.ProxyAdapter;

import java.util.List;
import java.util.Random;

public class LiveAdapter extends ProxyAdapter<LivingBean> {


    public LiveAdapter(List<LivingBean> itemsList) {
        super(itemsList);
    }

    @Override
    public void onBindViewHolder(
            @NonNull AbsGridAdapter.ViewHolder holder,
            int position) {
        // The base binding runs first, so the views set below keep the values given here.
        super.onBindViewHolder(holder, position);
        LiveViewHolder liveViewHolder = (LiveViewHolder) holder;
        LivingBean bean = getItem(position);
        liveViewHolder.itemLivingBinding.simpleRatingBar.setVisibility(position % 5 == 0 ?
                View.VISIBLE : View.GONE);

        // This branch decides the final visibility of both views: positions 0, 6, 12 and so on
        // show only the rating bar, and all other positions show only the description.
        if (position % 6 == 0) {
            liveViewHolder.itemLivingBinding.simpleRatingBar.setVisibility(View.VISIBLE);
            liveViewHolder.itemLivingBinding.tvDesc.setVisibility(View.GONE);
        } else {
            liveViewHolder.itemLivingBinding.simpleRatingBar.setVisibility(View.GONE);
            liveViewHolder.itemLivingBinding.tvDesc.setVisibility(View.VISIBLE);
        }
        liveViewHolder.itemLivingBinding.tvDesc.setText(bean.getDesc());
        // nextInt(4) gives 0 to 3 and nextFloat gives 0 up to 1, so the rating falls in [1, 5);
        // for example, 2 + 0.5 + 1 = 3.5. New Random objects on each bind mean the value changes
        // whenever the cell is rebound.
        liveViewHolder.itemLivingBinding.simpleRatingBar.setRating(new Random().nextInt(4) + new Random().nextFloat() + 1);
        liveViewHolder.itemLivingBinding.iv3fDay.setImageResource(R.drawable.living_clothes);
        // INVISIBLE rather than GONE keeps the cell's space in the grid, so the other cells keep
        // their places.
        if (bean.isEmpty()) {
            liveViewHolder.itemView.setVisibility(View.INVISIBLE);
        } else {
            liveViewHolder.itemView.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public AbsGridAdapter.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent) {
        ItemLivingBinding livingBinding = ItemLivingBinding.inflate(LayoutInflater.from(parent.getContext()));
        return new LiveViewHolder(livingBinding);
    }

    public class LiveViewHolder extends AbsGridAdapter.ViewHolder {
        public ItemLivingBinding itemLivingBinding;

        public LiveViewHolder(ItemLivingBinding itemLivingBinding) {
            super(itemLivingBinding.getRoot());
            this.itemLivingBinding = itemLivingBinding;
        }
    }
}
