/*
 * Binds the act_yinsizhongxin layout, whose root is a LinearLayout, to typed fields. inflate
 * builds the tree and passes its root to bind, which looks up eight child views by ID in a fixed
 * order. The first lookup that returns null ends the search and raises an exception naming that
 * ID. When all lookups succeed, the private constructor stores the views and getRoot returns the
 * root.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zd.kltq.R;

public final class ActYinsizhongxinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final FrameLayout flOther;

  @NonNull
  public final FrameLayout flXy;

  @NonNull
  public final FrameLayout flZc;

  @NonNull
  public final ImageView ivPushStatus;

  @NonNull
  public final TextView tuichudenglu;

  @NonNull
  public final TextView yonghuxieyi;

  @NonNull
  public final TextView zuixiaozhanghao;

  /**
   * Reached only from bind after every lookup has succeeded, so no field is ever null.
   */
  private ActYinsizhongxinBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flBack,
      @NonNull FrameLayout flOther, @NonNull FrameLayout flXy, @NonNull FrameLayout flZc,
      @NonNull ImageView ivPushStatus, @NonNull TextView tuichudenglu, @NonNull TextView yonghuxieyi,
      @NonNull TextView zuixiaozhanghao) {
    this.rootView = rootView;
    this.flBack = flBack;
    this.flOther = flOther;
    this.flXy = flXy;
    this.flZc = flZc;
    this.ivPushStatus = ivPushStatus;
    this.tuichudenglu = tuichudenglu;
    this.yonghuxieyi = yonghuxieyi;
    this.zuixiaozhanghao = zuixiaozhanghao;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActYinsizhongxinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActYinsizhongxinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done separately, so bind receives the
    // inflated LinearLayout rather than the parent.
    View root = inflater.inflate(com.fennolio.weather.R.layout.act_yinsizhongxin, parent, false);
    // A true attachToParent with a null parent fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActYinsizhongxinBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    // break leaves this block for the throw below, with id still set to the lookup that just
    // failed.
    missingId: {
      id = R.id.flBack;
      // Assigning to FrameLayout casts the found view, so an ID bound to another view class throws
      // ClassCastException here.
      FrameLayout flBack = rootView.findViewById(id);
      if (flBack == null) {
        break missingId;
      }

      id = R.id.flOther;
      FrameLayout flOther = rootView.findViewById(id);
      if (flOther == null) {
        break missingId;
      }

      id = R.id.flXy;
      FrameLayout flXy = rootView.findViewById(id);
      if (flXy == null) {
        break missingId;
      }

      id = R.id.flZc;
      FrameLayout flZc = rootView.findViewById(id);
      if (flZc == null) {
        break missingId;
      }

      id = R.id.ivPushStatus;
      ImageView ivPushStatus = rootView.findViewById(id);
      if (ivPushStatus == null) {
        break missingId;
      }

      id = R.id.tuichudenglu;
      TextView tuichudenglu = rootView.findViewById(id);
      if (tuichudenglu == null) {
        break missingId;
      }

      // Only this ID is read from com.fennolio.weather.R; the rest come from com.zd.kltq.R. Each must
      // equal an ID in the inflated layout.
      id = com.fennolio.weather.R.id.yonghuxieyi;
      TextView yonghuxieyi = rootView.findViewById(id);
      if (yonghuxieyi == null) {
        break missingId;
      }

      id = R.id.zuixiaozhanghao;
      TextView zuixiaozhanghao = rootView.findViewById(id);
      if (zuixiaozhanghao == null) {
        break missingId;
      }

      // The root cast runs only after all eight lookups succeed. A wrong root type together with a
      // missing child therefore reports the missing child first.
      return new ActYinsizhongxinBinding((LinearLayout) rootView, flBack, flOther, flXy, flZc,
          ivPushStatus, tuichudenglu, yonghuxieyi, zuixiaozhanghao);
    }
    // For example, if zuixiaozhanghao is absent, id still holds R.id.zuixiaozhanghao and the
    // message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
