/*
 * Holds the views of the home_15day_list_view_stub layout: its LinearLayoutCompat root plus a
 * RecyclerView and two TextViews. inflate builds the layout, optionally adds it to a parent, and
 * hands it to bind. bind finds each child by id and builds the object, or throws naming the first
 * missing id.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;

public final class Home15dayListViewStubBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat home15daylist;

  @NonNull
  public final RecyclerView recyclerView15Daylist;

  @NonNull
  public final TextView see15dayBtn;

  @NonNull
  public final TextView souqiBtn;

  private Home15dayListViewStubBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat home15daylist, @NonNull RecyclerView recyclerView15Daylist,
      @NonNull TextView see15dayBtn, @NonNull TextView souqiBtn) {
    this.rootView = rootView;
    this.home15daylist = home15daylist;
    this.recyclerView15Daylist = recyclerView15Daylist;
    this.see15dayBtn = see15dayBtn;
    this.souqiBtn = souqiBtn;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a parent and nothing is attached.
   */
  @NonNull
  public static Home15dayListViewStubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Home15dayListViewStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent without adding
    // the view. Adding is done separately below, so both cases reach the same bind call.
    View root = inflater.inflate(R.layout.home_15day_list_view_stub, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must itself be a LinearLayoutCompat. It is cast once at the start and stored as both
   * rootView and home15daylist, and a root of another type throws ClassCastException before any
   * child is searched.
   */
  @NonNull
  public static Home15dayListViewStubBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    LinearLayoutCompat home15daylist = (LinearLayoutCompat) rootView;

    int id;
    // Children are searched in this order, so the first absent one is the one reported. For
    // example, if see15dayBtn is missing, the recycler view is found, id is left at see15dayBtn,
    // and souqiBtn is never searched.
    missingId: {
      id = R.id.recyclerView15Daylist;
      RecyclerView recyclerView15Daylist = (RecyclerView) rootView.findViewById(id);
      if (recyclerView15Daylist == null) {
        break missingId;
      }

      id = R.id.see15dayBtn;
      TextView see15dayBtn = (TextView) rootView.findViewById(id);
      if (see15dayBtn == null) {
        break missingId;
      }

      id = R.id.souqiBtn;
      TextView souqiBtn = (TextView) rootView.findViewById(id);
      if (souqiBtn == null) {
        break missingId;
      }

      return new Home15dayListViewStubBinding((LinearLayoutCompat) rootView, home15daylist,
          recyclerView15Daylist, see15dayBtn, souqiBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
