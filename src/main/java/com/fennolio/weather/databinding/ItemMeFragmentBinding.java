/*
 * Binds a row whose root is a RelativeTouchView holding an icon, a LinearLayout container and a
 * name label. inflate builds the tree against an optional parent and then calls bind. bind looks
 * up each child by id in a fixed order. It either returns all three together or throws, naming the
 * first view it could not find.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import coil.base.R;

import com.fennolio.weather.view.RelativeTouchView;

public final class ItemMeFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeTouchView rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout iconlayout;

  @NonNull
  public final TextView name;

  private ItemMeFragmentBinding(@NonNull RelativeTouchView rootView, @NonNull ImageView icon,
      @NonNull LinearLayout iconlayout, @NonNull TextView name) {
    this.rootView = rootView;
    this.icon = icon;
    this.iconlayout = iconlayout;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeTouchView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.fennolio.weather.R.layout.item_me_fragment, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching. When a break leaves this block, id therefore
    // holds the view that was missing, and the code after the block can report it.
    missingId: {
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = com.fennolio.weather.R.id.iconlayout;
      LinearLayout iconlayout = rootView.findViewById(id);
      if (iconlayout == null) {
        break missingId;
      }

      id = com.fennolio.weather.R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // This is reached only when all three lookups found a view. The root cast throws
      // ClassCastException if the layout's root is some other type.
      return new ItemMeFragmentBinding((RelativeTouchView) rootView, icon, iconlayout, name);
    }
    // getResourceName turns the integer id into its full resource name. For example, a missing
    // iconlayout is reported by that entry's name rather than by a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
