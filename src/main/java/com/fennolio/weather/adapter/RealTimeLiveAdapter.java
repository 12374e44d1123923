/*
 * Pages through groups of real-time weather indices, one RealWeatherLayoutBinding page per inner
 * list of RealWeatherIndexBean. Each page is sized to the screen width minus
 * DisplayUtil.dp2px(20f) and fills three tiles from entries 0, 1 and 2 of its group. Each tile
 * gets a value, a description, a fixed background and a click handler. The click reports an event
 * through AliLogEvent and opens WeatherDetailActivity for the current city, today and that entry's
 * type. Several icons and labels are hidden on every bind.
 */
package com.fennolio.weather.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fennolio.weather.R;
import com.fennolio.weather.bean.RealWeatherIndexBean;
import com.fennolio.weather.databinding.ItemLiveRecyliverviewBinding;
import com.fennolio.weather.databinding.RealWeatherLayoutBinding;
import com.fennolio.weather.ui.activity.WeatherDetailActivity;
import com.fennolio.weather.utils.AliLogEvent;
import com.fennolio.weather.utils.CityUtils;
import com.jy.common.Tools;
import com.jy.utils.AppGlobals;
import com.jy.utils.call.NoDoubleClick;
import com.quavifen.commonlib.utils.DisplayUtil;

import java.util.List;

public class RealTimeLiveAdapter extends RecyclerView.Adapter<RealTimeLiveAdapter.LiveViewHoulder> {

    /**
     * The outer list holds the pages, and each inner list holds one page's indices.
     */
    public List<List<RealWeatherIndexBean>> list;


    public RealTimeLiveAdapter(List<List<RealWeatherIndexBean>> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, unlike in NewsAdapter, which guards against null.
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull LiveViewHoulder holder, int position) {
        ViewGroup.LayoutParams layoutParams = holder.realWeatherLayoutBinding.getRoot().getLayoutParams();
        // If the display is 1080 px wide and dp2px(20f) returns 60, each page is 1020 px wide.
        int screenWidth = AppGlobals.getApplication().getResources().getDisplayMetrics().widthPixels - DisplayUtil.dp2px(20f);
        // A root inflated without a parent has no LayoutParams, so new ones are created with the
        // computed width.
        if(layoutParams == null){
            layoutParams = new RecyclerView.LayoutParams(screenWidth,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The width is reassigned even when params already exist, so a recycled holder also gets
        // the current screen width.
        layoutParams.width = screenWidth;
        holder.realWeatherLayoutBinding.getRoot().setLayoutParams(layoutParams);
        // These views are hidden with INVISIBLE, so they keep their layout space and the tiles do
        // not shift.
        holder.realWeatherLayoutBinding.ziwaixianICON.setVisibility(View.INVISIBLE);
        holder.realWeatherLayoutBinding.ziwaixianTV.setVisibility(View.INVISIBLE);
        holder.realWeatherLayoutBinding.nengjiandu.setVisibility(View.INVISIBLE);
        holder.realWeatherLayoutBinding.nengjianduTv.setVisibility(View.INVISIBLE);
        holder.realWeatherLayoutBinding.shidu.setVisibility(View.INVISIBLE);
        holder.realWeatherLayoutBinding.itemRealWeatherIcon.setVisibility(View.INVISIBLE);
        // Every page reads list.get(position), which must hold at least three entries. Entries 0, 1 and 2
        // fill the sidubg, ziwaixianbg and nengjiandubg tiles in that order.
        holder.realWeatherLayoutBinding.val.setText(list.get(position).get(0).getValues());
        holder.realWeatherLayoutBinding.ziwaixianval.setText(list.get(position).get(1).getValues());
        holder.realWeatherLayoutBinding.nengjianduval.setText(list.get(position).get(2).getValues());

        // The descriptions follow the same 0, 1, 2 order as the values above.
        holder.realWeatherLayoutBinding.desc.setText(list.get(position).get(0).getDesc());
        holder.realWeatherLayoutBinding.ziwaixiandesc.setText(list.get(position).get(1).getDesc());
        holder.realWeatherLayoutBinding.nengjiandudesc.setText(list.get(position).get(2).getDesc());

        // Each tile's background is a fixed drawable for its slot, not chosen from the bean.
        holder.realWeatherLayoutBinding.sidubg.setBackgroundResource(R.drawable.real_sidu);
        holder.realWeatherLayoutBinding.sidubg.setOnClickListener(new NoDoubleClick() {
            @Override
            public void noDoubleCall(View view) {
                AliLogEvent.report("sstqclick");
                // list is read at click time, not at bind time, so changes to list.get(position) after
                // binding change which type opens.
                WeatherDetailActivity.Companion.startActivity(view.getContext(), CityUtils.getCurrentCityID(),
                        Tools.today(),list.get(position).get(0).getType());
            }
        });

        // The second tile opens the detail screen for entry 1's type and reports the same event as
        // the first tile.
        holder.realWeatherLayoutBinding.ziwaixianbg.setBackgroundResource(R.drawable.real_ziwaixian);
        holder.realWeatherLayoutBinding.ziwaixianbg.setOnClickListener(new NoDoubleClick() {
            @Override
            public void noDoubleCall(View view) {
                AliLogEvent.report("sstqclick");
                WeatherDetailActivity.Companion.startActivity(view.getContext(), CityUtils.getCurrentCityID(),
                        Tools.today(),list.get(position).get(1).getType());
            }
        });

        // The third tile uses entry 2 and the real_qiya drawable.
        holder.realWeatherLayoutBinding.nengjiandubg.setBackgroundResource(R.drawable.real_qiya);
        holder.realWeatherLayoutBinding.nengjiandubg.setOnClickListener(new NoDoubleClick() {
            @Override
            public void noDoubleCall(View view) {
                AliLogEvent.report("sstqclick");
                WeatherDetailActivity.Companion.startActivity(view.getContext(), CityUtils.getCurrentCityID(),
                        Tools.today(),list.get(position).get(2).getType());
            }
        });

    }

    @NonNull
    @Override
    public LiveViewHoulder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root has no LayoutParams until onBindViewHolder
        // creates them.
        RealWeatherLayoutBinding realWeatherLayoutBinding = RealWeatherLayoutBinding.inflate(LayoutInflater.from(parent.getContext()));
        return new LiveViewHoulder(realWeatherLayoutBinding.getRoot(),realWeatherLayoutBinding);
    }

    /**
     * onCreateViewHolder uses only the RealWeatherLayoutBinding constructor, so
     * itemLiveRecyliverviewBinding is null for the holders it creates.
     */
    public class LiveViewHoulder extends RecyclerView.ViewHolder{
        public ItemLiveRecyliverviewBinding itemLiveRecyliverviewBinding;
        public RealWeatherLayoutBinding realWeatherLayoutBinding;
        public LiveViewHoulder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * Stores the given binding in itemLiveRecyliverviewBinding and leaves
         * realWeatherLayoutBinding null.
         */
        public LiveViewHoulder(@NonNull  View itemView,
                               ItemLiveRecyliverviewBinding realWeatherLayoutBinding) {
            super(itemView);
            this.itemLiveRecyliverviewBinding = realWeatherLayoutBinding;
        }

        public LiveViewHoulder(@NonNull  View itemView,
                               RealWeatherLayoutBinding realWeatherLayoutBinding) {
            super(itemView);
            this.realWeatherLayoutBinding = realWeatherLayoutBinding;
        }
    }
}
