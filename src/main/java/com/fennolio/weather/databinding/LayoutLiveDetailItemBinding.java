/*
 * Binds the layout_live_detail_item layout: inflate creates it, and bind finds its one TextView,
 * itemlive, and wraps it with the LinearLayoutCompat root.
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

import com.fennolio.weather.R;

public final class LayoutLiveDetailItemBinding implements ViewBinding {
  /**
   * bind casts the root to this type, so the layout's root element must be a LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView itemlive;

  /**
   * Only bind calls this, and only after itemlive was found, so both fields are set.
   */
  private LayoutLiveDetailItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView itemlive) {
    this.rootView = rootView;
    this.itemlive = itemlive;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, the parent must be non-null,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.layout_live_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveDetailItemBinding bind(@NonNull View rootView) {
    // Look up the required view; if it is missing, report it by its resource name.
    int id;
    // With a single lookup, a break here always leaves id at R.id.itemlive, so that is the only
    // name the error can report.
    missingId: {
      id = R.id.itemlive;
      TextView itemlive = rootView.findViewById(id);
      if (itemlive == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayoutCompat.
      return new LayoutLiveDetailItemBinding((LinearLayoutCompat) rootView, itemlive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
