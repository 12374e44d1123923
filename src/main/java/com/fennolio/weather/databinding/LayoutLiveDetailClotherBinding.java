/*
 * Binds the layout_live_detail_clother layout to typed references. One of two inflate routes
 * builds the view tree, then bind looks up thirteen child views by ID: two PluginImageViews and
 * eleven TextViews. bind stores them, with the LinearLayoutCompat root, in a new instance whose
 * fields never change. The constructor is private and called only from bind, so an instance exists
 * only once every view has been found. Callers fill the public fields with content and use getRoot
 * to place the whole layout.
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

public final class LayoutLiveDetailClotherBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, which casts it without a check, so the layout's root element
   * must be a LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView detail;

  /**
   * Found under R.id.iv3fDay; the local it is assigned to is typed PluginImageView, so a view of
   * another class under that ID makes bind throw ClassCastException.
   */
  @NonNull
  public final PluginImageView iv3fDay;

  /**
   * Found under R.id.iv3fDay_yesterDay, which is spelled differently from this field, so renaming
   * one does not rename the other.
   */
  @NonNull
  public final PluginImageView iv3fDayYesterDay;

  @NonNull
  public final TextView temp;

  @NonNull
  public final TextView today;

  /**
   * Found under R.id.tv_humidity; tvTempYesterDay and tvWeekYesterday likewise come from
   * underscore IDs, while the other fields match their IDs' spelling.
   */
  @NonNull
  public final TextView tvHumidity;

  @NonNull
  public final TextView tvTemp;

  @NonNull
  public final TextView tvTempYesterDay;

  @NonNull
  public final TextView tvWeekYesterday;

  @NonNull
  public final TextView weatherToday;

  @NonNull
  public final TextView weatherYesterday;

  @NonNull
  public final TextView windlevel;

  @NonNull
  public final TextView windtv;

  private LayoutLiveDetailClotherBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView detail, @NonNull PluginImageView iv3fDay,
      @NonNull PluginImageView iv3fDayYesterDay, @NonNull TextView temp, @NonNull TextView today,
      @NonNull TextView tvHumidity, @NonNull TextView tvTemp, @NonNull TextView tvTempYesterDay,
      @NonNull TextView tvWeekYesterday, @NonNull TextView weatherToday,
      @NonNull TextView weatherYesterday, @NonNull TextView windlevel, @NonNull TextView windtv) {
    this.rootView = rootView;
    this.detail = detail;
    this.iv3fDay = iv3fDay;
    this.iv3fDayYesterDay = iv3fDayYesterDay;
    this.temp = temp;
    this.today = today;
    this.tvHumidity = tvHumidity;
    this.tvTemp = tvTemp;
    this.tvTempYesterDay = tvTempYesterDay;
    this.tvWeekYesterday = tvWeekYesterday;
    this.weatherToday = weatherToday;
    this.weatherYesterday = weatherYesterday;
    this.windlevel = windlevel;
    this.windtv = windtv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is attached to nothing and gets no layout
   * params from a parent.
   */
  @NonNull
  public static LayoutLiveDetailClotherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveDetailClotherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root rather than the
    // parent, while a non-null parent still lets it build layout params for that root.
    View root = inflater.inflate(R.layout.layout_live_detail_clother, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveDetailClotherBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks to the code after this block with id still set to the ID that
    // failed. Example: if detail is found but iv3fDay is not, id equals R.id.iv3fDay when the
    // block is left.
    missingId: {
      id = R.id.detail;
      // findViewById searches rootView and its descendants, and the order of these checks decides
      // which ID is reported when several are absent.
      TextView detail = rootView.findViewById(id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.iv3fDay;
      PluginImageView iv3fDay = rootView.findViewById(id);
      if (iv3fDay == null) {
        break missingId;
      }

      id = R.id.iv3fDay_yesterDay;
      PluginImageView iv3fDayYesterDay = rootView.findViewById(id);
      if (iv3fDayYesterDay == null) {
        break missingId;
      }

      id = R.id.temp;
      TextView temp = rootView.findViewById(id);
      if (temp == null) {
        break missingId;
      }

      id = R.id.today;
      TextView today = rootView.findViewById(id);
      if (today == null) {
        break missingId;
      }

      id = R.id.tv_humidity;
      TextView tvHumidity = rootView.findViewById(id);
      if (tvHumidity == null) {
        break missingId;
      }

      id = R.id.tvTemp;
      TextView tvTemp = rootView.findViewById(id);
      if (tvTemp == null) {
        break missingId;
      }

      id = R.id.tvTemp_yesterDay;
      TextView tvTempYesterDay = rootView.findViewById(id);
      if (tvTempYesterDay == null) {
        break missingId;
      }

      id = R.id.tv_week_yesterday;
      TextView tvWeekYesterday = rootView.findViewById(id);
      if (tvWeekYesterday == null) {
        break missingId;
      }

      id = R.id.weatherToday;
      TextView weatherToday = rootView.findViewById(id);
      if (weatherToday == null) {
        break missingId;
      }

      id = R.id.weatherYesterday;
      TextView weatherYesterday = rootView.findViewById(id);
      if (weatherYesterday == null) {
        break missingId;
      }

      id = R.id.windlevel;
      TextView windlevel = rootView.findViewById(id);
      if (windlevel == null) {
        break missingId;
      }

      id = R.id.windtv;
      TextView windtv = rootView.findViewById(id);
      if (windtv == null) {
        break missingId;
      }

      // All thirteen views were found; this is the only place an instance is built.
      return new LayoutLiveDetailClotherBinding((LinearLayoutCompat) rootView, detail, iv3fDay,
          iv3fDayYesterDay, temp, today, tvHumidity, tvTemp, tvTempYesterDay, tvWeekYesterday,
          weatherToday, weatherYesterday, windlevel, windtv);
    }
    // getResourceName gives the full package:type/entry form, so a missing windtv yields a message
    // ending in id/windtv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
