/*
 * Binds the seven views of the wannianli card: two MarqueeTextViews, two ImageViews, two TextViews
 * and a ConstraintLayout. inflate attaches the layout to a required parent and calls bind with
 * that parent. bind checks each id in order; once all seven are found it stores them in final
 * fields, and otherwise it throws naming the first missing id.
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

import java.util.Objects;

public final class LayoutFortyWannianliBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MarqueeTextView merrTV;

  @NonNull
  public final ImageView mjinjix;

  @NonNull
  public final ConstraintLayout mliveDesc;

  @NonNull
  public final MarqueeTextView mrightTV;

  @NonNull
  public final TextView mtodayDate;

  @NonNull
  public final TextView mtodayDateYang;

  @NonNull
  public final ImageView mxuanx;

  private LayoutFortyWannianliBinding(@NonNull View rootView,
      @NonNull MarqueeTextView merrTV, @NonNull ImageView mjinjix,
      @NonNull ConstraintLayout mliveDesc, @NonNull MarqueeTextView mrightTV,
      @NonNull TextView mtodayDate, @NonNull TextView mtodayDateYang, @NonNull ImageView mxuanx) {
    this.rootView = rootView;
    this.merrTV = merrTV;
    this.mjinjix = mjinjix;
    this.mliveDesc = mliveDesc;
    this.mrightTV = mrightTV;
    this.mtodayDate = mtodayDate;
    this.mtodayDateYang = mtodayDateYang;
    this.mxuanx = mxuanx;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFortyWannianliBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this block early is the only way to reach the throw below; a complete set of views
    // returns from inside it, so no binding with a null field can be built.
    missingId: {
      id = R.id.merrTV;
      // Assigned straight to MarqueeTextView, so a view with this id but of another class throws
      // ClassCastException here instead of taking the missing-id path.
      MarqueeTextView merrTV = rootView.findViewById(id);
      if (merrTV == null) {
        break missingId;
      }

      id = R.id.mjinjix;
      ImageView mjinjix = rootView.findViewById(id);
      if (mjinjix == null) {
        break missingId;
      }

      id = R.id.mliveDesc;
      ConstraintLayout mliveDesc = rootView.findViewById(id);
      if (mliveDesc == null) {
        break missingId;
      }

      id = R.id.mrightTV;
      MarqueeTextView mrightTV = rootView.findViewById(id);
      if (mrightTV == null) {
        break missingId;
      }

      id = R.id.mtodayDate;
      TextView mtodayDate = rootView.findViewById(id);
      if (mtodayDate == null) {
        break missingId;
      }

      id = R.id.mtodayDateYang;
      TextView mtodayDateYang = rootView.findViewById(id);
      if (mtodayDateYang == null) {
        break missingId;
      }

      id = R.id.mxuanx;
      ImageView mxuanx = rootView.findViewById(id);
      if (mxuanx == null) {
        break missingId;
      }

      return new LayoutFortyWannianliBinding(rootView, merrTV, mjinjix, mliveDesc, mrightTV,
          mtodayDate, mtodayDateYang, mxuanx);
    }
    // id is still the last value assigned, which is the id whose lookup returned null; e.g. a
    // missing mtodayDate stops the search at the fifth lookup and its name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutFortyWannianliBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The views join parent immediately; parent then serves as the binding's root.
    inflater.inflate(R.layout.layout_forty_wannianli, parent);
    return bind(parent);
  }
}
