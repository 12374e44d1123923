/*
 * Binds the act_liuyanban layout, a LinearLayout root, to eleven typed child views. inflate
 * creates the tree and forwards it to bind. bind searches for each child by id in a fixed order
 * and builds the instance through the private constructor only when all are found. The layout id
 * comes from com.fennolio.weather.R while most child ids come from the imported R, so each lookup
 * succeeds only if its int matches an id in the inflated layout. A missing child ends binding with
 * a NullPointerException naming that id.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zd.kltq.R;

public final class ActLiuyanbanBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is typed as LinearLayout because bind casts the root to that
   * type, so a layout with another root class fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPost;

  @NonNull
  public final EditText et;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final LinearLayout flBack;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RecyclerView gridView;

  @NonNull
  public final TextView imgnum;

  @NonNull
  public final TextView qqGroup;

  @NonNull
  public final LinearLayout qqlayout;

  @NonNull
  public final LinearLayout sendSuccLayout;

  @NonNull
  public final TextView tvNum;

  private ActLiuyanbanBinding(@NonNull LinearLayout rootView, @NonNull Button btnPost,
      @NonNull EditText et, @NonNull EditText etPhone, @NonNull LinearLayout flBack,
      @NonNull FrameLayout frameLayout, @NonNull RecyclerView gridView, @NonNull TextView imgnum,
      @NonNull TextView qqGroup, @NonNull LinearLayout qqlayout,
      @NonNull LinearLayout sendSuccLayout, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.btnPost = btnPost;
    this.et = et;
    this.etPhone = etPhone;
    this.flBack = flBack;
    this.frameLayout = frameLayout;
    this.gridView = gridView;
    this.imgnum = imgnum;
    this.qqGroup = qqGroup;
    this.qqlayout = qqlayout;
    this.sendSuccLayout = sendSuccLayout;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActLiuyanbanBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment; the returned root still has to be added
    // to a view hierarchy by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActLiuyanbanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply the root's LayoutParams, while
    // attachment happens only through the explicit addView; a true flag with a null parent would
    // fail on that call.
    View root = inflater.inflate(com.fennolio.weather.R.layout.act_liuyanban, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActLiuyanbanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of the labeled block replaces eleven nested null checks. A failed lookup jumps
    // straight to the code after the block with id still set to that lookup's id, and the later
    // views are never searched.
    missingId: {
      id = R.id.btnPost;
      Button btnPost = rootView.findViewById(id);
      if (btnPost == null) {
        break missingId;
      }

      id = R.id.et;
      EditText et = rootView.findViewById(id);
      if (et == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.flBack;
      LinearLayout flBack = rootView.findViewById(id);
      if (flBack == null) {
        break missingId;
      }

      // This id comes from com.fennolio.weather.R, unlike its neighbours, which come from the imported
      // R.
      id = com.fennolio.weather.R.id.frameLayout;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      // findViewById is generic, so the assignment casts whatever view carries grid_view to
      // RecyclerView; a view of another class there throws ClassCastException rather than reaching
      // the missing-id path.
      id = R.id.grid_view;
      RecyclerView gridView = rootView.findViewById(id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.imgnum;
      TextView imgnum = rootView.findViewById(id);
      if (imgnum == null) {
        break missingId;
      }

      id = R.id.qqGroup;
      TextView qqGroup = rootView.findViewById(id);
      if (qqGroup == null) {
        break missingId;
      }

      id = R.id.qqlayout;
      LinearLayout qqlayout = rootView.findViewById(id);
      if (qqlayout == null) {
        break missingId;
      }

      id = R.id.sendSuccLayout;
      LinearLayout sendSuccLayout = rootView.findViewById(id);
      if (sendSuccLayout == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null, which is what lets every public
      // field carry @NonNull.
      return new ActLiuyanbanBinding((LinearLayout) rootView, btnPost, et, etPhone, flBack,
          frameLayout, gridView, imgnum, qqGroup, qqlayout, sendSuccLayout, tvNum);
    }
    // getResourceName turns the leftover id into its full package:type/entry form. For example, a
    // layout lacking tvNum ends the block with id = R.id.tvNum, and the exception message names
    // tvNum.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
