/*
 * Wraps the notice_datu layout, whose FrameLayout root holds one AdLifeFrameView named noticeAd.
 * inflate creates the tree and passes its root to bind. bind fetches the single child by id and
 * either returns a holder or throws a NullPointerException naming the missing id.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;
import com.fennolio.weather.view.childViewlifeForScrollView.AdLifeFrameView;

public final class NoticeDatuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AdLifeFrameView noticeAd;

  private NoticeDatuBinding(@NonNull FrameLayout rootView, @NonNull AdLifeFrameView noticeAd) {
    this.rootView = rootView;
    this.noticeAd = noticeAd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeDatuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeDatuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the returned view as the FrameLayout
    // root; attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.notice_datu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeDatuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.noticeAd;
      AdLifeFrameView noticeAd = rootView.findViewById(id);
      if (noticeAd == null) {
        break missingId;
      }

      return new NoticeDatuBinding((FrameLayout) rootView, noticeAd);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
