/*
 * Wraps the share_bottom_code layout so callers get its FrameLayout root and the erweima ImageView
 * as typed fields. Both inflate overloads end in bind, which does the only lookup, so a binding
 * exists only after erweima has been found.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;

public final class ShareBottomCodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView erweima;

  private ShareBottomCodeBinding(@NonNull FrameLayout rootView, @NonNull ImageView erweima) {
    this.rootView = rootView;
    this.erweima = erweima;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareBottomCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareBottomCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // without adding the view to it. Attaching, when requested, is done separately below.
    View root = inflater.inflate(R.layout.share_bottom_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareBottomCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so the code after the labeled block can name whichever view
      // was absent.
      id = R.id.erweima;
      ImageView erweima = rootView.findViewById(id);
      if (erweima == null) {
        break missingId;
      }

      return new ShareBottomCodeBinding((FrameLayout) rootView, erweima);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
