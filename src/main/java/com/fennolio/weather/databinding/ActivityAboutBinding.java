/*
 * Gives typed access to the views of the activity_about layout. inflate creates the tree, and bind
 * looks up seven children by ID in field order before building the binding. A missing child stops
 * the lookups at once and produces an exception naming its resource. Otherwise the private
 * constructor keeps each view and the LinearLayout root in final fields.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAbout1;

  @NonNull
  public final RelativeLayout rlDisclaimer;

  @NonNull
  public final RelativeLayout rvHua;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvVersionNum;

  @NonNull
  public final TextView tvWebSit;

  /**
   * Private, so a binding exists only once bind has found every child; values are stored as
   * passed.
   */
  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAbout1,
      @NonNull RelativeLayout rlDisclaimer, @NonNull RelativeLayout rvHua,
      @NonNull TextView tvAppName, @NonNull TextView tvVersion, @NonNull TextView tvVersionNum,
      @NonNull TextView tvWebSit) {
    this.rootView = rootView;
    this.ivAbout1 = ivAbout1;
    this.rlDisclaimer = rlDisclaimer;
    this.rvHua = rvHua;
    this.tvAppName = tvAppName;
    this.tvVersion = tvVersion;
    this.tvVersionNum = tvVersionNum;
    this.tvWebSit = tvWebSit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for layout params. The root is attached below, so bind gets the layout
    // root and not the parent.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    // Each failed lookup breaks to the throw after this block, leaving id at the ID that was not
    // found.
    missingId: {
      id = R.id.iv_about1;
      ImageView ivAbout1 = rootView.findViewById(id);
      if (ivAbout1 == null) {
        break missingId;
      }

      id = R.id.rlDisclaimer;
      RelativeLayout rlDisclaimer = rootView.findViewById(id);
      if (rlDisclaimer == null) {
        break missingId;
      }

      id = R.id.rv_hua;
      RelativeLayout rvHua = rootView.findViewById(id);
      if (rvHua == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      // Unlike the other lookups, this ID is read from com.am.a4.R. The view is found only if that
      // constant equals the ID given to this view in the inflated layout.
      id = com.am.a4.R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_version_num;
      TextView tvVersionNum = rootView.findViewById(id);
      if (tvVersionNum == null) {
        break missingId;
      }

      id = R.id.tvWebSit;
      TextView tvWebSit = rootView.findViewById(id);
      if (tvWebSit == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only now, after every child has been found; another root
      // type throws ClassCastException.
      return new ActivityAboutBinding((LinearLayout) rootView, ivAbout1, rlDisclaimer, rvHua,
          tvAppName, tvVersion, tvVersionNum, tvWebSit);
    }
    // The message carries the full resource name for id, for example the rv_hua entry when that
    // lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
