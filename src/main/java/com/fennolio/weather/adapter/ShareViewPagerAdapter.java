/*
 * Binds the same share card layout as ShareFragmentStateAdapter, but as a RecyclerView adapter, so
 * view creation and recycling are left to RecyclerView instead of a hand-kept holder pool.
 * getItemCount returns Integer.MAX_VALUE for a non-empty list, and onBindViewHolder reduces each
 * position modulo the list size, so the pages repeat endlessly. Unlike the pager version, it
 * applies no typeface during binding.
 */
package com.fennolio.weather.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fennolio.weather.R;
import com.fennolio.weather.bean.ShareItem;
import com.fennolio.weather.utils.WeatherSkyUtils;
import com.fennolio.weather.view.plugin.PluginImageView;
import com.bumptech.glide.Glide;
import com.jy.common.Tools;
import com.jy.utils.utils.UI;

import java.util.List;

public class ShareViewPagerAdapter extends RecyclerView.Adapter<ShareViewPagerAdapter.ViewHolder> {

    private List<ShareItem> mItemColorList;
    private List<Integer> colors;
    /**
     * Height from the constructor; 0 turns off the background resize.
     */
    private float height;

    public ShareViewPagerAdapter(List<ShareItem> mItemColorList, int height) {
        this.mItemColorList = mItemColorList;
        this.height = height;
    }

    @Override
    public int getItemCount() {
        // An empty list yields 0 items, so onBindViewHolder never computes the modulo with a size
        // of zero.
        if (mItemColorList.size() != 0)
            return Integer.MAX_VALUE;
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Example: with 3 items, position 7 binds item 7 % 3 = 1 and position 9 binds item 0.
        position = position % mItemColorList.size();
        ShareItem shareItem = mItemColorList.get(position);
        // 背景变化
        Glide.with(holder.itemView).load(shareItem.img).into(holder.imgBg);
        // 天气变化
        String weatherChange = WeatherSkyUtils.getWeatherChange(shareItem.cityId, Tools.today());
        if (!TextUtils.isEmpty(weatherChange))
            holder.weatherTv.setText(weatherChange);
        holder.airTV.setText(shareItem.airTv); // 空气质量
        holder.date.setText(shareItem.date); // 时间
        holder.temptv.setText(shareItem.temptv); // 温度变化

        holder.kongqizhiliang.setText("空气质量");

        // 二维码变化
        holder.erweima.setImageBitmap(shareItem.bitmap);
        holder.locName.setText(shareItem.city); // 城市
        holder.descTitle.setText(shareItem.title); // 标题
        holder.desc.setText(shareItem.detail); // 详细内容
        holder.airIcon.setImageResourceName(shareItem.airIcon); // 空气质量icon

        // Same resize rule as the pager version: only a nonzero height below UI.dip2px(535)
        // shrinks the background, to (height - UI.dip2px(135)) * 0.8 truncated to int.
        if (height != 0) {
            ViewGroup.LayoutParams layoutParams = holder.imgBg.getLayoutParams();
            if (height < UI.dip2px(535)) {
                layoutParams.height = (int) ((height - UI.dip2px(135)) * 0.8f);
                holder.imgBg.setLayoutParams(layoutParams);
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent without attaching lets the root's XML layout_ attributes become
        // RecyclerView layout params.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_share_item_new_view, parent, false));
    }

    /**
     * Keeps the card's views for binding; airIcon uses an id from com.zd.kltq.R.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView imgBg; // 壁纸
        public TextView weatherTv; // 天气
        public TextView airTV; // 空气质量
        public TextView date; // 日期
        public TextView temptv; // 温度

        public ImageView erweima; // 二维码

        public TextView locName; // 定位城市名称
        public TextView descTitle; // 描述标题
        public TextView desc; // 描述内容
        public PluginImageView airIcon; // 空气质量icon

        public TextView kongqizhiliang;  // 空气质量

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            erweima = itemView.findViewById(R.id.erweima);
            date = itemView.findViewById(R.id.date);
            desc = itemView.findViewById(R.id.desc);
            descTitle = itemView.findViewById(R.id.descTitle);
            locName = itemView.findViewById(R.id.locName);
            airIcon = itemView.findViewById(com.zd.kltq.R.id.airIcon);

            weatherTv = itemView.findViewById(R.id.weatherTv);
            airTV = itemView.findViewById(R.id.airTV);
            temptv = itemView.findViewById(R.id.temptv);
            imgBg = itemView.findViewById(R.id.imgBg);

            kongqizhiliang = itemView.findViewById(R.id.kongqizhiliang);
        }
    }
}
