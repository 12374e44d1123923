/*
 * Binds the act_add_city_by_ip layout to typed fields. inflate builds the layout and optionally
 * attaches it, then bind finds six child views in order, throwing a NullPointerException that
 * names the first one missing. The root is cast to LinearLayout. Five ids come from com.zd.kltq.R,
 * while the layout and titlelayoutback come from com.fennolio.weather.R.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zd.kltq.R;

public final class ActAddCityByIpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView ivLocationAdd;

  @NonNull
  public final LinearLayoutCompat llLocationAddPar;

  @NonNull
  public final RecyclerView rvCity;

  @NonNull
  public final ConstraintLayout titlelayoutback;

  @NonNull
  public final TextView tvSearch;

  /**
   * Private constructor; bind calls it only once all six views are found.
   */
  private ActAddCityByIpBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull TextView ivLocationAdd, @NonNull LinearLayoutCompat llLocationAddPar,
      @NonNull RecyclerView rvCity, @NonNull ConstraintLayout titlelayoutback,
      @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivLocationAdd = ivLocationAdd;
    this.llLocationAddPar = llLocationAddPar;
    this.rvCity = rvCity;
    this.titlelayoutback = titlelayoutback;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAddCityByIpBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAddCityByIpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when a parent is given, so the parent affects only layout params. The
    // addView below does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(com.fennolio.weather.R.layout.act_add_city_by_ip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAddCityByIpBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the message after a break can name it.
    int id;
    // Breaking this labeled block skips the return and reaches the exception.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivLocationAdd;
      TextView ivLocationAdd = (TextView) rootView.findViewById(id);
      if (ivLocationAdd == null) {
        break missingId;
      }

      id = R.id.llLocationAddPar;
      LinearLayoutCompat llLocationAddPar = (LinearLayoutCompat) rootView.findViewById(id);
      if (llLocationAddPar == null) {
        break missingId;
      }

      id = R.id.rvCity;
      RecyclerView rvCity = (RecyclerView) rootView.findViewById(id);
      if (rvCity == null) {
        break missingId;
      }

      // This id comes from com.fennolio.weather.R, not the imported R. It must match the id used in the
      // inflated layout, or the lookup returns null and bind throws.
      id = com.fennolio.weather.R.id.titlelayoutback;
      ConstraintLayout titlelayoutback = (ConstraintLayout) rootView.findViewById(id);
      if (titlelayoutback == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView tvSearch = (TextView) rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; a root that is not a LinearLayout fails this
      // cast.
      return new ActAddCityByIpBinding((LinearLayout) rootView, ivBack, ivLocationAdd,
          llLocationAddPar, rvCity, titlelayoutback, tvSearch);
    }
    // Resolves the last tried id to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
