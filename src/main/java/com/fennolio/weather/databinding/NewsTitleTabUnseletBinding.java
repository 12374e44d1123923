/*
 * Gives typed access to the news_title_tab_unselet layout: a LinearLayout root holding a TextView
 * name and an ImageView tv1. The lookups match the select-tab holder; only the inflated layout
 * differs. inflate builds the tree and hands its root to bind, which either returns a holder with
 * every field set or throws on the first missing id.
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

public final class NewsTitleTabUnseletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView tv1;

  private NewsTitleTabUnseletBinding(@NonNull LinearLayout rootView, @NonNull TextView name,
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
  public static NewsTitleTabUnseletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsTitleTabUnseletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; attaching is done separately so the
    // returned view is this layout's root, not the parent. Passing true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.news_title_tab_unselet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsTitleTabUnseletBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // As in the select-tab holder, tv1's id comes from com.zd.kltq.R rather than this package's
      // R.
      id = com.zd.kltq.R.id.tv1;
      ImageView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      return new NewsTitleTabUnseletBinding((LinearLayout) rootView, name, tv1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
