/*
 * Binds the activity_add_city layout to typed fields for its search box, location views and two
 * lists. inflate produces the tree and passes its root to bind, which checks seven children by ID
 * one after another. The first absent child aborts with an exception naming its resource, so no
 * binding is built with missing views. On success the private constructor stores every view, and
 * getRoot returns the LinearLayout root.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;
import com.fennolio.weather.view.TouchImageView;

public final class ActivityAddCityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoCompleteTextView etSearch;

  @NonNull
  public final LinearLayout llHistory;

  /**
   * Declared as the custom TouchImageView, so bind's lookup casts to that class and fails with
   * ClassCastException if the layout puts another view type under this ID.
   */
  @NonNull
  public final TouchImageView permissToGet;

  @NonNull
  public final RecyclerView rvSearch;

  @NonNull
  public final RecyclerView rvTopCity;

  @NonNull
  public final TextView tvCurLocation;

  @NonNull
  public final TextView tvGetPos;

  /**
   * Called only from bind once every lookup has returned a view, so all fields are non-null.
   */
  private ActivityAddCityBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView etSearch, @NonNull LinearLayout llHistory,
      @NonNull TouchImageView permissToGet, @NonNull RecyclerView rvSearch,
      @NonNull RecyclerView rvTopCity, @NonNull TextView tvCurLocation,
      @NonNull TextView tvGetPos) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.llHistory = llHistory;
    this.permissToGet = permissToGet;
    this.rvSearch = rvSearch;
    this.rvTopCity = rvTopCity;
    this.tvCurLocation = tvCurLocation;
    this.tvGetPos = tvGetPos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent lets layout params be built for the root. false keeps the returned view the
    // root itself, which is what bind expects.
    View root = inflater.inflate(R.layout.activity_add_city, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddCityBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    // break jumps to the exception code after this block, and id then names the child that could
    // not be found.
    missingId: {
      id = R.id.et_search;
      AutoCompleteTextView etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ll_history;
      LinearLayout llHistory = rootView.findViewById(id);
      if (llHistory == null) {
        break missingId;
      }

      id = R.id.permissToGet;
      TouchImageView permissToGet = rootView.findViewById(id);
      if (permissToGet == null) {
        break missingId;
      }

      id = R.id.rv_search;
      RecyclerView rvSearch = rootView.findViewById(id);
      if (rvSearch == null) {
        break missingId;
      }

      id = R.id.rv_top_city;
      RecyclerView rvTopCity = rootView.findViewById(id);
      if (rvTopCity == null) {
        break missingId;
      }

      id = R.id.tvCurLocation;
      TextView tvCurLocation = rootView.findViewById(id);
      if (tvCurLocation == null) {
        break missingId;
      }

      id = R.id.tvGetPos;
      TextView tvGetPos = rootView.findViewById(id);
      if (tvGetPos == null) {
        break missingId;
      }

      // Several arguments share a type (two RecyclerViews, two TextViews), so their order must
      // match the constructor or fields silently point at the wrong views.
      return new ActivityAddCityBinding((LinearLayout) rootView, etSearch, llHistory, permissToGet,
          rvSearch, rvTopCity, tvCurLocation, tvGetPos);
    }
    // For example, a missing rv_top_city leaves id equal to R.id.rv_top_city, and the exception
    // message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
