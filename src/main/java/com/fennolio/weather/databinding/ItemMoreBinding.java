/*
 * Binds a list-row layout with a ConstraintLayout root that holds an index label, an image named
 * newsFlag and a BoundsTextView title. inflate creates the tree, optionally adds it to a parent,
 * and returns the result of bind. bind finds the three children by id in order and stops at the
 * first absent one, throwing with that view's resource name.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;
import com.fennolio.weather.view.BoundsTextView;

public final class ItemMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView indexx;

  @NonNull
  public final ImageView newsFlag;

  @NonNull
  public final BoundsTextView title;

  private ItemMoreBinding(@NonNull ConstraintLayout rootView, @NonNull TextView indexx,
      @NonNull ImageView newsFlag, @NonNull BoundsTextView title) {
    this.rootView = rootView;
    this.indexx = indexx;
    this.newsFlag = newsFlag;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Adding the view to the parent happens in the
    // following step, and only when requested.
    View root = inflater.inflate(R.layout.item_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // This labeled block is the single exit for every failed lookup: any break skips the
    // constructor and falls through to the error report.
    missingId: {
      id = R.id.indexx;
      TextView indexx = rootView.findViewById(id);
      if (indexx == null) {
        break missingId;
      }

      id = R.id.newsFlag;
      ImageView newsFlag = rootView.findViewById(id);
      if (newsFlag == null) {
        break missingId;
      }

      // id is updated before every lookup. For example, if indexx and newsFlag are found but title
      // is not, id still holds R.id.title when the break runs.
      id = R.id.title;
      BoundsTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // findViewById searches the whole subtree, so the children may sit at any depth below the
      // root, not only as direct children.
      return new ItemMoreBinding((ConstraintLayout) rootView, indexx, newsFlag, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
