/*
 * Binds the rv_new_setup_item layout, whose root is a FrameLayout holding an item container and
 * four text views. The inflate methods build the tree and call bind. bind checks the six required
 * children in order and builds the binding only when all are present. Otherwise it throws with the
 * first missing id, so a layout that lacks any of them fails immediately.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;

public final class RvNewSetupItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayoutCompat llItem;

  @NonNull
  public final LinearLayout llXfc;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  /**
   * Private, so instances exist only after bind has found every view.
   */
  private RvNewSetupItemBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayoutCompat llItem, @NonNull LinearLayout llXfc, @NonNull TextView tvDesc,
      @NonNull TextView tvOpen, @NonNull TextView tvTitle, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.llItem = llItem;
    this.llXfc = llXfc;
    this.tvDesc = tvDesc;
    this.tvOpen = tvOpen;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvNewSetupItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvNewSetupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call yields the layout root, not the parent, while the parent still
    // supplies layout params for it.
    View root = inflater.inflate(R.layout.rv_new_setup_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvNewSetupItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Because each id is assigned before its lookup, a break leaves id on the first missing view.
    // If tvDesc is absent, for example, the message names tvDesc even though tvOpen, tvTitle and
    // tvType were never checked.
    missingId: {
      id = R.id.llItem;
      LinearLayoutCompat llItem = rootView.findViewById(id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.llXfc;
      LinearLayout llXfc = rootView.findViewById(id);
      if (llXfc == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvOpen;
      TextView tvOpen = rootView.findViewById(id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // Reached when all six lookups succeed. The cast throws a ClassCastException if the root is
      // not a FrameLayout.
      return new RvNewSetupItemBinding((FrameLayout) rootView, llItem, llXfc, tvDesc, tvOpen,
          tvTitle, tvType);
    }
    // Builds a readable name for the missing id for the exception below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
