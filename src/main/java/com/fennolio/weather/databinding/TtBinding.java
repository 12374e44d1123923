/*
 * Binds the tt layout, a FrameLayout root holding a title TextView, a titleback ImageView and a
 * rightlayout LinearLayoutCompat. The root is exposed a second time as titlelayoutback. bind
 * checks rightlayout, title and titleback in that order. A miss on any one stops the search and
 * throws an exception naming it, so later ids are never checked.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;

public final class TtBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayoutCompat rightlayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView titleback;

  @NonNull
  public final FrameLayout titlelayoutback;

  private TtBinding(@NonNull FrameLayout rootView, @NonNull LinearLayoutCompat rightlayout,
      @NonNull TextView title, @NonNull ImageView titleback,
      @NonNull FrameLayout titlelayoutback) {
    this.rootView = rootView;
    this.rightlayout = rightlayout;
    this.title = title;
    this.titleback = titleback;
    this.titlelayoutback = titlelayoutback;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent provides layout params only. The following addView attaches the root when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.tt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TtBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order decides which id is reported. If rightlayout and title are both missing,
      // only rightlayout is named.
      id = R.id.rightlayout;
      LinearLayoutCompat rightlayout = rootView.findViewById(id);
      if (rightlayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleback;
      ImageView titleback = rootView.findViewById(id);
      if (titleback == null) {
        break missingId;
      }

      // titlelayoutback is the root rather than a looked-up child, so it and rootView are the same
      // object. A root of another type throws ClassCastException here.
      FrameLayout titlelayoutback = (FrameLayout) rootView;

      return new TtBinding((FrameLayout) rootView, rightlayout, title, titleback, titlelayoutback);
    }
    // Reached only through one of the three breaks, with id holding the id of the view that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
