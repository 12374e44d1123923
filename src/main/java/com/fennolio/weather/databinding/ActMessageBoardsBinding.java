/*
 * Binds the act_message_boards layout, a LinearLayout root, to three children: a back ImageView, a
 * RecyclerView and a TextView. inflate creates the view tree and passes it to bind. bind looks
 * each child up by id and builds the binding only when all three exist, otherwise throwing with
 * the missing id's name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zd.kltq.R;

public final class ActMessageBoardsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvRecord;

  private ActMessageBoardsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull RecyclerView rv, @NonNull TextView tvRecord) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rv = rv;
    this.tvRecord = tvRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActMessageBoardsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMessageBoardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; addView attaches the root when requested and would
    // fail on a null parent.
    View root = inflater.inflate(com.fennolio.weather.R.layout.act_message_boards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActMessageBoardsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup records its id before searching, so breaking out leaves id pointing at the view
    // that was not found.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tvRecord;
      TextView tvRecord = rootView.findViewById(id);
      if (tvRecord == null) {
        break missingId;
      }

      // Reached only when ivBack, rv and tvRecord were all found; the root cast to LinearLayout
      // throws ClassCastException for any other root class.
      return new ActMessageBoardsBinding((LinearLayout) rootView, ivBack, rv, tvRecord);
    }
    // For example, a layout missing rv breaks with id = R.id.rv after ivBack succeeds, tvRecord is
    // never searched, and the message names rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
