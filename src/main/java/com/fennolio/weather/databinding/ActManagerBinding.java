/*
 * Binds the act_manager layout, a LinearLayout root also exposed as actRoot, to its back icon, two
 * bottom containers, a NestedScrollView, two lists, an edit label and zhanweiView. inflate builds
 * the tree and passes it to bind. bind takes actRoot from the root without a search, then resolves
 * the remaining eight children in order and throws with the first missing id's name. rv1 must be a
 * SwipeDeleteRecyclerView, while rv2 may be any RecyclerView.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fennolio.lib.view.SwipeDeleteRecyclerView;
import com.zd.kltq.R;

public final class ActManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, obtained by casting rather than by lookup, so it is always
   * present.
   */
  @NonNull
  public final LinearLayout actRoot;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llRvBottom;

  @NonNull
  public final NestedScrollView mNestedScrollView;

  @NonNull
  public final SwipeDeleteRecyclerView rv1;

  @NonNull
  public final RecyclerView rv2;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final View zhanweiView;

  private ActManagerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout actRoot,
      @NonNull ImageView ivBack, @NonNull LinearLayout llBottom, @NonNull LinearLayout llRvBottom,
      @NonNull NestedScrollView mNestedScrollView, @NonNull SwipeDeleteRecyclerView rv1,
      @NonNull RecyclerView rv2, @NonNull TextView tvEdit, @NonNull View zhanweiView) {
    this.rootView = rootView;
    this.actRoot = actRoot;
    this.ivBack = ivBack;
    this.llBottom = llBottom;
    this.llRvBottom = llRvBottom;
    this.mNestedScrollView = mNestedScrollView;
    this.rv1 = rv1;
    this.rv2 = rv2;
    this.tvEdit = tvEdit;
    this.zhanweiView = zhanweiView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent LayoutParams and no attachment, leaving placement to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root parent-built LayoutParams while
    // attachment stays under the attachToParent flag below.
    View root = inflater.inflate(com.fennolio.weather.R.layout.act_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActManagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    LinearLayout actRoot = (LinearLayout) rootView;

    // actRoot above is cast before the labeled block because no lookup can fail for it; a root
    // that is not a LinearLayout throws ClassCastException there, never the NullPointerException
    // below.
    int id;
    // Eight sequential lookups; a null result breaks out with id holding that lookup's id, so
    // later children are skipped and only the first missing one is reported.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llRvBottom;
      LinearLayout llRvBottom = rootView.findViewById(id);
      if (llRvBottom == null) {
        break missingId;
      }

      id = R.id.mNestedScrollView;
      NestedScrollView mNestedScrollView = rootView.findViewById(id);
      if (mNestedScrollView == null) {
        break missingId;
      }

      id = R.id.rv1;
      // The local's type makes this lookup cast to SwipeDeleteRecyclerView, so a plain
      // RecyclerView under rv1 would throw ClassCastException, unlike rv2 below.
      SwipeDeleteRecyclerView rv1 = rootView.findViewById(id);
      if (rv1 == null) {
        break missingId;
      }

      id = R.id.rv2;
      RecyclerView rv2 = rootView.findViewById(id);
      if (rv2 == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.zhanweiView;
      View zhanweiView = rootView.findViewById(id);
      if (zhanweiView == null) {
        break missingId;
      }

      // Every argument is non-null here, which backs the @NonNull on all ten fields.
      return new ActManagerBinding((LinearLayout) rootView, actRoot, ivBack, llBottom, llRvBottom,
          mNestedScrollView, rv1, rv2, tvEdit, zhanweiView);
    }
    // For example, if zhanweiView is absent, the seven earlier lookups succeed, id ends as
    // R.id.zhanweiView, and the resource name in the message identifies it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
