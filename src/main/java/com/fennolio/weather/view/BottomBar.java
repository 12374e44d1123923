/*
 * Renders a row of equally weighted tabs, each an inflated item layout with an icon, a label and
 * an optional badge image, built from a list of TabsItemBean entries. addItems fills three
 * parallel lists (icons, labels, beans) that share one index, and changeItemStatus relies on that
 * shared index to swap each tab between its active and default icon and colour. A tap on a tab, or
 * changeTab simulating one, hides that tab's badge, restyles the row and then notifies the
 * registered CallBack with the index and bean. change restyles the row without firing the
 * callback.
 */
package com.fennolio.weather.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fennolio.weather.R;
import com.fennolio.weather.utils.ZoomImageUtils;
import com.jy.common.Tools;
import com.jy.utils.cache.SpManager;
import com.jy.utils.utils.UI;

import java.util.ArrayList;
import java.util.List;

public class BottomBar extends LinearLayout {
    /**
     * Parallel to textViews and tabsBeanList: entry i of each belongs to the i-th tab, so all
     * three must be rebuilt together.
     */
    private List<ImageView> iconList;
    private List<TextView> textViews;

    private int currentIndex = 0;
    private List<TabsItemBean> tabsBeanList;
    private CallBack mCallBack;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        iconList = new ArrayList<>();
        tabsBeanList = new ArrayList<>();
        textViews = new ArrayList<>();
    }

    /**
     * Walks every icon and paints exactly one tab active; an index outside the range leaves every
     * tab in its default state. Colour fields hold colour resource ids that are resolved through
     * getResources().
     */
    private void changeItemStatus(int currentIndex){
        try{
            for (int index = 0;index < iconList.size();index++){
                if (index == currentIndex){
                    iconList.get(index).setImageResource(tabsBeanList.get(index).activeResId);
                    textViews.get(index).setTextColor(tabsBeanList.get(index).activeColor);
                    textViews.get(index).setTextColor(getContext().getResources().getColor(tabsBeanList.get(index).activeColor));
                }else {
                    iconList.get(index).setImageResource(tabsBeanList.get(index).defaultResId);
                    textViews.get(index).setTextColor(getContext().getResources().getColor(tabsBeanList.get(index).defaultColor));
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The listener reads the index from the tab root's tag, which addItems sets to the tab's
     * position, so the tag and the lists must agree.
     */
    private void initListener(View child){
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    int index = (Integer) child.getTag();
                    // For tabs that show a badge, the click hides it and stores two values through
                    // SpManager, one under a key built from Tools.today().
                    if (tabsBeanList.get(index).isShowTips){
                        v.findViewById(R.id.tipsx).setVisibility(GONE);
                        SpManager.save("videoCicleTips2", false);
                        SpManager.save(Tools.today()+"_video_tips_number", "asdadasd");
                    }

                    // Visual state changes before the callback runs, so the callback sees the new
                    // tab already highlighted.
                    changeItemStatus(index);
                    if (mCallBack != null){
                        mCallBack.onItemClick(index, tabsBeanList.get(index));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Null or empty input is ignored and keeps the current tabs. The lists are cleared and
     * refilled, and each tab is added as a child view with weight 1 so the tabs share the width
     * equally; the first tab is highlighted at the end.
     */
    public void addItems(List<TabsItemBean> items){
        if (items != null && items.size() > 0){
            iconList.clear();
            textViews.clear();
            tabsBeanList.clear();
            tabsBeanList.addAll(items);

            LayoutInflater inflater = LayoutInflater.from(getContext());
            for(int index = 0;index < items.size();index++){
                RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.bottom_bar_item, null);
                ImageView icon = layout.findViewById(R.id.ivTab);
                icon.setImageResource(items.get(index).defaultResId);
                icon.setTag(index);
                iconList.add(icon);
                TextView tv = layout.findViewById(R.id.tv);
                tv.setText(items.get(index).name);
                tv.setTextColor(getContext().getResources().getColor(items.get(index).defaultColor));
                tv.setTag(index);
                textViews.add(tv);

                // Badges come in two forms: a 15dp numbered-style image when number is non-zero,
                // and a smaller 11dp dot otherwise.
                if (items.get(index).isShowTips){
                    ImageView tips = layout.findViewById(R.id.tipsx);
                    if (items.get(index).number != 0){
                        int[] reds = new int[]{R.drawable.redicon_1,
                                R.drawable.redicon_2,
                                R.drawable.redicon_3,
                                R.drawable.redicon_4};
                        int max = reds.length;
                        // The number cycles through the four images; for example number 5 gives 5
                        // % 4 = 1, which selects redicon_2.
                        int oo = items.get(index).number % max;
                        Drawable drawable = ZoomImageUtils.zoomImageResources(getContext(), reds[oo], UI.dip2px(15), UI.dip2px(15));
                        tips.setBackgroundResource(R.color.trancet);
                        tips.setImageDrawable(drawable);
                    }else {

                        // The dot is nudged up by 3dp and its view is shrunk to 11dp to match the
                        // scaled image.
                        ViewGroup.MarginLayoutParams params = (MarginLayoutParams) tips.getLayoutParams();
                        params.topMargin = UI.dip2px(-3);

                        Drawable drawable = ZoomImageUtils.zoomImageResources(getContext(), R.drawable.redicon_0, UI.dip2px(11), UI.dip2px(11));
                        tips.setBackgroundResource(R.color.trancet);
                        tips.setImageDrawable(drawable);

                        params.width = UI.dip2px(11);
                        params.height = UI.dip2px(11);
                        tips.setLayoutParams(params);
                    }

                    tips.setVisibility(View.VISIBLE);
                }

                // This tag is what the click listener turns back into the tab index.
                layout.setTag(index);
                LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                lp.weight = 1;
                addView(layout, lp);
                initListener(layout);
            }
            changeItemStatus(0);
        }

    }

    public void change(int currentIndex){
        changeItemStatus(currentIndex);
    }

    /**
     * Climbs from the icon to the bar's direct child and clicks it, so the full click path runs,
     * including the badge hiding and the callback. A bad index throws inside the try and is only
     * logged.
     */
    public void changeTab(int index){
        try {
            View tab = iconList.get(index);
            while (tab.getParent() != this) {
                tab = (View) tab.getParent();
            }
            tab.performClick();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
    }

    public void setCallBack(CallBack callBack) {
        this.mCallBack = callBack;
    }

    public interface CallBack {
        void onItemClick(int index, TabsItemBean tabsItemBean);
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    /**
     * Index counts child views, which are the tab layouts in the order added; a missing child
     * throws and the exception is silently ignored.
     */
    public void visibleChild(int index, int visible){
        try {
            View view = getChildAt(index);
            view.setVisibility(visible);
            postInvalidate();
        }catch (Exception e){

        }
    }
}
