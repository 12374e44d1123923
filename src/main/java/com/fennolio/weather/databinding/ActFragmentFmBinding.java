/*
 * Binds the act_fragment_fm layout to typed view references. inflate builds the view tree and
 * passes it to bind, which looks up each required child by id and hands them to the private
 * constructor. The root view is also stored as the frameLayout field, so both names refer to the
 * same FrameLayout. A layout that lacks a required id fails inside bind, not on later use of the
 * field.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;

public final class ActFragmentFmBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout templayout;

  private ActFragmentFmBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameLayout,
      @NonNull RecyclerView recyclerView, @NonNull FrameLayout templayout) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.recyclerView = recyclerView;
    this.templayout = templayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActFragmentFmBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a parent and is left unattached; the
    // caller must place getRoot in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActFragmentFmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can build the root's LayoutParams, but attachment is left to
    // addView below; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.act_fragment_fm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActFragmentFmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    FrameLayout frameLayout = (FrameLayout) rootView;

    // The frameLayout cast above needs no lookup because it is the root itself. Each lookup below
    // sets id before searching, so a break leaves id naming the first missing view. For example, a
    // layout without templayout gets past recyclerView, breaks with id = R.id.templayout, and the
    // message names templayout.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.templayout;
      FrameLayout templayout = rootView.findViewById(id);
      if (templayout == null) {
        break missingId;
      }

      return new ActFragmentFmBinding((FrameLayout) rootView, frameLayout, recyclerView,
          templayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
