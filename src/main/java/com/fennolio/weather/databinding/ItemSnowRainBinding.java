/*
 * Binds a forecast-style row with a LinearLayoutCompat root. It holds a date, a PluginImageView
 * icon, two nested LinearLayoutCompat containers and three more text fields. inflate creates the
 * tree from item_snow_rain, optionally attaches it, and calls bind. bind searches for the seven
 * children in a fixed order. Only when all are found does it build the binding; the first missing
 * one makes it throw with that id's resource name.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;
import com.fennolio.weather.view.plugin.PluginImageView;

public final class ItemSnowRainBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView date;

  /**
   * The view stored here must be a PluginImageView. The lookup assigns to that type, so a plain
   * ImageView at this id would fail with ClassCastException.
   */
  @NonNull
  public final PluginImageView iconWeather;

  @NonNull
  public final LinearLayoutCompat layout1;

  @NonNull
  public final LinearLayoutCompat layout2;

  @NonNull
  public final TextView temp;

  @NonNull
  public final TextView weatherChange;

  @NonNull
  public final TextView whichDays;

  private ItemSnowRainBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView date,
      @NonNull PluginImageView iconWeather, @NonNull LinearLayoutCompat layout1,
      @NonNull LinearLayoutCompat layout2, @NonNull TextView temp,
      @NonNull TextView weatherChange, @NonNull TextView whichDays) {
    this.rootView = rootView;
    this.date = date;
    this.iconWeather = iconWeather;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.temp = temp;
    this.weatherChange = weatherChange;
    this.whichDays = whichDays;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSnowRainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSnowRainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false, so attaching is decided only by attachToParent in the
    // next step.
    View root = inflater.inflate(R.layout.item_snow_rain, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSnowRainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each of the seven searches, so any break leaves it pointing at the view
    // that was not found.
    missingId: {
      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      // The id entry icon_weather corresponds to the camel-case field iconWeather.
      id = R.id.icon_weather;
      PluginImageView iconWeather = rootView.findViewById(id);
      if (iconWeather == null) {
        break missingId;
      }

      // layout1 and layout2 are distinct ids, and both must be present. A missing layout2, for
      // example, stops the bind with id set to R.id.layout2.
      id = R.id.layout1;
      LinearLayoutCompat layout1 = rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      LinearLayoutCompat layout2 = rootView.findViewById(id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.temp;
      TextView temp = rootView.findViewById(id);
      if (temp == null) {
        break missingId;
      }

      id = R.id.weatherChange;
      TextView weatherChange = rootView.findViewById(id);
      if (weatherChange == null) {
        break missingId;
      }

      id = R.id.whichDays;
      TextView whichDays = rootView.findViewById(id);
      if (whichDays == null) {
        break missingId;
      }

      // The constructor is reached only after all seven children are found, and the root cast to
      // LinearLayoutCompat comes last.
      return new ItemSnowRainBinding((LinearLayoutCompat) rootView, date, iconWeather, layout1,
          layout2, temp, weatherChange, whichDays);
    }
    // The message appends the full resource name of the missing id to the fixed prefix, which
    // identifies exactly which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
