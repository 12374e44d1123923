/*
 * Wraps a layout whose root is itself a single TextView. That same view is exposed both as the
 * root and as luckyUserNickname. inflate builds the view, optionally attaches it to a parent, and
 * hands it to bind, which only checks it for null and casts it.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;

public final class ItemLuckyNoticeViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView luckyUserNickname;

  private ItemLuckyNoticeViewBinding(@NonNull TextView rootView,
      @NonNull TextView luckyUserNickname) {
    this.rootView = rootView;
    this.luckyUserNickname = luckyUserNickname;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLuckyNoticeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLuckyNoticeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater give the root layout params
    // that suit that parent without adding it. Attaching is done in the next step.
    View root = inflater.inflate(R.layout.item_lucky_notice_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLuckyNoticeViewBinding bind(@NonNull View rootView) {
    // The annotation alone does not stop a null at run time, so this check fails early with a
    // message that names the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The nickname field is the root object itself, so text set on it is what the whole item
    // shows. A root that is not a TextView throws ClassCastException here.
    TextView luckyUserNickname = (TextView) rootView;

    return new ItemLuckyNoticeViewBinding((TextView) rootView, luckyUserNickname);
  }
}
