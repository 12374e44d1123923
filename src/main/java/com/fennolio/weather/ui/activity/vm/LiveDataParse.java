/*
 * Turns a living-index bean into a flat list for one date, and splits lists into near-equal
 * groups. parse reads each List field of LivingAllBean named in home by reflection. It keeps
 * entries whose datetime starts with the given date and tags them with the lowercased field name.
 * averageAssign is independent and only slices a list.
 */
package com.fennolio.weather.ui.activity.vm;

import com.fennolio.weather.bean.LivingAllBean;
import com.fennolio.weather.bean.LivingBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LiveDataParse {
    /**
     * The seven names of home followed by six more index field names, in the same comma-separated
     * form.
     */
    public static String fieldList = "DressingIndex,RainGearIndex,UltravioletIndex,DryingIndex,MorningExerciseIndex,TravelIndex,AnglingIndex,CarWashingIndex,AllergyIndex,ColdRiskIndex,SportIndex,WindColdIndex,AQIIndex";
    /**
     * Field names parse reads, in this order; each must equal a declared field name of the bean's
     * class exactly, case included, or it is skipped.
     */
    public static String home = "DressingIndex,RainGearIndex,UltravioletIndex,DryingIndex,MorningExerciseIndex,TravelIndex,AnglingIndex";

    public static Field[] fields;

    /**
     * Makes ceil(size / n) groups and spreads elements evenly, the first size % count groups
     * taking one extra; e.g. 10 items with n = 4 give count 3, number 3, remainder 1, so groups
     * [0,4), [4,7), [7,10). Groups are subList views of source, and n must be positive.
     */
    public static <T> List<List<T>> averageAssign(List<T> source, int n) {
        if (source == null || source.isEmpty()) return Collections.emptyList();
        List<List<T>> result = new ArrayList<List<T>>();
        int count = (source.size() - 1) / n + 1;  //分组数(每组至多 n 个)
        int remainder = source.size() % count;  //(先计算出余数)
        int number = source.size() / count;  //然后是商
        int offset = 0;//偏移量
        for (int i = 0; i < count; i++) {
            List<T> value = null;
            if (remainder > 0) {
                value = source.subList(i * number + offset, (i + 1) * number + offset + 1);
                remainder--;
                offset++;
            } else {
                value = source.subList(i * number + offset, (i + 1) * number + offset);
            }
            result.add(value);
        }
        return result;
    }


    public static  List<LivingBean> parse(String date, LivingAllBean   livingBean) {
        List<LivingBean> list = new ArrayList<>();

        if (fields == null) {
            fields = livingBean.getClass().getDeclaredFields();
        }
        String[] streams = home.split(",");
        for (int i = 0; i < streams.length; i++) {
            String name = streams[i];
            Field field = null;
            try {
                field = livingBean.getClass().getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
            if(field == null){
                continue;
            }
            field.setAccessible(true);
            Object tempS = null;
            try {
                tempS = field.get(livingBean);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            // Only List fields contribute; matching elements are modified in place and added, so
            // the result shares its objects with livingBean.
            if (tempS != null && tempS instanceof List<?>) {
                List<LivingBean> tempList = (List<LivingBean>) tempS;
                for (int j = 0; j < tempList.size(); j++) {
                    LivingBean temp = tempList.get(j);
                    if(temp != null){
                        if(temp.getDatetime().startsWith(date)){
                            temp.setType(name.toLowerCase());
                            temp.setResName(name.toLowerCase());
                            list.add(temp);
                        }
                    }
                }
            }
        }
        return list;
    }
}
