/*
 * Keeps final references to every view of an order-placed screen under a ConstraintLayout root.
 * The screen takes in text, image and divider views, buttons, cards, two recyclers, a StackView, a
 * Lottie animation and a guideline. Seven fields hold further binding objects instead of views.
 * Instances come only from the public constructor, so the caller must locate all 58 objects and
 * pass them in declaration order. getRootView then returns the root it stored.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.StackView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class OrderPlacedBinding {
  /**
   * Private; exposed only through getRootView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Lottie view. What it plays, and when, is set by whoever configures it after construction.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final CustomMaterialButton btnGoToDashboard;

  @NonNull
  public final CustomMaterialButton btnRefer;

  /**
   * The InviteCard and TopPicksOrder fields come in matching sets: a reload button, a no-data
   * constraint layout, a no-data image, a loading label and a common no-data linear layout. Each
   * set uses the same types, so code for one mirrors the other.
   */
  @NonNull
  public final CustomMaterialButton btnReloadInviteCard;

  @NonNull
  public final CustomMaterialButton btnReloadTopPicksOrder;

  @NonNull
  public final CardView cardInvitesSent;

  @NonNull
  public final ConstraintLayout constraintInviteVertical;

  @NonNull
  public final ConstraintLayout constraintNoDataNullInviteCard;

  @NonNull
  public final ConstraintLayout constraintNoDataNullTopPicksOrder;

  /**
   * Typed as OrderIdBinding, not as a View, like six other fields here: constraintOrderQuantity,
   * the four constraintReview fields and invitesSentVertical. Members of that layout are therefore
   * reached through this object.
   */
  @NonNull
  public final OrderIdBinding constraintOrderId;

  @NonNull
  public final ConstraintLayout constraintOrderInformation;

  @NonNull
  public final ConstraintLayout constraintOrderPlaced;

  @NonNull
  public final SharesQuantityBinding constraintOrderQuantity;

  @NonNull
  public final ConstraintLayout constraintOtherPicks;

  @NonNull
  public final ConstraintLayout constraintReferEarn;

  @NonNull
  public final PriceRowBinding constraintReviewAmount;

  @NonNull
  public final EstimatedCreditBinding constraintReviewEstimatedCredit;

  @NonNull
  public final PriceFeesBinding constraintReviewFee;

  @NonNull
  public final OrderTypeItemBinding constraintReviewOrderType;

  @NonNull
  public final AppCompatTextView goToDashboard;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final AppCompatImageView imgGift;

  @NonNull
  public final AppCompatImageView imgMarketDivider;

  /**
   * Declared as plain View, unlike imgMarketDivider, which is an AppCompatImageView. Image methods
   * on these three need a cast.
   */
  @NonNull
  public final View imgMarketDivider1;

  @NonNull
  public final View imgMarketDivider2;

  @NonNull
  public final View imgMarketDivider3;

  @NonNull
  public final ImageView imgMegaphone;

  @NonNull
  public final AppCompatImageView imgNoDataInviteCard;

  @NonNull
  public final AppCompatImageView imgNoDataTopPicksOrder;

  @NonNull
  public final AppCompatImageView imgRightArrow;

  /**
   * A CashBackBinding object rather than a view, held apart from the cardInvitesSent CardView.
   */
  @NonNull
  public final CashBackBinding invitesSentVertical;

  @NonNull
  public final AppCompatTextView labelKnowMore;

  @NonNull
  public final AppCompatTextView labelShare;

  @NonNull
  public final AppCompatTextView labelTopPicksFor;

  @NonNull
  public final AppCompatTextView labelViewOrderHistory;

  @NonNull
  public final AppCompatTextView labelWillExecuted;

  @NonNull
  public final LinearLayout linearCommonNoDataInviteCard;

  @NonNull
  public final LinearLayout linearCommonNoDataTopPicksOrder;

  /**
   * mainContent and materialCardViewHistory are both FrameLayout. Card-specific methods are
   * unavailable on the latter without a cast.
   */
  @NonNull
  public final FrameLayout mainContent;

  @NonNull
  public final MaterialCardView mainTradesOrderPlaced;

  @NonNull
  public final FrameLayout materialCardViewHistory;

  /**
   * A RecyclerView shows nothing until a layout manager and adapter are attached. The constructor
   * sets neither, so the caller must.
   */
  @NonNull
  public final RecyclerView recyclerOtherPicksOrder;

  @NonNull
  public final RecyclerView recyclerStackImage;

  /**
   * StackView is an AdapterView, so its items come from an adapter set on it later. Direct
   * children are not added.
   */
  @NonNull
  public final StackView stackViewMarketOrderPlaced;

  @NonNull
  public final AppCompatTextView tvCashBackTitle;

  @NonNull
  public final AppCompatTextView tvCashRewardsTitle;

  @NonNull
  public final AppCompatTextView tvForCashbackValue;

  /**
   * tvHeading and tvSubtitle are plain TextView, while most other text fields here are
   * AppCompatTextView.
   */
  @NonNull
  public final TextView tvHeading;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTimeValidity;

  @NonNull
  public final AppCompatTextView tvTimeValidityTitle;

  @NonNull
  public final AppCompatTextView txvItemOrderPlaced;

  @NonNull
  public final AppCompatTextView txvLabelTopPicksLoadingInviteCard;

  @NonNull
  public final AppCompatTextView txvLabelTopPicksLoadingTopPicksOrder;

  @NonNull
  public final AppCompatTextView txvOrderPlaced;

  @NonNull
  public final AppCompatTextView txvShowMoreOrderPlaced;

  @NonNull
  public final AppCompatImageView viewLineBelowFund;

  /**
   * Takes 58 positional arguments: the root plus one per public field. Many share a type, such as
   * AppCompatTextView or ConstraintLayout, so two swapped arguments still compile but bind the
   * wrong view. Keep the call's order identical to this parameter list.
   */
  public OrderPlacedBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull CustomMaterialButton btnGoToDashboard,
      @NonNull CustomMaterialButton btnRefer, @NonNull CustomMaterialButton btnReloadInviteCard,
      @NonNull CustomMaterialButton btnReloadTopPicksOrder, @NonNull CardView cardInvitesSent,
      @NonNull ConstraintLayout constraintInviteVertical,
      @NonNull ConstraintLayout constraintNoDataNullInviteCard,
      @NonNull ConstraintLayout constraintNoDataNullTopPicksOrder,
      @NonNull OrderIdBinding constraintOrderId,
      @NonNull ConstraintLayout constraintOrderInformation,
      @NonNull ConstraintLayout constraintOrderPlaced,
      @NonNull SharesQuantityBinding constraintOrderQuantity,
      @NonNull ConstraintLayout constraintOtherPicks, @NonNull ConstraintLayout constraintReferEarn,
      @NonNull PriceRowBinding constraintReviewAmount,
      @NonNull EstimatedCreditBinding constraintReviewEstimatedCredit,
      @NonNull PriceFeesBinding constraintReviewFee,
      @NonNull OrderTypeItemBinding constraintReviewOrderType,
      @NonNull AppCompatTextView goToDashboard, @NonNull Guideline guideline1,
      @NonNull AppCompatImageView imgGift, @NonNull AppCompatImageView imgMarketDivider,
      @NonNull View imgMarketDivider1, @NonNull View imgMarketDivider2,
      @NonNull View imgMarketDivider3, @NonNull ImageView imgMegaphone,
      @NonNull AppCompatImageView imgNoDataInviteCard,
      @NonNull AppCompatImageView imgNoDataTopPicksOrder,
      @NonNull AppCompatImageView imgRightArrow, @NonNull CashBackBinding invitesSentVertical,
      @NonNull AppCompatTextView labelKnowMore, @NonNull AppCompatTextView labelShare,
      @NonNull AppCompatTextView labelTopPicksFor, @NonNull AppCompatTextView labelViewOrderHistory,
      @NonNull AppCompatTextView labelWillExecuted,
      @NonNull LinearLayout linearCommonNoDataInviteCard,
      @NonNull LinearLayout linearCommonNoDataTopPicksOrder, @NonNull FrameLayout mainContent,
      @NonNull MaterialCardView mainTradesOrderPlaced,
      @NonNull FrameLayout materialCardViewHistory,
      @NonNull RecyclerView recyclerOtherPicksOrder, @NonNull RecyclerView recyclerStackImage,
      @NonNull StackView stackViewMarketOrderPlaced, @NonNull AppCompatTextView tvCashBackTitle,
      @NonNull AppCompatTextView tvCashRewardsTitle,
      @NonNull AppCompatTextView tvForCashbackValue, @NonNull TextView tvHeading,
      @NonNull TextView tvSubtitle, @NonNull AppCompatTextView tvTimeValidity,
      @NonNull AppCompatTextView tvTimeValidityTitle, @NonNull AppCompatTextView txvItemOrderPlaced,
      @NonNull AppCompatTextView txvLabelTopPicksLoadingInviteCard,
      @NonNull AppCompatTextView txvLabelTopPicksLoadingTopPicksOrder,
      @NonNull AppCompatTextView txvOrderPlaced, @NonNull AppCompatTextView txvShowMoreOrderPlaced,
      @NonNull AppCompatImageView viewLineBelowFund) {
    // Each assignment stores the argument of the same name. The fields are final, so nothing can
    // rebind them after this point.
    this.rootView = rootView;
    this.animationView = animationView;
    this.btnGoToDashboard = btnGoToDashboard;
    this.btnRefer = btnRefer;
    this.btnReloadInviteCard = btnReloadInviteCard;
    this.btnReloadTopPicksOrder = btnReloadTopPicksOrder;
    this.cardInvitesSent = cardInvitesSent;
    this.constraintInviteVertical = constraintInviteVertical;
    this.constraintNoDataNullInviteCard = constraintNoDataNullInviteCard;
    this.constraintNoDataNullTopPicksOrder = constraintNoDataNullTopPicksOrder;
    this.constraintOrderId = constraintOrderId;
    this.constraintOrderInformation = constraintOrderInformation;
    this.constraintOrderPlaced = constraintOrderPlaced;
    this.constraintOrderQuantity = constraintOrderQuantity;
    this.constraintOtherPicks = constraintOtherPicks;
    this.constraintReferEarn = constraintReferEarn;
    this.constraintReviewAmount = constraintReviewAmount;
    this.constraintReviewEstimatedCredit = constraintReviewEstimatedCredit;
    this.constraintReviewFee = constraintReviewFee;
    this.constraintReviewOrderType = constraintReviewOrderType;
    this.goToDashboard = goToDashboard;
    this.guideline1 = guideline1;
    this.imgGift = imgGift;
    this.imgMarketDivider = imgMarketDivider;
    this.imgMarketDivider1 = imgMarketDivider1;
    this.imgMarketDivider2 = imgMarketDivider2;
    this.imgMarketDivider3 = imgMarketDivider3;
    this.imgMegaphone = imgMegaphone;
    this.imgNoDataInviteCard = imgNoDataInviteCard;
    this.imgNoDataTopPicksOrder = imgNoDataTopPicksOrder;
    this.imgRightArrow = imgRightArrow;
    this.invitesSentVertical = invitesSentVertical;
    this.labelKnowMore = labelKnowMore;
    this.labelShare = labelShare;
    this.labelTopPicksFor = labelTopPicksFor;
    this.labelViewOrderHistory = labelViewOrderHistory;
    this.labelWillExecuted = labelWillExecuted;
    this.linearCommonNoDataInviteCard = linearCommonNoDataInviteCard;
    this.linearCommonNoDataTopPicksOrder = linearCommonNoDataTopPicksOrder;
    this.mainContent = mainContent;
    this.mainTradesOrderPlaced = mainTradesOrderPlaced;
    this.materialCardViewHistory = materialCardViewHistory;
    this.recyclerOtherPicksOrder = recyclerOtherPicksOrder;
    this.recyclerStackImage = recyclerStackImage;
    this.stackViewMarketOrderPlaced = stackViewMarketOrderPlaced;
    this.tvCashBackTitle = tvCashBackTitle;
    this.tvCashRewardsTitle = tvCashRewardsTitle;
    this.tvForCashbackValue = tvForCashbackValue;
    this.tvHeading = tvHeading;
    this.tvSubtitle = tvSubtitle;
    this.tvTimeValidity = tvTimeValidity;
    this.tvTimeValidityTitle = tvTimeValidityTitle;
    this.txvItemOrderPlaced = txvItemOrderPlaced;
    this.txvLabelTopPicksLoadingInviteCard = txvLabelTopPicksLoadingInviteCard;
    this.txvLabelTopPicksLoadingTopPicksOrder = txvLabelTopPicksLoadingTopPicksOrder;
    this.txvOrderPlaced = txvOrderPlaced;
    this.txvShowMoreOrderPlaced = txvShowMoreOrderPlaced;
    this.viewLineBelowFund = viewLineBelowFund;
  }

  /**
   * Returns the root stored by the constructor. No lookup or inflation happens here.
   */
  @NonNull
  public final ConstraintLayout getRootView() {
    return rootView;
  }
}
