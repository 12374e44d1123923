/*
 * Wraps the one TextView of the support layout in a typed field, found by id under a root view.
 * inflate places the layout into a required parent and binds against that parent; bind throws a
 * NullPointerException naming the id if tv_from is absent.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;

public final class LayoutSupportBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvFrom;

  private LayoutSupportBinding(@NonNull View rootView, @NonNull TextView tvFrom) {
    this.rootView = rootView;
    this.tvFrom = tvFrom;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSupportBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup the labelled block has one exit to the error path: break when tv_from
    // is absent, otherwise the constructor call returns.
    missingId: {
      id = R.id.tv_from;
      TextView tvFrom = rootView.findViewById(id);
      if (tvFrom == null) {
        break missingId;
      }

      return new LayoutSupportBinding(rootView, tvFrom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutSupportBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_support, parent);
    return bind(parent);
  }
}
