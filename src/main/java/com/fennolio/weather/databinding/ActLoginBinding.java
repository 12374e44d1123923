/*
 * Binds the act_login layout, a RelativeLayout root, to eight typed children. inflate produces the
 * tree and hands it to bind. bind finds each child in declaration order and constructs the binding
 * only if none is null; otherwise it throws with the name of the first missing id. vCheck is kept
 * as a plain View, so any view class under v_check is accepted, while the other fields require
 * their declared widget types.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zd.kltq.R;

public final class ActLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final FrameLayout flCheck;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final ImageView titlex;

  @NonNull
  public final TextView tvXieyi;

  @NonNull
  public final TextView tvYouke;

  /**
   * Plain View type, so the lookup in bind puts no class requirement on this child, unlike the
   * ImageView and TextView fields.
   */
  @NonNull
  public final View vCheck;

  @NonNull
  public final ImageView vWxLogin;

  private ActLoginBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
      @NonNull FrameLayout flCheck, @NonNull LinearLayout llBottom, @NonNull ImageView titlex,
      @NonNull TextView tvXieyi, @NonNull TextView tvYouke, @NonNull View vCheck,
      @NonNull ImageView vWxLogin) {
    this.rootView = rootView;
    this.close = close;
    this.flCheck = flCheck;
    this.llBottom = llBottom;
    this.titlex = titlex;
    this.tvXieyi = tvXieyi;
    this.tvYouke = tvYouke;
    this.vCheck = vCheck;
    this.vWxLogin = vWxLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the caller receives a detached root and decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes the root's LayoutParams here, and addView does the attaching when
    // asked, so parent must be non-null if attachToParent is true.
    View root = inflater.inflate(com.fennolio.weather.R.layout.act_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order of the constructor's arguments. The first null one breaks out with
    // id still holding its value, so at most one missing view is ever reported per call.
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.fl_check;
      FrameLayout flCheck = rootView.findViewById(id);
      if (flCheck == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      // Like tv_youke below, this id comes from com.fennolio.weather.R rather than the imported R.
      id = com.fennolio.weather.R.id.titlex;
      ImageView titlex = rootView.findViewById(id);
      if (titlex == null) {
        break missingId;
      }

      id = R.id.tvXieyi;
      TextView tvXieyi = rootView.findViewById(id);
      if (tvXieyi == null) {
        break missingId;
      }

      id = com.fennolio.weather.R.id.tv_youke;
      TextView tvYouke = rootView.findViewById(id);
      if (tvYouke == null) {
        break missingId;
      }

      id = R.id.v_check;
      View vCheck = rootView.findViewById(id);
      if (vCheck == null) {
        break missingId;
      }

      id = R.id.v_wx_login;
      ImageView vWxLogin = rootView.findViewById(id);
      if (vWxLogin == null) {
        break missingId;
      }

      // Only reached after all eight lookups succeed; the root is cast to RelativeLayout here, so
      // a root of another class throws ClassCastException.
      return new ActLoginBinding((RelativeLayout) rootView, close, flCheck, llBottom, titlex,
          tvXieyi, tvYouke, vCheck, vWxLogin);
    }
    // Converts the id left by the break into its resource name for the message. For example, if
    // v_wx_login is absent, close through v_check are found first, id ends as R.id.v_wx_login, and
    // that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
