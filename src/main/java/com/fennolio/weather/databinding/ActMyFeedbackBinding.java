/*
 * Binds the act_my_feedback layout, a LinearLayout root, to a back ImageView, two TextViews and a
 * RecyclerView. inflate produces the view tree and hands it to bind. bind looks the four children
 * up in order and returns a binding only if all are present, otherwise throwing with the name of
 * the first missing id.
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

public final class ActMyFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView nomsg;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvRecord;

  private ActMyFeedbackBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull TextView nomsg, @NonNull RecyclerView rv, @NonNull TextView tvRecord) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.nomsg = nomsg;
    this.rv = rv;
    this.tvRecord = tvRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActMyFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMyFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attachToRoot false lets it build the root's LayoutParams, and the
    // attachToParent flag alone decides the addView below, which needs a non-null parent.
    View root = inflater.inflate(com.fennolio.weather.R.layout.act_my_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActMyFeedbackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out of this block with id still set, so only the first missing child of
    // the four is reported and the rest are not searched.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.nomsg;
      TextView nomsg = rootView.findViewById(id);
      if (nomsg == null) {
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

      // All four lookups succeeded, so every field satisfies its @NonNull annotation.
      return new ActMyFeedbackBinding((LinearLayout) rootView, ivBack, nomsg, rv, tvRecord);
    }
    // For example, if nomsg is missing, ivBack is found first, id ends as R.id.nomsg, and the
    // message names nomsg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
