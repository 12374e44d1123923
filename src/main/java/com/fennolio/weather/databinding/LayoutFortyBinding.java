/*
 * Holds the nine views of the forty layout: three FrameLayout containers, a ConstraintLayout,
 * three TextViews, a BoundsTextView and a plain View. inflate places the layout's views inside a
 * required parent and calls bind on it. bind looks up the nine ids in turn and returns a holder of
 * final references, or throws naming the first one not found.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;
import com.fennolio.weather.view.BoundsTextView;

import java.util.Objects;

public final class LayoutFortyBinding implements ViewBinding {
  /**
   * The root that bind searched; getRoot returns it as a plain View, and after inflate it is the
   * caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout fortyCardView;

  @NonNull
  public final FrameLayout fortyLayout;

  @NonNull
  public final BoundsTextView futureDesc;

  @NonNull
  public final TextView jiangshuiqushi;

  @NonNull
  public final View linex;

  @NonNull
  public final FrameLayout rainLayout;

  @NonNull
  public final TextView shenghuozhishu;

  @NonNull
  public final FrameLayout temLayout;

  @NonNull
  public final TextView weatherChangexx;

  private LayoutFortyBinding(@NonNull View rootView,
      @NonNull ConstraintLayout fortyCardView, @NonNull FrameLayout fortyLayout,
      @NonNull BoundsTextView futureDesc, @NonNull TextView jiangshuiqushi, @NonNull View linex,
      @NonNull FrameLayout rainLayout, @NonNull TextView shenghuozhishu,
      @NonNull FrameLayout temLayout, @NonNull TextView weatherChangexx) {
    this.rootView = rootView;
    this.fortyCardView = fortyCardView;
    this.fortyLayout = fortyLayout;
    this.futureDesc = futureDesc;
    this.jiangshuiqushi = jiangshuiqushi;
    this.linex = linex;
    this.rainLayout = rainLayout;
    this.shenghuozhishu = shenghuozhishu;
    this.temLayout = temLayout;
    this.weatherChangexx = weatherChangexx;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFortyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before searching, so at a break id names exactly the view that
    // failed; e.g. with every view present except temLayout, seven lookups succeed, the eighth
    // fails, weatherChangexx is never searched and the message names temLayout.
    missingId: {
      id = R.id.fortyCardView;
      ConstraintLayout fortyCardView = rootView.findViewById(id);
      if (fortyCardView == null) {
        break missingId;
      }

      id = R.id.fortyLayout;
      FrameLayout fortyLayout = rootView.findViewById(id);
      if (fortyLayout == null) {
        break missingId;
      }

      id = R.id.futureDesc;
      BoundsTextView futureDesc = rootView.findViewById(id);
      if (futureDesc == null) {
        break missingId;
      }

      id = R.id.jiangshuiqushi;
      TextView jiangshuiqushi = rootView.findViewById(id);
      if (jiangshuiqushi == null) {
        break missingId;
      }

      id = R.id.linex;
      // Typed as View, so any widget carrying this id satisfies the lookup; only its absence stops
      // the bind.
      View linex = rootView.findViewById(id);
      if (linex == null) {
        break missingId;
      }

      id = R.id.rainLayout;
      FrameLayout rainLayout = rootView.findViewById(id);
      if (rainLayout == null) {
        break missingId;
      }

      id = R.id.shenghuozhishu;
      TextView shenghuozhishu = rootView.findViewById(id);
      if (shenghuozhishu == null) {
        break missingId;
      }

      id = R.id.temLayout;
      FrameLayout temLayout = rootView.findViewById(id);
      if (temLayout == null) {
        break missingId;
      }

      id = R.id.weatherChangexx;
      TextView weatherChangexx = rootView.findViewById(id);
      if (weatherChangexx == null) {
        break missingId;
      }

      return new LayoutFortyBinding(rootView, fortyCardView, fortyLayout, futureDesc,
          jiangshuiqushi, linex, rainLayout, shenghuozhishu, temLayout, weatherChangexx);
    }
    // Builds the message from the resource name of the failed id; the exception type is
    // NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutFortyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent this call attaches the views at once, so calling inflate twice on one
    // parent adds the layout twice.
    inflater.inflate(R.layout.layout_forty, parent);
    return bind(parent);
  }
}
