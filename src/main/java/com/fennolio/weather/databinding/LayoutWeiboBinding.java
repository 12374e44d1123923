/*
 * Exposes a BoundsTextView, a RecyclerView and a LinearLayoutCompat from the weibo layout as final
 * typed fields. inflate adds the layout into a required parent and binds the parent itself, so
 * getRoot returns that parent. bind looks up the three ids in order and throws a
 * NullPointerException with the resource name of the first one that is absent.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;
import com.fennolio.weather.view.BoundsTextView;

public final class LayoutWeiboBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BoundsTextView futureDesc;

  @NonNull
  public final RecyclerView newsRecyclerView;

  @NonNull
  public final LinearLayoutCompat newsTitle;

  private LayoutWeiboBinding(@NonNull View rootView, @NonNull BoundsTextView futureDesc,
      @NonNull RecyclerView newsRecyclerView, @NonNull LinearLayoutCompat newsTitle) {
    this.rootView = rootView;
    this.futureDesc = futureDesc;
    this.newsRecyclerView = newsRecyclerView;
    this.newsTitle = newsTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWeiboBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.futureDesc;
      BoundsTextView futureDesc = rootView.findViewById(id);
      if (futureDesc == null) {
        break missingId;
      }

      id = R.id.newsRecyclerView;
      RecyclerView newsRecyclerView = rootView.findViewById(id);
      if (newsRecyclerView == null) {
        break missingId;
      }

      id = R.id.newsTitle;
      LinearLayoutCompat newsTitle = rootView.findViewById(id);
      if (newsTitle == null) {
        break missingId;
      }

      // Reached only once all three lookups have returned non-null, so every field of the new
      // holder is set.
      return new LayoutWeiboBinding(rootView, futureDesc, newsRecyclerView, newsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutWeiboBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a parent and no attach flag attaches the new views to that parent. They
    // become its children, which is why bind can find them by searching the parent.
    inflater.inflate(R.layout.layout_weibo, parent);
    return bind(parent);
  }
}
