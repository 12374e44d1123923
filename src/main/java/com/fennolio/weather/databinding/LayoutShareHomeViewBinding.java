/*
 * Binds the views of the layout_share_home_view layout to typed, final fields so callers can reach
 * each widget without repeated lookups. Either inflate overload builds the view tree and passes
 * its root to bind. bind looks up every required child by id in a fixed order and only then
 * creates the instance through the private constructor. A binding therefore exists only when all
 * thirty-two children were found; the first id that finds nothing stops the search and is reported
 * in a NullPointerException. getRoot returns the same NestedScrollView that bind was given, so the
 * fields and the root always describe one tree.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;
import com.fennolio.weather.view.FrImageView;
import com.fennolio.weather.view.SwitchCardView2;
import com.fennolio.weather.view.horizonview.Chart15DaySimpleView;
import com.fennolio.weather.view.horizonview.IndexHorizontalScrollView;

public final class LayoutShareHomeViewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * NestedScrollView so callers need no cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Every public field below is final and set once in the constructor from a lookup that bind has
   * checked. Each is non-null for the life of the binding and points into the same tree as
   * rootView.
   */
  @NonNull
  public final ImageView airIconx;

  @NonNull
  public final FrameLayout bannerParLayout;

  @NonNull
  public final Chart15DaySimpleView chart15Day;

  @NonNull
  public final LinearLayoutCompat childlayout;

  @NonNull
  public final ConstraintLayout day15yubao;

  @NonNull
  public final ImageView homeSplitLine;

  @NonNull
  public final IndexHorizontalScrollView horizontalScrollView2;

  @NonNull
  public final RecyclerView hour24Rv;

  @NonNull
  public final ImageView imageQuxian;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivEffect;

  @NonNull
  public final ImageView liebiao;

  @NonNull
  public final LinearLayout llSwitch;

  @NonNull
  public final FrImageView playMusic;

  @NonNull
  public final FrameLayout qqall;

  @NonNull
  public final FrameLayout stub;

  @NonNull
  public final ImageView switchBtn;

  @NonNull
  public final SwitchCardView2 switchBtn2;

  /**
   * Declared as plain View, so any view class carrying this id passes the lookup and no subtype
   * cast can fail for it; the same holds for switchV2.
   */
  @NonNull
  public final View switchV1;

  @NonNull
  public final View switchV2;

  @NonNull
  public final TextView titlex;

  @NonNull
  public final FrameLayout todayLayout;

  @NonNull
  public final TextView todayTempMarquee;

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

  @NonNull
  public final FrameLayout yeterdayLayout;

  /**
   * Private, so bind is the only way to get an instance and every argument has already been
   * checked against null. Parameters follow the field declaration order and are stored without
   * further checks.
   */
  private LayoutShareHomeViewBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView airIconx, @NonNull FrameLayout bannerParLayout,
      @NonNull Chart15DaySimpleView chart15Day, @NonNull LinearLayoutCompat childlayout,
      @NonNull ConstraintLayout day15yubao, @NonNull ImageView homeSplitLine,
      @NonNull IndexHorizontalScrollView horizontalScrollView2, @NonNull RecyclerView hour24Rv,
      @NonNull ImageView imageQuxian, @NonNull ImageView ivBg, @NonNull ImageView ivEffect,
      @NonNull ImageView liebiao, @NonNull LinearLayout llSwitch, @NonNull FrImageView playMusic,
      @NonNull FrameLayout qqall, @NonNull FrameLayout stub, @NonNull ImageView switchBtn,
      @NonNull SwitchCardView2 switchBtn2, @NonNull View switchV1, @NonNull View switchV2,
      @NonNull TextView titlex, @NonNull FrameLayout todayLayout, @NonNull TextView todayTempMarquee,
      @NonNull TextView todayWeather, @NonNull ConstraintLayout toplayout,
      @NonNull TextView tvAirCondition, @NonNull LinearLayout tvAirConditionPar,
      @NonNull TextView tvTodayCond, @NonNull TextView tvTodayTmp, @NonNull TextView tvUnit,
      @NonNull LinearLayout wainingLayout, @NonNull FrameLayout yeterdayLayout) {
    this.rootView = rootView;
    this.airIconx = airIconx;
    this.bannerParLayout = bannerParLayout;
    this.chart15Day = chart15Day;
    this.childlayout = childlayout;
    this.day15yubao = day15yubao;
    this.homeSplitLine = homeSplitLine;
    this.horizontalScrollView2 = horizontalScrollView2;
    this.hour24Rv = hour24Rv;
    this.imageQuxian = imageQuxian;
    this.ivBg = ivBg;
    this.ivEffect = ivEffect;
    this.liebiao = liebiao;
    this.llSwitch = llSwitch;
    this.playMusic = playMusic;
    this.qqall = qqall;
    this.stub = stub;
    this.switchBtn = switchBtn;
    this.switchBtn2 = switchBtn2;
    this.switchV1 = switchV1;
    this.switchV2 = switchV2;
    this.titlex = titlex;
    this.todayLayout = todayLayout;
    this.todayTempMarquee = todayTempMarquee;
    this.todayWeather = todayWeather;
    this.toplayout = toplayout;
    this.tvAirCondition = tvAirCondition;
    this.tvAirConditionPar = tvAirConditionPar;
    this.tvTodayCond = tvTodayCond;
    this.tvTodayTmp = tvTodayTmp;
    this.tvUnit = tvUnit;
    this.wainingLayout = wainingLayout;
    this.yeterdayLayout = yeterdayLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree: with a null parent the root's layout_ attributes produce no layout
   * params, and the caller must add the root to a container itself.
   */
  @NonNull
  public static LayoutShareHomeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareHomeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToParent false lets LayoutInflater create layout params
    // of the parent's type from the root's layout_ attributes, while the actual add is left to the
    // next step.
    View root = inflater.inflate(R.layout.layout_share_home_view, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException; the root is appended as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root may already be in parent when bind fails, so a missing child leaves the inflated
    // tree attached even though no binding is returned.
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere; findViewById searches the root itself and all its
   * descendants. Each result is assigned to a typed local, so a view found with an incompatible
   * class throws ClassCastException instead of being skipped.
   */
  @NonNull
  public static LayoutShareHomeViewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after any break it still names the view that was not
    // found, and the error message reports that view.
    int id;
    // Labelled block used as a single failure exit: each break skips the return and lands on the
    // error path below, so thirty-two checks need no nesting or shared flag.
    missingId: {
      // Lookups run in field order, so when several views are absent only the first is named
      // (airIconx if it is among them); adding that view to the layout can expose the next one.
      id = R.id.airIconx;
      ImageView airIconx = rootView.findViewById(id);
      if (airIconx == null) {
        break missingId;
      }

      id = R.id.bannerParLayout;
      FrameLayout bannerParLayout = rootView.findViewById(id);
      if (bannerParLayout == null) {
        break missingId;
      }

      id = R.id.chart15Day;
      Chart15DaySimpleView chart15Day = rootView.findViewById(id);
      if (chart15Day == null) {
        break missingId;
      }

      id = R.id.childlayout;
      LinearLayoutCompat childlayout = rootView.findViewById(id);
      if (childlayout == null) {
        break missingId;
      }

      id = R.id.day15yubao;
      ConstraintLayout day15yubao = rootView.findViewById(id);
      if (day15yubao == null) {
        break missingId;
      }

      // The id resource uses snake_case (home_split_line) while the field is camelCase; the R.id
      // reference and the layout id must change together.
      id = R.id.home_split_line;
      ImageView homeSplitLine = rootView.findViewById(id);
      if (homeSplitLine == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView2;
      IndexHorizontalScrollView horizontalScrollView2 = rootView.findViewById(id);
      if (horizontalScrollView2 == null) {
        break missingId;
      }

      id = R.id.hour24Rv;
      RecyclerView hour24Rv = rootView.findViewById(id);
      if (hour24Rv == null) {
        break missingId;
      }

      id = R.id.imageQuxian;
      ImageView imageQuxian = rootView.findViewById(id);
      if (imageQuxian == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_effect;
      ImageView ivEffect = rootView.findViewById(id);
      if (ivEffect == null) {
        break missingId;
      }

      id = R.id.liebiao;
      ImageView liebiao = rootView.findViewById(id);
      if (liebiao == null) {
        break missingId;
      }

      id = R.id.llSwitch;
      LinearLayout llSwitch = rootView.findViewById(id);
      if (llSwitch == null) {
        break missingId;
      }

      id = R.id.playMusic;
      FrImageView playMusic = rootView.findViewById(id);
      if (playMusic == null) {
        break missingId;
      }

      id = R.id.qqall;
      FrameLayout qqall = rootView.findViewById(id);
      if (qqall == null) {
        break missingId;
      }

      id = R.id.stub;
      FrameLayout stub = rootView.findViewById(id);
      if (stub == null) {
        break missingId;
      }

      id = R.id.switchBtn;
      ImageView switchBtn = rootView.findViewById(id);
      if (switchBtn == null) {
        break missingId;
      }

      id = R.id.switchBtn2;
      SwitchCardView2 switchBtn2 = rootView.findViewById(id);
      if (switchBtn2 == null) {
        break missingId;
      }

      id = R.id.switchV1;
      View switchV1 = rootView.findViewById(id);
      if (switchV1 == null) {
        break missingId;
      }

      id = R.id.switchV2;
      View switchV2 = rootView.findViewById(id);
      if (switchV2 == null) {
        break missingId;
      }

      id = R.id.titlex;
      TextView titlex = rootView.findViewById(id);
      if (titlex == null) {
        break missingId;
      }

      id = R.id.todayLayout;
      FrameLayout todayLayout = rootView.findViewById(id);
      if (todayLayout == null) {
        break missingId;
      }

      id = R.id.todayTempMarquee;
      TextView todayTempMarquee = rootView.findViewById(id);
      if (todayTempMarquee == null) {
        break missingId;
      }

      id = R.id.todayWeather;
      TextView todayWeather = rootView.findViewById(id);
      if (todayWeather == null) {
        break missingId;
      }

      id = R.id.toplayout;
      ConstraintLayout toplayout = rootView.findViewById(id);
      if (toplayout == null) {
        break missingId;
      }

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

      id = R.id.tv_today_cond;
      TextView tvTodayCond = rootView.findViewById(id);
      if (tvTodayCond == null) {
        break missingId;
      }

      id = R.id.tv_today_tmp;
      TextView tvTodayTmp = rootView.findViewById(id);
      if (tvTodayTmp == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.wainingLayout;
      LinearLayout wainingLayout = rootView.findViewById(id);
      if (wainingLayout == null) {
        break missingId;
      }

      id = R.id.yeterdayLayout;
      FrameLayout yeterdayLayout = rootView.findViewById(id);
      if (yeterdayLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast to NestedScrollView happens here, after
      // the children, so a root of another type fails with ClassCastException rather than a
      // missing-id message.
      return new LayoutShareHomeViewBinding((NestedScrollView) rootView, airIconx, bannerParLayout,
          chart15Day, childlayout, day15yubao, homeSplitLine, horizontalScrollView2, hour24Rv,
          imageQuxian, ivBg, ivEffect, liebiao, llSwitch, playMusic, qqall, stub, switchBtn,
          switchBtn2, switchV1, switchV2, titlex, todayLayout, todayTempMarquee, todayWeather,
          toplayout, tvAirCondition, tvAirConditionPar, tvTodayCond, tvTodayTmp, tvUnit,
          wainingLayout, yeterdayLayout);
    }
    // The result has the form "package:type/entry", for example "com.fennolio.weather:id/airIconx".
    // Resources throws NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if stub is the first absent child, the message ends in id/stub and no binding
    // object is created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
