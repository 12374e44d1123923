/*
 * Holds typed references to the views of the widget_4_3 layout so callers can reach them without
 * looking them up by id again. Either inflate method builds the view tree from R.layout.widget_4_3
 * and passes its root to bind, which looks up every required view by id, in a fixed order. If
 * every lookup succeeds, bind wraps the results in a new immutable instance. At the first id that
 * is not found, bind stops and throws a NullPointerException naming that id, so an instance never
 * holds a partial set of views. getRoot hands back the same root that bind received.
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
 * Every view field is final and set once, in the private constructor, which only bind calls. The
 * same views stay bound for the life of the instance, and no field is ever null.
 */
public final class Widget43Binding implements ViewBinding {
  /**
   * The view passed to bind, cast to FrameLayout. It is kept private and exposed only through
   * getRoot, which satisfies the ViewBinding contract.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flClickRefresh;

  @NonNull
  public final FrameLayout flRefresh;

  /**
   * ivAqi0 through ivAqi5 form a run of six ImageViews. Each index matches the id of the same name
   * in bind, so ivAqi3 is the view found under R.id.ivAqi3.
   */
  @NonNull
  public final ImageView ivAqi0;

  @NonNull
  public final ImageView ivAqi1;

  @NonNull
  public final ImageView ivAqi2;

  @NonNull
  public final ImageView ivAqi3;

  @NonNull
  public final ImageView ivAqi4;

  @NonNull
  public final ImageView ivAqi5;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivLoc;

  /**
   * ivPlug0 through ivPlug2 are three ImageViews filled from R.id.ivPlug0 to R.id.ivPlug2, in that
   * order.
   */
  @NonNull
  public final ImageView ivPlug0;

  @NonNull
  public final ImageView ivPlug1;

  @NonNull
  public final ImageView ivPlug2;

  @NonNull
  public final LinearLayout llAdd;

  @NonNull
  public final LinearLayout llDays;

  @NonNull
  public final LinearLayout llHours;

  @NonNull
  public final LinearLayout llWidget;

  @NonNull
  public final ImageView refresh3;

  /**
   * tcDate1 is a TextClock, while tvDate1 below is a plain TextView with its own id. The two names
   * differ only in their prefix, so use the right one when changing the layout or the code that
   * updates these views.
   */
  @NonNull
  public final TextClock tcDate1;

  @NonNull
  public final TextView tvDate0;

  @NonNull
  public final TextView tvDate1;

  @NonNull
  public final TextView tvDate2;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvTemp0;

  @NonNull
  public final TextView tvTemp1;

  @NonNull
  public final TextView tvTemp2;

  @NonNull
  public final TextView tvTemperature0;

  @NonNull
  public final TextView tvTemperature1;

  @NonNull
  public final TextView tvTemperature2;

  @NonNull
  public final TextView tvTemperature3;

  @NonNull
  public final TextView tvTemperature4;

  @NonNull
  public final TextView tvTemperature5;

  /**
   * tvTime is a TextClock, but tvTime0 through tvTime5 are TextViews. A caller that treats tvTime
   * like the numbered ones gets a different widget type.
   */
  @NonNull
  public final TextClock tvTime;

  @NonNull
  public final TextView tvTime0;

  @NonNull
  public final TextView tvTime1;

  @NonNull
  public final TextView tvTime2;

  @NonNull
  public final TextView tvTime3;

  @NonNull
  public final TextView tvTime4;

  @NonNull
  public final TextView tvTime5;

