/*
 * Binds the navigation header layout, a LinearLayout root holding an avatar ImageView, a nested
 * LinearLayout and an account TextView. inflate creates the views unattached, optionally adds them
 * to the given parent, and binds the new root. bind resolves the three ids in order and throws,
 * naming the first missing one. getRoot returns the root typed as LinearLayout, so callers need no
 * cast.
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

public final class NavHeaderMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout llUserHeader;

  @NonNull
  public final TextView tvAccount;

  private NavHeaderMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull LinearLayout llUserHeader, @NonNull TextView tvAccount) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.llUserHeader = llUserHeader;
    this.tvAccount = tvAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    // The parent is used here only when attachToParent is true; a caller that sets the flag with a
    // null parent gets a NullPointerException from this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.llUserHeader;
      LinearLayout llUserHeader = rootView.findViewById(id);
      if (llUserHeader == null) {
        break missingId;
      }

      id = R.id.tvAccount;
      TextView tvAccount = rootView.findViewById(id);
      if (tvAccount == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for the cast to pass; llUserHeader is a separate
      // LinearLayout found inside it.
      return new NavHeaderMainBinding((LinearLayout) rootView, ivAvatar, llUserHeader, tvAccount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
