/*
 * Supplies an endlessly swipeable pager of share cards, each built from one ShareItem: background
 * image, weather change text, air quality, date, temperature, QR bitmap, city and description.
 * getCount reports Integer.MAX_VALUE for a non-empty list, and every page position is reduced
 * modulo the list size, so the pages cycle through the items. Page views come from a growing pool
 * of ViewPagerHolder objects. instantiateItem inflates new holders until six exist, then reuses
 * one whose view destroyItem has detached, and inflates another only when none is detached. Every
 * reuse rebinds the holder from scratch through onBindViewHolder.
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
import androidx.viewpager.widget.PagerAdapter;

import com.fennolio.weather.R;
import com.fennolio.weather.bean.ShareItem;
import com.fennolio.weather.utils.WeatherSkyUtils;
import com.fennolio.weather.view.plugin.PluginImageView;
import com.bumptech.glide.Glide;
import com.jy.common.Tools;
import com.jy.utils.AppGlobals;
import com.jy.utils.utils.UI;
import com.quavifen.commonlib.utils.Typefaces;

import java.util.ArrayList;
import java.util.List;

public class ShareFragmentStateAdapter extends PagerAdapter {

    /**
     * Pool of every holder ever inflated; it only grows, and a holder is free for reuse when its
     * view has no parent.
     */
    public List<ViewPagerHolder> viewPagerHolders = new ArrayList<>();
    private List<ShareItem> mItemColorList;
    /**
     * Available height passed in by the caller; 0 turns off the background resize in
     * onBindViewHolder.
     */
    private float height;

    public ShareFragmentStateAdapter(List<ShareItem> mItemColorList, int height) {
        this.mItemColorList = mItemColorList;
        this.height = height;

    }


    @Override
    public int getCount() {
        // An empty list reports 0 pages, which also keeps instantiateItem from ever computing
        // position % 0.
        if (mItemColorList.size() != 0)
            return Integer.MAX_VALUE;
        return 0;

    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page's root view as the key object, so an identity
        // comparison is enough.
        return view == object;

    }

    /**
     * The page view is removed here so that instantiateItem only reuses holders whose view is
     * not showing a live page.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    private int findDetachedHolder(int position) {
        // Scans every holder once in circular order starting at position % size. With 6 holders
        // and position 13 it checks 1, 2, 3, 4, 5, 0, returns the first detached one, and returns
        // -1 if all of them are attached.
        int size = viewPagerHolders.size();
        for (int i = 0; i < size; i++) {
            int index = (position % size + i) % size;
            if (viewPagerHolders.get(index).itemView.getParent() == null) {
                return index;
            }
        }
        return -1;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // At least six holders are inflated (sizes 0 to 5), then a detached one is reused, searching
        // from position % size. For example, position 13 with 4 items shows item 1.
        int holderIndex = viewPagerHolders.size() > 5 ? findDetachedHolder(position) : -1;
        if (holderIndex >= 0) {
            // Reuse one of the already inflated holders
            View view = viewPagerHolders.get(holderIndex).itemView;
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            onBindViewHolder(viewPagerHolders.get(holderIndex), position % mItemColorList.size());
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return view;
        } else {
            // Inflated without a parent; the container's LayoutParams are supplied when the view
            // is added below.
            ViewPagerHolder viewPagerHolder = new ViewPagerHolder(LayoutInflater.from(container.getContext()).inflate(R.layout.layout_share_item_new_view, null, false));
            View view = viewPagerHolder.itemView;
            // The holder joins the pool at once, so a later call can reuse its view after
            // destroyItem detaches it.
            viewPagerHolders.add(viewPagerHolder);
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            onBindViewHolder(viewPagerHolder, position % mItemColorList.size());
            return view;
        }
    }

    public void onBindViewHolder(@NonNull ViewPagerHolder holder, int position) {
        // position has already been reduced by the caller to a valid index into mItemColorList.
        ShareItem shareItem = mItemColorList.get(position);
        // 背景变化
        Glide.with(holder.itemView).load(shareItem.img).into(holder.imgBg);

        // The same songti.ttf face is applied on each bind to the weather, temperature,
        // air-quality label and air-quality value views.
        holder.weatherTv.setTypeface(Typefaces.get(AppGlobals.getApplication(), "songti.ttf"));
        // 天气变化
        String weatherChange = WeatherSkyUtils.getWeatherChange(shareItem.cityId, Tools.today());
        if (!TextUtils.isEmpty(weatherChange))
            holder.weatherTv.setText(weatherChange);
        holder.airTV.setText(shareItem.airTv); // 空气质量
        holder.date.setText(shareItem.date); // 时间
        holder.temptv.setTypeface(Typefaces.get(AppGlobals.getApplication(), "songti.ttf"));
        holder.temptv.setText(shareItem.temptv); // 温度变化

        // 字体
        holder.kongqizhiliang.setTypeface(Typefaces.get(AppGlobals.getApplication(), "songti.ttf"));
        holder.kongqizhiliang.setText("空气质量");

        holder.airTV.setTypeface(Typefaces.get(AppGlobals.getApplication(), "songti.ttf"));
        // 二维码变化
        holder.erweima.setImageBitmap(shareItem.bitmap);
        holder.locName.setText(shareItem.city); // 城市
        holder.descTitle.setText(shareItem.title); // 标题
        holder.desc.setText(shareItem.detail); // 详细内容
        holder.airIcon.setImageResourceName(shareItem.airIcon); // 空气质量icon
        // Only a nonzero height below UI.dip2px(535) shrinks the background, to 0.8 of what
        // remains after UI.dip2px(135). For example, with height 900 and UI.dip2px(135) returning
        // 270, the new height is (int) ((900 - 270) * 0.8) = 504. Otherwise the layout params are
        // left unchanged.
        if (height != 0) {
            ViewGroup.LayoutParams layoutParams = holder.imgBg.getLayoutParams();
            if (height < UI.dip2px(535)) {
                layoutParams.height = (int) ((height - UI.dip2px(135)) * 0.8f);
                holder.imgBg.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Keeps direct references to the card's views, so rebinding a reused page skips repeated
     * lookups; airIcon is looked up by an id from com.zd.kltq.R rather than this app's R.
     */
    public class ViewPagerHolder extends RecyclerView.ViewHolder {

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


        public ViewPagerHolder(@NonNull View itemView) {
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
