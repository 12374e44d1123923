/*
 * Binds ten views of the layout_living_index layout, two of them MarqueeTextView and one a
 * HorizontalGridView. inflate adds the layout's content straight into the given parent and then
 * binds that parent, so the parent itself becomes the root. bind can also be called on an existing
 * tree. Every lookup must succeed or bind throws, naming the first missing id.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;
import com.fennolio.weather.view.MarqueeTextView;
import com.fennolio.weather.view.grid.HorizontalGridView;

public final class LayoutLivingIndexBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MarqueeTextView errTV;

  @NonNull
  public final ImageView jinjix;

  @NonNull
  public final View linex;

  @NonNull
  public final ConstraintLayout liveDesc;

  @NonNull
  public final HorizontalGridView mainHorizontalGrid;

  @NonNull
  public final MarqueeTextView rightTV;

  @NonNull
  public final TextView shenghuozhishu;

  @NonNull
  public final TextView todayDate;

  @NonNull
  public final TextView todayDateYang;

  @NonNull
  public final ImageView xuanx;

  private LayoutLivingIndexBinding(@NonNull View rootView, @NonNull MarqueeTextView errTV,
      @NonNull ImageView jinjix, @NonNull View linex, @NonNull ConstraintLayout liveDesc,
      @NonNull HorizontalGridView mainHorizontalGrid, @NonNull MarqueeTextView rightTV,
      @NonNull TextView shenghuozhishu, @NonNull TextView todayDate,
      @NonNull TextView todayDateYang, @NonNull ImageView xuanx) {
    this.rootView = rootView;
    this.errTV = errTV;
    this.jinjix = jinjix;
    this.linex = linex;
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
  public static LayoutLivingIndexBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at runtime, so this explicit test fails fast with the
    // message "parent" instead of failing inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, and its return value is
    // ignored because the views are then looked up from parent itself.
    inflater.inflate(R.layout.layout_living_index, parent);
    // Binding from parent rather than from the inflated view is what makes getRoot return the
    // caller's container.
    return bind(parent);
  }

  @NonNull
  public static LayoutLivingIndexBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Lookups run in a fixed order and stop at the first null. If both errTV and xuanx were
    // absent, only errTV would be named, because the block is left before xuanx is tried.
    missingId: {
      id = R.id.errTV;
      MarqueeTextView errTV = rootView.findViewById(id);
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

      id = R.id.liveDesc;
      ConstraintLayout liveDesc = rootView.findViewById(id);
      if (liveDesc == null) {
        break missingId;
      }

      id = R.id.main_horizontal_grid;
      // The id is main_horizontal_grid while the field is mainHorizontalGrid. The local's declared
      // type casts the result to HorizontalGridView, so a view of another class under that id
      // throws ClassCastException.
      HorizontalGridView mainHorizontalGrid = rootView.findViewById(id);
      if (mainHorizontalGrid == null) {
        break missingId;
      }

      id = R.id.rightTV;
      MarqueeTextView rightTV = rootView.findViewById(id);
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

      return new LayoutLivingIndexBinding(rootView, errTV, jinjix, linex, liveDesc,
          mainHorizontalGrid, rightTV, shenghuozhishu, todayDate, todayDateYang, xuanx);
    }
    // id still holds the last id tried when the break jumps here, and getResourceName turns it
    // into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
