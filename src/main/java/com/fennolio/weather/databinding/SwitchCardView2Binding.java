/*
 * Binds the switch_card_view2 layout, a FrameLayout root with the card_openswitch ImageView and
 * the nengjiandu and sidu TextViews. The root doubles as the cardCheckview field, so rootView and
 * cardCheckview are one object. inflate builds the view tree and hands it to bind. bind checks the
 * three child ids in order and either returns a complete binding or throws, naming the first
 * missing id.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;

public final class SwitchCardView2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout cardCheckview;

  @NonNull
  public final ImageView cardOpenswitch;

  @NonNull
  public final TextView nengjiandu;

  @NonNull
  public final TextView sidu;

  private SwitchCardView2Binding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout cardCheckview, @NonNull ImageView cardOpenswitch,
      @NonNull TextView nengjiandu, @NonNull TextView sidu) {
    this.rootView = rootView;
    this.cardCheckview = cardCheckview;
    this.cardOpenswitch = cardOpenswitch;
    this.nengjiandu = nengjiandu;
    this.sidu = sidu;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchCardView2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchCardView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach argument is always false here. attachToParent is honoured by the
    // addView call below instead.
    View root = inflater.inflate(R.layout.switch_card_view2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchCardView2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cardCheckview is the root itself, so it needs no lookup. A root of any other type fails
      // this cast before any id is checked.
      FrameLayout cardCheckview = (FrameLayout) rootView;

      // The lookup order matters only for the error message. If card_openswitch is present but
      // nengjiandu is absent, id is R.id.nengjiandu when the break reaches the throw below.
      id = R.id.card_openswitch;
      ImageView cardOpenswitch = rootView.findViewById(id);
      if (cardOpenswitch == null) {
        break missingId;
      }

      id = R.id.nengjiandu;
      TextView nengjiandu = rootView.findViewById(id);
      if (nengjiandu == null) {
        break missingId;
      }

      id = R.id.sidu;
      TextView sidu = rootView.findViewById(id);
      if (sidu == null) {
        break missingId;
      }

      return new SwitchCardView2Binding((FrameLayout) rootView, cardCheckview, cardOpenswitch,
          nengjiandu, sidu);
    }
    // getResourceName converts the numeric id back to its resource name, so the message reads the
    // same way the id is declared in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
