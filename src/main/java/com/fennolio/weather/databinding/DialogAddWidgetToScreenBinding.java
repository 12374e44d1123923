/*
 * Binds the dialog_add_widget_to_screen layout: a FrameLayout root with two FrameLayouts, flAdd
 * and flCancel, plus the ImageView ivWidgetType and the TextView tvWidgetType. The inflate
 * overloads create the layout and delegate to bind. bind checks the four children in order and
 * throws with the missing id's resource name before any binding is built, so a returned binding
 * never holds a null view.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zd.kltq.R;

/**
 * Binds dialog_add_widget_to_screen. The imported R is com.zd.kltq.R, so the id constants below
 * come from that class, while the layout constant comes from com.fennolio.weather.R.
 */
public final class DialogAddWidgetToScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flAdd;

  @NonNull
  public final FrameLayout flCancel;

  @NonNull
  public final ImageView ivWidgetType;

  @NonNull
  public final TextView tvWidgetType;

  private DialogAddWidgetToScreenBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flAdd, @NonNull FrameLayout flCancel, @NonNull ImageView ivWidgetType,
      @NonNull TextView tvWidgetType) {
    this.rootView = rootView;
    this.flAdd = flAdd;
    this.flCancel = flCancel;
    this.ivWidgetType = ivWidgetType;
    this.tvWidgetType = tvWidgetType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddWidgetToScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddWidgetToScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout constant is fully qualified because the unqualified R here is com.zd.kltq.R;
    // attaching is deferred to addView below so bind always gets the dialog's root.
    View root = inflater.inflate(com.fennolio.weather.R.layout.dialog_add_widget_to_screen, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddWidgetToScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception can name the missing view.
    int id;
    // Ids are checked in field order; if flCancel alone is absent, flAdd is found first, id
    // becomes R.id.flCancel, and the block is left before ivWidgetType is searched.
    missingId: {
      id = R.id.flAdd;
      FrameLayout flAdd = rootView.findViewById(R.id.flAdd);
      if (flAdd == null) {
        break missingId;
      }

      id = R.id.flCancel;
      FrameLayout flCancel = rootView.findViewById(R.id.flCancel);
      if (flCancel == null) {
        break missingId;
      }

      id = R.id.ivWidgetType;
      ImageView ivWidgetType = rootView.findViewById(R.id.ivWidgetType);
      if (ivWidgetType == null) {
        break missingId;
      }

      id = R.id.tvWidgetType;
      TextView tvWidgetType = rootView.findViewById(R.id.tvWidgetType);
      if (tvWidgetType == null) {
        break missingId;
      }

      // The cast to FrameLayout follows the four lookups, so a root of another type throws
      // ClassCastException rather than the missing-view message.
      return new DialogAddWidgetToScreenBinding((FrameLayout) rootView, flAdd, flCancel,
          ivWidgetType, tvWidgetType);
    }
    // The name is resolved through rootView's resources, so it reflects whatever name the app's
    // resources hold for that com.zd.kltq.R integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
