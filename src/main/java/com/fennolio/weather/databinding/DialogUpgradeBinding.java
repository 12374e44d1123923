/*
 * Binds the views of the dialog_upgrade layout, whose root is a FrameLayout, to typed fields: two
 * LinearLayout sections, a MyProgressBar and six TextViews. The inflate overloads inflate the
 * layout from com.fennolio.weather.R and pass its root to bind, which can also be called on an
 * existing root. bind looks up nine ids in the order the fields are declared and builds the
 * binding only if each is found. The first absent id ends the lookups and is reported by resource
 * name in a NullPointerException.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;
import com.fennolio.weather.view.MyProgressBar;

/**
 * The constructor is private, so every instance comes from bind. Fields are final and point into
 * the view tree under rootView.
 */
public final class DialogUpgradeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llDownload;

  @NonNull
  public final LinearLayout llTip;

  /**
   * Looked up through number_progress. The view must be the project's MyProgressBar, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MyProgressBar numberProgress;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvInBackground;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final TextView tvVersionDescribe;

  @NonNull
  public final TextView tvVersionName;

  private DialogUpgradeBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llDownload,
      @NonNull LinearLayout llTip, @NonNull MyProgressBar numberProgress,
      @NonNull TextView tvCancel, @NonNull TextView tvInBackground, @NonNull TextView tvProgress,
      @NonNull TextView tvUpdate, @NonNull TextView tvVersionDescribe,
      @NonNull TextView tvVersionName) {
    this.rootView = rootView;
    this.llDownload = llDownload;
    this.llTip = llTip;
    this.numberProgress = numberProgress;
    this.tvCancel = tvCancel;
    this.tvInBackground = tvInBackground;
    this.tvProgress = tvProgress;
    this.tvUpdate = tvUpdate;
    this.tvVersionDescribe = tvVersionDescribe;
    this.tvVersionName = tvVersionName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the explicit step below. A non-null parent still shapes
    // the root's layout params.
    View root = inflater.inflate(R.layout.dialog_upgrade, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgradeBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block lets any failed lookup jump straight to the error path with id still set to
    // the missing view's id.
    missingId: {
      id = R.id.llDownload;
      LinearLayout llDownload = rootView.findViewById(id);
      if (llDownload == null) {
        break missingId;
      }

      id = R.id.llTip;
      LinearLayout llTip = rootView.findViewById(id);
      if (llTip == null) {
        break missingId;
      }

      id = R.id.number_progress;
      MyProgressBar numberProgress = rootView.findViewById(id);
      if (numberProgress == null) {
        break missingId;
      }

      // Only this id comes from com.zd.kltq.R. All other ids and the layout use com.fennolio.weather.R.
      id = com.zd.kltq.R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvInBackground;
      TextView tvInBackground = rootView.findViewById(id);
      if (tvInBackground == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvUpdate;
      TextView tvUpdate = rootView.findViewById(id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.tvVersionDescribe;
      TextView tvVersionDescribe = rootView.findViewById(id);
      if (tvVersionDescribe == null) {
        break missingId;
      }

      id = R.id.tvVersionName;
      TextView tvVersionName = rootView.findViewById(id);
      if (tvVersionName == null) {
        break missingId;
      }

      // Reached only when all nine views are present. The root must be a FrameLayout, matching
      // getRoot's return type.
      return new DialogUpgradeBinding((FrameLayout) rootView, llDownload, llTip, numberProgress,
          tvCancel, tvInBackground, tvProgress, tvUpdate, tvVersionDescribe, tvVersionName);
    }
    // For example, if the first three lookups succeed but tvCancel is absent, the message names
    // tvCancel and the later six ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
