/*
 * Binds twenty views of the layout_living_index_new2 layout, including an AdLifeFrameView and two
 * LinearLayoutCompat containers. As in the other living-index bindings, inflate places the
 * layout's content into the caller's parent and binds that parent, so getRoot returns the parent.
 * bind can also wrap a tree built elsewhere. bind resolves every id in a fixed order and either
 * returns a complete holder or throws for the first absent view, never returning a partial one.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;
import com.fennolio.weather.view.childViewlifeForScrollView.AdLifeFrameView;

public final class LayoutLivingIndexNew2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView chenlianTV;

  @NonNull
  public final ImageView closhImage;

  @NonNull
  public final TextView closthDesc;

  @NonNull
  public final TextView closthTitle;

  @NonNull
  public final LinearLayoutCompat clotherLayout;

  @NonNull
  public final TextView daishanTV;

  @NonNull
  public final AdLifeFrameView datulineshenghuo;

  @NonNull
  public final TextView diaoyuTV;

  @NonNull
  public final TextView errTV;

  @NonNull
  public final ImageView jinjix;

  @NonNull
  public final TextView liangshai;

  @NonNull
  public final ConstraintLayout liveCardView;

  @NonNull
  public final LinearLayoutCompat liveDesc;

  @NonNull
  public final TextView lvxingTV;

  @NonNull
  public final TextView rightTV;

  @NonNull
  public final TextView shenghuozhishu;

  @NonNull
  public final TextView todayDate;

  @NonNull
  public final TextView todayDateYang;

  @NonNull
  public final ImageView xuanx;

  @NonNull
  public final TextView ziwaixianTV;

  /**
   * Private and called only from bind once all twenty lookups have returned non-null, so no field
   * is ever null.
   */
  private LayoutLivingIndexNew2Binding(@NonNull View rootView, @NonNull TextView chenlianTV,
      @NonNull ImageView closhImage, @NonNull TextView closthDesc, @NonNull TextView closthTitle,
      @NonNull LinearLayoutCompat clotherLayout, @NonNull TextView daishanTV,
      @NonNull AdLifeFrameView datulineshenghuo, @NonNull TextView diaoyuTV,
      @NonNull TextView errTV, @NonNull ImageView jinjix, @NonNull TextView liangshai,
      @NonNull ConstraintLayout liveCardView, @NonNull LinearLayoutCompat liveDesc,
      @NonNull TextView lvxingTV, @NonNull TextView rightTV, @NonNull TextView shenghuozhishu,
      @NonNull TextView todayDate, @NonNull TextView todayDateYang, @NonNull ImageView xuanx,
      @NonNull TextView ziwaixianTV) {
    this.rootView = rootView;
    this.chenlianTV = chenlianTV;
    this.closhImage = closhImage;
    this.closthDesc = closthDesc;
    this.closthTitle = closthTitle;
    this.clotherLayout = clotherLayout;
    this.daishanTV = daishanTV;
    this.datulineshenghuo = datulineshenghuo;
    this.diaoyuTV = diaoyuTV;
    this.errTV = errTV;
    this.jinjix = jinjix;
    this.liangshai = liangshai;
    this.liveCardView = liveCardView;
    this.liveDesc = liveDesc;
    this.lvxingTV = lvxingTV;
    this.rightTV = rightTV;
    this.shenghuozhishu = shenghuozhishu;
    this.todayDate = todayDate;
    this.todayDateYang = todayDateYang;
    this.xuanx = xuanx;
    this.ziwaixianTV = ziwaixianTV;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLivingIndexNew2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Because @NonNull is not enforced at runtime, this check throws a clear NullPointerException
    // before the inflater runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated content to parent; the returned view is not kept because the lookups
    // start from parent.
    inflater.inflate(R.layout.layout_living_index_new2, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutLivingIndexNew2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A failed lookup leaves via break with id still set, so the throw below knows which view was
    // missing. A failure in the last lookup, ziwaixianTV, is reached only after nineteen
    // successful searches.
    missingId: {
      id = R.id.chenlianTV;
      TextView chenlianTV = rootView.findViewById(id);
      if (chenlianTV == null) {
        break missingId;
      }

      id = R.id.closhImage;
      ImageView closhImage = rootView.findViewById(id);
      if (closhImage == null) {
        break missingId;
      }

      id = R.id.closthDesc;
      TextView closthDesc = rootView.findViewById(id);
      if (closthDesc == null) {
        break missingId;
      }

      id = R.id.closthTitle;
      TextView closthTitle = rootView.findViewById(id);
      if (closthTitle == null) {
        break missingId;
      }

      id = R.id.clotherLayout;
      LinearLayoutCompat clotherLayout = rootView.findViewById(id);
      if (clotherLayout == null) {
        break missingId;
      }

      id = R.id.daishanTV;
      TextView daishanTV = rootView.findViewById(id);
      if (daishanTV == null) {
        break missingId;
      }

      id = R.id.datulineshenghuo;
      // findViewById is generic, so the cast to AdLifeFrameView happens on assignment; a different
      // view class under this id throws ClassCastException rather than taking the null branch.
      AdLifeFrameView datulineshenghuo = rootView.findViewById(id);
      if (datulineshenghuo == null) {
        break missingId;
      }

      id = R.id.diaoyuTV;
      TextView diaoyuTV = rootView.findViewById(id);
      if (diaoyuTV == null) {
        break missingId;
      }

      id = R.id.errTV;
      TextView errTV = rootView.findViewById(id);
      if (errTV == null) {
        break missingId;
      }

      id = R.id.jinjix;
      ImageView jinjix = rootView.findViewById(id);
      if (jinjix == null) {
        break missingId;
      }

      id = R.id.liangshai;
      TextView liangshai = rootView.findViewById(id);
      if (liangshai == null) {
        break missingId;
      }

      id = R.id.liveCardView;
      ConstraintLayout liveCardView = rootView.findViewById(id);
      if (liveCardView == null) {
        break missingId;
      }

      id = R.id.liveDesc;
      LinearLayoutCompat liveDesc = rootView.findViewById(id);
      if (liveDesc == null) {
        break missingId;
      }

      id = R.id.lvxingTV;
      TextView lvxingTV = rootView.findViewById(id);
      if (lvxingTV == null) {
        break missingId;
      }

      id = R.id.rightTV;
      TextView rightTV = rootView.findViewById(id);
      if (rightTV == null) {
        break missingId;
      }

      id = R.id.shenghuozhishu;
      TextView shenghuozhishu = rootView.findViewById(id);
      if (shenghuozhishu == null) {
        break missingId;
      }

      id = R.id.todayDate;
      TextView todayDate = rootView.findViewById(id);
      if (todayDate == null) {
        break missingId;
      }

      id = R.id.todayDateYang;
      TextView todayDateYang = rootView.findViewById(id);
      if (todayDateYang == null) {
        break missingId;
      }

      id = R.id.xuanx;
      ImageView xuanx = rootView.findViewById(id);
      if (xuanx == null) {
        break missingId;
      }

      id = R.id.ziwaixianTV;
      TextView ziwaixianTV = rootView.findViewById(id);
      if (ziwaixianTV == null) {
        break missingId;
      }

      // Reached only when all twenty views were found. The argument order must match the
      // constructor's parameter list, and the many same-typed TextView parameters let a
      // misordering compile without error.
      return new LayoutLivingIndexNew2Binding(rootView, chenlianTV, closhImage, closthDesc,
          closthTitle, clotherLayout, daishanTV, datulineshenghuo, diaoyuTV, errTV, jinjix,
          liangshai, liveCardView, liveDesc, lvxingTV, rightTV, shenghuozhishu, todayDate,
          todayDateYang, xuanx, ziwaixianTV);
    }
    // If errTV were absent, for example, id is R.id.errTV here and the message ends with that
    // resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
