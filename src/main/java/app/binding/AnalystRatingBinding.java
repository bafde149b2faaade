package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Holds the analyst rating screen's views. Its root is a NestedScrollView, so getRoot returns that
 * type rather than a ConstraintLayout.
 */
public final class AnalystRatingBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialCardView cardChart;

  @NonNull
  public final ConstraintLayout clAnalystRating;

  @NonNull
  public final ConstraintLayout clBuy;

  @NonNull
  public final ConstraintLayout clHold;

  @NonNull
  public final ConstraintLayout clSell;

  @NonNull
  public final ConstraintLayout constraintChildRatingInner;

  @NonNull
  public final TextView header;

  @NonNull
  public final CustomMaterialButton next;

  @NonNull
  public final TextView otpHeader;

  /**
   * One circular indicator is for the overall rating. There is one linear indicator each for buy,
   * hold and sell, and each of those rows pairs a ConstraintLayout, a label text and a percentage
   * text.
   */
  @NonNull
  public final CircularProgressIndicator piAnalystRating;

  @NonNull
  public final LinearProgressIndicator piBuy;

  @NonNull
  public final LinearProgressIndicator piHold;

  @NonNull
  public final LinearProgressIndicator piSell;

  /**
   * progressBar is a nested ProgressOverlayBinding, not a view; its views are reached through that
   * binding's fields.
   */
  @NonNull
  public final ProgressOverlayBinding progressBar;

  @NonNull
  public final AppCompatTextView tvAnalystRatingPer;

  @NonNull
  public final AppCompatTextView tvAnalystRatingTxt;

  @NonNull
  public final AppCompatTextView tvBuy;

  @NonNull
  public final AppCompatTextView tvBuyPer;

  @NonNull
  public final AppCompatTextView tvHold;

  @NonNull
  public final AppCompatTextView tvHoldPer;

  @NonNull
  public final AppCompatTextView tvSell;

  @NonNull
  public final AppCompatTextView tvSellPer;

  @NonNull
  public final AppCompatTextView txvAnalystHeader;

  /**
   * Several arguments share AppCompatTextView, LinearProgressIndicator or ConstraintLayout. A
   * swapped pair such as tvBuy and tvBuyPer compiles without error, so keep the call in
   * declaration order.
   */
  public AnalystRatingBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialCardView cardChart, @NonNull ConstraintLayout clAnalystRating,
      @NonNull ConstraintLayout clBuy, @NonNull ConstraintLayout clHold,
      @NonNull ConstraintLayout clSell, @NonNull ConstraintLayout constraintChildRatingInner,
      @NonNull TextView header, @NonNull CustomMaterialButton next, @NonNull TextView otpHeader,
      @NonNull CircularProgressIndicator piAnalystRating, @NonNull LinearProgressIndicator piBuy,
      @NonNull LinearProgressIndicator piHold, @NonNull LinearProgressIndicator piSell,
      @NonNull ProgressOverlayBinding progressBar, @NonNull AppCompatTextView tvAnalystRatingPer,
      @NonNull AppCompatTextView tvAnalystRatingTxt, @NonNull AppCompatTextView tvBuy,
      @NonNull AppCompatTextView tvBuyPer, @NonNull AppCompatTextView tvHold,
      @NonNull AppCompatTextView tvHoldPer, @NonNull AppCompatTextView tvSell,
      @NonNull AppCompatTextView tvSellPer, @NonNull AppCompatTextView txvAnalystHeader) {
    this.rootView = rootView;
    this.cardChart = cardChart;
    this.clAnalystRating = clAnalystRating;
    this.clBuy = clBuy;
    this.clHold = clHold;
    this.clSell = clSell;
    this.constraintChildRatingInner = constraintChildRatingInner;
    this.header = header;
    this.next = next;
    this.otpHeader = otpHeader;
    this.piAnalystRating = piAnalystRating;
    this.piBuy = piBuy;
    this.piHold = piHold;
    this.piSell = piSell;
    this.progressBar = progressBar;
    this.tvAnalystRatingPer = tvAnalystRatingPer;
    this.tvAnalystRatingTxt = tvAnalystRatingTxt;
    this.tvBuy = tvBuy;
    this.tvBuyPer = tvBuyPer;
    this.tvHold = tvHold;
    this.tvHoldPer = tvHoldPer;
    this.tvSell = tvSell;
    this.tvSellPer = tvSellPer;
    this.txvAnalystHeader = txvAnalystHeader;
  }

  /**
   * Returns the scroll container that wraps the whole screen.
   */
  @NonNull
  public final NestedScrollView getRoot() {
    return rootView;
  }
}
