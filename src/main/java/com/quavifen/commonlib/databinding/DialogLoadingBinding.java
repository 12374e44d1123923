/*
 * Binding for the loading dialog layout. ivLoading and tvLoadingTip are looked up under the root
 * and wrapped together, with the root cast to LinearLayout. The constructor is private, so every
 * instance comes through bind after both views were found.
 */
package com.quavifen.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavifen.commonlib.R;

/**
 * Holds the views of dialog_loading. Only bind builds it, and bind fails if any view is absent.
 */
public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final TextView tvLoadingTip;

  private DialogLoadingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLoading,
      @NonNull TextView tvLoadingTip) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.tvLoadingTip = tvLoadingTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the root is added by hand when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so after a break it holds the first missing view's id.
    // ivLoading is checked before tvLoadingTip.
    int id;
    missingId: {
      id = R.id.ivLoading;
      ImageView ivLoading = (ImageView) rootView.findViewById(id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.tvLoadingTip;
      TextView tvLoadingTip = (TextView) rootView.findViewById(id);
      if (tvLoadingTip == null) {
        break missingId;
      }

      // The root's cast means the layout's root element must be a LinearLayout.
      return new DialogLoadingBinding((LinearLayout) rootView, ivLoading, tvLoadingTip);
    }
    // getResourceName turns the id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
