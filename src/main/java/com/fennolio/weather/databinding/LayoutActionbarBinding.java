/*
 * Binds the action bar's back icon and title for screens that include the bar without an id. bind
 * first finds titlelayoutback, which may be the given view itself or a view inside it. It then
 * looks the other two up inside that frame. The found frame serves as both rootView and
 * titlelayoutback, so getRoot and that field always return the same view.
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

import com.fennolio.weather.R;

/**
 * Binds layout_actionbar. The screens include it without an id and bind it from their own root,
 * so bind looks the root titlelayoutback up by id as well (findViewById also matches the view
 * itself).
 */
public final class LayoutActionbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView titleback;

  /**
   * The root of the layout.
   */
  @NonNull
  public final FrameLayout titlelayoutback;

  private LayoutActionbarBinding(@NonNull FrameLayout rootView, @NonNull TextView title,
      @NonNull ImageView titleback, @NonNull FrameLayout titlelayoutback) {
    this.rootView = rootView;
    this.title = title;
    this.titleback = titleback;
    this.titlelayoutback = titlelayoutback;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the view passed to bind is the bar's own frame.
    View root = inflater.inflate(R.layout.layout_actionbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActionbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Searching for the bar's own id first lets bind accept either the bar's root or a screen
      // root that contains it.
      id = R.id.titlelayoutback;
      FrameLayout titlelayoutback = rootView.findViewById(id);
      if (titlelayoutback == null) {
        break missingId;
      }

      id = R.id.title;
      // Searching inside the frame limits the lookup to this bar rather than any other view with
      // the id title on the screen.
      TextView title = titlelayoutback.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleback;
      ImageView titleback = titlelayoutback.findViewById(id);
      if (titleback == null) {
        break missingId;
      }

      return new LayoutActionbarBinding(titlelayoutback, title, titleback, titlelayoutback);
    }
    // Only reached through a break; id is the first of the three views not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
