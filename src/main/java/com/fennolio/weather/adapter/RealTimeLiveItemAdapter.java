/*
 * Shows real-time weather indices as square tiles, one RealWeatherIndexBean per item. Each bind
 * picks a background by matching the bean's name against three fixed strings. It fills the value,
 * name, description and an icon that IconUtils resolves from the bean's res. A click opens
 * WeatherDetailActivity for the current city, today and the bean's type. The item is then sized so
 * that three tiles and their spacing fit the screen width.
 */
package com.fennolio.weather.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fennolio.lib.utils.IconUtils;
import com.fennolio.weather.R;
import com.fennolio.weather.bean.RealWeatherIndexBean;
import com.fennolio.weather.databinding.ItemRealWeaherBinding;
import com.fennolio.weather.ui.activity.WeatherDetailActivity;
import com.fennolio.weather.utils.CityUtils;
import com.jy.common.Tools;
import com.jy.utils.AppGlobals;
import com.jy.utils.call.NoDoubleClick;
import com.quavifen.commonlib.utils.DisplayUtil;

import java.util.List;

public class RealTimeLiveItemAdapter extends RecyclerView.Adapter<RealTimeLiveItemAdapter.LiveViewHolder> {

    public List<RealWeatherIndexBean> list;

    public RealTimeLiveItemAdapter(List<RealWeatherIndexBean> list) {
        this.list = list;
    }

    /**
     * The three tile backgrounds, in the same order as the name checks in onBindViewHolder.
     */
    public int[] bgres = new int[]{
            R.drawable.real_weather_item_blue,
            R.drawable.real_weather_item_yellow,
            R.drawable.real_weather_item_purple,
    };

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull LiveViewHolder holder, int position) {

        // The name is compared with equals on the literals, so a null name matches none of them. A
        // name that matches none leaves bgimg with the background it already had, which for a
        // recycled holder comes from an earlier bind.
        RealWeatherIndexBean bean = list.get(position);
        int i = position % bgres.length;

        // background chosen by the index name
        if("湿度".equals(bean.getName())){
            holder.itemLivingBinding.bgimg.setBackgroundResource(R.drawable.real_weather_item_blue);
        }else if("紫外线".equals(bean.getName())){
            holder.itemLivingBinding.bgimg.setBackgroundResource(R.drawable.real_weather_item_yellow);
        }else if("能见度".equals(bean.getName())){
            holder.itemLivingBinding.bgimg.setBackgroundResource(R.drawable.real_weather_item_purple);
        }

        holder.itemLivingBinding.val.setText(bean.getValues());
        holder.itemLivingBinding.shidu.setText(bean.getName());
        holder.itemLivingBinding.desc.setText(bean.getDesc());
        // The icon lookup uses the application context, not the item's context.
        holder.itemLivingBinding.itemRealWeatherIcon.setImageResource(IconUtils.getDayIconRes(AppGlobals.getApplication(), bean.getRes()));

        holder.itemView.setOnClickListener(new NoDoubleClick() {
            @Override
            public void noDoubleCall(View view) {
                // The bean is captured at bind time, so the click opens the type of the bean bound
                // last to this holder.
                WeatherDetailActivity.Companion.startActivity(view.getContext(),
                        CityUtils.getCurrentCityID(), Tools.today(), bean.getType());
            }
        });

        // Inside a RecyclerView the params are RecyclerView.LayoutParams, which extend
        // MarginLayoutParams, so the cast holds. Before the view is attached they are null, and
        // new ones are created.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        if(layoutParams==null){
            layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Only position 1, the middle tile of the first row, gets 5 on each side through dp2px,
        // which separates it from its neighbours.
        if(position == 1){
            layoutParams.leftMargin = DisplayUtil.dp2px(5);
            layoutParams.rightMargin = DisplayUtil.dp2px(5);
        }
        // three square items per row
        int size = (holder.itemView.getResources().getDisplayMetrics().widthPixels - DisplayUtil.dp2px(70)) / 3;
        // If the display is 1080 px wide and dp2px(70) returns 210, each tile is (1080 - 210) / 3
        // = 290 px square. Integer division drops any remainder.
        layoutParams.width = size;
        layoutParams.height = size;

        // A minimum height equal to the size keeps the tile from measuring shorter than it is
        // wide.
        holder.itemView.setMinimumHeight(size);

        holder.itemView.setLayoutParams(layoutParams);
    }

    @NonNull
    @Override
    public LiveViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so LayoutParams are created on the first bind.
        ItemRealWeaherBinding itemLivingBinding = ItemRealWeaherBinding.inflate(LayoutInflater.from(parent.getContext()));
        return new LiveViewHolder(itemLivingBinding);
    }

    public class LiveViewHolder extends RecyclerView.ViewHolder {
        public ItemRealWeaherBinding itemLivingBinding;

        public LiveViewHolder(ItemRealWeaherBinding itemLivingBinding) {
            super(itemLivingBinding.getRoot());
            this.itemLivingBinding = itemLivingBinding;
        }
    }
}
