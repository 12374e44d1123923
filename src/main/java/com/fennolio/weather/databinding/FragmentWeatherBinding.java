/*
 * Binds the views of the fragment_weather layout, whose root is a MySwipeRefreshLayout, to typed
 * fields. inflate inflates the layout and passes its root to bind. bind looks up twelve child
 * views by ID and takes the root itself as swipeLayout. It builds the instance only when every
 * lookup succeeds; a missing ID ends bind with a NullPointerException naming that ID.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fennolio.lib.view.swiperefresh.MySwipeRefreshLayout;
import com.fennolio.weather.R;
import com.fennolio.weather.view.titanic.TitanicTextView;

public final class FragmentWeatherBinding implements ViewBinding {
  /**
   * rootView and swipeLayout hold the same object, so getRoot() and swipeLayout can be used
   * interchangeably.
   */
  @NonNull
  private final MySwipeRefreshLayout rootView;

  @NonNull
  public final ImageView airIconx;

  @NonNull
  public final ViewFlipper alarmFlipper;

  @NonNull
  public final FrameLayout bannerParLayout;

  @NonNull
  public final TextView lastRefreshTime;

  @NonNull
  public final ImageView llYinqingkuaibao;

  @NonNull
  public final RecyclerView rvForecast3;

  @NonNull
  public final MySwipeRefreshLayout swipeLayout;

  @NonNull
  public final TextView tvAirCondition;

  @NonNull
  public final LinearLayout tvAirConditionPar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTodayCond;

  @NonNull
  public final TitanicTextView tvTodayTmp;

  @NonNull
  public final TextView tvUnit;

  private FragmentWeatherBinding(@NonNull MySwipeRefreshLayout rootView,
      @NonNull ImageView airIconx, @NonNull ViewFlipper alarmFlipper,
      @NonNull FrameLayout bannerParLayout, @NonNull TextView lastRefreshTime,
      @NonNull ImageView llYinqingkuaibao, @NonNull RecyclerView rvForecast3,
      @NonNull MySwipeRefreshLayout swipeLayout, @NonNull TextView tvAirCondition,
      @NonNull LinearLayout tvAirConditionPar, @NonNull TextView tvDate,
      @NonNull TextView tvTodayCond, @NonNull TitanicTextView tvTodayTmp,
      @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.airIconx = airIconx;
    this.alarmFlipper = alarmFlipper;
    this.bannerParLayout = bannerParLayout;
    this.lastRefreshTime = lastRefreshTime;
    this.llYinqingkuaibao = llYinqingkuaibao;
    this.rvForecast3 = rvForecast3;
    this.swipeLayout = swipeLayout;
    this.tvAirCondition = tvAirCondition;
    this.tvAirConditionPar = tvAirConditionPar;
    this.tvDate = tvDate;
    this.tvTodayCond = tvTodayCond;
    this.tvTodayTmp = tvTodayTmp;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public MySwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is detached; the caller decides where and when it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches because the third argument is false; attaching, if asked for,
    // happens in the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeatherBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.airIconx;
      // findViewById's result is cast to the declared type of each local, so a view with the right
      // ID but a different class throws ClassCastException instead of taking the missing-view
      // path.
      ImageView airIconx = rootView.findViewById(id);
      if (airIconx == null) {
        break missingId;
      }

      id = R.id.alarmFlipper;
      ViewFlipper alarmFlipper = rootView.findViewById(id);
      if (alarmFlipper == null) {
        break missingId;
      }

      id = R.id.bannerParLayout;
      FrameLayout bannerParLayout = rootView.findViewById(id);
      if (bannerParLayout == null) {
        break missingId;
      }

      id = R.id.lastRefreshTime;
      TextView lastRefreshTime = rootView.findViewById(id);
      if (lastRefreshTime == null) {
        break missingId;
      }

      id = R.id.llYinqingkuaibao;
      ImageView llYinqingkuaibao = rootView.findViewById(id);
      if (llYinqingkuaibao == null) {
        break missingId;
      }

      id = R.id.rv_forecast3;
      RecyclerView rvForecast3 = rootView.findViewById(id);
      if (rvForecast3 == null) {
        break missingId;
      }

      // swipeLayout needs no lookup because it is the root itself. This cast runs after the first
      // six lookups, so a root of another type fails with ClassCastException before the remaining
      // IDs are checked.
      MySwipeRefreshLayout swipeLayout = (MySwipeRefreshLayout) rootView;

      id = R.id.tvAirCondition;
      TextView tvAirCondition = rootView.findViewById(id);
      if (tvAirCondition == null) {
        break missingId;
      }

      id = R.id.tvAirConditionPar;
      LinearLayout tvAirConditionPar = rootView.findViewById(id);
      if (tvAirConditionPar == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_today_cond;
      TextView tvTodayCond = rootView.findViewById(id);
      if (tvTodayCond == null) {
        break missingId;
      }

      id = R.id.tv_today_tmp;
      TitanicTextView tvTodayTmp = rootView.findViewById(id);
      if (tvTodayTmp == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      // This second cast of rootView always succeeds, since the identical cast for swipeLayout has
      // already passed.
      return new FragmentWeatherBinding((MySwipeRefreshLayout) rootView, airIconx, alarmFlipper,
          bannerParLayout, lastRefreshTime, llYinqingkuaibao, rvForecast3, swipeLayout,
          tvAirCondition, tvAirConditionPar, tvDate, tvTodayCond, tvTodayTmp, tvUnit);
    }
    // getResourceName turns the integer left in id into a package:type/entry name. For example, if
    // only tvUnit were absent, the message would end in id/tvUnit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
