/*
 * Holds the views of one item_air_grid_layout cell: a FrameLayout root, a custom
 * AirActItemTouchView, three text views and an image. inflate builds the cell, optionally adds it
 * to a parent, and passes it to bind. bind looks up the five children by id in a fixed order and
 * builds the object, or throws naming the first one it cannot find. The fields are final, so one
 * binding keeps referring to the views of the cell it was made from.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;
import com.fennolio.weather.view.AirActItemTouchView;

public final class ItemAirGridLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AirActItemTouchView clickView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView pm25;

  @NonNull
  public final TextView valx;

  private ItemAirGridLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull AirActItemTouchView clickView, @NonNull TextView desc, @NonNull ImageView img,
      @NonNull TextView pm25, @NonNull TextView valx) {
    this.rootView = rootView;
    this.clickView = clickView;
    this.desc = desc;
    this.img = img;
    this.pm25 = pm25;
    this.valx = valx;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAirGridLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAirGridLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here gives the root parent's layout params without attaching it.
    View root = inflater.inflate(R.layout.item_air_grid_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAirGridLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order is clickView, desc, img, pm25, valx. For example, a cell with no img view
    // stops at the third lookup with id set to img; the error names it, and pm25 and valx are not
    // searched.
    missingId: {
      id = R.id.clickView;
      // The cast assumes the view with this id is an AirActItemTouchView; a view of another type
      // throws ClassCastException rather than the missing-id error.
      AirActItemTouchView clickView = (AirActItemTouchView) rootView.findViewById(id);
      if (clickView == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = (TextView) rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = (ImageView) rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.pm25;
      TextView pm25 = (TextView) rootView.findViewById(id);
      if (pm25 == null) {
        break missingId;
      }

      id = R.id.valx;
      TextView valx = (TextView) rootView.findViewById(id);
      if (valx == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all five children are found.
      return new ItemAirGridLayoutBinding((FrameLayout) rootView, clickView, desc, img, pm25, valx);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
