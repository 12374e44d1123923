/*
 * Binds the act_add_city_child layout. inflate creates it from com.fennolio.weather.R and may
 * attach it. bind looks up six views, including the AutoCompleteTextView etSearch, and stops at
 * the first absent one with a NullPointerException that names it. Only tvTitle's id is read from
 * com.fennolio.weather.R; the rest come from com.zd.kltq.R.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zd.kltq.R;

public final class ActAddCityChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoCompleteTextView etSearch;

  @NonNull
  public final FrameLayout flBback;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final RecyclerView rvSearch;

  @NonNull
  public final TextView tvSearchNoData;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind constructs this, passing views it has already checked for null.
   */
  private ActAddCityChildBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView etSearch, @NonNull FrameLayout flBback,
      @NonNull ImageView ivClear, @NonNull RecyclerView rvSearch,
      @NonNull TextView tvSearchNoData, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.flBback = flBback;
    this.ivClear = ivClear;
    this.rvSearch = rvSearch;
    this.tvSearchNoData = tvSearchNoData;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAddCityChildBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the view is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAddCityChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned root is always the layout's own view. When
    // attachToParent is true, the parent must be non-null for addView.
    View root = inflater.inflate(com.fennolio.weather.R.layout.act_add_city_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAddCityChildBinding bind(@NonNull View rootView) {
    // Last id tried; it identifies the missing view if a lookup breaks out.
    int id;
    // Lookups run in a fixed order, and the first null one jumps past the return to the throw.
    missingId: {
      id = R.id.etSearch;
      AutoCompleteTextView etSearch = (AutoCompleteTextView) rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.flBback;
      FrameLayout flBback = (FrameLayout) rootView.findViewById(id);
      if (flBback == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = (ImageView) rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.rvSearch;
      RecyclerView rvSearch = (RecyclerView) rootView.findViewById(id);
      if (rvSearch == null) {
        break missingId;
      }

      id = R.id.tvSearchNoData;
      TextView tvSearchNoData = (TextView) rootView.findViewById(id);
      if (tvSearchNoData == null) {
        break missingId;
      }

      // Resolved through com.fennolio.weather.R, unlike the other ids. It must be the id the inflated
      // layout uses.
      id = com.fennolio.weather.R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of another type throws ClassCastException.
      return new ActAddCityChildBinding((LinearLayout) rootView, etSearch, flBback, ivClear,
          rvSearch, tvSearchNoData, tvTitle);
    }
    // For example, a missing clear icon yields a message ending in the ivClear resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
