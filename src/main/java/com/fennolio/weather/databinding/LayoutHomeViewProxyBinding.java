/*
 * Gives typed, final references to the child views of R.layout.layout_home_view_proxy, so callers
 * reach each view without calling findViewById again. Both inflate methods build the view tree
 * from that layout and pass it to bind, and bind can also be called directly on a tree inflated
 * elsewhere. bind looks up every required id beneath the root, stops at the first one that is
 * absent and throws NullPointerException naming it. When all are found it passes them to the
 * private constructor. The resulting object never changes, and getRoot returns the
 * NestedScrollView at the top of the tree.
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
import com.fennolio.weather.view.PlayMusicHorizontalScrollView;
import com.fennolio.weather.view.SwitchCardView2;
import com.fennolio.weather.view.childViewlifeForScrollView.AdLifeFrameView;
import com.fennolio.weather.view.horizonview.Chart15DaySimpleView;
import com.fennolio.weather.view.horizonview.IndexHorizontalScrollView;

public final class LayoutHomeViewProxyBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; its type is fixed by the cast that bind applies
   * to the supplied root.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public field holds the view bind found under the matching R.id; fields are final and set
   * once in the constructor, so a binding keeps pointing at the same views for its whole lifetime.
   */
  @NonNull
  public final LinearLayoutCompat StickyLinearLayout;

  /**
   * Typed as AdLifeFrameView, so the layout must place that class at R.id.adFramTop or the cast in
   * bind throws ClassCastException; the same holds for every custom view type in this class.
   */
  @NonNull
  public final AdLifeFrameView adFramTop;

  @NonNull
  public final ImageView airIconx;

  @NonNull
  public final FrameLayout bannerParLayout;

  @NonNull
  public final Chart15DaySimpleView chart15Day;

  @NonNull
  public final LinearLayoutCompat childlayout;

  @NonNull
  public final AdLifeFrameView datuline15tian;

  @NonNull
  public final ConstraintLayout day15yubao;

  /**
   * Ids written in snake_case appear here in camelCase: R.id.home_split_line becomes
   * homeSplitLine, and im_share, iv_add_city, rv_title and tv_location map the same way.
   */
  @NonNull
  public final ImageView homeSplitLine;

  @NonNull
  public final IndexHorizontalScrollView horizontalScrollView2;

  /**
   * Only a reference is held; nothing here sets an adapter or layout manager on this RecyclerView,
   * so callers must supply both before it shows items.
   */
  @NonNull
  public final RecyclerView hour24Rv;

  @NonNull
  public final ImageView imShare;

  @NonNull
  public final ImageView imageQuxian;

  @NonNull
  public final ImageView ivAddCity;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivEffect;

  @NonNull
  public final ImageView ivLoadStatus;

  @NonNull
  public final ImageView ivLoc;

  @NonNull
  public final TextView lastRefreshTime;

  @NonNull
  public final ImageView liebiao;

  @NonNull
  public final LinearLayoutCompat linxxxxx;

  @NonNull
  public final LinearLayout llLoadStatus;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final LinearLayout llRound;

  @NonNull
  public final LinearLayout llSwitch;

  @NonNull
  public final TextView nongliTxt;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final FrImageView playMusic;

  @NonNull
  public final FrameLayout qqall;

  @NonNull
  public final ConstraintLayout rvTitle;

  @NonNull
  public final FrameLayout rvTitleLayout;

  /**
   * Typed as FrameLayout, so whatever the layout puts at R.id.stub must be a FrameLayout or a
   * subclass of it when bind runs.
   */
  @NonNull
  public final FrameLayout stub;

  @NonNull
  public final ImageView switchBtn;

  @NonNull
  public final SwitchCardView2 switchBtn2;

  /**
   * Declared as plain View, so any view class at R.id.switchV1 satisfies the binding; switchV2
   * works the same way.
   */
  @NonNull
  public final View switchV1;

  @NonNull
  public final View switchV2;

  @NonNull
  public final PlayMusicHorizontalScrollView textScrollView;

  @NonNull
  public final LinearLayoutCompat textScrollViewParent;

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
  public final TextView topyangliday;

  @NonNull
  public final TextView tvAirCondition;

  @NonNull
  public final LinearLayout tvAirConditionPar;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvLocationHint;

  @NonNull
  public final TextView tvTodayCond;

  @NonNull
  public final TextView tvTodayTmp;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final LinearLayout wainingLayout;

  @NonNull
  public final LinearLayoutCompat wannianlayout2;

  @NonNull
  public final FrameLayout yeterdayLayout;

  private LayoutHomeViewProxyBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayoutCompat StickyLinearLayout, @NonNull AdLifeFrameView adFramTop,
      @NonNull ImageView airIconx, @NonNull FrameLayout bannerParLayout,
      @NonNull Chart15DaySimpleView chart15Day, @NonNull LinearLayoutCompat childlayout,
      @NonNull AdLifeFrameView datuline15tian, @NonNull ConstraintLayout day15yubao,
      @NonNull ImageView homeSplitLine, @NonNull IndexHorizontalScrollView horizontalScrollView2,
      @NonNull RecyclerView hour24Rv, @NonNull ImageView imShare, @NonNull ImageView imageQuxian,
      @NonNull ImageView ivAddCity, @NonNull ImageView ivBg, @NonNull ImageView ivEffect,
      @NonNull ImageView ivLoadStatus, @NonNull ImageView ivLoc, @NonNull TextView lastRefreshTime,
      @NonNull ImageView liebiao, @NonNull LinearLayoutCompat linxxxxx,
      @NonNull LinearLayout llLoadStatus, @NonNull LinearLayout llLocation,
      @NonNull LinearLayout llRound, @NonNull LinearLayout llSwitch, @NonNull TextView nongliTxt,
      @NonNull ImageView playIcon, @NonNull FrImageView playMusic, @NonNull FrameLayout qqall,
      @NonNull ConstraintLayout rvTitle, @NonNull FrameLayout rvTitleLayout,
      @NonNull FrameLayout stub, @NonNull ImageView switchBtn,
      @NonNull SwitchCardView2 switchBtn2, @NonNull View switchV1, @NonNull View switchV2,
      @NonNull PlayMusicHorizontalScrollView textScrollView,
      @NonNull LinearLayoutCompat textScrollViewParent, @NonNull TextView titlex,
      @NonNull FrameLayout todayLayout, @NonNull TextView todayTempMarquee,
      @NonNull TextView todayWeather, @NonNull ConstraintLayout toplayout,
      @NonNull TextView topyangliday, @NonNull TextView tvAirCondition,
      @NonNull LinearLayout tvAirConditionPar, @NonNull TextView tvLocation,
      @NonNull TextView tvLocationHint, @NonNull TextView tvTodayCond, @NonNull TextView tvTodayTmp,
      @NonNull TextView tvUnit, @NonNull LinearLayout wainingLayout,
      @NonNull LinearLayoutCompat wannianlayout2, @NonNull FrameLayout yeterdayLayout) {
    // Plain assignments only; no lookup or validation happens here, so any view passed in is
    // stored as is.
    this.rootView = rootView;
    this.StickyLinearLayout = StickyLinearLayout;
    this.adFramTop = adFramTop;
    this.airIconx = airIconx;
    this.bannerParLayout = bannerParLayout;
    this.chart15Day = chart15Day;
    this.childlayout = childlayout;
    this.datuline15tian = datuline15tian;
    this.day15yubao = day15yubao;
    this.homeSplitLine = homeSplitLine;
    this.horizontalScrollView2 = horizontalScrollView2;
    this.hour24Rv = hour24Rv;
    this.imShare = imShare;
    this.imageQuxian = imageQuxian;
    this.ivAddCity = ivAddCity;
    this.ivBg = ivBg;
    this.ivEffect = ivEffect;
    this.ivLoadStatus = ivLoadStatus;
    this.ivLoc = ivLoc;
    this.lastRefreshTime = lastRefreshTime;
    this.liebiao = liebiao;
    this.linxxxxx = linxxxxx;
    this.llLoadStatus = llLoadStatus;
    this.llLocation = llLocation;
    this.llRound = llRound;
    this.llSwitch = llSwitch;
    this.nongliTxt = nongliTxt;
    this.playIcon = playIcon;
    this.playMusic = playMusic;
    this.qqall = qqall;
    this.rvTitle = rvTitle;
    this.rvTitleLayout = rvTitleLayout;
    this.stub = stub;
    this.switchBtn = switchBtn;
    this.switchBtn2 = switchBtn2;
    this.switchV1 = switchV1;
    this.switchV2 = switchV2;
    this.textScrollView = textScrollView;
    this.textScrollViewParent = textScrollViewParent;
    this.titlex = titlex;
    this.todayLayout = todayLayout;
    this.todayTempMarquee = todayTempMarquee;
    this.todayWeather = todayWeather;
    this.toplayout = toplayout;
    this.topyangliday = topyangliday;
    this.tvAirCondition = tvAirCondition;
    this.tvAirConditionPar = tvAirConditionPar;
    this.tvLocation = tvLocation;
    this.tvLocationHint = tvLocationHint;
    this.tvTodayCond = tvTodayCond;
    this.tvTodayTmp = tvTodayTmp;
    this.tvUnit = tvUnit;
    this.wainingLayout = wainingLayout;
    this.wannianlayout2 = wannianlayout2;
    this.yeterdayLayout = yeterdayLayout;
  }

  /**
   * Implements ViewBinding.getRoot with a narrowed return type, so callers get the
   * NestedScrollView at the top of the tree without a cast; this view, not any child field, is the
   * one to attach to a window or parent.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params generated
   * from a parent and the caller must add it somewhere, for example with
   * setContentView(binding.getRoot()).
   */
  @NonNull
  public static LayoutHomeViewProxyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates layout_home_view_proxy under an optional parent and returns the bound views; a
   * missing required id comes out of bind as NullPointerException.
   */
  @NonNull
  public static LayoutHomeViewProxyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent is passed only so the root's layout params
    // are generated from it. The returned root is therefore the inflated NestedScrollView itself,
    // not the parent that inflate would return if it attached.
    View root = inflater.inflate(R.layout.layout_home_view_proxy, parent, false);
    // Attaching is done by hand; with attachToParent true and a null parent, addView throws
    // NullPointerException, so a parent is required whenever attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so when a required id is missing the exception is thrown with the
    // inflated view already added to parent.
    return bind(root);
  }

  /**
   * Binds a tree inflated elsewhere; rootView must be the root of layout_home_view_proxy, or of a
   * layout with the same ids and a NestedScrollView root.
   */
  @NonNull
  public static LayoutHomeViewProxyBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and landing on the
    // throw after it; id still holds the failing id because it is reassigned right before every
    // lookup.
    missingId: {
      // Lookups run in constructor parameter order, and only the first absent id is reported: if
      // StickyLinearLayout and adFramTop are found but airIconx is not, id is left at
      // R.id.airIconx and later ids are never checked.
      id = R.id.StickyLinearLayout;
      // findViewById searches rootView itself and all its descendants and returns the first match;
      // the cast throws ClassCastException, uncaught here, when the view found has a different
      // class.
      LinearLayoutCompat StickyLinearLayout = (LinearLayoutCompat) rootView.findViewById(id);
      if (StickyLinearLayout == null) {
        break missingId;
      }

      id = R.id.adFramTop;
      AdLifeFrameView adFramTop = (AdLifeFrameView) rootView.findViewById(id);
      if (adFramTop == null) {
        break missingId;
      }

      id = R.id.airIconx;
      ImageView airIconx = (ImageView) rootView.findViewById(id);
      if (airIconx == null) {
        break missingId;
      }

      id = R.id.bannerParLayout;
      FrameLayout bannerParLayout = (FrameLayout) rootView.findViewById(id);
      if (bannerParLayout == null) {
        break missingId;
      }

      id = R.id.chart15Day;
      Chart15DaySimpleView chart15Day = (Chart15DaySimpleView) rootView.findViewById(id);
      if (chart15Day == null) {
        break missingId;
      }

      id = R.id.childlayout;
      LinearLayoutCompat childlayout = (LinearLayoutCompat) rootView.findViewById(id);
      if (childlayout == null) {
        break missingId;
      }

      id = R.id.datuline15tian;
      AdLifeFrameView datuline15tian = (AdLifeFrameView) rootView.findViewById(id);
      if (datuline15tian == null) {
        break missingId;
      }

      id = R.id.day15yubao;
      ConstraintLayout day15yubao = (ConstraintLayout) rootView.findViewById(id);
      if (day15yubao == null) {
        break missingId;
      }

      id = R.id.home_split_line;
      ImageView homeSplitLine = (ImageView) rootView.findViewById(id);
      if (homeSplitLine == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView2;
      // This custom type, like the others, must match the class declared in the layout; a mismatch
      // fails at the cast rather than at the null check.
      IndexHorizontalScrollView horizontalScrollView2 = (IndexHorizontalScrollView) rootView.findViewById(id);
      if (horizontalScrollView2 == null) {
        break missingId;
      }

      id = R.id.hour24Rv;
      RecyclerView hour24Rv = (RecyclerView) rootView.findViewById(id);
      if (hour24Rv == null) {
        break missingId;
      }

      id = R.id.im_share;
      ImageView imShare = (ImageView) rootView.findViewById(id);
      if (imShare == null) {
        break missingId;
      }

      id = R.id.imageQuxian;
      ImageView imageQuxian = (ImageView) rootView.findViewById(id);
      if (imageQuxian == null) {
        break missingId;
      }

      id = R.id.iv_add_city;
      ImageView ivAddCity = (ImageView) rootView.findViewById(id);
      if (ivAddCity == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = (ImageView) rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_effect;
      ImageView ivEffect = (ImageView) rootView.findViewById(id);
      if (ivEffect == null) {
        break missingId;
      }

      id = R.id.ivLoadStatus;
      ImageView ivLoadStatus = (ImageView) rootView.findViewById(id);
      if (ivLoadStatus == null) {
        break missingId;
      }

      id = R.id.iv_loc;
      ImageView ivLoc = (ImageView) rootView.findViewById(id);
      if (ivLoc == null) {
        break missingId;
      }

      id = R.id.lastRefreshTime;
      TextView lastRefreshTime = (TextView) rootView.findViewById(id);
      if (lastRefreshTime == null) {
        break missingId;
      }

      id = R.id.liebiao;
      ImageView liebiao = (ImageView) rootView.findViewById(id);
      if (liebiao == null) {
        break missingId;
      }

      id = R.id.linxxxxx;
      LinearLayoutCompat linxxxxx = (LinearLayoutCompat) rootView.findViewById(id);
      if (linxxxxx == null) {
        break missingId;
      }

      id = R.id.llLoadStatus;
      LinearLayout llLoadStatus = (LinearLayout) rootView.findViewById(id);
      if (llLoadStatus == null) {
        break missingId;
      }

      id = R.id.llLocation;
      LinearLayout llLocation = (LinearLayout) rootView.findViewById(id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.ll_round;
      LinearLayout llRound = (LinearLayout) rootView.findViewById(id);
      if (llRound == null) {
        break missingId;
      }

      id = R.id.llSwitch;
      LinearLayout llSwitch = (LinearLayout) rootView.findViewById(id);
      if (llSwitch == null) {
        break missingId;
      }

      id = R.id.nongliTxt;
      TextView nongliTxt = (TextView) rootView.findViewById(id);
      if (nongliTxt == null) {
        break missingId;
      }

      id = R.id.playIcon;
      ImageView playIcon = (ImageView) rootView.findViewById(id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.playMusic;
      FrImageView playMusic = (FrImageView) rootView.findViewById(id);
      if (playMusic == null) {
        break missingId;
      }

      id = R.id.qqall;
      FrameLayout qqall = (FrameLayout) rootView.findViewById(id);
      if (qqall == null) {
        break missingId;
      }

      id = R.id.rv_title;
      ConstraintLayout rvTitle = (ConstraintLayout) rootView.findViewById(id);
      if (rvTitle == null) {
        break missingId;
      }

      id = R.id.rv_titleLayout;
      FrameLayout rvTitleLayout = (FrameLayout) rootView.findViewById(id);
      if (rvTitleLayout == null) {
        break missingId;
      }

      id = R.id.stub;
      FrameLayout stub = (FrameLayout) rootView.findViewById(id);
      if (stub == null) {
        break missingId;
      }

      id = R.id.switchBtn;
      ImageView switchBtn = (ImageView) rootView.findViewById(id);
      if (switchBtn == null) {
        break missingId;
      }

      id = R.id.switchBtn2;
      SwitchCardView2 switchBtn2 = (SwitchCardView2) rootView.findViewById(id);
      if (switchBtn2 == null) {
        break missingId;
      }

      id = R.id.switchV1;
      // No cast is applied, so any view class found at switchV1 or switchV2 passes; only absence
      // fails.
      View switchV1 = rootView.findViewById(id);
      if (switchV1 == null) {
        break missingId;
      }

      id = R.id.switchV2;
      View switchV2 = rootView.findViewById(id);
      if (switchV2 == null) {
        break missingId;
      }

      id = R.id.textScrollView;
      PlayMusicHorizontalScrollView textScrollView = (PlayMusicHorizontalScrollView) rootView.findViewById(id);
      if (textScrollView == null) {
        break missingId;
      }

      id = R.id.textScrollViewParent;
      LinearLayoutCompat textScrollViewParent = (LinearLayoutCompat) rootView.findViewById(id);
      if (textScrollViewParent == null) {
        break missingId;
      }

      id = R.id.titlex;
      TextView titlex = (TextView) rootView.findViewById(id);
      if (titlex == null) {
        break missingId;
      }

      id = R.id.todayLayout;
      FrameLayout todayLayout = (FrameLayout) rootView.findViewById(id);
      if (todayLayout == null) {
        break missingId;
      }

      id = R.id.todayTempMarquee;
      TextView todayTempMarquee = (TextView) rootView.findViewById(id);
      if (todayTempMarquee == null) {
        break missingId;
      }

      id = R.id.todayWeather;
      TextView todayWeather = (TextView) rootView.findViewById(id);
      if (todayWeather == null) {
        break missingId;
      }

      id = R.id.toplayout;
      ConstraintLayout toplayout = (ConstraintLayout) rootView.findViewById(id);
      if (toplayout == null) {
        break missingId;
      }

      id = R.id.topyangliday;
      TextView topyangliday = (TextView) rootView.findViewById(id);
      if (topyangliday == null) {
        break missingId;
      }

      id = R.id.tvAirCondition;
      TextView tvAirCondition = (TextView) rootView.findViewById(id);
      if (tvAirCondition == null) {
        break missingId;
      }

      id = R.id.tvAirConditionPar;
      LinearLayout tvAirConditionPar = (LinearLayout) rootView.findViewById(id);
      if (tvAirConditionPar == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = (TextView) rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvLocationHint;
      TextView tvLocationHint = (TextView) rootView.findViewById(id);
      if (tvLocationHint == null) {
        break missingId;
      }

      id = R.id.tv_today_cond;
      TextView tvTodayCond = (TextView) rootView.findViewById(id);
      if (tvTodayCond == null) {
        break missingId;
      }

      id = R.id.tv_today_tmp;
      TextView tvTodayTmp = (TextView) rootView.findViewById(id);
      if (tvTodayTmp == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = (TextView) rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.wainingLayout;
      LinearLayout wainingLayout = (LinearLayout) rootView.findViewById(id);
      if (wainingLayout == null) {
        break missingId;
      }

      id = R.id.wannianlayout2;
      LinearLayoutCompat wannianlayout2 = (LinearLayoutCompat) rootView.findViewById(id);
      if (wannianlayout2 == null) {
        break missingId;
      }

      id = R.id.yeterdayLayout;
      FrameLayout yeterdayLayout = (FrameLayout) rootView.findViewById(id);
      if (yeterdayLayout == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view. The root cast runs last, so a root
      // that is not a NestedScrollView gets through all lookups and then fails with
      // ClassCastException.
      return new LayoutHomeViewProxyBinding((NestedScrollView) rootView, StickyLinearLayout,
          adFramTop, airIconx, bannerParLayout, chart15Day, childlayout, datuline15tian, day15yubao,
          homeSplitLine, horizontalScrollView2, hour24Rv, imShare, imageQuxian, ivAddCity, ivBg, ivEffect,
          ivLoadStatus, ivLoc, lastRefreshTime, liebiao, linxxxxx, llLoadStatus, llLocation, llRound, llSwitch,
          nongliTxt, playIcon, playMusic, qqall, rvTitle, rvTitleLayout, stub, switchBtn, switchBtn2,
          switchV1, switchV2, textScrollView, textScrollViewParent, titlex, todayLayout,
          todayTempMarquee, todayWeather, toplayout, topyangliday, tvAirCondition, tvAirConditionPar,
          tvLocation, tvLocationHint, tvTodayCond, tvTodayTmp, tvUnit, wainingLayout, wannianlayout2,
          yeterdayLayout);
    }
    // getResourceName returns the full package:type/entry form, such as <package>:id/airIconx, and
    // itself throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports absence as a NullPointerException whose message is the fixed prefix joined to that
    // name, for example Missing required view with ID: <package>:id/airIconx.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
