/*
 * Binds the forty_day_fragment layout, a FrameLayout root, to thirty-six typed view references.
 * These span standard widgets, AndroidX containers and the app's own AdLifeFrameView,
 * Forty40DayView, BoundsTextView and PageIndicator classes. inflate turns the layout into a
 * detached view tree, optionally adds it to a parent, and hands it to bind. bind resolves each id
 * in declaration order and checks for null after every lookup. It then either builds the binding
 * with every reference present or throws an exception naming the first missing id.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;
import com.fennolio.weather.view.BoundsTextView;
import com.fennolio.weather.view.PageIndicator;
import com.fennolio.weather.view.childViewlifeForScrollView.AdLifeFrameView;
import com.fennolio.weather.view.horizonview.Forty40DayView;

public final class FortyDayFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as FrameLayout so callers get the
   * concrete root type without casting.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * adlifeFrameView and adlifeFrameView40 share the AdLifeFrameView type but have separate ids;
   * both must exist in the layout for bind to succeed.
   */
  @NonNull
  public final AdLifeFrameView adlifeFrameView;

  @NonNull
  public final AdLifeFrameView adlifeFrameView40;

  @NonNull
  public final LinearLayout ddx;

  @NonNull
  public final TextView errTV;

  @NonNull
  public final LinearLayout fortyDayView;

  /**
   * Typed as the app's own Forty40DayView, so the layout element with id fortyView must be that
   * class or a subclass.
   */
  @NonNull
  public final Forty40DayView fortyView;

  @NonNull
  public final ImageView imShare;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imgCalLeft;

  @NonNull
  public final ImageView imgCalRight;

  @NonNull
  public final ImageView jinjix;

  @NonNull
  public final LinearLayout leftClick;

  @NonNull
  public final LinearLayout leftback;

  /**
   * LinearLayoutCompat does not extend the framework LinearLayout, so a plain LinearLayout under
   * the liveDesc id would fail the typed lookup in bind.
   */
  @NonNull
  public final LinearLayoutCompat liveDesc;

  @NonNull
  public final LinearLayout llTemp;

  /**
   * Its id comes from a different R class than the rest of this file's ids, but it is looked up
   * inside this layout like the others.
   */
  @NonNull
  public final NestedScrollView mNestedScrollView;

  @NonNull
  public final BoundsTextView rainBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout rightClick;

  @NonNull
  public final TextView rightTV;

  @NonNull
  public final TextView tempTv;

  @NonNull
  public final TextView title;

  /**
   * titleBar and titleLayout are distinct FrameLayout ids; because they share a type, exchanging
   * them in the layout would still bind without any error.
   */
  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final TextView titlex;

  @NonNull
  public final TableLayout tlTime;

  @NonNull
  public final TextView todayDate;

  @NonNull
  public final TextView todayDateYang;

  @NonNull
  public final PageIndicator tvPagerIndicator;

  @NonNull
  public final TextView tvShowDate;

  @NonNull
  public final LinearLayout wannianliClose;

  @NonNull
  public final FrameLayout wannianlilayout;

  @NonNull
  public final TextView weatherText;

  @NonNull
  public final TextView wind;

  @NonNull
  public final ImageView windlevelIcon;

  @NonNull
  public final ImageView xuanx;

  /**
   * Argument order must match bind's final call; two same-typed parameters such as the many
   * TextViews, if exchanged, would still compile and bind the wrong views.
   */
  private FortyDayFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull AdLifeFrameView adlifeFrameView, @NonNull AdLifeFrameView adlifeFrameView40,
      @NonNull LinearLayout ddx, @NonNull TextView errTV, @NonNull LinearLayout fortyDayView,
      @NonNull Forty40DayView fortyView, @NonNull ImageView imShare, @NonNull ImageView imageView,
      @NonNull ImageView imgCalLeft, @NonNull ImageView imgCalRight, @NonNull ImageView jinjix,
      @NonNull LinearLayout leftClick, @NonNull LinearLayout leftback,
      @NonNull LinearLayoutCompat liveDesc, @NonNull LinearLayout llTemp,
      @NonNull NestedScrollView mNestedScrollView, @NonNull BoundsTextView rainBtn,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout rightClick,
      @NonNull TextView rightTV, @NonNull TextView tempTv, @NonNull TextView title,
      @NonNull FrameLayout titleBar, @NonNull FrameLayout titleLayout, @NonNull TextView titlex,
      @NonNull TableLayout tlTime, @NonNull TextView todayDate, @NonNull TextView todayDateYang,
      @NonNull PageIndicator tvPagerIndicator, @NonNull TextView tvShowDate,
      @NonNull LinearLayout wannianliClose, @NonNull FrameLayout wannianlilayout,
      @NonNull TextView weatherText, @NonNull TextView wind, @NonNull ImageView windlevelIcon,
      @NonNull ImageView xuanx) {
    this.rootView = rootView;
    this.adlifeFrameView = adlifeFrameView;
    this.adlifeFrameView40 = adlifeFrameView40;
    this.ddx = ddx;
    this.errTV = errTV;
    this.fortyDayView = fortyDayView;
    this.fortyView = fortyView;
    this.imShare = imShare;
    this.imageView = imageView;
    this.imgCalLeft = imgCalLeft;
    this.imgCalRight = imgCalRight;
    this.jinjix = jinjix;
    this.leftClick = leftClick;
    this.leftback = leftback;
    this.liveDesc = liveDesc;
    this.llTemp = llTemp;
    this.mNestedScrollView = mNestedScrollView;
    this.rainBtn = rainBtn;
    this.recyclerView = recyclerView;
    this.rightClick = rightClick;
    this.rightTV = rightTV;
    this.tempTv = tempTv;
    this.title = title;
    this.titleBar = titleBar;
    this.titleLayout = titleLayout;
    this.titlex = titlex;
    this.tlTime = tlTime;
    this.todayDate = todayDate;
    this.todayDateYang = todayDateYang;
    this.tvPagerIndicator = tvPagerIndicator;
    this.tvShowDate = tvShowDate;
    this.wannianliClose = wannianliClose;
    this.wannianlilayout = wannianlilayout;
    this.weatherText = weatherText;
    this.wind = wind;
    this.windlevelIcon = windlevelIcon;
    this.xuanx = xuanx;
  }

  /**
   * Narrows ViewBinding's View return to FrameLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FortyDayFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout_ attributes on the root element do not produce layout params
    // until the view is added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FortyDayFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root rather than parent; attaching
    // through addView afterwards gives the same tree, and attachToParent true with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.forty_day_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FortyDayFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single exit for failures: each null result breaks out with id still
    // set to the lookup that failed, so the error below names exactly that view.
    missingId: {
      id = R.id.adlifeFrameView;
      // findViewById is generic and casts to the declared type; a view of another class under this
      // id throws ClassCastException here rather than reaching the null check.
      AdLifeFrameView adlifeFrameView = rootView.findViewById(id);
      if (adlifeFrameView == null) {
        break missingId;
      }

      id = R.id.adlifeFrameView40;
      AdLifeFrameView adlifeFrameView40 = rootView.findViewById(id);
      if (adlifeFrameView40 == null) {
        break missingId;
      }

      id = R.id.ddx;
      LinearLayout ddx = rootView.findViewById(id);
      if (ddx == null) {
        break missingId;
      }

      id = R.id.errTV;
      TextView errTV = rootView.findViewById(id);
      if (errTV == null) {
        break missingId;
      }

      id = R.id.fortyDayView;
      LinearLayout fortyDayView = rootView.findViewById(id);
      if (fortyDayView == null) {
        break missingId;
      }

      id = R.id.fortyView;
      Forty40DayView fortyView = rootView.findViewById(id);
      if (fortyView == null) {
        break missingId;
      }

      id = R.id.im_share;
      ImageView imShare = rootView.findViewById(id);
      if (imShare == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.img_cal_left;
      ImageView imgCalLeft = rootView.findViewById(id);
      if (imgCalLeft == null) {
        break missingId;
      }

      id = R.id.img_cal_right;
      ImageView imgCalRight = rootView.findViewById(id);
      if (imgCalRight == null) {
        break missingId;
      }

      id = R.id.jinjix;
      ImageView jinjix = rootView.findViewById(id);
      if (jinjix == null) {
        break missingId;
      }

      id = R.id.leftClick;
      LinearLayout leftClick = rootView.findViewById(id);
      if (leftClick == null) {
        break missingId;
      }

      id = R.id.leftback;
      LinearLayout leftback = rootView.findViewById(id);
      if (leftback == null) {
        break missingId;
      }

      id = R.id.liveDesc;
      LinearLayoutCompat liveDesc = rootView.findViewById(id);
      if (liveDesc == null) {
        break missingId;
      }

      id = R.id.llTemp;
      LinearLayout llTemp = rootView.findViewById(id);
      if (llTemp == null) {
        break missingId;
      }

      // Like every lookup here, findViewById searches rootView and its descendants, so this id
      // must sit inside this layout's tree, not elsewhere in the window.
      id = com.zd.kltq.R.id.mNestedScrollView;
      NestedScrollView mNestedScrollView = rootView.findViewById(id);
      if (mNestedScrollView == null) {
        break missingId;
      }

      id = R.id.rainBtn;
      BoundsTextView rainBtn = rootView.findViewById(id);
      if (rainBtn == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rightClick;
      LinearLayout rightClick = rootView.findViewById(id);
      if (rightClick == null) {
        break missingId;
      }

      id = R.id.rightTV;
      TextView rightTV = rootView.findViewById(id);
      if (rightTV == null) {
        break missingId;
      }

      id = R.id.tempTv;
      TextView tempTv = rootView.findViewById(id);
      if (tempTv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleBar;
      FrameLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      FrameLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.titlex;
      TextView titlex = rootView.findViewById(id);
      if (titlex == null) {
        break missingId;
      }

      id = R.id.tl_time;
      TableLayout tlTime = rootView.findViewById(id);
      if (tlTime == null) {
        break missingId;
      }

      id = R.id.todayDate;
      TextView todayDate = rootView.findViewById(id);
      if (todayDate == null) {
        break missingId;
      }

      id = R.id.todayDateYang;
      TextView todayDateYang = rootView.findViewById(id);
      if (todayDateYang == null) {
        break missingId;
      }

      // Lookups run in field order, so when several views are absent only the first one reached is
      // reported; with both tv_pager_indicator and xuanx gone, for example, the message names
      // tv_pager_indicator.
      id = R.id.tv_pager_indicator;
      PageIndicator tvPagerIndicator = rootView.findViewById(id);
      if (tvPagerIndicator == null) {
        break missingId;
      }

      id = R.id.tv_show_date;
      TextView tvShowDate = rootView.findViewById(id);
      if (tvShowDate == null) {
        break missingId;
      }

      id = R.id.wannianliClose;
      LinearLayout wannianliClose = rootView.findViewById(id);
      if (wannianliClose == null) {
        break missingId;
      }

      id = R.id.wannianlilayout;
      FrameLayout wannianlilayout = rootView.findViewById(id);
      if (wannianlilayout == null) {
        break missingId;
      }

      id = R.id.weatherText;
      TextView weatherText = rootView.findViewById(id);
      if (weatherText == null) {
        break missingId;
      }

      id = R.id.wind;
      TextView wind = rootView.findViewById(id);
      if (wind == null) {
        break missingId;
      }

      id = R.id.windlevelIcon;
      ImageView windlevelIcon = rootView.findViewById(id);
      if (windlevelIcon == null) {
        break missingId;
      }

      id = R.id.xuanx;
      ImageView xuanx = rootView.findViewById(id);
      if (xuanx == null) {
        break missingId;
      }

      // Reached only when all thirty-six lookups returned views; the cast requires the root to be
      // a FrameLayout, otherwise ClassCastException is thrown.
      return new FortyDayFragmentBinding((FrameLayout) rootView, adlifeFrameView, adlifeFrameView40,
          ddx, errTV, fortyDayView, fortyView, imShare, imageView, imgCalLeft, imgCalRight, jinjix,
          leftClick, leftback, liveDesc, llTemp, mNestedScrollView, rainBtn, recyclerView,
          rightClick, rightTV, tempTv, title, titleBar, titleLayout, titlex, tlTime, todayDate,
          todayDateYang, tvPagerIndicator, tvShowDate, wannianliClose, wannianlilayout, weatherText,
          wind, windlevelIcon, xuanx);
    }
    // For example, a missing wind view leaves id equal to R.id.wind, and getResourceName returns
    // its full package:id/wind name, which is appended to the message; an id unknown to the
    // resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
