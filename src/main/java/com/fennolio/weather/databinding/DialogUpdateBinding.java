/*
 * Binds the views of the dialog_update layout to typed fields, including a CusProgressView and a
 * TextView named tvPb. Callers reach bind either directly with a root view or through the inflate
 * overloads, which inflate the layout first. bind resolves eight ids in order and throws naming
 * the first absent one. Most ids come from com.am.a4.R, while ll_btn and tv_ok come from
 * com.zd.kltq.R.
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

import com.jy.common.view.CusProgressView;
import com.zd.kltq.R;

public final class DialogUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final LinearLayout llPl;

  /**
   * Its type comes from com.jy.common.view. bind only finds it and sets no progress on it.
   */
  @NonNull
  public final CusProgressView pb;

  /**
   * Typed as ImageView despite the tv prefix, as is tvOk. The views with these ids must be images
   * or bind throws ClassCastException.
   */
  @NonNull
  public final ImageView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final ImageView tvOk;

  @NonNull
  public final TextView tvPb;

  @NonNull
  public final TextView tvVersion;

  private DialogUpdateBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBtn,
      @NonNull LinearLayout llPl, @NonNull CusProgressView pb, @NonNull ImageView tvCancel,
      @NonNull TextView tvContent, @NonNull ImageView tvOk, @NonNull TextView tvPb,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.llBtn = llBtn;
    this.llPl = llPl;
    this.pb = pb;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvOk = tvOk;
    this.tvPb = tvPb;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root, and parent only supplies layout params when it is
    // non-null.
    View root = inflater.inflate(com.fennolio.weather.R.layout.dialog_update, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so a break leaves id pointing at the missing
    // view.
    missingId: {
      id = R.id.ll_btn;
      LinearLayout llBtn = rootView.findViewById(id);
      if (llBtn == null) {
        break missingId;
      }

      id = com.am.a4.R.id.ll_pl;
      LinearLayout llPl = rootView.findViewById(id);
      if (llPl == null) {
        break missingId;
      }

      id = com.am.a4.R.id.pb;
      CusProgressView pb = rootView.findViewById(id);
      if (pb == null) {
        break missingId;
      }

      id = com.am.a4.R.id.tv_cancel;
      ImageView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = com.am.a4.R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      ImageView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = com.am.a4.R.id.tv_pb;
      TextView tvPb = rootView.findViewById(id);
      if (tvPb == null) {
        break missingId;
      }

      id = com.am.a4.R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // Runs only once all eight views are found. The root must be a LinearLayout.
      return new DialogUpdateBinding((LinearLayout) rootView, llBtn, llPl, pb, tvCancel, tvContent,
          tvOk, tvPb, tvVersion);
    }
    // For example, if ll_btn and ll_pl are found but pb is absent, the message names pb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
