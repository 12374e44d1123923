/*
 * Holds typed references to the views of the widget_4_2_2 layout, a layout with two sets of
 * location, temperature, air-quality icon and add-button views. Callers get an instance from
 * inflate, which inflates the layout, optionally attaches it, and then calls bind, or by calling
 * bind directly on an existing tree. bind checks twenty-five required ids one after another and
 * constructs the object only if every lookup succeeds; the first missing id is reported in a
 * NullPointerException. Because every field is final, an instance cannot be re-pointed at another
 * tree.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;

/**
 * The private constructor makes bind the only source of instances, so every field of an instance
 * is non-null.
 */
public final class Widget422Binding implements ViewBinding {
  /**
   * Root of the bound tree, handed back by getRoot; bind gets it by casting its argument to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flClickRefresh;

  @NonNull
  public final FrameLayout flRefresh;

  @NonNull
  public final ImageView ivAqi0;

  @NonNull
  public final ImageView ivAqi1;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivLoc0;

  @NonNull
  public final ImageView ivLoc1;

  @NonNull
  public final ImageView ivPlug0;

  @NonNull
  public final ImageView ivPlug1;

  @NonNull
  public final LinearLayout llAdd;

  @NonNull
  public final LinearLayout llAdd1;

  @NonNull
  public final LinearLayout llAdd2;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llCity1;

  @NonNull
  public final LinearLayout llCity2;

  @NonNull
  public final LinearLayout llWidget;

  @NonNull
  public final ImageView refresh2;

  /**
   * tcDate1 and tvTime are TextClocks and keep their displayed time current themselves.
   */
  @NonNull
  public final TextClock tcDate1;

  @NonNull
  public final TextView tvLocation0;

  @NonNull
  public final TextView tvLocation1;

  @NonNull
  public final TextView tvTemperature0;

  @NonNull
  public final TextView tvTemperature1;

  @NonNull
  public final TextClock tvTime;

  /**
   * A plain TextView, so unlike the two TextClock fields it shows new text only when code sets it.
   */
  @NonNull
  public final TextView tvWeek;

  /**
   * Stores each reference unchanged; all validation happens in bind before this is called.
   */
  private Widget422Binding(@NonNull FrameLayout rootView, @NonNull FrameLayout flClickRefresh,
      @NonNull FrameLayout flRefresh, @NonNull ImageView ivAqi0, @NonNull ImageView ivAqi1,
      @NonNull ImageView ivAudio, @NonNull ImageView ivBg, @NonNull ImageView ivLoc0,
      @NonNull ImageView ivLoc1, @NonNull ImageView ivPlug0, @NonNull ImageView ivPlug1,
      @NonNull LinearLayout llAdd, @NonNull LinearLayout llAdd1, @NonNull LinearLayout llAdd2,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llCity1, @NonNull LinearLayout llCity2,
      @NonNull LinearLayout llWidget, @NonNull ImageView refresh2, @NonNull TextClock tcDate1,
      @NonNull TextView tvLocation0, @NonNull TextView tvLocation1,
      @NonNull TextView tvTemperature0, @NonNull TextView tvTemperature1,
      @NonNull TextClock tvTime, @NonNull TextView tvWeek) {
    this.rootView = rootView;
    this.flClickRefresh = flClickRefresh;
    this.flRefresh = flRefresh;
    this.ivAqi0 = ivAqi0;
    this.ivAqi1 = ivAqi1;
    this.ivAudio = ivAudio;
    this.ivBg = ivBg;
    this.ivLoc0 = ivLoc0;
    this.ivLoc1 = ivLoc1;
    this.ivPlug0 = ivPlug0;
    this.ivPlug1 = ivPlug1;
    this.llAdd = llAdd;
    this.llAdd1 = llAdd1;
    this.llAdd2 = llAdd2;
    this.llBottom = llBottom;
    this.llCity1 = llCity1;
    this.llCity2 = llCity2;
    this.llWidget = llWidget;
    this.refresh2 = refresh2;
    this.tcDate1 = tcDate1;
    this.tvLocation0 = tvLocation0;
    this.tvLocation1 = tvLocation1;
    this.tvTemperature0 = tvTemperature0;
    this.tvTemperature1 = tvTemperature1;
    this.tvTime = tvTime;
    this.tvWeek = tvWeek;
  }

  /**
   * Returns the same view bind received, which an inflate caller must attach itself when
   * attachToParent was false.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the result is detached and its root has no layout params
   * from any container.
   */
  @NonNull
  public static Widget422Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Widget422Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument here is always false; parent, when present, only shapes the root's
    // layout params. Attaching is done by addView below, so attachToParent true with a null parent
    // fails there with NullPointerException.
    View root = inflater.inflate(R.layout.widget_4_2_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional attach, so a missing view throws while the root is
    // already attached.
    return bind(root);
  }

