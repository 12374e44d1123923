/*
 * Binds the views of the layout_air_quality_new layout to typed fields. inflate puts the layout
 * straight into a caller's parent, and bind then looks up six required views by ID under that
 * root. The private constructor stores them, so callers reach each view through a final field
 * instead of repeating lookups. The binding's root is the parent passed in, not a new view. If any
 * of the six IDs is missing from the tree, binding stops with an exception naming that ID, so a
 * partly filled binding is never returned.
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
import com.fennolio.weather.view.BoundsTextView;

import java.util.Objects;

public final class LayoutAirQualityNewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView airDesc;

  @NonNull
  public final TextView airLevel;

  @NonNull
  public final ConstraintLayout airQualiyLayout;

  @NonNull
  public final ImageView airQuirtyIcon;

  @NonNull
  public final BoundsTextView futureDesc;

  @NonNull
  public final TextView shenghuozhishu;

  /**
   * Reached only from bind after every lookup succeeded, so none of these references is null.
   * Arguments must follow this parameter order: airDesc, airLevel and shenghuozhishu are all
   * TextView, so swapping them would still compile.
   */
  private LayoutAirQualityNewBinding(@NonNull View rootView, @NonNull TextView airDesc,
      @NonNull TextView airLevel, @NonNull ConstraintLayout airQualiyLayout,
      @NonNull ImageView airQuirtyIcon, @NonNull BoundsTextView futureDesc,
      @NonNull TextView shenghuozhishu) {
    this.rootView = rootView;
    this.airDesc = airDesc;
    this.airLevel = airLevel;
    this.airQualiyLayout = airQualiyLayout;
    this.airQuirtyIcon = airQuirtyIcon;
    this.futureDesc = futureDesc;
    this.shenghuozhishu = shenghuozhishu;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAirQualityNewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with a message naming parent, because the inflate call below attaches to it
    // and bind searches from it.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root and no attach flag, this call attaches the new views to parent and
    // returns parent, so the result is dropped and parent is bound instead.
    inflater.inflate(R.layout.layout_air_quality_new, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutAirQualityNewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // returned null. A view found under an ID but of the wrong class throws ClassCastException on
    // assignment rather than breaking.
    int id;
    missingId: {
      id = R.id.air_desc;
      TextView airDesc = rootView.findViewById(id);
      if (airDesc == null) {
        break missingId;
      }

      id = R.id.airLevel;
      TextView airLevel = rootView.findViewById(id);
      if (airLevel == null) {
        break missingId;
      }

      id = R.id.airQualiyLayout;
      ConstraintLayout airQualiyLayout = rootView.findViewById(id);
      if (airQualiyLayout == null) {
        break missingId;
      }

      id = R.id.air_quirty_icon;
      ImageView airQuirtyIcon = rootView.findViewById(id);
      if (airQuirtyIcon == null) {
        break missingId;
      }

      id = R.id.futureDesc;
      BoundsTextView futureDesc = rootView.findViewById(id);
      if (futureDesc == null) {
        break missingId;
      }

      id = R.id.shenghuozhishu;
      TextView shenghuozhishu = rootView.findViewById(id);
      if (shenghuozhishu == null) {
        break missingId;
      }

      return new LayoutAirQualityNewBinding(rootView, airDesc, airLevel, airQualiyLayout,
          airQuirtyIcon, futureDesc, shenghuozhishu);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
