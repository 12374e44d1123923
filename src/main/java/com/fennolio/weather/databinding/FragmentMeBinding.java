/*
 * Binds the views of the fragment_me layout to typed fields, so callers reach them without
 * repeated lookups. Either inflate overload inflates the layout and hands its root to bind. bind
 * looks up fourteen child views by ID in a fixed order and passes them, with the root cast to
 * LinearLayout, to the private constructor. If any ID cannot be found, bind throws
 * NullPointerException naming the first one missing, so an instance exists only once every field
 * holds a view. A caller that already has an inflated root can call bind directly.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.fennolio.weather.R;

/**
 * Instances are immutable: every field is final and is set once by the private constructor, which
 * only bind calls.
 */
public final class FragmentMeBinding implements ViewBinding {
  /**
   * The layout's top-level view, reachable from outside only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flShezhi;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final LinearLayout llIndicator;

  @NonNull
  public final LinearLayout llWidgetVp;

  @NonNull
  public final LinearLayout login;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAddWidgetToScreen;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTishi;

  /**
   * vIndic0 to vIndic3 are typed only as View, so callers get no subclass methods on them without
   * a cast.
   */
  @NonNull
  public final View vIndic0;

  @NonNull
  public final View vIndic1;

  @NonNull
  public final View vIndic2;

  @NonNull
  public final View vIndic3;

  @NonNull
  public final ViewPager2 vp2;

  /**
   * Every argument has already passed a null check in bind, so no field can be null.
   */
  private FragmentMeBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flShezhi,
      @NonNull ImageView ivHead, @NonNull LinearLayout llIndicator, @NonNull LinearLayout llWidgetVp,
      @NonNull LinearLayout login, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvAddWidgetToScreen, @NonNull TextView tvName, @NonNull TextView tvTishi,
      @NonNull View vIndic0, @NonNull View vIndic1, @NonNull View vIndic2, @NonNull View vIndic3,
      @NonNull ViewPager2 vp2) {
    this.rootView = rootView;
    this.flShezhi = flShezhi;
    this.ivHead = ivHead;
    this.llIndicator = llIndicator;
    this.llWidgetVp = llWidgetVp;
    this.login = login;
    this.recyclerView = recyclerView;
    this.tvAddWidgetToScreen = tvAddWidgetToScreen;
    this.tvName = tvName;
    this.tvTishi = tvTishi;
    this.vIndic0 = vIndic0;
    this.vIndic1 = vIndic1;
    this.vIndic2 = vIndic2;
    this.vIndic3 = vIndic3;
    this.vp2 = vp2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout attributes have no parent to resolve against, and
    // the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here; parent, when given, only supplies layout parameters, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    // The root is attached before bind runs, so if bind throws for a missing view, the root stays
    // in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that the code after a break still knows which
    // lookup failed.
    int id;
    // Each break jumps past the return to the throw, so only the first missing ID in this order is
    // reported and later IDs are never looked up.
    missingId: {
      id = R.id.flShezhi;
      FrameLayout flShezhi = rootView.findViewById(id);
      if (flShezhi == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.llIndicator;
      LinearLayout llIndicator = rootView.findViewById(id);
      if (llIndicator == null) {
        break missingId;
      }

      // This ID comes from com.zd.kltq.R, not com.fennolio.weather.R. The layout must carry that same
      // ID value, or findViewById returns null and bind throws.
      id = com.zd.kltq.R.id.llWidgetVp;
      LinearLayout llWidgetVp = rootView.findViewById(id);
      if (llWidgetVp == null) {
        break missingId;
      }

      id = R.id.login;
      LinearLayout login = rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvAddWidgetToScreen;
      TextView tvAddWidgetToScreen = rootView.findViewById(id);
      if (tvAddWidgetToScreen == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTishi;
      TextView tvTishi = rootView.findViewById(id);
      if (tvTishi == null) {
        break missingId;
      }

      id = com.zd.kltq.R.id.vIndic0;
      View vIndic0 = rootView.findViewById(id);
      if (vIndic0 == null) {
        break missingId;
      }

      id = com.zd.kltq.R.id.vIndic1;
      View vIndic1 = rootView.findViewById(id);
      if (vIndic1 == null) {
        break missingId;
      }

      id = com.zd.kltq.R.id.vIndic2;
      View vIndic2 = rootView.findViewById(id);
      if (vIndic2 == null) {
        break missingId;
      }

      id = com.zd.kltq.R.id.vIndic3;
      View vIndic3 = rootView.findViewById(id);
      if (vIndic3 == null) {
        break missingId;
      }

      id = com.zd.kltq.R.id.vp2;
      ViewPager2 vp2 = rootView.findViewById(id);
      if (vp2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout; it runs only after
      // all fourteen lookups succeed.
      return new FragmentMeBinding((LinearLayout) rootView, flShezhi, ivHead, llIndicator,
          llWidgetVp, login, recyclerView, tvAddWidgetToScreen, tvName, tvTishi, vIndic0, vIndic1,
          vIndic2, vIndic3, vp2);
    }
    // id still holds the ID whose lookup failed, giving a message such as "Missing required view
    // with ID: com.fennolio.weather:id/tvName".
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws rather than returning null, keeping the @NonNull contract of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
