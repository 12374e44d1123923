/*
 * Candidate ad ids for one slot are narrowed and ordered here. sort drops ids that
 * AdUtils.isCanRequestByShowNumPrice rejects, sortBgGl collapses each group of equal price to one
 * id drawn by getByGl using the gailv weights, and a bubble pass then orders the survivors by
 * price, highest first. Every step changes the caller's list in place, so it must be mutable, and
 * the random draws mean two calls on the same input can keep different ids.
 */
package com.raltelin.ad.cache;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.raltelin.ad.AdUtils;
import com.jy.utils.utils.LogToFile;
import com.jy.utils.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

@Keep
public class AdPriceBean {
    public String id;
    public int price;
    public int low;
    public int count;
    /**
     * Relative weight for the random pick among ids sharing a price; when the weights in a group
     * total below 1 the pick is uniform.
     */
    public int gailv;

    public static AdPriceBean jsonToBean(String jsonBean) {
        return new Gson().fromJson(jsonBean, AdPriceBean.class);
    }

    @Override
    public String toString() {
        return "AdPriceBean{" +
                "id='" + id + '\'' +
                ", price=" + price +
                ", low=" + low +
                ", count=" + count +
                ", gl=" + gailv +
                '}';
    }

    /**
     * 过滤掉受显示次数限制的广告，同价格ID按概率保留一个，再按价格降序排序
     *
     * @param adType         类型
     * @param adId           广告ID
     * @param getReplaceData 待排序的广告列表
     */
    public static void sort(String adType, String adId, List<AdPriceBean> getReplaceData) {
        // Failures while filtering are caught and printed; ids removed before the failure stay
        // removed and the rest go on to grouping.
        try {
            for (Iterator<AdPriceBean> iterator = getReplaceData.iterator(); iterator.hasNext(); ) {
                AdPriceBean bean = iterator.next();
                // 广告显示次数限制,过滤掉 不能请求的广告
                boolean canRequestByShowNumPrice = AdUtils.isCanRequestByShowNumPrice(adType, adId, bean.id, bean.price);
                if (!canRequestByShowNumPrice) {
                    iterator.remove();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        sortBgGl(getReplaceData);
        // 按价格降序冒泡排序，价格相等时保持原顺序
        for (int i = 0; i < getReplaceData.size(); i++) {
            for (int j = 0; j < getReplaceData.size() - i - 1; j++) {
                // Strict greater-than swaps only a cheaper item ahead of a dearer one; for prices
                // 30, 50, 40 the first pass yields 50, 40, 30.
                if (getReplaceData.get(j + 1).price > getReplaceData.get(j).price) {
                    AdPriceBean temp = getReplaceData.get(j + 1);
                    getReplaceData.set(j + 1, getReplaceData.get(j));
                    getReplaceData.set(j, temp);
                }
            }
        }

        LogToFile.cacheAdLog("\u4ef7\u683c\u6392\u5e8f\uff1a" + getReplaceData);
    }

    // 相同价格的ID中，按概率只保留一个
    public static void sortBgGl(List<AdPriceBean> adPriceBeans) {
        try {
            // Groups by price; for A and B at 10 and C at 5 this gives 10 → [A, B] and 5 → [C],
            // and one of A or B is later dropped.
            Map<Integer, List<AdPriceBean>> priceMap = new HashMap<>();

            // 1. 遍历所有广告，按价格分组
            for (AdPriceBean bean : adPriceBeans) {
                List<AdPriceBean> priceGroup = priceMap.get(bean.price);
                if (priceGroup == null) {
                    priceGroup = new ArrayList<>();
                    priceMap.put(bean.price, priceGroup);
                }
                priceGroup.add(bean);
            }

            // 2. 收集价格
            List<Integer> sortedPrices = new ArrayList<>();
            // Prices come out in HashMap iteration order, not sorted, despite the list's name;
            // sort relies on its own bubble pass for order.
            for (Integer price : priceMap.keySet()) {
                sortedPrices.add(price);
                List<AdPriceBean> priceGroup = priceMap.get(price);
                // 3. 每个价格组内按概率选出一个广告
                if (priceGroup.size() > 1) {
                    AdPriceBean one = getByGl(priceGroup);
                    if (one != null) {
                        priceGroup.clear();
                        priceGroup.add(one);
                        priceMap.put(price, priceGroup);
                    }
                }
            }

            // 4. 构建新的列表并应用到原列表
            adPriceBeans.clear();
            for (Integer sortedPrice : sortedPrices) {
                List<AdPriceBean> sortedGroup = priceMap.get(sortedPrice);
                if (sortedGroup != null) {
                    adPriceBeans.addAll(sortedGroup);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 相同价格的广告中，按概率权重随机选出一个；概率总和为0时等概率随机
    private static AdPriceBean getByGl(List<AdPriceBean> priceGroup) {
        if (priceGroup.size() == 1) {
            return priceGroup.get(0);
        }

        // r holds running sums of gailv; for weights 2, 3, 5 it is 2, 5, 10 and value ends at 10.
        int len = priceGroup.size();
        int[] r = new int[len];
        int value = 0;
        for (int i = 0; i < priceGroup.size(); i++) {
            r[i] = value + priceGroup.get(i).gailv;
            value = value + priceGroup.get(i).gailv;
        }

        // A total below 1, such as all weights zero, would give Random.nextInt no valid bound, so
        // each id gets an equal chance instead.
        if (value < 1) {
            int index = new Random().nextInt(priceGroup.size());
            AdPriceBean adPriceBean = priceGroup.get(index);
            LogUtils.showLog("--- AdUtils ---","\u76f8\u540c\u4ef7\u683cID\u6392\u5e8f\u6982\u7387 \u6982\u7387\u603b\u548c\u4e3a0 \u968f\u673a\u6570: " + index + ", ad: " + adPriceBean);
            return adPriceBean;
        }

        int ran = new Random().nextInt(value);
        // ran lies in 0..value-1; with sums 2, 5, 10, draws 0–2 pick the first id, 3–5 the second
        // and 6–9 the third.
        for (int i = 0; i < r.length; i++) {
            if (ran <= r[i]) {
                AdPriceBean adPriceBean = priceGroup.get(i);
                LogUtils.showLog("--- AdUtils ---","\u76f8\u540c\u4ef7\u683cID\u6392\u5e8f\u6982\u7387 \u968f\u673a\u6570: " + ran + ", ad: " + adPriceBean);
                return adPriceBean;
            }
        }
        // The last running sum equals value and ran is below value, so the loop returns before
        // reaching this line.
        return null;
    }


    /**
     * 按概率排序（未被调用）
     *
     * @param adPriceBeans 排序前
     * @param beans        排序后
     */
    private static List<AdPriceBean> sortGl(List<AdPriceBean> adPriceBeans, List<AdPriceBean> beans) {
        // Draws ids one by one by weight without replacement: each pick is appended to beans and
        // removed from adPriceBeans, consuming that list, until one id is left and appended last.
        if (adPriceBeans.size() == 1) {
            beans.add(adPriceBeans.get(0));
            return beans;
        }
        int len = adPriceBeans.size();
        int[] r = new int[len];
        int value = 0;
        for (int i = 0; i < adPriceBeans.size(); i++) {
            r[i] = value + adPriceBeans.get(i).gailv;
            value = value + adPriceBeans.get(i).gailv;
        }
        //随机数
        int ran = new Random().nextInt(value);
        for (int i = 0; i < r.length; i++) {
            if (ran <= r[i]) {
                //将当前的添加
                beans.add(adPriceBeans.get(i));
                //去除当前元素
                adPriceBeans.remove(i);
                //递归处理
                return sortGl(adPriceBeans, beans);
            }
        }
        return beans;
    }
}
