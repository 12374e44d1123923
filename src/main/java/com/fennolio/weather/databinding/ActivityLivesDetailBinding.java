/*
 * Connects the detail screen with several optional sections to typed fields: three view stubs,
 * labels, an icon, a scroll container, a list with its own container, and a frame. inflate builds
 * the tree and delegates to bind. bind checks eleven children by id in field order and throws
 * NullPointerException at the first one not found. The root must be a FrameLayout, which is what
 * getRoot returns.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;

public final class ActivityLivesDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Together with fishingSub and ultravioSub, a placeholder whose content is created only when the
   * caller inflates it; the fields keep the stubs, not the inflated sections.
   */
  @NonNull
  public final ViewStub clotherSub;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ViewStub fishingSub;

  @NonNull
  public final ImageView icon;

  /**
   * Assumed to hold the screen's scrolling content, with the list and frame found inside the same
   * root tree.
   */
  @NonNull
  public final NestedScrollView mNestedScrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout recyclerViewLayout;

  /**
   * Bound as a FrameLayout, so the view with this id must be that type or the cast in bind fails.
   */
  @NonNull
  public final FrameLayout templayout;

  @NonNull
  public final TextView typeName;

  @NonNull
  public final ViewStub ultravioSub;

  @NonNull
  public final TextView weatherDetail;

  private ActivityLivesDetailBinding(@NonNull FrameLayout rootView, @NonNull ViewStub clotherSub,
      @NonNull TextView desc, @NonNull ViewStub fishingSub, @NonNull ImageView icon,
      @NonNull NestedScrollView mNestedScrollView, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout recyclerViewLayout, @NonNull FrameLayout templayout,
      @NonNull TextView typeName, @NonNull ViewStub ultravioSub, @NonNull TextView weatherDetail) {
    this.rootView = rootView;
    this.clotherSub = clotherSub;
    this.desc = desc;
    this.fishingSub = fishingSub;
    this.icon = icon;
    this.mNestedScrollView = mNestedScrollView;
    this.recyclerView = recyclerView;
    this.recyclerViewLayout = recyclerViewLayout;
    this.templayout = templayout;
    this.typeName = typeName;
    this.ultravioSub = ultravioSub;
    this.weatherDetail = weatherDetail;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLivesDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root, since no parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLivesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; the actual add happens below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_lives_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLivesDetailBinding bind(@NonNull View rootView) {
    int id;
    // With eleven required lookups, the reported id is always the earliest missing one in this
    // order; for example, if both desc and typeName are absent, only desc is named.
    missingId: {
      id = R.id.clotherSub;
      // A stub that has already been inflated no longer sits under its own id, so bind run after
      // inflation fails here or at the other two stubs.
      ViewStub clotherSub = (ViewStub) rootView.findViewById(id);
      if (clotherSub == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = (TextView) rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.fishingSub;
      ViewStub fishingSub = (ViewStub) rootView.findViewById(id);
      if (fishingSub == null) {
        break missingId;
      }

      id = coil.base.R.id.icon;
      ImageView icon = (ImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = com.zd.kltq.R.id.mNestedScrollView;
      NestedScrollView mNestedScrollView = (NestedScrollView) rootView.findViewById(id);
      if (mNestedScrollView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_layout;
      RelativeLayout recyclerViewLayout = (RelativeLayout) rootView.findViewById(id);
      if (recyclerViewLayout == null) {
        break missingId;
      }

      id = R.id.templayout;
      // The cast to FrameLayout throws ClassCastException if the view with this id is another
      // type, while a missing view takes the break path.
      FrameLayout templayout = (FrameLayout) rootView.findViewById(id);
      if (templayout == null) {
        break missingId;
      }

      id = R.id.typeName;
      TextView typeName = (TextView) rootView.findViewById(id);
      if (typeName == null) {
        break missingId;
      }

      id = R.id.ultravioSub;
      ViewStub ultravioSub = (ViewStub) rootView.findViewById(id);
      if (ultravioSub == null) {
        break missingId;
      }

      id = R.id.weatherDetail;
      TextView weatherDetail = (TextView) rootView.findViewById(id);
      if (weatherDetail == null) {
        break missingId;
      }

      // The root is cast to FrameLayout last, so a wrong root type fails only after every child
      // has been found.
      return new ActivityLivesDetailBinding((FrameLayout) rootView, clotherSub, desc, fishingSub,
          icon, mNestedScrollView, recyclerView, recyclerViewLayout, templayout, typeName,
          ultravioSub, weatherDetail);
    }
    // id still holds the value from the failed lookup, and getResourceName turns it into the
    // readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