  /**
   * Searches rootView and its descendants with findViewById for every required id, in the order of
   * the fields, stopping at the first miss. The argument must be a FrameLayout, or the cast in the
   * final step throws ClassCastException.
   */
  @NonNull
  public static Widget422Binding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id in "id".
    int id;
    missingId: {
      // id is assigned before each lookup so that it still holds the failing id after the break.
      // Example: with llCity2 and tvWeek both absent, the search stops at llCity2, the message
      // names llCity2, and tvWeek is never looked up.
      id = R.id.flClickRefresh;
      FrameLayout flClickRefresh = rootView.findViewById(id);
      if (flClickRefresh == null) {
        break missingId;
      }

      id = R.id.flRefresh;
      FrameLayout flRefresh = rootView.findViewById(id);
      if (flRefresh == null) {
        break missingId;
      }

      id = R.id.ivAqi0;
      ImageView ivAqi0 = rootView.findViewById(id);
      if (ivAqi0 == null) {
        break missingId;
      }

      id = R.id.ivAqi1;
      ImageView ivAqi1 = rootView.findViewById(id);
      if (ivAqi1 == null) {
        break missingId;
      }

      id = R.id.ivAudio;
      ImageView ivAudio = rootView.findViewById(id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivLoc0;
      ImageView ivLoc0 = rootView.findViewById(id);
      if (ivLoc0 == null) {
        break missingId;
      }

      id = R.id.ivLoc1;
      ImageView ivLoc1 = rootView.findViewById(id);
      if (ivLoc1 == null) {
        break missingId;
      }

      id = R.id.ivPlug0;
      ImageView ivPlug0 = rootView.findViewById(id);
      if (ivPlug0 == null) {
        break missingId;
      }

      id = R.id.ivPlug1;
      ImageView ivPlug1 = rootView.findViewById(id);
      if (ivPlug1 == null) {
        break missingId;
      }

      id = R.id.llAdd;
      LinearLayout llAdd = rootView.findViewById(id);
      if (llAdd == null) {
        break missingId;
      }

      id = R.id.llAdd1;
      LinearLayout llAdd1 = rootView.findViewById(id);
      if (llAdd1 == null) {
        break missingId;
      }

      id = R.id.llAdd2;
      LinearLayout llAdd2 = rootView.findViewById(id);
      if (llAdd2 == null) {
        break missingId;
      }

      id = com.zd.kltq.R.id.llBottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = com.zd.kltq.R.id.llCity1;
      LinearLayout llCity1 = rootView.findViewById(id);
      if (llCity1 == null) {
        break missingId;
      }

      id = R.id.llCity2;
      LinearLayout llCity2 = rootView.findViewById(id);
      if (llCity2 == null) {
        break missingId;
      }

      id = R.id.llWidget;
      LinearLayout llWidget = rootView.findViewById(id);
      if (llWidget == null) {
        break missingId;
      }

      id = R.id.refresh2;
      ImageView refresh2 = rootView.findViewById(id);
      if (refresh2 == null) {
        break missingId;
      }

      id = R.id.tcDate1;
      TextClock tcDate1 = rootView.findViewById(id);
      if (tcDate1 == null) {
        break missingId;
      }

      id = R.id.tvLocation0;
      TextView tvLocation0 = rootView.findViewById(id);
      if (tvLocation0 == null) {
        break missingId;
      }

      id = R.id.tvLocation1;
      TextView tvLocation1 = rootView.findViewById(id);
      if (tvLocation1 == null) {
        break missingId;
      }

      id = R.id.tvTemperature0;
      TextView tvTemperature0 = rootView.findViewById(id);
      if (tvTemperature0 == null) {
        break missingId;
      }

      id = R.id.tvTemperature1;
      TextView tvTemperature1 = rootView.findViewById(id);
      if (tvTemperature1 == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextClock tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvWeek;
      TextView tvWeek = rootView.findViewById(id);
      if (tvWeek == null) {
        break missingId;
      }

      // Reached only after all twenty-five lookups returned non-null.
      return new Widget422Binding((FrameLayout) rootView, flClickRefresh, flRefresh, ivAqi0, ivAqi1,
          ivAudio, ivBg, ivLoc0, ivLoc1, ivPlug0, ivPlug1, llAdd, llAdd1, llAdd2, llBottom,
          llCity1, llCity2, llWidget, refresh2, tcDate1, tvLocation0, tvLocation1, tvTemperature0,
          tvTemperature1, tvTime, tvWeek);
    }
    // Converts the numeric id to its package:type/entry resource name, so the message identifies
    // the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces a null return, so bind and both inflate methods never hand back null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
