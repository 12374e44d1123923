/*
 * Binds a feedback-list item: a LinearLayout root with fifteen named child views. These are text
 * fields, five image views and three LinearLayoutCompat containers. inflate creates the tree from
 * item_my_feed_back, optionally attaches it, and delegates to bind. bind resolves the fifteen
 * children one by one in alphabetical field order. The first absent child ends the search, and the
 * method throws with its resource name, so a partly filled binding is never returned.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;

public final class ItemMyFeedBackBinding implements ViewBinding {
  /**
   * This is the layout's top view, kept private and exposed through getRoot. It is cast from the
   * View given to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backtime;

  @NonNull
  public final LinearLayoutCompat bangzhulayout;

  @NonNull
  public final TextView feedComment;

  @NonNull
  public final TextView feedtime;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final ImageView img4;

  @NonNull
  public final LinearLayoutCompat imglayout;

  @NonNull
  public final ImageView meibangzhu;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView replay;

  @NonNull
  public final TextView seeMore;

  @NonNull
  public final LinearLayoutCompat sendRightLayout;

  @NonNull
  public final ImageView youbangzhu;

  /**
   * The constructor is private, so every instance comes from bind, which has already confirmed
   * that each argument was found. No null can reach the NonNull fields this way.
   */
  private ItemMyFeedBackBinding(@NonNull LinearLayout rootView, @NonNull TextView backtime,
      @NonNull LinearLayoutCompat bangzhulayout, @NonNull TextView feedComment,
      @NonNull TextView feedtime, @NonNull ImageView img1, @NonNull ImageView img2,
      @NonNull ImageView img3, @NonNull ImageView img4, @NonNull LinearLayoutCompat imglayout,
      @NonNull ImageView meibangzhu, @NonNull TextView nickname, @NonNull TextView replay,
      @NonNull TextView seeMore, @NonNull LinearLayoutCompat sendRightLayout,
      @NonNull ImageView youbangzhu) {
    this.rootView = rootView;
    this.backtime = backtime;
    this.bangzhulayout = bangzhulayout;
    this.feedComment = feedComment;
    this.feedtime = feedtime;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    this.imglayout = imglayout;
    this.meibangzhu = meibangzhu;
    this.nickname = nickname;
    this.replay = replay;
    this.seeMore = seeMore;
    this.sendRightLayout = sendRightLayout;
    this.youbangzhu = youbangzhu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; attaching is handled separately, so the binding is built
    // the same way whether or not the view is added.
    View root = inflater.inflate(R.layout.item_my_feed_back, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyFeedBackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any break from this labeled block skips the constructor call and lands on the error report
    // below. Because id was set just before each search, it names the failed lookup.
    missingId: {
      id = R.id.backtime;
      TextView backtime = rootView.findViewById(id);
      if (backtime == null) {
        break missingId;
      }

      id = R.id.bangzhulayout;
      LinearLayoutCompat bangzhulayout = rootView.findViewById(id);
      if (bangzhulayout == null) {
        break missingId;
      }

      id = R.id.feedComment;
      TextView feedComment = rootView.findViewById(id);
      if (feedComment == null) {
        break missingId;
      }

      id = R.id.feedtime;
      TextView feedtime = rootView.findViewById(id);
      if (feedtime == null) {
        break missingId;
      }

      // The four images are separate ids, and each is required. A layout missing only img3, for
      // example, still makes the whole bind throw once the first two images are found.
      id = R.id.img1;
      ImageView img1 = rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = rootView.findViewById(id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img3;
      ImageView img3 = rootView.findViewById(id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.img4;
      ImageView img4 = rootView.findViewById(id);
      if (img4 == null) {
        break missingId;
      }

      id = R.id.imglayout;
      LinearLayoutCompat imglayout = rootView.findViewById(id);
      if (imglayout == null) {
        break missingId;
      }

      id = R.id.meibangzhu;
      ImageView meibangzhu = rootView.findViewById(id);
      if (meibangzhu == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.replay;
      TextView replay = rootView.findViewById(id);
      if (replay == null) {
        break missingId;
      }

      id = R.id.seeMore;
      TextView seeMore = rootView.findViewById(id);
      if (seeMore == null) {
        break missingId;
      }

      id = R.id.sendRightLayout;
      LinearLayoutCompat sendRightLayout = rootView.findViewById(id);
      if (sendRightLayout == null) {
        break missingId;
      }

      id = R.id.youbangzhu;
      ImageView youbangzhu = rootView.findViewById(id);
      if (youbangzhu == null) {
        break missingId;
      }

      // The root is cast only after all fifteen children are found. A missing child is therefore
      // reported before a wrong root type would be.
      return new ItemMyFeedBackBinding((LinearLayout) rootView, backtime, bangzhulayout,
          feedComment, feedtime, img1, img2, img3, img4, imglayout, meibangzhu, nickname, replay,
          seeMore, sendRightLayout, youbangzhu);
    }
    // The message is the fixed prefix plus the missing id's full resource name. For example, an
    // absent seeMore yields the prefix followed by the name of the seeMore id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