  /**
   * The parameters come in long runs of the same type, for example fourteen ImageViews in a row.
   * Swapping two arguments here or in bind's call still compiles but binds the wrong views, so the
   * order must match the call in bind exactly.
   */
  private Widget43Binding(@NonNull FrameLayout rootView, @NonNull FrameLayout flClickRefresh,
      @NonNull FrameLayout flRefresh, @NonNull ImageView ivAqi0, @NonNull ImageView ivAqi1,
      @NonNull ImageView ivAqi2, @NonNull ImageView ivAqi3, @NonNull ImageView ivAqi4,
      @NonNull ImageView ivAqi5, @NonNull ImageView ivAudio, @NonNull ImageView ivBg,
      @NonNull ImageView ivLoc, @NonNull ImageView ivPlug0, @NonNull ImageView ivPlug1,
      @NonNull ImageView ivPlug2, @NonNull LinearLayout llAdd, @NonNull LinearLayout llDays,
      @NonNull LinearLayout llHours, @NonNull LinearLayout llWidget, @NonNull ImageView refresh3,
      @NonNull TextClock tcDate1, @NonNull TextView tvDate0, @NonNull TextView tvDate1,
      @NonNull TextView tvDate2, @NonNull TextView tvLocation, @NonNull TextView tvTemp0,
      @NonNull TextView tvTemp1, @NonNull TextView tvTemp2, @NonNull TextView tvTemperature0,
      @NonNull TextView tvTemperature1, @NonNull TextView tvTemperature2,
      @NonNull TextView tvTemperature3, @NonNull TextView tvTemperature4,
      @NonNull TextView tvTemperature5, @NonNull TextClock tvTime, @NonNull TextView tvTime0,
      @NonNull TextView tvTime1, @NonNull TextView tvTime2, @NonNull TextView tvTime3,
      @NonNull TextView tvTime4, @NonNull TextView tvTime5) {
    // Only the references are stored. The views stay owned by the inflated tree that rootView
    // heads.
    this.rootView = rootView;
    this.flClickRefresh = flClickRefresh;
    this.flRefresh = flRefresh;
    this.ivAqi0 = ivAqi0;
    this.ivAqi1 = ivAqi1;
    this.ivAqi2 = ivAqi2;
    this.ivAqi3 = ivAqi3;
    this.ivAqi4 = ivAqi4;
    this.ivAqi5 = ivAqi5;
    this.ivAudio = ivAudio;
    this.ivBg = ivBg;
    this.ivLoc = ivLoc;
    this.ivPlug0 = ivPlug0;
    this.ivPlug1 = ivPlug1;
    this.ivPlug2 = ivPlug2;
    this.llAdd = llAdd;
    this.llDays = llDays;
    this.llHours = llHours;
    this.llWidget = llWidget;
    this.refresh3 = refresh3;
    this.tcDate1 = tcDate1;
    this.tvDate0 = tvDate0;
    this.tvDate1 = tvDate1;
    this.tvDate2 = tvDate2;
    this.tvLocation = tvLocation;
    this.tvTemp0 = tvTemp0;
    this.tvTemp1 = tvTemp1;
    this.tvTemp2 = tvTemp2;
    this.tvTemperature0 = tvTemperature0;
    this.tvTemperature1 = tvTemperature1;
    this.tvTemperature2 = tvTemperature2;
    this.tvTemperature3 = tvTemperature3;
    this.tvTemperature4 = tvTemperature4;
    this.tvTemperature5 = tvTemperature5;
    this.tvTime = tvTime;
    this.tvTime0 = tvTime0;
    this.tvTime1 = tvTime1;
    this.tvTime2 = tvTime2;
    this.tvTime3 = tvTime3;
    this.tvTime4 = tvTime4;
    this.tvTime5 = tvTime5;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the root given to bind, not a fresh view. It is attached to a parent only if inflate
    // was asked to attach it.
    return rootView;
  }

  @NonNull
  public static Widget43Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and attachToParent as false. The root is therefore inflated without a
    // parent's layout parameters and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Widget43Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent. Attaching is then done by hand. When attachToParent is true, parent must not be
    // null, because addView is called on it.
    View root = inflater.inflate(R.layout.widget_4_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. Its lookups search only the subtree under root, so being
    // attached does not change which views it finds.
    return bind(root);
  }

