/*
 * Binds a row of LivingBean index cells in which position 0 is a wider clothing cell with its own
 * layout and every other position is a compact index cell. For the clothing cell, the bean's level
 * replaces its description and the second line of its two-line home text with a fixed pair, and
 * the new description is written back into the bean. changeDesc does the same rewrite outside
 * binding and returns the rebuilt text. getItemViewType returns the position and
 * onCreateViewHolder picks the clothing layout only for type 0, so the constructor used decides
 * which binding field is set. Each cell opens LivingDetailActivity for its bean when tapped.
 */
package com.fennolio.weather.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fennolio.weather.R;
import com.fennolio.weather.bean.LivingBean;
import com.fennolio.weather.databinding.ItemLivingDressVersion2Binding;
import com.fennolio.weather.databinding.ItemLivingVersion2Binding;
import com.fennolio.weather.ui.activity.LivingDetailActivity;
import com.jy.utils.call.NoDoubleClick;

import java.util.List;

public class LiveItemAdapterVersion2 extends RecyclerView.Adapter<LiveItemAdapterVersion2.LiveViewHolder> {

    public List<LivingBean> list;

    public LiveItemAdapterVersion2(List<LivingBean> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull LiveViewHolder holder, int position) {

        if (position == 0) {
            // The clothing cell's inner view takes a quarter of the screen width, for example
            // 270px on a 1080px-wide screen.
            holder.firstitemLivingBinding.firstxx.getLayoutParams().width = holder.itemView.getResources().getDisplayMetrics().widthPixels / 4;
            LivingBean bean = list.get(position);
            String desc = bean.getDesc();
            String homedesc = bean.getHomedesc();
            try {
                if (!TextUtils.isEmpty(homedesc)) {
                    if (desc == null) desc = "";
                    // homedesc is read as two lines: the first is kept and the second is a
                    // suggestion.
                    String[] split = homedesc.split("\n");
                    // When homedesc has no newline, this index throws; the catch then leaves desc
                    // and homedesc as they were read.
                    String suggest = split[1];
                    // Levels 0 to 9 each replace both desc and suggestion with a fixed pair, and
                    // 0, 1 and 2 share one pair. Any other level keeps the second line of homedesc
                    // and the original desc, or an empty string if desc was null.
                    switch (bean.getLevel()) {
                        case 0:
                        case 1:
                        case 2:
                            desc = "天气很热";
                            suggest = "出门建议穿薄T恤、短衫、薄短裙、短裤等透气夏季服装。";
                            break;
                        case 3:
                            desc = "天气较热";
                            suggest = "出门建议穿T恤、短衫、短裤等夏季服装。";
                            break;
                        case 4:
                            desc = "天气有点热";
                            suggest = "出门建议穿T恤、衬衫、卫衣等衣服。";
                            break;
                        case 5:
                            desc = "天气温暖";
                            suggest = "出门建议穿长袖T恤、卫衣、薄外套等衣服。";
                            break;
                        case 6:
                            desc = "天气凉爽";
                            suggest = "出门建议穿薄外套、风衣、开衫毛衣等春秋过渡装。";
                            break;
                        case 7:
                            desc = "天气有点冷";
                            suggest = "出门建议穿毛衣、皮衣、保暖内衣等春秋服装。";
                            break;
                        case 8:
                            desc = "天气较冷";
                            suggest = "出门建议穿羊毛衫、皮夹克、厚呢外套、羽绒服等冬装服装。";
                            break;
                        case 9:
                            desc = "天气很冷";
                            suggest = "出门建议穿厚棉衣、高领毛衫、厚羽绒服、棉毛裤等冬季厚衣服。";
                            break;
                    }
                    // Writes back to the bean, so the bean passed to the detail screen below
                    // carries the replaced description.
                    bean.setDesc(desc);
                    // For example, a homedesc of A, newline, B at level 4 becomes A, newline, then
                    // the level-4 suggestion.
                    homedesc = split[0] + "\n" + suggest;
                }
            } catch (Exception e) {
            }
            holder.firstitemLivingBinding.iv3fDay.setImageResourceName(bean.getResName());
            holder.firstitemLivingBinding.typeName.setText(bean.getDesc());
            holder.firstitemLivingBinding.getRoot().setDownRes(R.drawable.bg_trancet_30);
            holder.firstitemLivingBinding.getRoot().setUpRes(R.color.trancet);
            holder.itemView.setOnClickListener(new NoDoubleClick() {
                @Override
                public void noDoubleCall(View view) {
                    Activity context = (Activity) view.getContext();
                    LivingDetailActivity.Companion.startActivity(context, bean);
                }
            });
            // Only the local homedesc is rebuilt; the bean's own home text is left unchanged.
            if (!TextUtils.isEmpty(homedesc)) {
                String[] split = homedesc.split("\n");
                holder.firstitemLivingBinding.righttv.setText(split[0]);
                // A single-line homedesc leaves the second text view empty.
                holder.firstitemLivingBinding.righttv2.setText(split.length > 1 ? split[1] : "");
            }
        } else {
            LivingBean bean = list.get(position);
            holder.itemLivingBinding.iv3fDay.setImageResourceName(bean.getType());
            // Four type keys, matched ignoring case, get a fixed word added before or after the
            // description; any other type shows the description alone.
            if (bean.getType().equalsIgnoreCase("RainGearIndex")) {
                holder.itemLivingBinding.typeName.setText(bean.getDesc() + "带伞");
            } else if (bean.getType().equalsIgnoreCase("UltravioletIndex")) {
                holder.itemLivingBinding.typeName.setText("紫外线" + bean.getDesc());
            } else if (bean.getType().equalsIgnoreCase("MorningExerciseIndex")) {
                holder.itemLivingBinding.typeName.setText(bean.getDesc() + "晨练");
            } else if (bean.getType().equalsIgnoreCase("TravelIndex")) {
                holder.itemLivingBinding.typeName.setText(bean.getDesc() + "旅游");
            } else holder.itemLivingBinding.typeName.setText(bean.getDesc());

            holder.itemLivingBinding.getRoot().setDownRes(R.drawable.bg_trancet_30);
            holder.itemLivingBinding.getRoot().setUpRes(R.color.trancet);
            holder.itemView.setOnClickListener(new NoDoubleClick() {
                @Override
                public void noDoubleCall(View view) {
                    Activity context = (Activity) view.getContext();
                    LivingDetailActivity.Companion.startActivity(context, bean);
                }
            });
            // INVISIBLE keeps an empty cell's slot, so the cells after it do not move.
            if (bean.isEmpty()) {
                holder.itemView.setVisibility(View.INVISIBLE);
            } else {
                holder.itemView.setVisibility(View.VISIBLE);
            }
        }
    }

