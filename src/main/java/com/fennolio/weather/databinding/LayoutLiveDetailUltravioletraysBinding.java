/*
 * Binds the layout_live_detail_ultravioletrays layout. inflate builds the tree, and bind finds a
 * TextView and a RecyclerView and stores them with the LinearLayoutCompat root through the private
 * constructor. A missing view makes bind throw a NullPointerException naming its ID. No adapter or
 * layout manager is set on the list here.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;

public final class LayoutLiveDetailUltravioletraysBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView detail;

  /**
   * Found under R.id.recycler_view; a view of another class under that ID makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private LayoutLiveDetailUltravioletraysBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView detail, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.detail = detail;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveDetailUltravioletraysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveDetailUltravioletraysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; attachToParent true requires a non-null parent, since addView is then
    // called on it.
    View root = inflater.inflate(R.layout.layout_live_detail_ultravioletrays, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveDetailUltravioletraysBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // detail is checked before recyclerView, so if both are absent, only R.id.detail is reported.
    missingId: {
      id = R.id.detail;
      TextView detail = rootView.findViewById(id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Both views exist; the root must be a LinearLayoutCompat, or this cast throws
      // ClassCastException.
      return new LayoutLiveDetailUltravioletraysBinding((LinearLayoutCompat) rootView, detail,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
