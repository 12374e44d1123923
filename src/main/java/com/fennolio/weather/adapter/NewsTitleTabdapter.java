/*
 * Shows news category tabs from NewsTabBean items and tracks the selected one through each bean's
 * isSelected flag. Every holder is inflated from the select layout, and onBindViewHolder styles it
 * as selected or not. A click reads the position stored in the item's tag and calls
 * setSelectPostion to move the selection and redraw. It then reports the bean and position to the
 * optional NewsTitleTabInterface.
 */
package com.fennolio.weather.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fennolio.weather.bean.NewsTabBean;
import com.fennolio.weather.databinding.NewsTitleTabSelectBinding;
import com.fennolio.weather.databinding.NewsTitleTabUnseletBinding;
import com.jy.utils.call.NoDoubleClick;

import java.util.List;

public class NewsTitleTabdapter extends RecyclerView.Adapter<NewsTitleTabdapter.NewsTitleTabdapterViewHolder> {

    /**
     * Must be set through setNewsTabBeanList before the adapter is attached, because getItemCount
     * calls size() on it.
     */
    public List<NewsTabBean> newsTabBeanList;

    @Override
    public int getItemCount() {
        return newsTabBeanList.size();
    }


    /**
     * Replaces the reference without notifying, so the caller must call notifyDataSetChanged or
     * setSelectPostion afterwards.
     */
    public void setNewsTabBeanList(List<NewsTabBean> newsTabBeanList) {
        this.newsTabBeanList = newsTabBeanList;
    }

    /**
     * Clears every flag, then sets one and rebinds all items. With three tabs and position 1, all
     * three become false, then index 1 becomes true. A position out of range throws
     * IndexOutOfBoundsException after the flags are already cleared.
     */
    public void setSelectPostion(int position){
        for(int i=0;i<newsTabBeanList.size();i++){
            NewsTabBean newsTabBean = newsTabBeanList.get(i);
            newsTabBean.isSelected = false;
        }
        NewsTabBean newsTabBeanSelect = newsTabBeanList.get(position);
        newsTabBeanSelect.isSelected = true;
        notifyDataSetChanged();
    }


    public NewsTitleTabInterface newsTitleTabInterface;

    public void setNewsTitleTabInterface(NewsTitleTabInterface newsTitleTabInterface) {
        this.newsTitleTabInterface = newsTitleTabInterface;
    }

    @Override
    public void onBindViewHolder(@NonNull NewsTitleTabdapterViewHolder holder, int position) {
        final NewsTabBean newsTabBean = newsTabBeanList.get(position);

        holder.selectBinding.name.setText(newsTabBean.name);
        // Selected tabs get bold dark text at 18sp and a visible tv1 indicator. Others get 15.5sp
        // grey text, and tv1 is GONE, so it takes no space.
        if(newsTabBean.isSelected){
            holder.selectBinding.name.getPaint().setFakeBoldText(true);
            holder.selectBinding.name.setTextColor(Color.parseColor("#414244"));
            holder.selectBinding.tv1.setVisibility(View.VISIBLE);
            holder.selectBinding.name.setTextSize(18);
        }else{
            holder.selectBinding.name.getPaint().setFakeBoldText(false);
            holder.selectBinding.name.setTextColor(Color.parseColor("#7A7A7C"));
            holder.selectBinding.tv1.setVisibility(View.GONE);
            holder.selectBinding.name.setTextSize(15.5f);
        }
        // Stores the bind position so the click handler can read it later.
        holder.itemView.setTag(position);

        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // A view inflated without a parent has no LayoutParams yet, so wrap-content params are
        // created to size the tab to its text.
        if(layoutParams == null){
            layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        holder.itemView.setLayoutParams(layoutParams);

        holder.itemView.setOnClickListener(new NoDoubleClick() {
            @Override
            public void noDoubleCall(View view) {
                // Both the tag and the listener are replaced on each bind, so the tag's position
                // and the captured newsTabBean refer to the same item.
                int position = (int)(holder.itemView.getTag());
                setSelectPostion(position);

                // With no listener set, a click only moves the selection.
                if(newsTitleTabInterface != null){
                    newsTitleTabInterface.clickItem(newsTabBean,position);
                }
            }
        });
    }

    @NonNull
    @Override
    public NewsTitleTabdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every holder uses the select layout, so unseletBinding stays null for holders created
        // here.
        NewsTitleTabSelectBinding newsTitleTabSelectBinding = NewsTitleTabSelectBinding.inflate(LayoutInflater.from(parent.getContext()));
        return new NewsTitleTabdapterViewHolder(newsTitleTabSelectBinding);

    }

    /**
     * The view type is the position, which means holders are not shared between positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Each constructor fills only its own binding field and leaves the other one null.
     */
    public class NewsTitleTabdapterViewHolder extends RecyclerView.ViewHolder {
        public NewsTitleTabUnseletBinding unseletBinding;

        public NewsTitleTabdapterViewHolder( NewsTitleTabUnseletBinding binding) {
            super(binding.getRoot());
            this.unseletBinding = binding;
        }

        public NewsTitleTabSelectBinding selectBinding;

        public NewsTitleTabdapterViewHolder(  NewsTitleTabSelectBinding binding) {
            super(binding.getRoot());
            this.selectBinding = binding;
        }
    }

    /**
     * Receives the clicked bean and its position after the selection has been updated.
     */
    public interface NewsTitleTabInterface{
        public void clickItem(NewsTabBean newsTabBean,int position);
    }
}
