/*
 * Holds typed references to a title-list screen's text line and its list. inflate creates the
 * layout unattached and passes its root to bind. bind finds desc and then recyclerView, and throws
 * naming the first id it cannot find.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;

/**
 * Binds activity_title_list: a text line above a list, under the included action bar (bound with
 * LayoutActionbarBinding.bind(getRoot())). Used by the PM grade table and the 40-day rain/snow
 * page.
 */
public final class ActivityTitleListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityTitleListBinding(@NonNull LinearLayout rootView, @NonNull TextView desc,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.desc = desc;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTitleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTitleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so the root returned is this layout's
    // LinearLayout and not the parent.
    View root = inflater.inflate(R.layout.activity_title_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTitleListBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the missing view.
    missingId: {
      id = R.id.desc;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be the layout's LinearLayout; the action bar's views are not part of this
      // binding and need their own bind.
      return new ActivityTitleListBinding((LinearLayout) rootView, desc, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
