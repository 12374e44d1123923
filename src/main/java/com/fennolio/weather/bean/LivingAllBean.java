/*
 * Each field holds one index's list of days, so entry i of two fields gives two indices for the
 * same position. A field absent from the JSON stays null. Because lookup is by name, renaming a
 * field breaks both the JSON mapping and LiveDataParse.
 */
package com.fennolio.weather.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * All life indices, one list of days per index. LiveDataParse reads the fields by name, so each
 * field is named exactly like its index (and its JSON key).
 */
@Keep
public class LivingAllBean {
    public List<LivingBean> DressingIndex;
    public List<LivingBean> RainGearIndex;
    public List<LivingBean> UltravioletIndex;
    public List<LivingBean> DryingIndex;
    public List<LivingBean> MorningExerciseIndex;
    public List<LivingBean> TravelIndex;
    public List<LivingBean> AnglingIndex;
    public List<LivingBean> CarWashingIndex;
    public List<LivingBean> AllergyIndex;
    public List<LivingBean> ColdRiskIndex;
    public List<LivingBean> SportIndex;
    public List<LivingBean> WindColdIndex;
    public List<LivingBean> AQIIndex;
}