  @NonNull
  public static Widget43Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id in id and then breaks out of this labelled block on null,
    // which skips the return. At the throw, id therefore holds the first id that was not found.
    // For example, if ivAudio is missing, the nine lookups before it succeed, id equals
    // R.id.ivAudio, and the lookups after it never run.
    missingId: {
      // findViewById checks rootView itself and then its descendants. A view with the same id
      // anywhere in the tree satisfies the lookup, even outside the intended container.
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

      id = R.id.ivAqi2;
      ImageView ivAqi2 = rootView.findViewById(id);
      if (ivAqi2 == null) {
        break missingId;
      }

      id = R.id.ivAqi3;
      ImageView ivAqi3 = rootView.findViewById(id);
      if (ivAqi3 == null) {
        break missingId;
      }

      id = R.id.ivAqi4;
      ImageView ivAqi4 = rootView.findViewById(id);
      if (ivAqi4 == null) {
        break missingId;
      }

      id = R.id.ivAqi5;
      ImageView ivAqi5 = rootView.findViewById(id);
      if (ivAqi5 == null) {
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

      id = R.id.ivLoc;
      ImageView ivLoc = rootView.findViewById(id);
      if (ivLoc == null) {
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

      id = R.id.ivPlug2;
      ImageView ivPlug2 = rootView.findViewById(id);
      if (ivPlug2 == null) {
        break missingId;
      }

      id = R.id.llAdd;
      LinearLayout llAdd = rootView.findViewById(id);
      if (llAdd == null) {
        break missingId;
      }

      id = R.id.llDays;
      LinearLayout llDays = rootView.findViewById(id);
      if (llDays == null) {
        break missingId;
      }

      id = R.id.llHours;
      LinearLayout llHours = rootView.findViewById(id);
      if (llHours == null) {
        break missingId;
      }

      id = R.id.llWidget;
      LinearLayout llWidget = rootView.findViewById(id);
      if (llWidget == null) {
        break missingId;
      }

      id = R.id.refresh3;
      ImageView refresh3 = rootView.findViewById(id);
      if (refresh3 == null) {
        break missingId;
      }

      // The generic findViewById casts to the declared type at this assignment. If the view with
      // this id is not a TextClock, a ClassCastException is thrown here, not the missing-id
      // exception below. The same applies to the TextClock lookup for tvTime.
      id = R.id.tcDate1;
      TextClock tcDate1 = rootView.findViewById(id);
      if (tcDate1 == null) {
        break missingId;
      }

      id = R.id.tvDate0;
      TextView tvDate0 = rootView.findViewById(id);
      if (tvDate0 == null) {
        break missingId;
      }

      id = R.id.tvDate1;
      TextView tvDate1 = rootView.findViewById(id);
      if (tvDate1 == null) {
        break missingId;
      }

      id = R.id.tvDate2;
      TextView tvDate2 = rootView.findViewById(id);
      if (tvDate2 == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvTemp0;
      TextView tvTemp0 = rootView.findViewById(id);
      if (tvTemp0 == null) {
        break missingId;
      }

      id = R.id.tvTemp1;
      TextView tvTemp1 = rootView.findViewById(id);
      if (tvTemp1 == null) {
        break missingId;
      }

      id = R.id.tvTemp2;
      TextView tvTemp2 = rootView.findViewById(id);
      if (tvTemp2 == null) {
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

      id = R.id.tvTemperature2;
      TextView tvTemperature2 = rootView.findViewById(id);
      if (tvTemperature2 == null) {
        break missingId;
      }

      id = R.id.tvTemperature3;
      TextView tvTemperature3 = rootView.findViewById(id);
      if (tvTemperature3 == null) {
        break missingId;
      }

      id = R.id.tvTemperature4;
      TextView tvTemperature4 = rootView.findViewById(id);
      if (tvTemperature4 == null) {
        break missingId;
      }

      id = R.id.tvTemperature5;
      TextView tvTemperature5 = rootView.findViewById(id);
      if (tvTemperature5 == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextClock tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTime0;
      TextView tvTime0 = rootView.findViewById(id);
      if (tvTime0 == null) {
        break missingId;
      }

      id = R.id.tvTime1;
      TextView tvTime1 = rootView.findViewById(id);
      if (tvTime1 == null) {
        break missingId;
      }

      id = R.id.tvTime2;
      TextView tvTime2 = rootView.findViewById(id);
      if (tvTime2 == null) {
        break missingId;
      }

      id = R.id.tvTime3;
      TextView tvTime3 = rootView.findViewById(id);
      if (tvTime3 == null) {
        break missingId;
      }

      id = R.id.tvTime4;
      TextView tvTime4 = rootView.findViewById(id);
      if (tvTime4 == null) {
        break missingId;
      }

      id = R.id.tvTime5;
      TextView tvTime5 = rootView.findViewById(id);
      if (tvTime5 == null) {
        break missingId;
      }

      // Reached only when all forty lookups returned a view. The cast of rootView to FrameLayout
      // can still throw a ClassCastException if the layout's root is some other view type.
      return new Widget43Binding((FrameLayout) rootView, flClickRefresh, flRefresh, ivAqi0, ivAqi1,
          ivAqi2, ivAqi3, ivAqi4, ivAqi5, ivAudio, ivBg, ivLoc, ivPlug0, ivPlug1, ivPlug2, llAdd,
          llDays, llHours, llWidget, refresh3, tcDate1, tvDate0, tvDate1, tvDate2, tvLocation,
          tvTemp0, tvTemp1, tvTemp2, tvTemperature0, tvTemperature1, tvTemperature2, tvTemperature3,
          tvTemperature4, tvTemperature5, tvTime, tvTime0, tvTime1, tvTime2, tvTime3, tvTime4,
          tvTime5);
    }
    // id always comes from R here, so the name lookup should resolve. It gives the full name, for
    // example "com.fennolio.weather:id/tvTime5" when the last view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, keeps the @NonNull promise on bind's return.
    // Callers get either a complete binding or an exception whose message names the first missing
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
