/*
 * Wraps the item_week_calendar layout, whose root is a CalendarWeekView and which exposes no child
 * views. The inflate overloads inflate the layout unattached, optionally add it to parent, and
 * pass the root to bind, which only checks for null and casts.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;
import com.fennolio.weather.view.calendar.CalendarWeekView;

public final class ItemWeekCalendarBinding implements ViewBinding {
  @NonNull
  private final CalendarWeekView rootView;

  private ItemWeekCalendarBinding(@NonNull CalendarWeekView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CalendarWeekView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeekCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeekCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, a null parent makes addView throw. Otherwise parent only shapes
    // the root's layout params.
    View root = inflater.inflate(R.layout.item_week_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeekCalendarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemWeekCalendarBinding((CalendarWeekView) rootView);
  }
}
