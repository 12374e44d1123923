/*
 * Gives typed access to the news_title_tab_select layout: its LinearLayout root, a TextView name
 * and an ImageView tv1. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up each child by id and builds the holder only when both are found, so no field of a
 * returned holder is null.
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
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;

public final class NewsTitleTabSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView tv1;

  private NewsTitleTabSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView name,
      @NonNull ImageView tv1) {
    this.rootView = rootView;
    this.name = name;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsTitleTabSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsTitleTabSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets its layout params from it, but attaching waits for the
    // next step. That way the inflater returns the layout's own root, which bind needs. A true
    // flag requires a non-null parent.
    View root = inflater.inflate(R.layout.news_title_tab_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsTitleTabSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // This id is read from the com.zd.kltq R class, not from this package's R like the name
      // lookup.
      id = com.zd.kltq.R.id.tv1;
      ImageView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      return new NewsTitleTabSelectBinding((LinearLayout) rootView, name, tv1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
