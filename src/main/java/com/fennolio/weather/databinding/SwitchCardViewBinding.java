/*
 * Binds the switch_card_view layout, whose FrameLayout root is also exposed as cardCheckview,
 * together with the card_openswitch ImageView and the nengjiandu and sidu TextViews. Each inflate
 * overload creates the tree and passes it to bind. bind searches the three child ids one after
 * another and constructs the binding only when all three exist. Otherwise it throws at the first
 * gap.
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

public final class SwitchCardViewBinding implements ViewBinding {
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

  private SwitchCardViewBinding(@NonNull FrameLayout rootView,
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
  public static SwitchCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still gives the root correct layout params.
    // addView below attaches the root only on request.
    View root = inflater.inflate(R.layout.switch_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchCardViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast is the only check on the root. A root that is not a FrameLayout throws
      // ClassCastException, not the missing-view exception.
      FrameLayout cardCheckview = (FrameLayout) rootView;

      // id tracks the current lookup. If sidu alone is missing, the first two checks pass and id
      // ends as R.id.sidu.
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

      return new SwitchCardViewBinding((FrameLayout) rootView, cardCheckview, cardOpenswitch,
          nengjiandu, sidu);
    }
    // Only a break reaches this point, so id always holds the id of an absent view when it is
    // resolved to a name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
