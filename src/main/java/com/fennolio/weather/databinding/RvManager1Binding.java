/*
 * Holds typed references to the views of the rv_manager_1 layout so callers can reach them without
 * doing their own lookups. Both inflate methods build the view tree and then hand its root to
 * bind. Callers that already have an inflated root can call bind directly. bind looks up each
 * required child by id in a fixed order and builds the binding only when every lookup succeeds;
 * otherwise it throws, naming the first id that was not found. All fields are final and set once
 * by the private constructor, so an instance always describes the tree it was bound to.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;
import com.fennolio.weather.view.plugin.PluginImageView;

public final class RvManager1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flLoc;

  @NonNull
  public final ImageView ivAddr;

  @NonNull
  public final ImageView ivLoc;

  @NonNull
  public final ImageView ivNotOpen;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final ImageView locationICON;

  @NonNull
  public final PluginImageView sunIcon;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvItemCity;

  @NonNull
  public final TextView tvNotify;

  @NonNull
  public final TextView tvPushHint;

  @NonNull
  public final TextView weatherTv;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private RvManager1Binding(@NonNull LinearLayout rootView, @NonNull FrameLayout flLoc,
      @NonNull ImageView ivAddr, @NonNull ImageView ivLoc, @NonNull ImageView ivNotOpen,
      @NonNull LinearLayout llRoot, @NonNull ImageView locationICON,
      @NonNull PluginImageView sunIcon, @NonNull TextView tvDelete, @NonNull TextView tvItemCity,
      @NonNull TextView tvNotify, @NonNull TextView tvPushHint, @NonNull TextView weatherTv) {
    this.rootView = rootView;
    this.flLoc = flLoc;
    this.ivAddr = ivAddr;
    this.ivLoc = ivLoc;
    this.ivNotOpen = ivNotOpen;
    this.llRoot = llRoot;
    this.locationICON = locationICON;
    this.sunIcon = sunIcon;
    this.tvDelete = tvDelete;
    this.tvItemCity = tvItemCity;
    this.tvNotify = tvNotify;
    this.tvPushHint = tvPushHint;
    this.weatherTv = weatherTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvManager1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvManager1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params suited to it. Attachment
    // is false here because with true the inflater would return the parent rather than the layout
    // root, and bind needs the root.
    View root = inflater.inflate(R.layout.rv_manager_1, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvManager1Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is written before each lookup, so on a break it still holds the id that failed. For
    // example, if flLoc is found but ivAddr is not, id equals R.id.ivAddr when control leaves the
    // block.
    missingId: {
      id = R.id.flLoc;
      FrameLayout flLoc = rootView.findViewById(id);
      if (flLoc == null) {
        break missingId;
      }

      id = R.id.ivAddr;
      ImageView ivAddr = rootView.findViewById(id);
      if (ivAddr == null) {
        break missingId;
      }

      id = R.id.ivLoc;
      ImageView ivLoc = rootView.findViewById(id);
      if (ivLoc == null) {
        break missingId;
      }

      id = R.id.ivNotOpen;
      ImageView ivNotOpen = rootView.findViewById(id);
      if (ivNotOpen == null) {
        break missingId;
      }

      // The root itself serves as llRoot and no lookup is done. A root that is not a LinearLayout
      // fails here with a ClassCastException instead of the missing-view exception.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.locationICON;
      ImageView locationICON = rootView.findViewById(id);
      if (locationICON == null) {
        break missingId;
      }

      id = R.id.sunIcon;
      PluginImageView sunIcon = rootView.findViewById(id);
      if (sunIcon == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvItemCity;
      TextView tvItemCity = rootView.findViewById(id);
      if (tvItemCity == null) {
        break missingId;
      }

      id = R.id.tvNotify;
      TextView tvNotify = rootView.findViewById(id);
      if (tvNotify == null) {
        break missingId;
      }

      id = R.id.tvPushHint;
      TextView tvPushHint = rootView.findViewById(id);
      if (tvPushHint == null) {
        break missingId;
      }

      id = R.id.weatherTv;
      TextView weatherTv = rootView.findViewById(id);
      if (weatherTv == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view.
      return new RvManager1Binding((LinearLayout) rootView, flLoc, ivAddr, ivLoc, ivNotOpen,
          llRoot, locationICON, sunIcon, tvDelete, tvItemCity, tvNotify, tvPushHint, weatherTv);
    }
    // Turns the numeric id into its full resource name, in the package:type/entry form that
    // getResourceName returns, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here makes a layout that lacks any bound view fail at bind time rather than at the
    // first use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
