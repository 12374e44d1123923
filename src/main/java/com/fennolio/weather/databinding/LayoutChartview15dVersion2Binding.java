/*
 * Binds eighteen required views of the layout_chartview_15d_version2 layout to typed fields.
 * inflate adds the layout into a non-null parent, and bind searches that parent's subtree for each
 * ID. The private constructor stores the results, so callers work with final, non-null references.
 * Field declaration order, constructor parameter order and lookup order differ, so any added or
 * removed view has to be changed consistently in all three places. A missing ID ends binding with
 * an exception naming it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;
import com.fennolio.weather.view.SwitchCardView2;
import com.fennolio.weather.view.childViewlifeForScrollView.AdLifeFrameView;
import com.fennolio.weather.view.horizonview.Chart15DaySimpleView;
import com.fennolio.weather.view.horizonview.IndexHorizontalScrollView;

import java.util.Objects;

public final class LayoutChartview15dVersion2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Chart15DaySimpleView chart15Day;

  @NonNull
  public final AdLifeFrameView datuline15tian;

  @NonNull
  public final ConstraintLayout day15yubao;

  @NonNull
  public final LinearLayout dianjichakanjinrixiangqing;

  @NonNull
  public final ImageView fifImg;

  @NonNull
  public final IndexHorizontalScrollView horizontalScrollView2;

  @NonNull
  public final ImageView imageQuxian;

  @NonNull
  public final ImageView liebiao;

  @NonNull
  public final LinearLayout llSwitch;

  /**
   * Declared here, but card2 and line are the last two constructor parameters and the last two
   * lookups, so their position in the field list tells nothing about argument order.
   */
  @NonNull
  public final FrameLayout card2;

  @NonNull
  public final View line;

  @NonNull
  public final FrameLayout qqall;

  @NonNull
  public final FrameLayout stub;

  @NonNull
  public final ImageView switchBtn;

  @NonNull
  public final SwitchCardView2 switchBtn2;

  @NonNull
  public final View switchV1;

  @NonNull
  public final View switchV2;

  @NonNull
  public final TextView titlex;

  /**
   * Reached only after all eighteen lookups succeed. Several parameters share a type: qqall, stub
   * and card2 are FrameLayout; switchV1, switchV2 and line are View; fifImg, imageQuxian, liebiao
   * and switchBtn are ImageView. A misordered call still compiles and stores views under the wrong
   * fields.
   */
  private LayoutChartview15dVersion2Binding(@NonNull View rootView,
      @NonNull Chart15DaySimpleView chart15Day, @NonNull AdLifeFrameView datuline15tian,
      @NonNull ConstraintLayout day15yubao, @NonNull LinearLayout dianjichakanjinrixiangqing,
      @NonNull ImageView fifImg, @NonNull IndexHorizontalScrollView horizontalScrollView2,
      @NonNull ImageView imageQuxian, @NonNull ImageView liebiao, @NonNull LinearLayout llSwitch,
      @NonNull FrameLayout qqall, @NonNull FrameLayout stub, @NonNull ImageView switchBtn,
      @NonNull SwitchCardView2 switchBtn2, @NonNull View switchV1, @NonNull View switchV2,
      @NonNull TextView titlex, @NonNull View line, @NonNull FrameLayout card2) {
    this.rootView = rootView;
    this.chart15Day = chart15Day;
    this.datuline15tian = datuline15tian;
    this.day15yubao = day15yubao;
    this.dianjichakanjinrixiangqing = dianjichakanjinrixiangqing;
    this.fifImg = fifImg;
    this.horizontalScrollView2 = horizontalScrollView2;
    this.imageQuxian = imageQuxian;
    this.liebiao = liebiao;
    this.llSwitch = llSwitch;
    this.qqall = qqall;
    this.stub = stub;
    this.switchBtn = switchBtn;
    this.switchBtn2 = switchBtn2;
    this.switchV1 = switchV1;
    this.switchV2 = switchV2;
    this.titlex = titlex;
    this.line = line;
    this.card2 = card2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChartview15dVersion2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent early, since the inflate call below attaches to it and bind searches
    // it.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root this inflate attaches the views to parent and returns parent, so parent
    // is the binding's root.
    inflater.inflate(R.layout.layout_chartview_15d_version2, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutChartview15dVersion2Binding bind(@NonNull View rootView) {
    int id;
    // Eighteen views are looked up in this fixed order. id always holds the ID being tried, so a
    // break reports exactly that one.
    missingId: {
      id = R.id.chart15Day;
      Chart15DaySimpleView chart15Day = rootView.findViewById(id);
      if (chart15Day == null) {
        break missingId;
      }

      id = R.id.datuline15tian;
      // Assigned to a typed local, so a view under this ID that is not an AdLifeFrameView throws
      // ClassCastException instead of taking the missing-ID path.
      AdLifeFrameView datuline15tian = rootView.findViewById(id);
      if (datuline15tian == null) {
        break missingId;
      }

      id = R.id.day15yubao;
      ConstraintLayout day15yubao = rootView.findViewById(id);
      if (day15yubao == null) {
        break missingId;
      }

      id = R.id.dianjichakanjinrixiangqing;
      LinearLayout dianjichakanjinrixiangqing = rootView.findViewById(id);
      if (dianjichakanjinrixiangqing == null) {
        break missingId;
      }

      id = R.id.fifImg;
      ImageView fifImg = rootView.findViewById(id);
      if (fifImg == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView2;
      IndexHorizontalScrollView horizontalScrollView2 = rootView.findViewById(id);
      if (horizontalScrollView2 == null) {
        break missingId;
      }

      id = R.id.imageQuxian;
      ImageView imageQuxian = rootView.findViewById(id);
      if (imageQuxian == null) {
        break missingId;
      }

      id = R.id.liebiao;
      ImageView liebiao = rootView.findViewById(id);
      if (liebiao == null) {
        break missingId;
      }

      id = R.id.llSwitch;
      LinearLayout llSwitch = rootView.findViewById(id);
      if (llSwitch == null) {
        break missingId;
      }

      id = R.id.qqall;
      FrameLayout qqall = rootView.findViewById(id);
      if (qqall == null) {
        break missingId;
      }

      id = R.id.stub;
      // stub is looked up as a FrameLayout, so the view under this ID must be a FrameLayout or one
      // of its subclasses.
      FrameLayout stub = rootView.findViewById(id);
      if (stub == null) {
        break missingId;
      }

      id = R.id.switchBtn;
      ImageView switchBtn = rootView.findViewById(id);
      if (switchBtn == null) {
        break missingId;
      }

      id = R.id.switchBtn2;
      SwitchCardView2 switchBtn2 = rootView.findViewById(id);
      if (switchBtn2 == null) {
        break missingId;
      }

      id = R.id.switchV1;
      // switchV1, switchV2 and line are plain View lookups; any view class is accepted and only
      // presence is checked.
      View switchV1 = rootView.findViewById(id);
      if (switchV1 == null) {
        break missingId;
      }

      id = R.id.switchV2;
      View switchV2 = rootView.findViewById(id);
      if (switchV2 == null) {
        break missingId;
      }

      id = R.id.titlex;
      TextView titlex = rootView.findViewById(id);
      if (titlex == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.card2;
      FrameLayout card2 = rootView.findViewById(id);
      if (card2 == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not the field order, with line and
      // card2 last.
      return new LayoutChartview15dVersion2Binding(rootView, chart15Day, datuline15tian, day15yubao,
          dianjichakanjinrixiangqing, fifImg, horizontalScrollView2, imageQuxian, liebiao, llSwitch,
          qqall, stub, switchBtn, switchBtn2, switchV1, switchV2, titlex, line, card2);
    }
    // A break lands here with id still set to the failing lookup; its resource name becomes the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
