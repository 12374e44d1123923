/*
 * Looks up the grid, seek bar and horizontal scroll view of the hgv_layout layout and holds them
 * as final fields of one object. Unlike the other bindings here, inflate adds the layout's views
 * straight into the given parent and then binds that parent, so getRoot returns the parent rather
 * than a view from the layout. bind stops with an exception that names the first required id it
 * cannot find.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;
import com.fennolio.weather.view.grid.ExHorizontalScrollView;
import com.fennolio.weather.view.grid.NoScrollGridView;

import java.util.Objects;

public final class HgvLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NoScrollGridView hgvGrid;

  @NonNull
  public final SeekBar hgvIndicator;

  @NonNull
  public final ExHorizontalScrollView hgvScroll;

  private HgvLayoutBinding(@NonNull View rootView, @NonNull NoScrollGridView hgvGrid,
      @NonNull SeekBar hgvIndicator, @NonNull ExHorizontalScrollView hgvScroll) {
    this.rootView = rootView;
    this.hgvGrid = hgvGrid;
    this.hgvIndicator = hgvIndicator;
    this.hgvScroll = hgvScroll;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Each lookup stores its id in id before searching, so a break leaves id at the view that was
   * missing and the message names it. For example, a layout lacking hgv_indicator reports that id,
   * and hgv_scroll is never searched.
   */
  @NonNull
  public static HgvLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.hgv_grid;
      NoScrollGridView hgvGrid = (NoScrollGridView) rootView.findViewById(id);
      if (hgvGrid == null) {
        break missingId;
      }

      id = R.id.hgv_indicator;
      SeekBar hgvIndicator = (SeekBar) rootView.findViewById(id);
      if (hgvIndicator == null) {
        break missingId;
      }

      id = R.id.hgv_scroll;
      ExHorizontalScrollView hgvScroll = (ExHorizontalScrollView) rootView.findViewById(id);
      if (hgvScroll == null) {
        break missingId;
      }

      return new HgvLayoutBinding(rootView, hgvGrid, hgvIndicator, hgvScroll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HgvLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent throws here with the message "parent", before any inflation happens.
    Objects.requireNonNull(parent, "parent");
    // This two-argument inflate attaches the inflated views to parent, which is why bind then
    // searches under parent itself.
    inflater.inflate(R.layout.hgv_layout, parent);
    return bind(parent);
  }
}
