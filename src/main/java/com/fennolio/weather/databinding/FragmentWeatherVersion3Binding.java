/*
 * Binds the views of the fragment_weather_version3 layout to typed final fields. The inflate
 * overloads load that layout and pass its root to bind, which looks up each required child by id
 * in a fixed order. The first missing view ends the search with a NullPointerException naming its
 * resource; if none is missing, bind builds the instance through the private constructor. The root
 * must be a MySwipeRefreshLayout, and it serves both as getRoot's result and as swipeLayout.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fennolio.lib.view.swiperefresh.MySwipeRefreshLayout;
import com.fennolio.weather.R;
import com.fennolio.weather.view.AutoScrollTextView;
import com.fennolio.weather.view.FrImageView;
import com.fennolio.weather.view.MyNestedScrollView;
import com.fennolio.weather.view.childViewlifeForScrollView.AdLifeFrameView;

public final class FragmentWeatherVersion3Binding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same instance as swipeLayout, because both come from casting
   * the view given to bind.
   */
  @NonNull
  private final MySwipeRefreshLayout rootView;

  /**
   * The public fields are assigned once, from views bind has already found, so none of them is
   * ever null after construction.
   */
  @NonNull
  public final LinearLayoutCompat StickyLinearLayout;

  @NonNull
  public final ImageView airIconx;

  @NonNull
  public final FrameLayout bannerParLayout;

  @NonNull
  public final AdLifeFrameView datu15yubao;

  @NonNull
  public final AdLifeFrameView datu24xiaoshi;

  @NonNull
  public final AdLifeFrameView datujinming;

  @NonNull
  public final AdLifeFrameView datushenghuo;

  @NonNull
  public final TextView lastRefreshTime;

  @NonNull
  public final LinearLayoutCompat linxxxxx;

  @NonNull
  public final MyNestedScrollView myNestedScrollView;

  @NonNull
  public final FrImageView playMusic;

  @NonNull
  public final RecyclerView rvForecast3;

  /**
   * Filled from the root itself rather than from a lookup by id.
   */
  @NonNull
  public final MySwipeRefreshLayout swipeLayout;

  @NonNull
  public final AutoScrollTextView todayTempMarquee;

  @NonNull
  public final TextView todayWeather;

  @NonNull
  public final ConstraintLayout toplayout;

  @NonNull
  public final TextView tvAirCondition;

  @NonNull
  public final LinearLayout tvAirConditionPar;

  @NonNull
  public final TextView tvTodayCond;

  @NonNull
  public final TextView tvTodayTmp;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final LinearLayout wainingLayout;

  /**
   * Only bind calls this, after checking each view for null. The constructor only stores the
   * references.
   */
  private FragmentWeatherVersion3Binding(@NonNull MySwipeRefreshLayout rootView,
      @NonNull LinearLayoutCompat StickyLinearLayout, @NonNull ImageView airIconx,
      @NonNull FrameLayout bannerParLayout, @NonNull AdLifeFrameView datu15yubao,
      @NonNull AdLifeFrameView datu24xiaoshi, @NonNull AdLifeFrameView datujinming,
      @NonNull AdLifeFrameView datushenghuo, @NonNull TextView lastRefreshTime,
      @NonNull LinearLayoutCompat linxxxxx, @NonNull MyNestedScrollView myNestedScrollView,
      @NonNull FrImageView playMusic, @NonNull RecyclerView rvForecast3,
      @NonNull MySwipeRefreshLayout swipeLayout, @NonNull AutoScrollTextView todayTempMarquee,
      @NonNull TextView todayWeather, @NonNull ConstraintLayout toplayout,
      @NonNull TextView tvAirCondition, @NonNull LinearLayout tvAirConditionPar,
      @NonNull TextView tvTodayCond, @NonNull TextView tvTodayTmp, @NonNull TextView tvUnit,
      @NonNull LinearLayout wainingLayout) {
    this.rootView = rootView;
    this.StickyLinearLayout = StickyLinearLayout;
    this.airIconx = airIconx;
    this.bannerParLayout = bannerParLayout;
    this.datu15yubao = datu15yubao;
    this.datu24xiaoshi = datu24xiaoshi;
    this.datujinming = datujinming;
    this.datushenghuo = datushenghuo;
    this.lastRefreshTime = lastRefreshTime;
    this.linxxxxx = linxxxxx;
    this.myNestedScrollView = myNestedScrollView;
    this.playMusic = playMusic;
    this.rvForecast3 = rvForecast3;
    this.swipeLayout = swipeLayout;
    this.todayTempMarquee = todayTempMarquee;
    this.todayWeather = todayWeather;
    this.toplayout = toplayout;
    this.tvAirCondition = tvAirCondition;
    this.tvAirConditionPar = tvAirConditionPar;
    this.tvTodayCond = tvTodayCond;
    this.tvTodayTmp = tvTodayTmp;
    this.tvUnit = tvUnit;
    this.wainingLayout = wainingLayout;
  }

  @Override
  @NonNull
  public MySwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeatherVersion3Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root has no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeatherVersion3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the layout's own root. The
    // parent, if given, still shapes that root's layout params.
    View root = inflater.inflate(R.layout.fragment_weather_version3, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it with no
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree containing these ids, not only one made by inflate. Views after the
   * first missing one are never searched.
   */
  @NonNull
  public static FragmentWeatherVersion3Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Every failed check breaks out of this block; a full pass returns from inside it. The code
    // after the block is therefore the failure path only.
    missingId: {
      id = R.id.StickyLinearLayout;
      // Returns null when no view in rootView's subtree carries this id.
      LinearLayoutCompat StickyLinearLayout = rootView.findViewById(R.id.StickyLinearLayout);
      if (StickyLinearLayout == null) {
        break missingId;
      }

      id = R.id.airIconx;
      ImageView airIconx = rootView.findViewById(R.id.airIconx);
      if (airIconx == null) {
        break missingId;
      }

      id = R.id.bannerParLayout;
      FrameLayout bannerParLayout = rootView.findViewById(R.id.bannerParLayout);
      if (bannerParLayout == null) {
        break missingId;
      }

      id = R.id.datu15yubao;
      AdLifeFrameView datu15yubao = rootView.findViewById(R.id.datu15yubao);
      if (datu15yubao == null) {
        break missingId;
      }

      id = R.id.datu24xiaoshi;
      AdLifeFrameView datu24xiaoshi = rootView.findViewById(R.id.datu24xiaoshi);
      if (datu24xiaoshi == null) {
        break missingId;
      }

      id = R.id.datujinming;
      AdLifeFrameView datujinming = rootView.findViewById(R.id.datujinming);
      if (datujinming == null) {
        break missingId;
      }

      id = R.id.datushenghuo;
      AdLifeFrameView datushenghuo = rootView.findViewById(R.id.datushenghuo);
      if (datushenghuo == null) {
        break missingId;
      }

      id = R.id.lastRefreshTime;
      TextView lastRefreshTime = rootView.findViewById(R.id.lastRefreshTime);
      if (lastRefreshTime == null) {
        break missingId;
      }

      id = R.id.linxxxxx;
      LinearLayoutCompat linxxxxx = rootView.findViewById(R.id.linxxxxx);
      if (linxxxxx == null) {
        break missingId;
      }

      id = R.id.myNestedScrollView;
      MyNestedScrollView myNestedScrollView = rootView.findViewById(R.id.myNestedScrollView);
      if (myNestedScrollView == null) {
        break missingId;
      }

      id = R.id.playMusic;
      FrImageView playMusic = rootView.findViewById(R.id.playMusic);
      if (playMusic == null) {
        break missingId;
      }

      id = R.id.rv_forecast3;
      RecyclerView rvForecast3 = rootView.findViewById(R.id.rv_forecast3);
      if (rvForecast3 == null) {
        break missingId;
      }

      // No id is recorded for this step, because nothing is looked up. A root of the wrong class
      // fails here with ClassCastException, not with the missing-view message.
      MySwipeRefreshLayout swipeLayout = (MySwipeRefreshLayout) rootView;

      id = R.id.todayTempMarquee;
      AutoScrollTextView todayTempMarquee = rootView.findViewById(R.id.todayTempMarquee);
      if (todayTempMarquee == null) {
        break missingId;
      }

      id = R.id.todayWeather;
      TextView todayWeather = rootView.findViewById(R.id.todayWeather);
      if (todayWeather == null) {
        break missingId;
      }

      id = R.id.toplayout;
      ConstraintLayout toplayout = rootView.findViewById(R.id.toplayout);
      if (toplayout == null) {
        break missingId;
      }

      id = R.id.tvAirCondition;
      TextView tvAirCondition = rootView.findViewById(R.id.tvAirCondition);
      if (tvAirCondition == null) {
        break missingId;
      }

      id = R.id.tvAirConditionPar;
      LinearLayout tvAirConditionPar = rootView.findViewById(R.id.tvAirConditionPar);
      if (tvAirConditionPar == null) {
        break missingId;
      }

      id = R.id.tv_today_cond;
      TextView tvTodayCond = rootView.findViewById(R.id.tv_today_cond);
      if (tvTodayCond == null) {
        break missingId;
      }

      id = R.id.tv_today_tmp;
      TextView tvTodayTmp = rootView.findViewById(R.id.tv_today_tmp);
      if (tvTodayTmp == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = rootView.findViewById(R.id.tvUnit);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.wainingLayout;
      LinearLayout wainingLayout = rootView.findViewById(R.id.wainingLayout);
      if (wainingLayout == null) {
        break missingId;
      }

      // All arguments have passed their null checks. The root is cast again to fill the private
      // rootView field.
      return new FragmentWeatherVersion3Binding((MySwipeRefreshLayout) rootView,
          StickyLinearLayout, airIconx, bannerParLayout, datu15yubao, datu24xiaoshi, datujinming,
          datushenghuo, lastRefreshTime, linxxxxx, myNestedScrollView, playMusic, rvForecast3,
          swipeLayout, todayTempMarquee, todayWeather, toplayout, tvAirCondition, tvAirConditionPar,
          tvTodayCond, tvTodayTmp, tvUnit, wainingLayout);
    }
    // Gives the form "com.fennolio.weather:id/todayTempMarquee" for the failing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with rv_forecast3 absent and every earlier view present, id equals
    // R.id.rv_forecast3 at the break, so that name ends up in the message. todayTempMarquee and
    // the later views are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
