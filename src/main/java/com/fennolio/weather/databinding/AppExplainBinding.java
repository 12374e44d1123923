/*
 * Binds the app_explain layout: a LinearLayout root with the TextViews btnCancel and btnOk, an
 * inner LinearLayout ll and a TextView tvContent. Either inflate method produces the root and
 * hands it to bind. bind finds the four views in order and throws with the resource name of the
 * first missing id.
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

import com.zd.kltq.R;

/**
 * Binds app_explain. Its ids come from three R classes: com.zd.kltq.R (imported),
 * com.fennolio.weather.R and com.am.a4.R. The layout constant comes from com.fennolio.weather.R.
 */
public final class AppExplainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView tvContent;

  private AppExplainBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnOk, @NonNull LinearLayout ll, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.ll = ll;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppExplainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Spelled with its full package because the unqualified R in this file refers to the imported
    // com.zd.kltq.R.
    View root = inflater.inflate(com.fennolio.weather.R.layout.app_explain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppExplainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception can name the missing view.
    int id;
    missingId: {
      // findViewById matches by integer value alone, so mixing R classes works only as long as
      // each constant equals the id the inflated layout actually assigns.
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(R.id.btn_cancel);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = rootView.findViewById(R.id.btn_ok);
      if (btnOk == null) {
        break missingId;
      }

      id = com.fennolio.weather.R.id.ll;
      LinearLayout ll = rootView.findViewById(com.fennolio.weather.R.id.ll);
      if (ll == null) {
        break missingId;
      }

      id = com.am.a4.R.id.tv_content;
      TextView tvContent = rootView.findViewById(com.am.a4.R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      // The cast to LinearLayout is reached only after all four lookups pass; another root type
      // throws ClassCastException.
      return new AppExplainBinding((LinearLayout) rootView, btnCancel, btnOk, ll, tvContent);
    }
    // getResourceName resolves id against rootView's resources whichever R class the constant came
    // from, so the message shows the name registered for that integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
