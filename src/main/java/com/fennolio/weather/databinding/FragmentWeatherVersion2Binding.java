/*
 * Binds the views of the fragment_weather_version2 layout to typed final fields, so callers reach
 * them without looking them up again. Either inflate overload loads the layout and hands its root
 * to bind. bind finds each required child by id under that root and stops at the first one that is
 * absent, throwing a NullPointerException that names it; otherwise it passes every view to the
 * private constructor. The root must itself be a MySwipeRefreshLayout, which getRoot returns and
 * which also fills the swipeLayout field.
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
import androidx.viewpager.widget.ViewPager;

import com.fennolio.lib.view.swiperefresh.MySwipeRefreshLayout;
import com.fennolio.weather.R;
import com.fennolio.weather.view.CustomTextSwitcher;
import com.fennolio.weather.view.FrImageView;
import com.fennolio.weather.view.MyNestedScrollView;
import com.fennolio.weather.view.childViewlifeForScrollView.AdLifeFrameView;

public final class FragmentWeatherVersion2Binding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is the same object as swipeLayout, because bind casts the one
   * root view for both.
   */
  @NonNull
  private final MySwipeRefreshLayout rootView;

  /**
   * Each public field holds a child view found by bind. None can be null once an instance exists,
   * because bind throws before the constructor is reached if any lookup fails.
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
  public final AdLifeFrameView datuSskqzl;

  @NonNull
  public final AdLifeFrameView datujinming;

  @NonNull
  public final AdLifeFrameView datushenghuo;

  @NonNull
  public final LinearLayout frameLayout;

  @NonNull
  public final ImageView homeSplitLine;

  @NonNull
  public final TextView jiejiari;

  @NonNull
  public final TextView lastRefreshTime;

  @NonNull
  public final LinearLayoutCompat linxxxxx;

  @NonNull
  public final MyNestedScrollView myNestedScrollView;

  @NonNull
  public final TextView nongliTxt;

  @NonNull
  public final FrImageView playMusic;

  /**
   * Not looked up by id: this is the root view itself, so it is the same instance that getRoot
   * returns.
   */
  @NonNull
  public final MySwipeRefreshLayout swipeLayout;

  @NonNull
  public final RecyclerView titletablayout;

  @NonNull
  public final FrameLayout todayLayout;

  @NonNull
  public final TextView todayWeather;

  @NonNull
  public final ConstraintLayout toplayout;

  @NonNull
  public final TextView topyangliday;

  @NonNull
  public final TextView tvAirCondition;

  @NonNull
  public final LinearLayout tvAirConditionPar;

  @NonNull
  public final CustomTextSwitcher tvGundong;

  @NonNull
  public final TextView tvTodayCond;

  @NonNull
  public final TextView tvTodayTmp;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final ViewPager viewpager;

  @NonNull
  public final LinearLayout wainingLayout;

  @NonNull
  public final LinearLayoutCompat wannianlayout2;

  @NonNull
  public final FrameLayout yeterdayLayout;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument. The
   * constructor just stores references and adds no checks of its own.
   */
  private FragmentWeatherVersion2Binding(@NonNull MySwipeRefreshLayout rootView,
      @NonNull LinearLayoutCompat StickyLinearLayout, @NonNull ImageView airIconx,
      @NonNull FrameLayout bannerParLayout, @NonNull AdLifeFrameView datu15yubao,
      @NonNull AdLifeFrameView datu24xiaoshi, @NonNull AdLifeFrameView datuSskqzl,
      @NonNull AdLifeFrameView datujinming, @NonNull AdLifeFrameView datushenghuo,
      @NonNull LinearLayout frameLayout, @NonNull ImageView homeSplitLine,
      @NonNull TextView jiejiari, @NonNull TextView lastRefreshTime,
      @NonNull LinearLayoutCompat linxxxxx, @NonNull MyNestedScrollView myNestedScrollView,
      @NonNull TextView nongliTxt, @NonNull FrImageView playMusic,
      @NonNull MySwipeRefreshLayout swipeLayout, @NonNull RecyclerView titletablayout,
      @NonNull FrameLayout todayLayout, @NonNull TextView todayWeather,
      @NonNull ConstraintLayout toplayout, @NonNull TextView topyangliday,
      @NonNull TextView tvAirCondition, @NonNull LinearLayout tvAirConditionPar,
      @NonNull CustomTextSwitcher tvGundong, @NonNull TextView tvTodayCond,
      @NonNull TextView tvTodayTmp, @NonNull TextView tvUnit, @NonNull ViewPager viewpager,
      @NonNull LinearLayout wainingLayout, @NonNull LinearLayoutCompat wannianlayout2,
      @NonNull FrameLayout yeterdayLayout) {
    this.rootView = rootView;
    this.StickyLinearLayout = StickyLinearLayout;
    this.airIconx = airIconx;
    this.bannerParLayout = bannerParLayout;
    this.datu15yubao = datu15yubao;
    this.datu24xiaoshi = datu24xiaoshi;
    this.datuSskqzl = datuSskqzl;
    this.datujinming = datujinming;
    this.datushenghuo = datushenghuo;
    this.frameLayout = frameLayout;
    this.homeSplitLine = homeSplitLine;
    this.jiejiari = jiejiari;
    this.lastRefreshTime = lastRefreshTime;
    this.linxxxxx = linxxxxx;
    this.myNestedScrollView = myNestedScrollView;
    this.nongliTxt = nongliTxt;
    this.playMusic = playMusic;
    this.swipeLayout = swipeLayout;
    this.titletablayout = titletablayout;
    this.todayLayout = todayLayout;
    this.todayWeather = todayWeather;
    this.toplayout = toplayout;
    this.topyangliday = topyangliday;
    this.tvAirCondition = tvAirCondition;
    this.tvAirConditionPar = tvAirConditionPar;
    this.tvGundong = tvGundong;
    this.tvTodayCond = tvTodayCond;
    this.tvTodayTmp = tvTodayTmp;
    this.tvUnit = tvUnit;
    this.viewpager = viewpager;
    this.wainingLayout = wainingLayout;
    this.wannianlayout2 = wannianlayout2;
    this.yeterdayLayout = yeterdayLayout;
  }

  @Override
  @NonNull
  public MySwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeatherVersion2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached. The caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeatherVersion2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning the parent instead of the inflated root,
    // which bind needs. Passing parent still lets the inflater build the root's layout params from
    // it.
    View root = inflater.inflate(R.layout.fragment_weather_version2, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds these ids. Lookups run in a fixed order, and the first
   * null skips all the ones after it, so only one missing view is ever reported.
   */
  @NonNull
  public static FragmentWeatherVersion2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // The block is left only by a break, since its last statement returns. The two lines after it
    // therefore run only when a lookup has failed, with id still set to that view.
    missingId: {
      id = R.id.StickyLinearLayout;
      // findViewById searches rootView and its descendants and returns null when none has this id;
      // that null is what triggers the break.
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

      id = R.id.datuSskqzl;
      AdLifeFrameView datuSskqzl = rootView.findViewById(R.id.datuSskqzl);
      if (datuSskqzl == null) {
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

      id = R.id.frameLayout;
      LinearLayout frameLayout = rootView.findViewById(R.id.frameLayout);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.home_split_line;
      ImageView homeSplitLine = rootView.findViewById(R.id.home_split_line);
      if (homeSplitLine == null) {
        break missingId;
      }

      id = R.id.jiejiari;
      TextView jiejiari = rootView.findViewById(R.id.jiejiari);
      if (jiejiari == null) {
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

      id = R.id.nongliTxt;
      TextView nongliTxt = rootView.findViewById(R.id.nongliTxt);
      if (nongliTxt == null) {
        break missingId;
      }

      id = R.id.playMusic;
      FrImageView playMusic = rootView.findViewById(R.id.playMusic);
      if (playMusic == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so id is not updated here. If the root is some
      // other class, this line throws ClassCastException instead of the missing-view error.
      MySwipeRefreshLayout swipeLayout = (MySwipeRefreshLayout) rootView;

      id = R.id.titletablayout;
      RecyclerView titletablayout = rootView.findViewById(R.id.titletablayout);
      if (titletablayout == null) {
        break missingId;
      }

      id = R.id.todayLayout;
      FrameLayout todayLayout = rootView.findViewById(R.id.todayLayout);
      if (todayLayout == null) {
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

      id = R.id.topyangliday;
      TextView topyangliday = rootView.findViewById(R.id.topyangliday);
      if (topyangliday == null) {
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

      id = R.id.tvGundong;
      CustomTextSwitcher tvGundong = rootView.findViewById(R.id.tvGundong);
      if (tvGundong == null) {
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

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(R.id.viewpager);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.wainingLayout;
      LinearLayout wainingLayout = rootView.findViewById(R.id.wainingLayout);
      if (wainingLayout == null) {
        break missingId;
      }

      id = R.id.wannianlayout2;
      LinearLayoutCompat wannianlayout2 = rootView.findViewById(R.id.wannianlayout2);
      if (wannianlayout2 == null) {
        break missingId;
      }

      // Final lookup. If it succeeds, all required views are present and control reaches the
      // return below.
      id = R.id.yeterdayLayout;
      FrameLayout yeterdayLayout = rootView.findViewById(R.id.yeterdayLayout);
      if (yeterdayLayout == null) {
        break missingId;
      }

      // Casts the root again for the private rootView field. Every argument is non-null here,
      // because each lookup above was checked.
      return new FragmentWeatherVersion2Binding((MySwipeRefreshLayout) rootView,
          StickyLinearLayout, airIconx, bannerParLayout, datu15yubao, datu24xiaoshi, datuSskqzl,
          datujinming, datushenghuo, frameLayout, homeSplitLine, jiejiari, lastRefreshTime,
          linxxxxx, myNestedScrollView, nongliTxt, playMusic, swipeLayout, titletablayout,
          todayLayout, todayWeather, toplayout, topyangliday, tvAirCondition, tvAirConditionPar,
          tvGundong, tvTodayCond, tvTodayTmp, tvUnit, viewpager, wainingLayout, wannianlayout2,
          yeterdayLayout);
    }
    // Gives the full name, for example "com.fennolio.weather:id/tv_today_tmp". This is the XML id,
    // which can differ from the field name tvTodayTmp.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if tv_today_tmp is missing but every earlier lookup succeeded, id still holds
    // R.id.tv_today_tmp when the break fires, so the message ends with that resource name. tvUnit
    // and the views after it are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
