/*
 * Holds the views of a conversion form: two CustomTradesEditText inputs, an order-type
 * RecyclerView, several AppCompatTextView labels, and three MaterialCardViews alongside three
 * ConstraintLayouts. The constructor only stores its fifteen child views plus the root, and
 * getRootView hands that root back. No inflation or id lookup happens here, so every reference
 * must come from an already built layout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.common_for_app.custom_views.CustomTradesEditText;
import com.google.android.material.card.MaterialCardView;

public final class ConversionBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clConversion;

  @NonNull
  public final ConstraintLayout clDollar;

  @NonNull
  public final ConstraintLayout clRupee;

  @NonNull
  public final MaterialCardView cvDollar;

  @NonNull
  public final MaterialCardView cvMain;

  @NonNull
  public final MaterialCardView cvRupee;

  /**
   * edAmount and edQty share the same custom input type, so nothing at compile time stops code
   * from reading one where the other was meant.
   */
  @NonNull
  public final CustomTradesEditText edAmount;

  @NonNull
  public final CustomTradesEditText edQty;

  @NonNull
  public final RecyclerView rvOrderType;

  @NonNull
  public final AppCompatTextView txvEnterQuantity;

  @NonNull
  public final AppCompatTextView txvEstimatedCredit;

  @NonNull
  public final AppCompatTextView txvOrderType;

  @NonNull
  public final AppCompatTextView txvSetLimitPrice;

  @NonNull
  public final AppCompatTextView txvSetLimitPriceUsd;

  /**
   * Typed as plain View, so only View methods are available. Any narrower cast would depend on
   * what the layout actually places under this id.
   */
  @NonNull
  public final View view;

  /**
   * Parameters come in same-typed runs (three ConstraintLayouts, three MaterialCardViews, two
   * inputs, five AppCompatTextViews), so argument order within each run is not checked by the
   * compiler.
   */
  public ConversionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clConversion, @NonNull ConstraintLayout clDollar,
      @NonNull ConstraintLayout clRupee, @NonNull MaterialCardView cvDollar,
      @NonNull MaterialCardView cvMain, @NonNull MaterialCardView cvRupee,
      @NonNull CustomTradesEditText edAmount, @NonNull CustomTradesEditText edQty,
      @NonNull RecyclerView rvOrderType, @NonNull AppCompatTextView txvEnterQuantity,
      @NonNull AppCompatTextView txvEstimatedCredit, @NonNull AppCompatTextView txvOrderType,
      @NonNull AppCompatTextView txvSetLimitPrice, @NonNull AppCompatTextView txvSetLimitPriceUsd,
      @NonNull View view) {
    this.rootView = rootView;
    this.clConversion = clConversion;
    this.clDollar = clDollar;
    this.clRupee = clRupee;
    this.cvDollar = cvDollar;
    this.cvMain = cvMain;
    this.cvRupee = cvRupee;
    this.edAmount = edAmount;
    this.edQty = edQty;
    this.rvOrderType = rvOrderType;
    this.txvEnterQuantity = txvEnterQuantity;
    this.txvEstimatedCredit = txvEstimatedCredit;
    this.txvOrderType = txvOrderType;
    this.txvSetLimitPrice = txvSetLimitPrice;
    this.txvSetLimitPriceUsd = txvSetLimitPriceUsd;
    this.view = view;
  }

  /**
   * Returns the root passed to the constructor.
   */
  @NonNull
  public final ConstraintLayout getRootView() {
    return rootView;
  }
}
