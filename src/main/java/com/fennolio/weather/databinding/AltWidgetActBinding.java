/*
 * Gives typed access to the alt_widget_act layout: a ConstraintLayout root holding an ImageView bg
 * and two TextViews, progressText and tt. Callers inflate it, optionally into a parent, or bind an
 * existing root. bind checks the three ids in the order bg, progressText, tt and throws for the
 * first one that is absent.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;

public final class AltWidgetActBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView tt;

  private AltWidgetActBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bg,
      @NonNull TextView progressText, @NonNull TextView tt) {
    this.rootView = rootView;
    this.bg = bg;
    this.progressText = progressText;
    this.tt = tt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AltWidgetActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AltWidgetActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root; addView is called only
    // when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.alt_widget_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AltWidgetActBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception can name the missing view.
    int id;
    // The block is left at the first failure, so if both bg and tt are absent the message names
    // only bg.
    missingId: {
      id = R.id.bg;
      ImageView bg = rootView.findViewById(R.id.bg);
      if (bg == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = rootView.findViewById(R.id.progressText);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.tt;
      TextView tt = rootView.findViewById(R.id.tt);
      if (tt == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed; a non-ConstraintLayout root throws
      // ClassCastException here rather than the missing-view message.
      return new AltWidgetActBinding((ConstraintLayout) rootView, bg, progressText, tt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
