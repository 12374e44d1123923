/*
 * Binds the toast_layout_bg layout, whose LinearLayoutCompat root holds the msg TextView. bind
 * returns a binding only when msg is found. Otherwise it throws with msg's resource name.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.zd.kltq.R;

public final class ToastLayoutBgBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView msg;

  private ToastLayoutBgBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView msg) {
    this.rootView = rootView;
    this.msg = msg;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastLayoutBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastLayoutBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching yields correct layout params. The addView call
    // attaches the root only when requested.
    View root = inflater.inflate(com.fennolio.weather.R.layout.toast_layout_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastLayoutBgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // msg's id comes through the imported R class, while the layout is inflated through
      // com.fennolio.weather.R. The lookup succeeds only if that id exists in the inflated tree.
      id = R.id.msg;
      TextView msg = rootView.findViewById(id);
      if (msg == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayoutCompat.
      return new ToastLayoutBgBinding((LinearLayoutCompat) rootView, msg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