    @NonNull
    @Override
    public LiveViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 occurs only at position 0, because getItemViewType returns the position.
        if (viewType == 0) {

            ItemLivingDressVersion2Binding livingBinding = ItemLivingDressVersion2Binding.inflate(LayoutInflater.from(parent.getContext()));
            return new LiveViewHolder(livingBinding);
        } else {

            ItemLivingVersion2Binding livingBinding = ItemLivingVersion2Binding.inflate(LayoutInflater.from(parent.getContext()));
            return new LiveViewHolder(livingBinding);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own type, so RecyclerView reuses a holder only for the same
        // position. Each holder has only the binding field for its layout set, and the other stays
        // null.
        return position;
    }

    public class LiveViewHolder extends RecyclerView.ViewHolder {
        public ItemLivingVersion2Binding itemLivingBinding;
        public ItemLivingDressVersion2Binding firstitemLivingBinding;

        public LiveViewHolder(ItemLivingVersion2Binding itemLivingBinding) {

            super(itemLivingBinding.getRoot());
            this.itemLivingBinding = itemLivingBinding;
        }

        public LiveViewHolder(ItemLivingDressVersion2Binding itemLivingBinding) {

            super(itemLivingBinding.getRoot());
            this.firstitemLivingBinding = itemLivingBinding;
        }
    }

    /**
     * Applies the same level-based rewrite as the position-0 bind without touching views: it
     * returns the home text with its second line replaced and sets the bean's description as a
     * side effect. A null or empty homedesc is returned unchanged. A homedesc without a second
     * line throws at split[1], is logged, and is returned unchanged with the description
     * untouched.
     */
    public static String changeDesc(LivingBean bean) {
        String desc = bean.getDesc();
        String homedesc = bean.getHomedesc();
        try {
            if (!TextUtils.isEmpty(homedesc)) {
                if (desc == null) desc = "";
                String[] split = homedesc.split("\n");
                String suggest = split[1];
                switch (bean.getLevel()) {
                    case 0:
                    case 1:
                    case 2:
                        desc = "天气很热";
                        suggest = "出门建议穿薄T恤、短衫、薄短裙、短裤等透气夏季服装。";
                        break;
                    case 3:
                        desc = "天气较热";
                        suggest = "出门建议穿T恤、短衫、短裤等夏季服装。";
                        break;
                    case 4:
                        desc = "天气有点热";
                        suggest = "出门建议穿T恤、衬衫、卫衣等衣服。";
                        break;
                    case 5:
                        desc = "天气温暖";
                        suggest = "出门建议穿长袖T恤、卫衣、薄外套等衣服。";
                        break;
                    case 6:
                        desc = "天气凉爽";
                        suggest = "出门建议穿薄外套、风衣、开衫毛衣等春秋过渡装。";
                        break;
                    case 7:
                        desc = "天气有点冷";
                        suggest = "出门建议穿毛衣、皮衣、保暖内衣等春秋服装。";
                        break;
                    case 8:
                        desc = "天气较冷";
                        suggest = "出门建议穿羊毛衫、皮夹克、厚呢外套、羽绒服等冬装服装。";
                        break;
                    case 9:
                        desc = "天气很冷";
                        suggest = "出门建议穿厚棉衣、高领毛衫、厚羽绒服、棉毛裤等冬季厚衣服。";
                        break;
                }
                homedesc = split[0] + "\n" + suggest;
                bean.setDesc(desc);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return homedesc;
    }
}
