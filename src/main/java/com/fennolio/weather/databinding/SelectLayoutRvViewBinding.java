/*
 * Binds the select_layout_rv_view layout, a LinearLayout root holding a RecyclerView and a view
 * named zhishiqi. The inflate methods build the tree and call bind. bind finds the RecyclerView
 * first and zhishiqi second, builds the binding only when both exist, and otherwise throws, naming
 * the first missing id.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;

public final class SelectLayoutRvViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as a plain View, so any view type with this id satisfies bind.
   */
  @NonNull
  public final View zhishiqi;

  private SelectLayoutRvViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull View zhishiqi) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.zhishiqi = zhishiqi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectLayoutRvViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectLayoutRvViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, while the parent still provides
    // layout params.
    View root = inflater.inflate(R.layout.select_layout_rv_view, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectLayoutRvViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each id is stored before its lookup. If the RecyclerView is present but zhishiqi is not, id
    // is R.id.zhishiqi at the break.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.zhishiqi;
      View zhishiqi = rootView.findViewById(id);
      if (zhishiqi == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a LinearLayout.
      return new SelectLayoutRvViewBinding((LinearLayout) rootView, recyclerView, zhishiqi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Names the missing view by its full resource name so a broken layout fails at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
