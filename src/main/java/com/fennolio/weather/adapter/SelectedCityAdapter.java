/*
 * Binds the nested grid of city chips shown inside a SelectCityAdapter row. Each PCDBean entry is
 * flagged with isInChildRV and then checked against cityInfoBeans by code and name. An
 * already-added city is drawn highlighted, and tapping it only shows a short toast saying the
 * address is already added. Any other city is drawn on a white background, and a tap on it is
 * forwarded to pcdBeanItemCLick. setAllData, setObjectList and setPcdBeanItemCLick need to be
 * called before the grid is laid out.
 */
package com.fennolio.weather.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fennolio.weather.R;
import com.fennolio.weather.bean.PCDBean;
import com.jy.utils.call.NoDoubleClick;
import com.zd.kltq.ItemCLick;
import com.zd.kltq.bean.CityInfoBean;

import java.util.ArrayList;
import java.util.List;

public class SelectedCityAdapter extends RecyclerView.Adapter<SelectedCityAdapter.SelectCityViewHolder> {
    /**
     * Entries come from one nested List in the parent adapter; only PCDBean entries receive text
     * and listeners.
     */
    public List<Object> objectList = new ArrayList<>();
    public ItemCLick<PCDBean> pcdBeanItemCLick;

    public ArrayList<CityInfoBean> cityInfoBeans;
    public int selectX;

    public void setPostionX(int x) {
        selectX = x;
    }

    public void setAllData(ArrayList<CityInfoBean> cityInfoBeans) {
        this.cityInfoBeans = cityInfoBeans;
    }

    public SelectedCityAdapter() {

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
        Object data = objectList.get(position);
        // The returned type does not change the layout, because onCreateViewHolder inflates
        // item_top_city for every type.
        if (data instanceof CityInfoBean) {
            return 1;
        }
        return 2;
    }

    @NonNull
    @Override
    public SelectCityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SelectCityViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top_city, null));
    }

    public void setPcdBeanItemCLick(ItemCLick<PCDBean> pcdBeanItemCLick) {
        this.pcdBeanItemCLick = pcdBeanItemCLick;
    }

    @Override
    public void onBindViewHolder(@NonNull SelectCityViewHolder holder, int index) {
        Object beanObject = objectList.get(index);
        if (beanObject instanceof PCDBean) {
            PCDBean cityInfoBean = (PCDBean) beanObject;
            // The flag is set on every bind, before any click, so the bean handed to the listener
            // already carries it.
            cityInfoBean.isInChildRV = true;
            boolean hasSelected = false;
            // Same match rule as the parent adapter: adCode against getCode() and name against
            // getAreacn(), and both are required.
            for (int i = 0; i < cityInfoBeans.size(); i++) {
                if (TextUtils.equals(cityInfoBean.adCode, cityInfoBeans.get(i).getCode()) && TextUtils.equals(cityInfoBean.name, cityInfoBeans.get(i).getAreacn())) {
                    hasSelected = true;
                    break;
                }
            }
            if (hasSelected) {
                holder.textView.setText(cityInfoBean.name);
                holder.textView.setTextColor(holder.textView.getResources().getColor(R.color.text_blue));
                holder.textView.setBackgroundResource(R.drawable.shape_add_city_hot_gray);
                holder.textView.setOnClickListener(new NoDoubleClick() {
                    @Override
                    public void noDoubleCall(View view) {
                        // Already-added cities never reach pcdBeanItemCLick; the tap only shows
                        // this toast.
                        Toast.makeText(view.getContext(), "该地址已添加", Toast.LENGTH_SHORT).show();
                    }
                });

            } else {
                holder.textView.setText(cityInfoBean.name);
                holder.textView.setTextColor(holder.textView.getResources().getColor(R.color.text));
                holder.textView.setBackgroundResource(R.drawable.add_city_bg_unselect_white);
                holder.textView.setOnClickListener(new NoDoubleClick() {
                    @Override
                    public void noDoubleCall(View view) {
                        // index is the position inside this nested list, not inside the parent
                        // list.
                        pcdBeanItemCLick.itemClick(cityInfoBean, index);
                    }
                });
            }

        }
    }


    public static class SelectCityViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public SelectCityViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tvCityName);
        }
    }

}
