/*
 * Wraps an inflated dialog_proxy_rationale layout rooted at a RelativeLayout and exposes a single
 * ImageView, btnCancel. inflate builds the tree and bind resolves that one id, returning the
 * binding or throwing with its resource name when it is absent.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zd.kltq.R;

public final class DialogProxyRationaleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCancel;

  private DialogProxyRationaleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnCancel) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProxyRationaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProxyRationaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed at false so the inflater returns the layout's own root for bind; attaching
    // happens below and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(com.fennolio.weather.R.layout.dialog_proxy_rationale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProxyRationaleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnCancel;
      ImageView btnCancel = (ImageView) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      // The root cast assumes a RelativeLayout top element.
      return new DialogProxyRationaleBinding((RelativeLayout) rootView, btnCancel);
    }
    // With one lookup, reaching here always means btnCancel was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
