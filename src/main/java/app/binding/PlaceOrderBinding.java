package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.ncorti.slidetoact.SlideToActView;

/**
 * Holds the place order screen views. Eight fields hold objects of Binding types whose members
 * give the nested views, so reach those views through them.
 */
public final class PlaceOrderBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A SlideToActView rather than a Button, so the order is triggered by sliding instead of a click
   * listener.
   */
  @NonNull
  public final SlideToActView btnPlaceOrder;

  @NonNull
  public final ConstraintLayout clData;

  /**
   * Apart from constraintOrderInformation, the constraint-prefixed fields hold Binding objects,
   * not layouts.
   */
  @NonNull
  public final ExpiryDateBinding constraintExpiryDate;

  @NonNull
  public final ConstraintLayout constraintOrderInformation;

  @NonNull
  public final PriceRowBinding constraintReviewAmount;

  @NonNull
  public final OrderTypeItemBinding constraintReviewOrderType;

  @NonNull
  public final SharesQuantityBinding constraintReviewQuantity;

  @NonNull
  public final MaterialCardView cvBottomCard;

  @NonNull
  public final MaterialCardView cvOrderNotExecute;

  /**
   * The only androidx CardView here; the other cards are MaterialCardView.
   */
  @NonNull
  public final CardView cvTradeDetails;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivLiveMarket;

  @NonNull
  public final AppCompatImageView ivSymbol;

  @NonNull
  public final AppCompatTextView labelOrderExecuted;

  @NonNull
  public final FeesDetailsBinding layoutFees;

  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final ConstraintLayout layoutMainOrderNotExecute;

  @NonNull
  public final ConstraintLayout layoutOrderDetailsMain;

  @NonNull
  public final ProgressOverlayBinding layoutProcessing;

  @NonNull
  public final PtpFeesBinding layoutPtp;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final ShimmerBinding2 shimmerProgress;

  @NonNull
  public final AppCompatTextView tvSymbolDesc;

  @NonNull
  public final AppCompatTextView tvSymbolHighLowValue;

  @NonNull
  public final AppCompatTextView tvSymbolName;

  @NonNull
  public final AppCompatTextView tvSymbolValue;

  @NonNull
  public final AppCompatTextView tvTradesBuy;

  @NonNull
  public final AppCompatTextView txvTotalLabel;

  @NonNull
  public final AppCompatTextView txvTotalValueLabel;

  @NonNull
  public final AppCompatTextView txvYouArePlacingLabel;

  /**
   * Despite the view prefix, this is a MaterialCardView, while viewOrderInformation is a plain
   * View.
   */
  @NonNull
  public final MaterialCardView viewOrderExecute;

  @NonNull
  public final View viewOrderInformation;

  /**
   * Takes 33 parameters in field order. It has runs of the same type: three AppCompatImageViews,
   * three ConstraintLayouts and eight AppCompatTextViews. Swapping within a run compiles and puts
   * text or state in the wrong view.
   */
  public PlaceOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull SlideToActView btnPlaceOrder, @NonNull ConstraintLayout clData,
      @NonNull ExpiryDateBinding constraintExpiryDate,
      @NonNull ConstraintLayout constraintOrderInformation,
      @NonNull PriceRowBinding constraintReviewAmount,
      @NonNull OrderTypeItemBinding constraintReviewOrderType,
      @NonNull SharesQuantityBinding constraintReviewQuantity,
      @NonNull MaterialCardView cvBottomCard, @NonNull MaterialCardView cvOrderNotExecute,
      @NonNull CardView cvTradeDetails, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivLiveMarket, @NonNull AppCompatImageView ivSymbol,
      @NonNull AppCompatTextView labelOrderExecuted, @NonNull FeesDetailsBinding layoutFees,
      @NonNull ConstraintLayout layoutMain, @NonNull ConstraintLayout layoutMainOrderNotExecute,
      @NonNull ConstraintLayout layoutOrderDetailsMain,
      @NonNull ProgressOverlayBinding layoutProcessing, @NonNull PtpFeesBinding layoutPtp,
      @NonNull ConstraintLayout layoutTop, @NonNull ShimmerBinding2 shimmerProgress,
      @NonNull AppCompatTextView tvSymbolDesc, @NonNull AppCompatTextView tvSymbolHighLowValue,
      @NonNull AppCompatTextView tvSymbolName, @NonNull AppCompatTextView tvSymbolValue,
      @NonNull AppCompatTextView tvTradesBuy, @NonNull AppCompatTextView txvTotalLabel,
      @NonNull AppCompatTextView txvTotalValueLabel,
      @NonNull AppCompatTextView txvYouArePlacingLabel,
      @NonNull MaterialCardView viewOrderExecute, @NonNull View viewOrderInformation) {
    // No argument is checked for null, so each is stored as passed.
    this.rootView = rootView;
    this.btnPlaceOrder = btnPlaceOrder;
    this.clData = clData;
    this.constraintExpiryDate = constraintExpiryDate;
    this.constraintOrderInformation = constraintOrderInformation;
    this.constraintReviewAmount = constraintReviewAmount;
    this.constraintReviewOrderType = constraintReviewOrderType;
    this.constraintReviewQuantity = constraintReviewQuantity;
    this.cvBottomCard = cvBottomCard;
    this.cvOrderNotExecute = cvOrderNotExecute;
    this.cvTradeDetails = cvTradeDetails;
    this.ivBack = ivBack;
    this.ivLiveMarket = ivLiveMarket;
    this.ivSymbol = ivSymbol;
    this.labelOrderExecuted = labelOrderExecuted;
    this.layoutFees = layoutFees;
    this.layoutMain = layoutMain;
    this.layoutMainOrderNotExecute = layoutMainOrderNotExecute;
    this.layoutOrderDetailsMain = layoutOrderDetailsMain;
    this.layoutProcessing = layoutProcessing;
    this.layoutPtp = layoutPtp;
    this.layoutTop = layoutTop;
    this.shimmerProgress = shimmerProgress;
    this.tvSymbolDesc = tvSymbolDesc;
    this.tvSymbolHighLowValue = tvSymbolHighLowValue;
    this.tvSymbolName = tvSymbolName;
    this.tvSymbolValue = tvSymbolValue;
    this.tvTradesBuy = tvTradesBuy;
    this.txvTotalLabel = txvTotalLabel;
    this.txvTotalValueLabel = txvTotalValueLabel;
    this.txvYouArePlacingLabel = txvYouArePlacingLabel;
    this.viewOrderExecute = viewOrderExecute;
    this.viewOrderInformation = viewOrderInformation;
  }

  /**
   * Returns the outermost layout, which is the view to attach to the screen.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
