/*
 * Connects the feedback screen's layout to its submit button, text field and count label. inflate
 * creates the tree, optionally adds it to a parent, and hands the root to bind. bind fetches each
 * view by id and throws if any is absent. The root must be a ConstraintLayout.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;

public final class ActivityFeedBackBinding implements ViewBinding {
  /**
   * Returned as a ConstraintLayout by getRoot, so callers can use constraint APIs without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final EditText etFeedBack;

  @NonNull
  public final TextView tvInputCount;

  private ActivityFeedBackBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCommit,
      @NonNull EditText etFeedBack, @NonNull TextView tvInputCount) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.etFeedBack = etFeedBack;
    this.tvInputCount = tvInputCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the parent only as a source of layout params, and the add is done
    // explicitly below when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_feed_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedBackBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order: button, then input, then counter; the first one missing decides which
    // id is reported.
    missingId: {
      id = R.id.btnCommit;
      Button btnCommit = (Button) rootView.findViewById(id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.etFeedBack;
      EditText etFeedBack = (EditText) rootView.findViewById(id);
      if (etFeedBack == null) {
        break missingId;
      }

      id = R.id.tvInputCount;
      TextView tvInputCount = (TextView) rootView.findViewById(id);
      if (tvInputCount == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so another root type fails with ClassCastException.
      return new ActivityFeedBackBinding((ConstraintLayout) rootView, btnCommit, etFeedBack,
          tvInputCount);
    }
    // id still holds the value from the failed lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
