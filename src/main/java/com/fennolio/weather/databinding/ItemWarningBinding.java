/*
 * Wraps the item_warning layout, whose root is itself a MarqueeTextView, so getRoot and itemText
 * return the same object. The inflate overloads inflate the layout unattached and hand the root to
 * bind, which does no child lookup.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;
import com.fennolio.weather.view.MarqueeTextView;

public final class ItemWarningBinding implements ViewBinding {
  @NonNull
  private final MarqueeTextView rootView;

  @NonNull
  public final MarqueeTextView itemText;

  private ItemWarningBinding(@NonNull MarqueeTextView rootView, @NonNull MarqueeTextView itemText) {
    this.rootView = rootView;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public MarqueeTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. With attachToParent true, a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.item_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWarningBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no findViewById here, so the cast throws ClassCastException if the root is any
    // other view type.
    MarqueeTextView itemText = (MarqueeTextView) rootView;

    return new ItemWarningBinding((MarqueeTextView) rootView, itemText);
  }
}
