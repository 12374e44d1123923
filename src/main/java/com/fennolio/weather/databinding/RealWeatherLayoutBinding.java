/*
 * Binds the real_weather_layout, a ConstraintLayout root with fifteen named children. The children
 * are text, icons and three nested ConstraintLayouts: nengjiandubg, sidubg and ziwaixianbg.
 * inflate builds the tree and passes its root to bind. bind resolves every child in a fixed order
 * and builds the holder only when all are found. Any absent id ends the lookup at once with a
 * NullPointerException naming it.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;

public final class RealWeatherLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView itemRealWeatherIcon;

  @NonNull
  public final ImageView nengjiandu;

  @NonNull
  public final TextView nengjianduTv;

  @NonNull
  public final ConstraintLayout nengjiandubg;

  @NonNull
  public final TextView nengjiandudesc;

  @NonNull
  public final TextView nengjianduval;

  @NonNull
  public final TextView shidu;

  @NonNull
  public final ConstraintLayout sidubg;

  @NonNull
  public final TextView val;

  @NonNull
  public final ImageView ziwaixianICON;

  @NonNull
  public final TextView ziwaixianTV;

  @NonNull
  public final ConstraintLayout ziwaixianbg;

  @NonNull
  public final TextView ziwaixiandesc;

  @NonNull
  public final TextView ziwaixianval;

  private RealWeatherLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView desc,
      @NonNull ImageView itemRealWeatherIcon, @NonNull ImageView nengjiandu,
      @NonNull TextView nengjianduTv, @NonNull ConstraintLayout nengjiandubg,
      @NonNull TextView nengjiandudesc, @NonNull TextView nengjianduval, @NonNull TextView shidu,
      @NonNull ConstraintLayout sidubg, @NonNull TextView val, @NonNull ImageView ziwaixianICON,
      @NonNull TextView ziwaixianTV, @NonNull ConstraintLayout ziwaixianbg,
      @NonNull TextView ziwaixiandesc, @NonNull TextView ziwaixianval) {
    this.rootView = rootView;
    this.desc = desc;
    this.itemRealWeatherIcon = itemRealWeatherIcon;
    this.nengjiandu = nengjiandu;
    this.nengjianduTv = nengjianduTv;
    this.nengjiandubg = nengjiandubg;
    this.nengjiandudesc = nengjiandudesc;
    this.nengjianduval = nengjianduval;
    this.shidu = shidu;
    this.sidubg = sidubg;
    this.val = val;
    this.ziwaixianICON = ziwaixianICON;
    this.ziwaixianTV = ziwaixianTV;
    this.ziwaixianbg = ziwaixianbg;
    this.ziwaixiandesc = ziwaixiandesc;
    this.ziwaixianval = ziwaixianval;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RealWeatherLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RealWeatherLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params while attachment is deferred, so bind receives the
    // ConstraintLayout root rather than the parent. A true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.real_weather_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RealWeatherLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The id variable is reassigned before each lookup, so on a break it still holds the failing
    // id. For example, if shidu and val are both missing, the exception names shidu, and nothing
    // after it is looked up.
    missingId: {
      id = R.id.desc;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      // Layout id item_real_weather_icon maps to the field itemRealWeatherIcon; this is the only
      // child whose field name differs from its id.
      id = R.id.item_real_weather_icon;
      ImageView itemRealWeatherIcon = rootView.findViewById(id);
      if (itemRealWeatherIcon == null) {
        break missingId;
      }

      id = R.id.nengjiandu;
      ImageView nengjiandu = rootView.findViewById(id);
      if (nengjiandu == null) {
        break missingId;
      }

      id = R.id.nengjianduTv;
      TextView nengjianduTv = rootView.findViewById(id);
      if (nengjianduTv == null) {
        break missingId;
      }

      id = R.id.nengjiandubg;
      // findViewById returns whatever view carries the id. It is assigned straight to the declared
      // type, so a child of another class throws ClassCastException rather than breaking out.
      ConstraintLayout nengjiandubg = rootView.findViewById(id);
      if (nengjiandubg == null) {
        break missingId;
      }

      id = R.id.nengjiandudesc;
      TextView nengjiandudesc = rootView.findViewById(id);
      if (nengjiandudesc == null) {
        break missingId;
      }

      id = R.id.nengjianduval;
      TextView nengjianduval = rootView.findViewById(id);
      if (nengjianduval == null) {
        break missingId;
      }

      id = R.id.shidu;
      TextView shidu = rootView.findViewById(id);
      if (shidu == null) {
        break missingId;
      }

      id = R.id.sidubg;
      ConstraintLayout sidubg = rootView.findViewById(id);
      if (sidubg == null) {
        break missingId;
      }

      id = R.id.val;
      TextView val = rootView.findViewById(id);
      if (val == null) {
        break missingId;
      }

      id = R.id.ziwaixianICON;
      ImageView ziwaixianICON = rootView.findViewById(id);
      if (ziwaixianICON == null) {
        break missingId;
      }

      id = R.id.ziwaixianTV;
      TextView ziwaixianTV = rootView.findViewById(id);
      if (ziwaixianTV == null) {
        break missingId;
      }

      id = R.id.ziwaixianbg;
      ConstraintLayout ziwaixianbg = rootView.findViewById(id);
      if (ziwaixianbg == null) {
        break missingId;
      }

      id = R.id.ziwaixiandesc;
      TextView ziwaixiandesc = rootView.findViewById(id);
      if (ziwaixiandesc == null) {
        break missingId;
      }

      id = R.id.ziwaixianval;
      TextView ziwaixianval = rootView.findViewById(id);
      if (ziwaixianval == null) {
        break missingId;
      }

      // Construction happens only after all fifteen lookups succeed, so no field of a returned
      // holder is null.
      return new RealWeatherLayoutBinding((ConstraintLayout) rootView, desc, itemRealWeatherIcon,
          nengjiandu, nengjianduTv, nengjiandubg, nengjiandudesc, nengjianduval, shidu, sidubg, val,
          ziwaixianICON, ziwaixianTV, ziwaixianbg, ziwaixiandesc, ziwaixianval);
    }
    // Reached only through a break. The saved id is converted to its resource name so the message
    // identifies which child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
