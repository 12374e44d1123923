/*
 * Connects the live detail screen's layout to typed fields: a view stub, an icon, a list, the
 * list's container and a detail label. inflate builds the tree and passes its root to bind. bind
 * fetches each view by id and throws NullPointerException at the first one that is missing. The
 * root must be a LinearLayoutCompat.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;

public final class ActivityLiveDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Refers to the ViewStub itself; once the stub is inflated it removes itself from the hierarchy,
   * so views it produces have to be found through the stub's inflate result and not through this
   * field.
   */
  @NonNull
  public final ViewStub clotherSub;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The container that holds the list is bound on its own, so callers can change it without going
   * through the list.
   */
  @NonNull
  public final RelativeLayout recyclerViewLayout;

  @NonNull
  public final TextView weatherDetail;

  private ActivityLiveDetailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ViewStub clotherSub, @NonNull ImageView icon, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout recyclerViewLayout, @NonNull TextView weatherDetail) {
    this.rootView = rootView;
    this.clotherSub = clotherSub;
    this.icon = icon;
    this.recyclerView = recyclerView;
    this.recyclerViewLayout = recyclerViewLayout;
    this.weatherDetail = weatherDetail;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root, as no parent is passed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attaching; a true flag with a null parent throws in addView.
    View root = inflater.inflate(R.layout.activity_live_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveDetailBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups in field order; the first null leaves the block with id set to that view's id.
    missingId: {
      id = R.id.clotherSub;
      // A stub is found by id only while it is uninflated, so calling bind on a tree where it was
      // already inflated breaks out here.
      ViewStub clotherSub = (ViewStub) rootView.findViewById(id);
      if (clotherSub == null) {
        break missingId;
      }

      id = coil.base.R.id.icon;
      ImageView icon = (ImageView) rootView.findViewById(id);
      if (icon == null) {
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

      id = R.id.weatherDetail;
      TextView weatherDetail = (TextView) rootView.findViewById(id);
      if (weatherDetail == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a wrong root type fails only after every child
      // is found.
      return new ActivityLiveDetailBinding((LinearLayoutCompat) rootView, clotherSub, icon,
          recyclerView, recyclerViewLayout, weatherDetail);
    }
    // Turns the failed id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
