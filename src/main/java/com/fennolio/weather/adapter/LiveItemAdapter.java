/*
 * Binds one page of LivingBean cells to the item_living layout; Live2Adapter uses it inside each
 * page. Each cell shows its description, an icon chosen from the bean's type and a name from
 * WeatherUtil.liveToName. Tapping a cell opens LivingDetailActivity for that bean, and empty beans
 * keep their slot but are hidden.
 */
package com.fennolio.weather.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fennolio.lib.utils.WeatherUtil;
import com.fennolio.weather.bean.LivingBean;
import com.fennolio.weather.databinding.ItemLivingBinding;
import com.fennolio.weather.ui.activity.LivingDetailActivity;
import com.jy.utils.call.NoDoubleClick;

import java.util.List;
import java.util.Random;

public class LiveItemAdapter extends RecyclerView.Adapter<LiveItemAdapter.LiveViewHolder> {

    public List<LivingBean> list;

    public LiveItemAdapter(List<LivingBean> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull LiveViewHolder holder, int position) {

        LivingBean bean = list.get(position);
        // Unlike LiveAdapter, every cell hides the rating bar and shows the description, whatever
        // its position.
        holder.itemLivingBinding.simpleRatingBar.setVisibility(
                View.GONE
        );
        holder.itemLivingBinding.tvDesc.setVisibility(
                View.VISIBLE
        );
        holder.itemLivingBinding.tvDesc.setText(bean.getDesc());
        // The rating is set even though the bar is hidden; its range is [1, 5), from nextInt(4)
        // plus nextFloat plus 1.
        holder.itemLivingBinding.simpleRatingBar.setRating(new Random().nextInt(4) + new Random().nextFloat() + 1);
        // The same type string is passed to setImageResourceName and to liveToName, so one key
        // selects both the icon and the label.
        holder.itemLivingBinding.iv3fDay.setImageResourceName(bean.getType());
        String typeName = WeatherUtil.liveToName(bean.getType());
        holder.itemLivingBinding.typeName.setText(typeName);
        holder.itemView.setOnClickListener(new NoDoubleClick() {
            @Override
            public void noDoubleCall(View view) {
                // The cast needs the cell's context to be an Activity; any other context throws
                // ClassCastException here.
                Activity context = (Activity) view.getContext();
                // bean is captured at each bind, so a recycled holder opens the bean it was most
                // recently bound to.
                LivingDetailActivity.Companion.startActivity(context, bean);
            }
        });
        // INVISIBLE keeps the empty cell's grid slot, so a short page keeps its column alignment.
        if (bean.isEmpty()) {
            holder.itemView.setVisibility(View.INVISIBLE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public LiveViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemLivingBinding livingBinding = ItemLivingBinding.inflate(LayoutInflater.from(parent.getContext()));
        return new LiveViewHolder(livingBinding);
    }

    public class LiveViewHolder extends RecyclerView.ViewHolder {
        public ItemLivingBinding itemLivingBinding;

        public LiveViewHolder(ItemLivingBinding itemLivingBinding) {

            super(itemLivingBinding.getRoot());
            this.itemLivingBinding = itemLivingBinding;
        }
    }
}
