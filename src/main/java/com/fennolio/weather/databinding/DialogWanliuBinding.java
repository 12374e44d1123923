/*
 * Binds the dialog_wanliu layout to typed fields: inflate builds the view tree and hands it to
 * bind, which looks up four TextViews by id and throws as soon as one is absent. Instances are
 * created only through bind, so every field is non-null once an object exists, and the root must
 * be a LinearLayout or the cast in bind throws ClassCastException.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.am.a4.R;

public final class DialogWanliuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvOut;

  @NonNull
  public final TextView tvYouke;

  /**
   * Private, so the only way to build an instance is through bind, after each of the four lookups
   * has returned a view.
   */
  private DialogWanliuBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent,
      @NonNull TextView tvOk, @NonNull TextView tvOut, @NonNull TextView tvYouke) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvOk = tvOk;
    this.tvOut = tvOut;
    this.tvYouke = tvYouke;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWanliuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWanliuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself rather than parent,
    // which is what bind needs. Attaching happens below only when asked, and then parent must not
    // be null.
    View root = inflater.inflate(com.fennolio.weather.R.layout.dialog_wanliu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWanliuBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = com.zd.kltq.R.id.tvOk;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = com.zd.kltq.R.id.tvOut;
      TextView tvOut = rootView.findViewById(id);
      if (tvOut == null) {
        break missingId;
      }

      id = com.zd.kltq.R.id.tvYouke;
      TextView tvYouke = rootView.findViewById(id);
      if (tvYouke == null) {
        break missingId;
      }

      return new DialogWanliuBinding((LinearLayout) rootView, tvContent, tvOk, tvOut, tvYouke);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
