/*
 * Wraps the item_weibo layout: a ConstraintLayout root holding two TextViews, indexx and title,
 * and an ImageView, newsFlag. inflate builds the layout unattached, optionally adds it to parent,
 * then calls bind. bind resolves the three children by ID and wraps them with the root. A missing
 * child stops construction with an exception naming its resource.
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

public final class ItemWeiboBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView indexx;

  @NonNull
  public final ImageView newsFlag;

  @NonNull
  public final TextView title;

  private ItemWeiboBinding(@NonNull ConstraintLayout rootView, @NonNull TextView indexx,
      @NonNull ImageView newsFlag, @NonNull TextView title) {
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
  public static ItemWeiboBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeiboBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without attaching. Adding happens explicitly below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_weibo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeiboBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID so the error can name it.
    int id;
    missingId: {
      // Checked in the order indexx, newsFlag, title. The first null one is the one named in the
      // exception.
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

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemWeiboBinding((ConstraintLayout) rootView, indexx, newsFlag, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
