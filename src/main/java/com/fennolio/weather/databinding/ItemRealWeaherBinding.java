/*
 * Binds a weather item with a ConstraintLayout root. It contains a nested ConstraintLayout named
 * bgimg, an icon image and three text fields. inflate creates the tree and passes it to bind. bind
 * looks up the five children by id in a fixed order; it returns them only if every one is present,
 * and otherwise throws with the first missing id's resource name.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;

public final class ItemRealWeaherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A second ConstraintLayout found inside the root by id. It is a different object from rootView.
   */
  @NonNull
  public final ConstraintLayout bgimg;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView itemRealWeatherIcon;

  @NonNull
  public final TextView shidu;

  @NonNull
  public final TextView val;

  private ItemRealWeaherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bgimg, @NonNull TextView desc,
      @NonNull ImageView itemRealWeatherIcon, @NonNull TextView shidu, @NonNull TextView val) {
    this.rootView = rootView;
    this.bgimg = bgimg;
    this.desc = desc;
    this.itemRealWeatherIcon = itemRealWeatherIcon;
    this.shidu = shidu;
    this.val = val;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRealWeaherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRealWeaherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only shapes the layout params; attaching is the next,
    // optional step.
    View root = inflater.inflate(R.layout.item_real_weaher, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRealWeaherBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every failed lookup breaks out of this labeled block to the single error path. The
    // constructor runs only when all five lookups succeed.
    missingId: {
      id = R.id.bgimg;
      ConstraintLayout bgimg = rootView.findViewById(id);
      if (bgimg == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      // The id entry uses underscores, while the field uses the camel-case form of the same words.
      id = R.id.item_real_weather_icon;
      ImageView itemRealWeatherIcon = rootView.findViewById(id);
      if (itemRealWeatherIcon == null) {
        break missingId;
      }

      id = R.id.shidu;
      TextView shidu = rootView.findViewById(id);
      if (shidu == null) {
        break missingId;
      }

      id = R.id.val;
      TextView val = rootView.findViewById(id);
      if (val == null) {
        break missingId;
      }

      // The root is cast only after all five children are confirmed, so a missing child is
      // reported ahead of a wrong root type.
      return new ItemRealWeaherBinding((ConstraintLayout) rootView, bgimg, desc,
          itemRealWeatherIcon, shidu, val);
    }
    // id still holds the last id searched, which is the missing one; its resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
