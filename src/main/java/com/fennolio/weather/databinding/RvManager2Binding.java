/*
 * Holds typed references to the views of the rv_manager_2 layout, including the drag and delete
 * controls. Inflating goes through bind, which finds each required child by id, in the order
 * written, under the root. bind builds the binding only when every child is found and otherwise
 * throws, naming the first missing id. The fields are final and set once, so an instance stays
 * tied to one view tree.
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
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;

public final class RvManager2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayoutCompat dragLayout;

  @NonNull
  public final ImageView ivAddr;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivDrag;

  @NonNull
  public final TextView ivNotifyHint;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final ImageView locationICON;

  @NonNull
  public final TextView tvItemCity;

  @NonNull
  public final TextView tvPushHint;

  /**
   * Private, so only bind creates instances, and only after confirming every view exists.
   */
  private RvManager2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayoutCompat dragLayout, @NonNull ImageView ivAddr,
      @NonNull ImageView ivDelete, @NonNull ImageView ivDrag, @NonNull TextView ivNotifyHint,
      @NonNull LinearLayout llRoot, @NonNull ImageView locationICON, @NonNull TextView tvItemCity,
      @NonNull TextView tvPushHint) {
    this.rootView = rootView;
    this.dragLayout = dragLayout;
    this.ivAddr = ivAddr;
    this.ivDelete = ivDelete;
    this.ivDrag = ivDrag;
    this.ivNotifyHint = ivNotifyHint;
    this.llRoot = llRoot;
    this.locationICON = locationICON;
    this.tvItemCity = tvItemCity;
    this.tvPushHint = tvPushHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvManager2Binding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent and no attachment, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvManager2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the layout root rather than the
    // parent, while still using the parent to build layout params. Attaching is then done by hand.
    View root = inflater.inflate(R.layout.rv_manager_2, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvManager2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each id assignment precedes its lookup, so the id left in place at a break is exactly the
    // one whose view was not found. If ivDrag is missing, for example, id is R.id.ivDrag.
    missingId: {
      id = R.id.dragLayout;
      LinearLayoutCompat dragLayout = rootView.findViewById(id);
      if (dragLayout == null) {
        break missingId;
      }

      id = R.id.ivAddr;
      ImageView ivAddr = rootView.findViewById(id);
      if (ivAddr == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivDrag;
      ImageView ivDrag = rootView.findViewById(id);
      if (ivDrag == null) {
        break missingId;
      }

      id = R.id.ivNotifyHint;
      TextView ivNotifyHint = rootView.findViewById(id);
      if (ivNotifyHint == null) {
        break missingId;
      }

      // llRoot is the root cast, not a lookup, so a root of another type throws a
      // ClassCastException here rather than reporting a missing id.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.locationICON;
      ImageView locationICON = rootView.findViewById(id);
      if (locationICON == null) {
        break missingId;
      }

      id = R.id.tvItemCity;
      TextView tvItemCity = rootView.findViewById(id);
      if (tvItemCity == null) {
        break missingId;
      }

      id = R.id.tvPushHint;
      TextView tvPushHint = rootView.findViewById(id);
      if (tvPushHint == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed.
      return new RvManager2Binding((LinearLayout) rootView, dragLayout, ivAddr, ivDelete, ivDrag,
          ivNotifyHint, llRoot, locationICON, tvItemCity, tvPushHint);
    }
    // Converts the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
