/*
 * Binds the layout_air_quality views into a given parent. inflate attaches the layout to parent
 * and binds parent, which getRoot then returns. bind resolves seventeen required views by ID: an
 * AirConditionView, two ConstraintLayouts, two Guidelines, and twelve TextViews in two sets of six
 * (tv_co, tv_no2, tv_o3, tv_pm10, tv_pm25, tv_so2, and the same names with tv_today_). It stops at
 * the first one not found. Callers read the public fields after binding; nothing here sets text or
 * other state.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;
import com.fennolio.weather.view.AirConditionView;

public final class LayoutAirQualityBinding implements ViewBinding {
  /**
   * Holds whatever was passed to bind, which after inflate is the parent, so it is typed as a
   * plain View rather than a layout class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AirConditionView airConditionView;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout cl2;

  /**
   * The Guidelines are bound like any other view, so the layout must contain both for bind to
   * succeed.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final TextView tvCo;

  @NonNull
  public final TextView tvNo2;

  @NonNull
  public final TextView tvO3;

  @NonNull
  public final TextView tvPm10;

  @NonNull
  public final TextView tvPm25;

  @NonNull
  public final TextView tvSo2;

  /**
   * The tvToday fields pair one-to-one with tvCo through tvSo2 above, in the same order.
   */
  @NonNull
  public final TextView tvTodayCo;

  @NonNull
  public final TextView tvTodayNo2;

  @NonNull
  public final TextView tvTodayO3;

  @NonNull
  public final TextView tvTodayPm10;

  @NonNull
  public final TextView tvTodayPm25;

  @NonNull
  public final TextView tvTodaySo2;

  private LayoutAirQualityBinding(@NonNull View rootView, @NonNull AirConditionView airConditionView,
      @NonNull ConstraintLayout cl1, @NonNull ConstraintLayout cl2,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2, @NonNull TextView tvCo,
      @NonNull TextView tvNo2, @NonNull TextView tvO3, @NonNull TextView tvPm10,
      @NonNull TextView tvPm25, @NonNull TextView tvSo2, @NonNull TextView tvTodayCo,
      @NonNull TextView tvTodayNo2, @NonNull TextView tvTodayO3, @NonNull TextView tvTodayPm10,
      @NonNull TextView tvTodayPm25, @NonNull TextView tvTodaySo2) {
    this.rootView = rootView;
    this.airConditionView = airConditionView;
    this.cl1 = cl1;
    this.cl2 = cl2;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.tvCo = tvCo;
    this.tvNo2 = tvNo2;
    this.tvO3 = tvO3;
    this.tvPm10 = tvPm10;
    this.tvPm25 = tvPm25;
    this.tvSo2 = tvSo2;
    this.tvTodayCo = tvTodayCo;
    this.tvTodayNo2 = tvTodayNo2;
    this.tvTodayO3 = tvTodayO3;
    this.tvTodayPm10 = tvTodayPm10;
    this.tvTodayPm25 = tvTodayPm25;
    this.tvTodaySo2 = tvTodaySo2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAirQualityBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked up front so that a null parent fails with the message "parent" before any inflation
    // happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching during inflation puts the layout's views directly under parent. bind then searches
    // the whole of parent, and the first view found with each ID is the one bound.
    inflater.inflate(R.layout.layout_air_quality, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutAirQualityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID so the error can name it.
    int id;
    missingId: {
      // Lookup order follows the constructor's parameter order. For example, with tv_pm10 and
      // tv_today_co both missing, the exception names tv_pm10 because it is checked first.
      id = R.id.airConditionView;
      AirConditionView airConditionView = rootView.findViewById(id);
      if (airConditionView == null) {
        break missingId;
      }

      id = R.id.cl1;
      ConstraintLayout cl1 = rootView.findViewById(id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.cl2;
      ConstraintLayout cl2 = rootView.findViewById(id);
      if (cl2 == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = rootView.findViewById(id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.tv_co;
      TextView tvCo = rootView.findViewById(id);
      if (tvCo == null) {
        break missingId;
      }

      id = R.id.tv_no2;
      TextView tvNo2 = rootView.findViewById(id);
      if (tvNo2 == null) {
        break missingId;
      }

      id = R.id.tv_o3;
      TextView tvO3 = rootView.findViewById(id);
      if (tvO3 == null) {
        break missingId;
      }

      id = R.id.tv_pm10;
      TextView tvPm10 = rootView.findViewById(id);
      if (tvPm10 == null) {
        break missingId;
      }

      id = R.id.tv_pm25;
      TextView tvPm25 = rootView.findViewById(id);
      if (tvPm25 == null) {
        break missingId;
      }

      id = R.id.tv_so2;
      TextView tvSo2 = rootView.findViewById(id);
      if (tvSo2 == null) {
        break missingId;
      }

      id = R.id.tv_today_co;
      TextView tvTodayCo = rootView.findViewById(id);
      if (tvTodayCo == null) {
        break missingId;
      }

      id = R.id.tv_today_no2;
      TextView tvTodayNo2 = rootView.findViewById(id);
      if (tvTodayNo2 == null) {
        break missingId;
      }

      id = R.id.tv_today_o3;
      TextView tvTodayO3 = rootView.findViewById(id);
      if (tvTodayO3 == null) {
        break missingId;
      }

      id = R.id.tv_today_pm10;
      TextView tvTodayPm10 = rootView.findViewById(id);
      if (tvTodayPm10 == null) {
        break missingId;
      }

      id = R.id.tv_today_pm25;
      TextView tvTodayPm25 = rootView.findViewById(id);
      if (tvTodayPm25 == null) {
        break missingId;
      }

      id = R.id.tv_today_so2;
      TextView tvTodaySo2 = rootView.findViewById(id);
      if (tvTodaySo2 == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups return non-null, so every public field of the
      // result is non-null, matching the NonNull annotations.
      return new LayoutAirQualityBinding(rootView, airConditionView, cl1, cl2, guideline1,
          guideline2, tvCo, tvNo2, tvO3, tvPm10, tvPm25, tvSo2, tvTodayCo, tvTodayNo2, tvTodayO3,
          tvTodayPm10, tvTodayPm25, tvTodaySo2);
    }
    // id still holds the last ID assigned, which is the one whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
