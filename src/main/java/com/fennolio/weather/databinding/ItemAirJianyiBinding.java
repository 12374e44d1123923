/*
 * Holds the image and text of an item_air_jianyi row under a LinearLayoutCompat root. inflate
 * builds the row and optionally attaches it. bind finds the image and then the text by id,
 * throwing with the name of the first id that is absent.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;

public final class ItemAirJianyiBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView msg;

  private ItemAirJianyiBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView img,
      @NonNull TextView msg) {
    this.rootView = rootView;
    this.img = img;
    this.msg = msg;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAirJianyiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAirJianyiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_air_jianyi, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAirJianyiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last id searched, so a break lets the throw below name that view.
    missingId: {
      id = R.id.img;
      ImageView img = (ImageView) rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      // This id comes from the com.zd.kltq R class rather than this package's. The layout must
      // still contain a TextView with it, or bind stops here and names it.
      id = com.zd.kltq.R.id.msg;
      TextView msg = (TextView) rootView.findViewById(id);
      if (msg == null) {
        break missingId;
      }

      return new ItemAirJianyiBinding((LinearLayoutCompat) rootView, img, msg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
