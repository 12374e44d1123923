/*
 * Binds the title_layout_share_forty layout, exposing the titleBar FrameLayout and the titleTv
 * TextView found inside its FrameLayout root. Both inflate paths end in bind. bind finds titleBar
 * and then titleTv, and throws naming the first one that is absent.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;

public final class TitleLayoutShareFortyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final TextView titleTv;

  private TitleLayoutShareFortyBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout titleBar, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleLayoutShareFortyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleLayoutShareFortyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the inflater never attaches the root itself. The
    // attachToParent branch below does that.
    View root = inflater.inflate(R.layout.title_layout_share_forty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleLayoutShareFortyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // titleBar is looked up by id, not taken from the root. Because findViewById also matches
      // the view it is called on, titleBar is the root itself if the root carries this id.
      id = R.id.titleBar;
      FrameLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new TitleLayoutShareFortyBinding((FrameLayout) rootView, titleBar, titleTv);
    }
    // For example, if titleBar is found but titleTv is not, id is R.id.titleTv and the message
    // names titleTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
