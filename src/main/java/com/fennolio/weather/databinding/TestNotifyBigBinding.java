/*
 * Binds the test_notify_big layout. It exposes no views by id, so the binding holds only its
 * LinearLayout root.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;

public final class TestNotifyBigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private TestNotifyBigBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestNotifyBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestNotifyBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent. addView
    // below attaches it only when asked.
    View root = inflater.inflate(R.layout.test_notify_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestNotifyBigBinding bind(@NonNull View rootView) {
    // With no ids to look up, bind checks only two things: this null test and the LinearLayout
    // cast below. The cast throws ClassCastException for any other root type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TestNotifyBigBinding((LinearLayout) rootView);
  }
}
