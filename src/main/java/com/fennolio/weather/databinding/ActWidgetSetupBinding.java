/*
 * Gives typed access to the views of the act_widget_setup layout, so callers can reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind finds each required child by ID, stops at the first one that is missing and throws
 * with that ID's resource name. On success bind passes every view to the private constructor,
 * which stores them in final fields, and getRoot returns the FrameLayout that bind was given. The
 * root is held twice, as rootView and as flRoot, because bind uses the root itself for flRoot
 * instead of looking it up.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zd.kltq.R;

public final class ActWidgetSetupBinding implements ViewBinding {
  /**
   * Root of the tree handed to bind; bind casts that view to FrameLayout, so a layout with another
   * root type fails at the cast instead of producing a binding.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final FrameLayout flBg;

  /**
   * Same object as rootView, since bind assigns it from the root itself rather than from a child
   * lookup.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final ImageView ivWallpaper;

  @NonNull
  public final ImageView ivWidget;

  @NonNull
  public final LinearLayout llCity0;

  @NonNull
  public final LinearLayout llCity1;

  @NonNull
  public final LinearLayout llHowAdd;

  @NonNull
  public final LinearLayout llSelectCity;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final SeekBar mSeekBar;

  @NonNull
  public final TextView pbText;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvArea1;

  @NonNull
  public final TextView tvArea2;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvQueren;

  @NonNull
  public final TextView tvQuxiao;

  @NonNull
  public final View vCityLine;

  @NonNull
  public final View vTopLine;

  @NonNull
  public final View zhanweiView;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null; each
   * argument is stored as given.
   */
  private ActWidgetSetupBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flBack,
      @NonNull FrameLayout flBg, @NonNull FrameLayout flRoot, @NonNull ImageView ivWallpaper,
      @NonNull ImageView ivWidget, @NonNull LinearLayout llCity0, @NonNull LinearLayout llCity1,
      @NonNull LinearLayout llHowAdd, @NonNull LinearLayout llSelectCity,
      @NonNull LinearLayout llTitle, @NonNull SeekBar mSeekBar, @NonNull TextView pbText,
      @NonNull RecyclerView rv, @NonNull TextView tvArea1, @NonNull TextView tvArea2,
      @NonNull TextView tvCancel, @NonNull TextView tvOk, @NonNull TextView tvQueren,
      @NonNull TextView tvQuxiao, @NonNull View vCityLine, @NonNull View vTopLine,
      @NonNull View zhanweiView) {
    this.rootView = rootView;
    this.flBack = flBack;
    this.flBg = flBg;
    this.flRoot = flRoot;
    this.ivWallpaper = ivWallpaper;
    this.ivWidget = ivWidget;
    this.llCity0 = llCity0;
    this.llCity1 = llCity1;
    this.llHowAdd = llHowAdd;
    this.llSelectCity = llSelectCity;
    this.llTitle = llTitle;
    this.mSeekBar = mSeekBar;
    this.pbText = pbText;
    this.rv = rv;
    this.tvArea1 = tvArea1;
    this.tvArea2 = tvArea2;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
    this.tvQueren = tvQueren;
    this.tvQuxiao = tvQuxiao;
    this.vCityLine = vCityLine;
    this.vTopLine = vTopLine;
    this.zhanweiView = zhanweiView;
  }

  /**
   * Returns the view passed to bind, which is the inflated layout root when the binding was built
   * through inflate.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActWidgetSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWidgetSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from that container, while
    // false keeps inflate returning the new root instead of the parent. Attaching is then done by
    // hand below, so bind always receives the layout's own root.
    View root = inflater.inflate(com.fennolio.weather.R.layout.act_widget_setup, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWidgetSetupBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    // Any break out of this labeled block skips the return and falls through to the throw below,
    // with id still holding the ID whose lookup failed. For example, if flBg is absent, id equals
    // R.id.flBg and the message names that resource.
    missingId: {
      // Child IDs are read from com.zd.kltq.R while the layout comes from com.fennolio.weather.R. A
      // lookup succeeds only when the ID value matches one in the inflated layout.
      id = R.id.flBack;
      // findViewById searches the root and its descendants. Assigning the result to a FrameLayout
      // inserts a cast, so an ID that belongs to a view of another class throws ClassCastException
      // instead of reaching the null check.
      FrameLayout flBack = rootView.findViewById(id);
      if (flBack == null) {
        break missingId;
      }

      id = R.id.flBg;
      FrameLayout flBg = rootView.findViewById(id);
      if (flBg == null) {
        break missingId;
      }

      // Here the cast throws ClassCastException if the root is not a FrameLayout, and it runs only
      // after flBack and flBg were found.
      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.ivWallpaper;
      ImageView ivWallpaper = rootView.findViewById(id);
      if (ivWallpaper == null) {
        break missingId;
      }

      id = R.id.ivWidget;
      ImageView ivWidget = rootView.findViewById(id);
      if (ivWidget == null) {
        break missingId;
      }

      id = R.id.llCity0;
      LinearLayout llCity0 = rootView.findViewById(id);
      if (llCity0 == null) {
        break missingId;
      }

      id = R.id.llCity1;
      LinearLayout llCity1 = rootView.findViewById(id);
      if (llCity1 == null) {
        break missingId;
      }

      id = R.id.llHowAdd;
      LinearLayout llHowAdd = rootView.findViewById(id);
      if (llHowAdd == null) {
        break missingId;
      }

      id = R.id.llSelectCity;
      LinearLayout llSelectCity = rootView.findViewById(id);
      if (llSelectCity == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.mSeekBar;
      SeekBar mSeekBar = rootView.findViewById(id);
      if (mSeekBar == null) {
        break missingId;
      }

      id = R.id.pbText;
      TextView pbText = rootView.findViewById(id);
      if (pbText == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tvArea1;
      TextView tvArea1 = rootView.findViewById(id);
      if (tvArea1 == null) {
        break missingId;
      }

      id = R.id.tvArea2;
      TextView tvArea2 = rootView.findViewById(id);
      if (tvArea2 == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tvQueren;
      TextView tvQueren = rootView.findViewById(id);
      if (tvQueren == null) {
        break missingId;
      }

      id = R.id.tvQuxiao;
      TextView tvQuxiao = rootView.findViewById(id);
      if (tvQuxiao == null) {
        break missingId;
      }

      id = R.id.vCityLine;
      View vCityLine = rootView.findViewById(id);
      if (vCityLine == null) {
        break missingId;
      }

      id = R.id.vTopLine;
      View vTopLine = rootView.findViewById(id);
      if (vTopLine == null) {
        break missingId;
      }

      id = R.id.zhanweiView;
      View zhanweiView = rootView.findViewById(id);
      if (zhanweiView == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Many of them share a type
      // such as TextView, so swapping two of them would still compile and would wire fields to the
      // wrong views.
      return new ActWidgetSetupBinding((FrameLayout) rootView, flBack, flBg, flRoot, ivWallpaper,
          ivWidget, llCity0, llCity1, llHowAdd, llSelectCity, llTitle, mSeekBar, pbText, rv, tvArea1,
          tvArea2, tvCancel, tvOk, tvQueren, tvQuxiao, vCityLine, vTopLine, zhanweiView);
    }
    // getResourceName turns the numeric ID into a package:type/name string for the message. If the
    // ID is unknown to these resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null means bind never yields a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
