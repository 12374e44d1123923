/*
 * Connects the image preview screen's layout to typed fields: a bottom bar, two check boxes, a
 * spacer view, an embedded top bar and a pager. bind resolves each child by id. It wraps the
 * included top bar in its own binding and reuses the root as the content field. inflate builds the
 * tree and delegates to bind, and any missing view raises NullPointerException.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lzy.imagepicker.view.SuperCheckBox;
import com.lzy.imagepicker.view.ViewPagerFixed;
import com.zd.kltq.R;

public final class ActivityImagePreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final SuperCheckBox cbCheck;

  @NonNull
  public final SuperCheckBox cbOrigin;

  @NonNull
  public final RelativeLayout content;

  /**
   * Held as a plain View, because the code reads nothing from it beyond the reference.
   */
  @NonNull
  public final View marginBottom;

  /**
   * A nested binding, not a raw view, so callers reach the top bar's children through its fields.
   */
  @NonNull
  public final IncludeTopBarBinding topBar;

  @NonNull
  public final ViewPagerFixed viewpager;

  private ActivityImagePreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomBar, @NonNull SuperCheckBox cbCheck,
      @NonNull SuperCheckBox cbOrigin, @NonNull RelativeLayout content,
      @NonNull View marginBottom, @NonNull IncludeTopBarBinding topBar,
      @NonNull ViewPagerFixed viewpager) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.cbCheck = cbCheck;
    this.cbOrigin = cbOrigin;
    this.content = content;
    this.marginBottom = marginBottom;
    this.topBar = topBar;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent this returns a detached root; with attachToParent true the parent must be
    // non-null or addView throws.
    View root = inflater.inflate(com.fennolio.weather.R.layout.activity_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagePreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_bar;
      LinearLayout bottomBar = (LinearLayout) rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }

      id = com.fennolio.weather.R.id.cb_check;
      SuperCheckBox cbCheck = (SuperCheckBox) rootView.findViewById(id);
      if (cbCheck == null) {
        break missingId;
      }

      id = com.fennolio.weather.R.id.cb_origin;
      SuperCheckBox cbOrigin = (SuperCheckBox) rootView.findViewById(id);
      if (cbOrigin == null) {
        break missingId;
      }

      // content needs no lookup because it is the root itself; a non-RelativeLayout root throws
      // ClassCastException here, and the later cast cannot fail after this one passes.
      RelativeLayout content = (RelativeLayout) rootView;

      id = com.fennolio.weather.R.id.margin_bottom;
      View marginBottom = rootView.findViewById(id);
      if (marginBottom == null) {
        break missingId;
      }

      id = com.fennolio.weather.R.id.top_bar;
      // The included view is found by its own id and checked for null before its binding is made,
      // so a missing include is reported by this id.
      View topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }
      // Delegates to the nested bind, which runs its own lookups and can throw for views inside
      // the include before the pager is checked.
      IncludeTopBarBinding binding_topBar = IncludeTopBarBinding.bind(topBar);

      id = com.fennolio.weather.R.id.viewpager;
      ViewPagerFixed viewpager = (ViewPagerFixed) rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      return new ActivityImagePreviewBinding((RelativeLayout) rootView, bottomBar, cbCheck, cbOrigin,
          content, marginBottom, binding_topBar, viewpager);
    }
    // Names the id of whichever lookup failed first, taken from id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
