/*
 * Wraps the permiss_phone_state_explain_dialog layout and exposes only its LinearLayout root
 * through getRoot. inflate creates the tree and hands its root to bind, which checks it for null
 * and casts it.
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

import java.util.Objects;

public final class PermissPhoneStateExplainDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PermissPhoneStateExplainDialogBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissPhoneStateExplainDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissPhoneStateExplainDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the caller's flag so the inflater returns this root, not the parent. A
    // true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.permiss_phone_state_explain_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissPhoneStateExplainDialogBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    // There are no children to look up, so bind can fail only on a null root or a root that is not
    // a LinearLayout.
    return new PermissPhoneStateExplainDialogBinding((LinearLayout) rootView);
  }
}
