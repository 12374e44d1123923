/*
 * Renders a city picker list whose entries are of mixed kinds: PCDBean entries become tappable
 * city chips, String entries become invisible chip-sized spacers, and List entries become a nested
 * three-column grid driven by SelectedCityAdapter. A chip is highlighted when it matches an entry
 * in cityInfoBeans by both code and name. A chip tap records the chip's horizontal screen center
 * in selectX and then calls pcdBeanItemCLick. A nested row bound afterwards reads selectX to place
 * its pointer view and hands it to the child adapter. cityInfoBeans, pcdBeanItemCLick and context
 * have to be set before the rows that use them are bound.
 */
package com.fennolio.weather.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennolio.weather.R;
import com.fennolio.weather.bean.PCDBean;
import com.jy.utils.call.NoDoubleClick;
import com.jy.utils.utils.UI;
import com.zd.kltq.ItemCLick;
import com.zd.kltq.bean.CityInfoBean;

import java.util.ArrayList;
import java.util.List;

public class SelectCityAdapter extends RecyclerView.Adapter<SelectCityAdapter.SelectCityViewHolder> {
    /**
     * Mixed list of PCDBean, String and List entries; the runtime type of each entry picks both
     * the layout and the binding branch.
     */
    public List<Object> objectList = new ArrayList<>();
    public ItemCLick<PCDBean> pcdBeanItemCLick;
    public ArrayList<CityInfoBean> cityInfoBeans;
    public Context context;
    /**
     * Screen X, in pixels, of the center of the most recently tapped chip; it starts at 0 until
     * the first tap.
     */
    public int selectX = 0;

    public void setContext(Context context) {
        this.context = context;
    }

    public SelectCityAdapter(List<Object> objectList) {
        this.objectList = objectList;
    }

    public void setObjectList(List<Object> objectList) {
        this.objectList = objectList;
    }

    @Override
    public int getItemCount() {
        return objectList.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object beanObject = objectList.get(position);
        if (beanObject instanceof PCDBean || beanObject instanceof String) {
            return 1;
        }
        return 2;
    }

    @NonNull
    @Override
    public SelectCityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1)
            return new SelectCityViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top_city, null));
        else
            return new SelectCityViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.select_layout_rv_view, null));
    }

    public void setPcdBeanItemCLick(ItemCLick<PCDBean> pcdBeanItemCLick) {
        this.pcdBeanItemCLick = pcdBeanItemCLick;
    }

    public void setCityInfoBeans(ArrayList<CityInfoBean> cityInfoBeans) {
        this.cityInfoBeans = cityInfoBeans;
    }

    @Override
    public void onBindViewHolder(@NonNull SelectCityViewHolder holder, int index) {
        Object beanObject = objectList.get(index);
        // Reset first because a recycled holder may still be INVISIBLE from a String entry it
        // showed before.
        holder.itemView.setVisibility(View.VISIBLE);
        if (beanObject instanceof PCDBean) {
            PCDBean cityInfoBean = (PCDBean) beanObject;
            holder.textView.setText(cityInfoBean.name);
            boolean hasSelected = false;
            // An entry counts as already added only when adCode matches getCode() and name also
            // matches getAreacn(); TextUtils.equals treats two nulls as equal.
            for (int i = 0; i < cityInfoBeans.size(); i++) {
                if (TextUtils.equals(cityInfoBean.adCode, cityInfoBeans.get(i).getCode()) && TextUtils.equals(cityInfoBean.name, cityInfoBeans.get(i).getAreacn())) {
                    hasSelected = true;
                    break;
                }
            }
            if (hasSelected) {
                holder.textView.setTextColor(holder.textView.getResources().getColor(R.color.text_blue));
                holder.textView.setBackgroundResource(R.drawable.shape_add_city_hot_gray);
                holder.textView.setOnClickListener(new NoDoubleClick() {
                    @Override
                    public void noDoubleCall(View view) {
                        int width = view.getWidth(); // 获取视图的宽度
                        int[] location = new int[2];
                        int x = width / 2; // 左上角点相对中心点的 X 坐标
                        view.getLocationOnScreen(location);
                        int screenX = location[0]; // 获取屏幕坐标中的 X 坐标
                        // Example: a chip 200px wide whose left edge sits at screen x 340 gives
                        // selectX = 340 + 100 = 440.
                        selectX = screenX + x;//选中点距离屏幕左边的位置
                        // Only taps on already-added chips set isSelectInsered; the other branch
                        // passes the bean on without touching it.
                        cityInfoBean.isSelectInsered = true;
                        // selectX is written before the callback, so any nested row bound as a
                        // result already sees this chip's center.
                        pcdBeanItemCLick.itemClick(cityInfoBean, index);
                    }
                });

            } else {
                holder.textView.setTextColor(holder.textView.getResources().getColor(R.color.text));
                holder.textView.setBackgroundResource(R.drawable.add_city_bg_selector);
                holder.textView.setOnClickListener(new NoDoubleClick() {
                    @Override
                    public void noDoubleCall(View view) {
                        int width = view.getWidth(); // 获取视图的宽度
                        int x = width / 2; // 左上角点相对中心点的 X 坐标
                        int[] location = new int[2];
                        view.getLocationOnScreen(location);
                        int screenX = location[0]; // 获取屏幕坐标中的 X 坐标
                        selectX = screenX + x;//选中点距离屏幕左边的位置
                        pcdBeanItemCLick.itemClick(cityInfoBean, index);
                    }
                });
            }

        } else if (beanObject instanceof List) {
            // The pointer follows selectX, so it tracks whichever chip was tapped last; before any
            // tap it is placed from 0.
            holder.zhishi.setX(selectX - UI.dip2px(10));
            // A fresh child adapter and GridLayoutManager are built on every bind. The child gets
            // the same cityInfoBeans for highlighting and the same click listener, and the layout
            // manager needs context from setContext.
            SelectedCityAdapter adapter = new SelectedCityAdapter();
            adapter.setAllData(cityInfoBeans);
            adapter.setPostionX(selectX);
            adapter.setObjectList((List<Object>) beanObject);
            adapter.setPcdBeanItemCLick(pcdBeanItemCLick);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            holder.recyclerView.setLayoutManager(gridLayoutManager);
            holder.recyclerView.setAdapter(adapter);
        } else if (beanObject instanceof String) {
            // Spacer entries keep their chip-sized slot but show nothing.
            holder.itemView.setVisibility(View.INVISIBLE);
        }
    }


    public static class SelectCityViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public RecyclerView recyclerView;
        public View zhishi;

        /**
         * findViewById yields null for ids absent from the inflated layout, so each holder only
         * gets the fields its own layout provides.
         */
        public SelectCityViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tvCityName);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
            zhishi = itemView.findViewById(R.id.zhishiqi);
        }
    }

}
