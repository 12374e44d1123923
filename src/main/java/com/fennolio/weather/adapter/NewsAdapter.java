/*
 * Shows NewsBean items as ranked title rows or as "more" rows. Because getItemViewType returns the
 * position, onCreateViewHolder can look up the bean by viewType. It picks the layout from the
 * bean's id: id "2" gets an ItemMoreBinding holder, and any other id gets an ItemWeiboBinding
 * holder. onBindViewHolder fills only the title rows and leaves "more" rows as inflated.
 */
package com.fennolio.weather.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fennolio.weather.bean.NewsBean;
import com.fennolio.weather.databinding.ItemMoreBinding;
import com.fennolio.weather.databinding.ItemWeiboBinding;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Keeps the caller's list reference, and a null list is allowed.
     */
    public NewsAdapter(List<NewsBean> list){
        this.list = list;
    }
    public List<NewsBean> list;
    @Override
    public int getItemCount() {
        // A null list shows as zero rows instead of throwing.
        return list == null ? 0 :list.size();
    }



    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NewsBean newsBean = list.get(position);
        // "More" rows get no data, so only title rows are bound below.
        if(!(holder instanceof MoreViewHolder)){
            ((WeiboViewHolder) holder).weiboBinding.indexx.setText(""+(position+1));
            // Positions 0, 1 and 2 share one number color, and position 3 onward gets the other.
            if(position > 2){
                ((WeiboViewHolder) holder).weiboBinding.indexx.setTextColor(Color.parseColor("#FBAC28"));
            }else{
                ((WeiboViewHolder) holder).weiboBinding.indexx.setTextColor(Color.parseColor("#F83413"));
            }
            // INVISIBLE hides the flag but keeps its space, so titles line up on every row.
            if(position == 0){
                ((WeiboViewHolder) holder).weiboBinding.newsFlag.setVisibility(View.VISIBLE);
            }else{
                ((WeiboViewHolder) holder).weiboBinding.newsFlag.setVisibility(View.INVISIBLE);
            }
            ((WeiboViewHolder) holder).weiboBinding.title.setText(newsBean.title);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // view type equals the item position, see getItemViewType
        NewsBean newsBean = list.get(viewType);

        // Calls equals on the id, so each bean needs a non-null id.
        if(newsBean.id.equals("2")){
            ItemMoreBinding itemMoreBinding = ItemMoreBinding.inflate(LayoutInflater.from(parent.getContext()));
            return new MoreViewHolder(itemMoreBinding);
        }else{
            ItemWeiboBinding itemWeiboBinding = ItemWeiboBinding.inflate(LayoutInflater.from(parent.getContext()));
            return new WeiboViewHolder(itemWeiboBinding);
        }
    }

    /**
     * Each position is its own view type, so a holder is reused only for the position it was
     * created for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Only the binding constructor sets weiboBinding, and the View constructor leaves it null.
     */
    public static class MoreViewHolder extends RecyclerView.ViewHolder{
        public ItemMoreBinding weiboBinding;
        public MoreViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public MoreViewHolder(ItemMoreBinding itemRealWeaherBinding){
            super(itemRealWeaherBinding.getRoot());
            this.weiboBinding = itemRealWeaherBinding;
        }
    }
    public static class WeiboViewHolder extends RecyclerView.ViewHolder{
        public ItemWeiboBinding weiboBinding;
        public WeiboViewHolder(ItemWeiboBinding itemRealWeaherBinding){
            super(itemRealWeaherBinding.getRoot());
            this.weiboBinding = itemRealWeaherBinding;
        }
    }
}
