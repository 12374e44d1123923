/*
 * Wraps the item_weather_top_date layout, a FrameLayout root with four required children: two
 * TextViews, a plain View and a PluginImageView. inflate creates the layout without attaching it,
 * optionally adds it to parent, and delegates to bind. bind finds each child by ID and throws a
 * NullPointerException naming the first one that is absent.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;
import com.fennolio.weather.view.plugin.PluginImageView;

public final class ItemWeatherTopDateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final View itembg;

  @NonNull
  public final PluginImageView skyIcon;

  @NonNull
  public final TextView whichDay;

  private ItemWeatherTopDateBinding(@NonNull FrameLayout rootView, @NonNull TextView date,
      @NonNull View itembg, @NonNull PluginImageView skyIcon, @NonNull TextView whichDay) {
    this.rootView = rootView;
    this.date = date;
    this.itembg = itembg;
    this.skyIcon = skyIcon;
    this.whichDay = whichDay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeatherTopDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeatherTopDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. Attaching afterwards through addView needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_weather_top_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeatherTopDateBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID so the error can name it.
    int id;
    missingId: {
      // Lookups run in the order date, itembg, skyIcon, whichDay. If both itembg and skyIcon are
      // missing, only itembg is reported, since the block exits at the first null.
      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.itembg;
      View itembg = rootView.findViewById(id);
      if (itembg == null) {
        break missingId;
      }

      id = R.id.skyIcon;
      PluginImageView skyIcon = rootView.findViewById(id);
      if (skyIcon == null) {
        break missingId;
      }

      id = R.id.whichDay;
      TextView whichDay = rootView.findViewById(id);
      if (whichDay == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast throws ClassCastException if the root
      // is not a FrameLayout.
      return new ItemWeatherTopDateBinding((FrameLayout) rootView, date, itembg, skyIcon, whichDay);
    }
    // getResourceName turns the int ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
