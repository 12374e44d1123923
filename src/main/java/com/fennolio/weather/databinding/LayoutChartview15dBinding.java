/*
 * Binds eight required views of the layout_chartview_15d layout to typed fields. inflate adds the
 * layout into a non-null parent, which then serves as the root that bind searches. bind looks up
 * each ID in a fixed order and stops at the first one missing. The private constructor only stores
 * what bind found, so every public field of a returned binding is non-null.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;
import com.fennolio.weather.view.horizonview.Chart15DayView;
import com.fennolio.weather.view.horizonview.IndexHorizontalScrollView;

import java.util.Objects;

public final class LayoutChartview15dBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Chart15DayView chart15Day;

  @NonNull
  public final IndexHorizontalScrollView horizontalScrollView2;

  @NonNull
  public final ImageView imageQuxian;

  @NonNull
  public final ImageView liebiao;

  @NonNull
  public final View linx;

  @NonNull
  public final FrameLayout qqall;

  @NonNull
  public final ViewStub stub;

  @NonNull
  public final TextView titlex;

  /**
   * Called only from bind with every view already found. imageQuxian and liebiao share the
   * ImageView type, so their argument order must match this signature or they are silently
   * swapped.
   */
  private LayoutChartview15dBinding(@NonNull View rootView, @NonNull Chart15DayView chart15Day,
      @NonNull IndexHorizontalScrollView horizontalScrollView2, @NonNull ImageView imageQuxian,
      @NonNull ImageView liebiao, @NonNull View linx, @NonNull FrameLayout qqall,
      @NonNull ViewStub stub, @NonNull TextView titlex) {
    this.rootView = rootView;
    this.chart15Day = chart15Day;
    this.horizontalScrollView2 = horizontalScrollView2;
    this.imageQuxian = imageQuxian;
    this.liebiao = liebiao;
    this.linx = linx;
    this.qqall = qqall;
    this.stub = stub;
    this.titlex = titlex;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChartview15dBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to the non-null parent and returns it, which is why
    // parent, not the inflated layout, becomes the root.
    inflater.inflate(R.layout.layout_chartview_15d, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutChartview15dBinding bind(@NonNull View rootView) {
    // Keeps the ID of the lookup in progress so the exception after the block names the one that
    // failed.
    int id;
    missingId: {
      id = R.id.chart15Day;
      Chart15DayView chart15Day = rootView.findViewById(id);
      if (chart15Day == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView2;
      IndexHorizontalScrollView horizontalScrollView2 = rootView.findViewById(id);
      if (horizontalScrollView2 == null) {
        break missingId;
      }

      id = R.id.imageQuxian;
      ImageView imageQuxian = rootView.findViewById(id);
      if (imageQuxian == null) {
        break missingId;
      }

      id = R.id.liebiao;
      ImageView liebiao = rootView.findViewById(id);
      if (liebiao == null) {
        break missingId;
      }

      id = R.id.linx;
      // Looked up as a plain View, so any view class under this ID is accepted; only its presence
      // is checked.
      View linx = rootView.findViewById(id);
      if (linx == null) {
        break missingId;
      }

      id = R.id.qqall;
      FrameLayout qqall = rootView.findViewById(id);
      if (qqall == null) {
        break missingId;
      }

      id = R.id.stub;
      // Requires the ViewStub itself to still be in the tree. Inflating a ViewStub removes it from
      // its parent, so bind is meant to run before the stub is inflated.
      ViewStub stub = rootView.findViewById(id);
      if (stub == null) {
        break missingId;
      }

      id = R.id.titlex;
      TextView titlex = rootView.findViewById(id);
      if (titlex == null) {
        break missingId;
      }

      return new LayoutChartview15dBinding(rootView, chart15Day, horizontalScrollView2, imageQuxian,
          liebiao, linx, qqall, stub, titlex);
    }
    // Only a break reaches here; the numeric ID is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
