/*
 * Produces a fixed list of 20 rows, each inflated from the ItemHour24Binding layout and left as
 * inflated, because onBindViewHolder sets no content.
 */
package com.fennolio.weather.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fennolio.weather.databinding.ItemHour24Binding;
import com.fennolio.weather.databinding.ItemHour24MoreBinding;
import com.jy.utils.call.NoDoubleClick;

import org.jetbrains.annotations.NotNull;

public class Testdapter extends RecyclerView.Adapter<Testdapter.Hour24ViewHolder> {

    public int height = 0;
    public NoDoubleClick noDoubleClick;
    public void setOnClick(NoDoubleClick noDoubleClick){
        this.noDoubleClick = noDoubleClick;
    }

    @NonNull
    @Override
    public Hour24ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemHour24Binding itemHour24Binding = ItemHour24Binding.inflate(LayoutInflater.from(parent.getContext()));

        return new Hour24ViewHolder(itemHour24Binding);
    }

    @Override
    public void onBindViewHolder(@NonNull Hour24ViewHolder holder, int position) {

    }

    @NotNull
    public Testdapter setCityId(String cityId) {
        return this;
    }

    @Override
    public int getItemCount() {
        // Constant count: the number of rows does not depend on any data.
        return 20;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a recycled holder can only be reused at the
        // position it was created for.
        return position;
    }

    public class Hour24ViewHolder extends RecyclerView.ViewHolder {


        public ItemHour24Binding itemLivingBinding;
        public ItemHour24MoreBinding itemHour24MoreBinding;

        /**
         * onCreateViewHolder calls only this constructor, so itemHour24MoreBinding stays null in
         * every holder it creates.
         */
        public Hour24ViewHolder(ItemHour24Binding itemLivingBinding) {
            super(itemLivingBinding.getRoot());
            this.itemLivingBinding = itemLivingBinding;
        }

        public Hour24ViewHolder(ItemHour24MoreBinding itemHour24MoreBinding) {
            super(itemHour24MoreBinding.getRoot());
            this.itemHour24MoreBinding = itemHour24MoreBinding;
        }
    }
}
