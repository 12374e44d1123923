/*
 * Gives typed access to the views of the act_add_city layout. inflate builds the layout from
 * com.fennolio.weather.R, optionally adds it to a parent and hands the root to bind. bind looks up
 * thirteen child views by ids from com.zd.kltq.R in a fixed order. If any lookup returns null,
 * bind stops at that view and throws a NullPointerException naming its resource, so a binding is
 * built only when every view is present. The root must be a LinearLayout.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zd.kltq.R;

public final class ActAddCityBinding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot and held separately from the public child views.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dangqianweizhi;

  @NonNull
  public final FrameLayout flBback;

  @NonNull
  public final TextView ivLocationAdd;

  @NonNull
  public final LinearLayoutCompat ivLocationAddPar;

  @NonNull
  public final LinearLayout llAddLoc;

  @NonNull
  public final RecyclerView province;

  @NonNull
  public final TextView remenchengshi;

  @NonNull
  public final RecyclerView rvSearch;

  @NonNull
  public final TextView searchLayout;

  @NonNull
  public final TextView tvAddLoc;

  @NonNull
  public final TextView tvLocInfo;

  @NonNull
  public final TextView tvLocationCity;

  @NonNull
  public final TextView xuanzheshengfen;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private ActAddCityBinding(@NonNull LinearLayout rootView, @NonNull TextView dangqianweizhi,
      @NonNull FrameLayout flBback, @NonNull TextView ivLocationAdd,
      @NonNull LinearLayoutCompat ivLocationAddPar, @NonNull LinearLayout llAddLoc,
      @NonNull RecyclerView province, @NonNull TextView remenchengshi,
      @NonNull RecyclerView rvSearch, @NonNull TextView searchLayout, @NonNull TextView tvAddLoc,
      @NonNull TextView tvLocInfo, @NonNull TextView tvLocationCity,
      @NonNull TextView xuanzheshengfen) {
    this.rootView = rootView;
    this.dangqianweizhi = dangqianweizhi;
    this.flBback = flBback;
    this.ivLocationAdd = ivLocationAdd;
    this.ivLocationAddPar = ivLocationAddPar;
    this.llAddLoc = llAddLoc;
    this.province = province;
    this.remenchengshi = remenchengshi;
    this.rvSearch = rvSearch;
    this.searchLayout = searchLayout;
    this.tvAddLoc = tvAddLoc;
    this.tvLocInfo = tvLocInfo;
    this.tvLocationCity = tvLocationCity;
    this.xuanzheshengfen = xuanzheshengfen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAddCityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAddCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the parent only supplies layout params.
    // Attaching is done by the explicit addView below, which keeps root as the inflated layout
    // itself rather than the parent.
    View root = inflater.inflate(com.fennolio.weather.R.layout.act_add_city, parent, false);
    // Passing true with a null parent fails here, because addView is called on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAddCityBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // Each failed lookup breaks out of this block to the throw below; only a full pass reaches the
    // return.
    missingId: {
      id = R.id.dangqianweizhi;
      TextView dangqianweizhi = (TextView) rootView.findViewById(id);
      if (dangqianweizhi == null) {
        break missingId;
      }

      id = R.id.flBback;
      FrameLayout flBback = (FrameLayout) rootView.findViewById(id);
      if (flBback == null) {
        break missingId;
      }

      id = R.id.ivLocationAdd;
      TextView ivLocationAdd = (TextView) rootView.findViewById(id);
      if (ivLocationAdd == null) {
        break missingId;
      }

      id = R.id.ivLocationAddPar;
      LinearLayoutCompat ivLocationAddPar = (LinearLayoutCompat) rootView.findViewById(id);
      if (ivLocationAddPar == null) {
        break missingId;
      }

      id = R.id.llAddLoc;
      LinearLayout llAddLoc = (LinearLayout) rootView.findViewById(id);
      if (llAddLoc == null) {
        break missingId;
      }

      id = R.id.province;
      RecyclerView province = (RecyclerView) rootView.findViewById(id);
      if (province == null) {
        break missingId;
      }

      id = R.id.remenchengshi;
      TextView remenchengshi = (TextView) rootView.findViewById(id);
      if (remenchengshi == null) {
        break missingId;
      }

      id = R.id.rvSearch;
      RecyclerView rvSearch = (RecyclerView) rootView.findViewById(id);
      if (rvSearch == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      TextView searchLayout = (TextView) rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.tvAddLoc;
      TextView tvAddLoc = (TextView) rootView.findViewById(id);
      if (tvAddLoc == null) {
        break missingId;
      }

      id = R.id.tvLocInfo;
      TextView tvLocInfo = (TextView) rootView.findViewById(id);
      if (tvLocInfo == null) {
        break missingId;
      }

      id = R.id.tvLocationCity;
      TextView tvLocationCity = (TextView) rootView.findViewById(id);
      if (tvLocationCity == null) {
        break missingId;
      }

      id = R.id.xuanzheshengfen;
      TextView xuanzheshengfen = (TextView) rootView.findViewById(id);
      if (xuanzheshengfen == null) {
        break missingId;
      }

      // Casts the root directly, so binding a view whose root is not a LinearLayout throws
      // ClassCastException.
      return new ActAddCityBinding((LinearLayout) rootView, dangqianweizhi, flBback, ivLocationAdd,
          ivLocationAddPar, llAddLoc, province, remenchengshi, rvSearch, searchLayout, tvAddLoc,
          tvLocInfo, tvLocationCity, xuanzheshengfen);
    }
    // Turns the numeric id into a resource name such as package:id/province for the message. The
    // view reported is the first missing one in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
