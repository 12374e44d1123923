/*
 * Binds the share_forty_im layout, whose root must be a ScrollView, and exposes an ImageView named
 * layout and the scrollViewChild LinearLayout. The root is stored twice, as rootView and as the
 * public scrollView field, so both refer to the same object. Either inflate overload ends in bind,
 * which looks views up in a fixed order and throws on the first one that is absent.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;

public final class ShareFortyImBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView layout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout scrollViewChild;

  private ShareFortyImBinding(@NonNull ScrollView rootView, @NonNull ImageView layout,
      @NonNull ScrollView scrollView, @NonNull LinearLayout scrollViewChild) {
    this.rootView = rootView;
    this.layout = layout;
    this.scrollView = scrollView;
    this.scrollViewChild = scrollViewChild;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareFortyImBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareFortyImBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attachment happens below when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.share_forty_im, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareFortyImBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout;
      ImageView layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      // scrollView needs no lookup because it is the root itself. This cast throws
      // ClassCastException if the layout's root is not a ScrollView.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.scrollViewChild;
      LinearLayout scrollViewChild = rootView.findViewById(id);
      if (scrollViewChild == null) {
        break missingId;
      }

      return new ShareFortyImBinding((ScrollView) rootView, layout, scrollView, scrollViewChild);
    }
    // Reached only through a break, with id holding the last id tried. For example, if layout was
    // found but scrollViewChild was not, id is R.id.scrollViewChild and the message names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
