/*
 * Holds a layout whose whole content is one CalendarMonthView, exposed only as the root. inflate
 * builds it and passes it to bind, which checks for null and casts it; there are no child views to
 * look up.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;
import com.fennolio.weather.view.calendar.CalendarMonthView;

public final class ItemMonthCalendarBinding implements ViewBinding {
  @NonNull
  private final CalendarMonthView rootView;

  private ItemMonthCalendarBinding(@NonNull CalendarMonthView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CalendarMonthView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMonthCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMonthCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_month_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMonthCalendarBinding bind(@NonNull View rootView) {
    // An explicit check, because the NonNull annotation does not stop a null at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    return new ItemMonthCalendarBinding((CalendarMonthView) rootView);
  }
}
