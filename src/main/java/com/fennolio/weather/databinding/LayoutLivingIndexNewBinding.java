/*
 * Binds eleven views of the layout_living_index_new layout, holding the horizontal grid as a
 * RecyclerView. inflate puts the layout's content into the caller's parent and binds that parent,
 * so the parent becomes the root returned by getRoot. Calling bind alone wraps an existing tree.
 * Each id must resolve or bind throws, naming the first missing one.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;

public final class LayoutLivingIndexNewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView errTV;

  @NonNull
  public final ImageView jinjix;

  @NonNull
  public final View linex;

  @NonNull
  public final ConstraintLayout liveCardView;

  @NonNull
  public final LinearLayoutCompat liveDesc;

  @NonNull
  public final RecyclerView mainHorizontalGrid;

  @NonNull
  public final TextView rightTV;

  @NonNull
  public final TextView shenghuozhishu;

  @NonNull
  public final TextView todayDate;

  @NonNull
  public final TextView todayDateYang;

  @NonNull
  public final ImageView xuanx;

  /**
   * Private so that only bind, after every lookup has succeeded, can build an instance.
   */
  private LayoutLivingIndexNewBinding(@NonNull View rootView, @NonNull TextView errTV,
      @NonNull ImageView jinjix, @NonNull View linex, @NonNull ConstraintLayout liveCardView,
      @NonNull LinearLayoutCompat liveDesc, @NonNull RecyclerView mainHorizontalGrid,
      @NonNull TextView rightTV, @NonNull TextView shenghuozhishu, @NonNull TextView todayDate,
      @NonNull TextView todayDateYang, @NonNull ImageView xuanx) {
    this.rootView = rootView;
    this.errTV = errTV;
    this.jinjix = jinjix;
    this.linex = linex;
    this.liveCardView = liveCardView;
    this.liveDesc = liveDesc;
    this.mainHorizontalGrid = mainHorizontalGrid;
    this.rightTV = rightTV;
    this.shenghuozhishu = shenghuozhishu;
    this.todayDate = todayDate;
    this.todayDateYang = todayDateYang;
    this.xuanx = xuanx;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLivingIndexNewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced, so a null parent is rejected here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate adds the content to parent itself; the returned view is discarded
    // because bind then searches from parent.
    inflater.inflate(R.layout.layout_living_index_new, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutLivingIndexNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The labeled block lets any failed lookup skip the return and fall through to the throw, with
    // id still naming that lookup.
    missingId: {
      id = R.id.errTV;
      TextView errTV = rootView.findViewById(id);
      if (errTV == null) {
        break missingId;
      }

      id = R.id.jinjix;
      ImageView jinjix = rootView.findViewById(id);
      if (jinjix == null) {
        break missingId;
      }

      id = R.id.linex;
      View linex = rootView.findViewById(id);
      if (linex == null) {
        break missingId;
      }

      id = R.id.liveCardView;
      ConstraintLayout liveCardView = rootView.findViewById(id);
      if (liveCardView == null) {
        break missingId;
      }

      id = R.id.liveDesc;
      LinearLayoutCompat liveDesc = rootView.findViewById(id);
      if (liveDesc == null) {
        break missingId;
      }

      id = R.id.main_horizontal_grid;
      // The local's type makes this a cast to RecyclerView; a view of an unrelated class under
      // this id throws ClassCastException instead of reaching the null check.
      RecyclerView mainHorizontalGrid = rootView.findViewById(id);
      if (mainHorizontalGrid == null) {
        break missingId;
      }

      id = R.id.rightTV;
      TextView rightTV = rootView.findViewById(id);
      if (rightTV == null) {
        break missingId;
      }

      id = R.id.shenghuozhishu;
      TextView shenghuozhishu = rootView.findViewById(id);
      if (shenghuozhishu == null) {
        break missingId;
      }

      id = R.id.todayDate;
      TextView todayDate = rootView.findViewById(id);
      if (todayDate == null) {
        break missingId;
      }

      id = R.id.todayDateYang;
      TextView todayDateYang = rootView.findViewById(id);
      if (todayDateYang == null) {
        break missingId;
      }

      id = R.id.xuanx;
      ImageView xuanx = rootView.findViewById(id);
      if (xuanx == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view.
      return new LayoutLivingIndexNewBinding(rootView, errTV, jinjix, linex, liveCardView, liveDesc,
          mainHorizontalGrid, rightTV, shenghuozhishu, todayDate, todayDateYang, xuanx);
    }
    // If liveCardView were absent, for example, the break leaves id at R.id.liveCardView and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
