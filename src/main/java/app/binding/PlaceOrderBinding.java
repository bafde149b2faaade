/*
 * Inflates the order-review layout and collects its 32 child views into public final fields. Eight
 * of them are bindings of included sub-layouts, such as the expiry row, fee details, processing
 * overlay and shimmer placeholder. inflate inflates with no parent, looks up each required id in a
 * fixed order, wraps each included layout with its own bind method, and hands everything to the
 * constructor. The first lookup that returns null stops the sequence and throws with that view's
 * resource name, so a partly filled binding is never returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.ncorti.slidetoact.SlideToActView;
import com.talvaren.android.R;

public final class PlaceOrderBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A SlideToActView rather than a button, so the place-order control is a slide control from that
   * library.
   */
  @NonNull
  public final SlideToActView btnPlaceOrder;

  @NonNull
  public final ConstraintLayout clData;

  /**
   * Binding of the included expiry-date layout, built by ExpiryDateBinding.bind from the view
   * found under R.id.constraint_expiry_date. The raw view itself is not stored.
   */
  @NonNull
  public final ExpiryDateBinding constraintExpiryDate;

  @NonNull
  public final ConstraintLayout constraintOrderInformation;

  /**
   * The review-amount include is found under R.id.constraint_review_amount and wrapped as a
   * PriceRowBinding.
   */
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
   * An androidx CardView, while the other cards on this screen are MaterialCardView. The cast in
   * inflate must match the element type the layout declares.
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

  /**
   * The processing overlay uses the same ProgressOverlayBinding type as the progress layouts of
   * the confirm-password, language and sign-up screens in this package.
   */
  @NonNull
  public final ProgressOverlayBinding layoutProcessing;

  @NonNull
  public final PtpFeesBinding layoutPtp;

  @NonNull
  public final ConstraintLayout layoutTop;

  /**
   * Typed as ShimmerBinding2, not the ShimmerBinding3 class in this package, so shimmerProgress
   * exposes whatever ShimmerBinding2 holds.
   */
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

  @NonNull
  public final MaterialCardView viewOrderExecute;

  /**
   * Typed as plain View, so inflate applies no cast when it looks this view up.
   */
  @NonNull
  public final View viewOrderInformation;

  /**
   * Stores every argument unchanged. The parameters follow the same order as the lookups in
   * inflate, which passes them by position. Because neighbouring parameters often share a type,
   * reordering either side can silently swap views and still compile.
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

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates R.layout.activity_new_trades_review_order with no parent and binds its views.
   */
  @NonNull
  public static PlaceOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached here and no container supplies layout parameters; callers add getRoot()
    // themselves.
    View rootView = inflater.inflate(R.layout.activity_new_trades_review_order, null, false);
    int id;
    // Each lookup sets id first, so a break leaves the block with the id of the first
    // required view that is missing.
    missingId: {
      // Resource ids keep the layout's snake_case spelling, as in btn_place_order, while fields
      // use camel case. Search the layout by the id, not by the field name.
      id = R.id.btn_place_order;
      // The cast runs before the null check, so a view of another type under this id throws
      // ClassCastException instead of the missing-view exception.
      SlideToActView btnPlaceOrder = (SlideToActView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (btnPlaceOrder == null) {
        break missingId;
      }

      id = R.id.clData;
      ConstraintLayout clData = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (clData == null) {
        break missingId;
      }

      id = R.id.constraint_expiry_date;
      // Included layouts are fetched as plain View and null-checked before their bind call, so
      // bind only ever receives a view that was found.
      View constraintExpiryDate = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (constraintExpiryDate == null) {
        break missingId;
      }
      // Binding happens in step with the lookups, so anything bind throws stops inflate before
      // later ids are checked.
      ExpiryDateBinding binding_constraintExpiryDate = ExpiryDateBinding.bind(constraintExpiryDate);

      id = R.id.constraint_order_information;
      ConstraintLayout constraintOrderInformation = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (constraintOrderInformation == null) {
        break missingId;
      }

      id = R.id.constraint_review_amount;
      View constraintReviewAmount = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (constraintReviewAmount == null) {
        break missingId;
      }
      // Only the PriceRowBinding moves on to the constructor; the raw view goes out of use after
      // this line.
      PriceRowBinding binding_constraintReviewAmount = PriceRowBinding.bind(constraintReviewAmount);

      id = R.id.constraint_review_order_type;
      View constraintReviewOrderType = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (constraintReviewOrderType == null) {
        break missingId;
      }
      OrderTypeItemBinding binding_constraintReviewOrderType = OrderTypeItemBinding.bind(constraintReviewOrderType);

      id = R.id.constraintReviewQuantity;
      View constraintReviewQuantity = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (constraintReviewQuantity == null) {
        break missingId;
      }
      // The quantity include becomes a SharesQuantityBinding, matching the
      // constraintReviewQuantity field type.
      SharesQuantityBinding binding_constraintReviewQuantity = SharesQuantityBinding.bind(constraintReviewQuantity);

      id = R.id.cvBottomCard;
      MaterialCardView cvBottomCard = (MaterialCardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (cvBottomCard == null) {
        break missingId;
      }

      id = R.id.cvOrderNotExecute;
      MaterialCardView cvOrderNotExecute = (MaterialCardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (cvOrderNotExecute == null) {
        break missingId;
      }

      id = R.id.cvTradeDetails;
      // This cast targets CardView, so the element in the layout must be a CardView or a subclass
      // of it.
      CardView cvTradeDetails = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (cvTradeDetails == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivLiveMarket;
      AppCompatImageView ivLiveMarket = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (ivLiveMarket == null) {
        break missingId;
      }

      id = R.id.ivSymbol;
      AppCompatImageView ivSymbol = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (ivSymbol == null) {
        break missingId;
      }

      // The lookup order decides which id gets reported. If both ivSymbol and tvSymbolName are
      // absent, the break happens at ivSymbol and the message names that id.
      id = R.id.labelOrderExecuted;
      AppCompatTextView labelOrderExecuted = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (labelOrderExecuted == null) {
        break missingId;
      }

      id = R.id.layout_fees;
      View layoutFees = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (layoutFees == null) {
        break missingId;
      }
      // The fee-details include is wrapped as FeesDetailsBinding before the ConstraintLayout
      // lookups that follow.
      FeesDetailsBinding binding_layoutFees = FeesDetailsBinding.bind(layoutFees);

      id = R.id.layoutMain;
      ConstraintLayout layoutMain = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.layoutMainOrderNotExecute;
      ConstraintLayout layoutMainOrderNotExecute = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (layoutMainOrderNotExecute == null) {
        break missingId;
      }

      // layoutMain, layoutMainOrderNotExecute and layoutOrderDetailsMain are all ConstraintLayouts
      // looked up back to back. Their ids must stay distinct in the layout, or the same view would
      // be bound twice.
      id = R.id.layoutOrderDetailsMain;
      ConstraintLayout layoutOrderDetailsMain = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (layoutOrderDetailsMain == null) {
        break missingId;
      }

      id = R.id.layoutProcessing;
      View layoutProcessing = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (layoutProcessing == null) {
        break missingId;
      }
      ProgressOverlayBinding binding_layoutProcessing = ProgressOverlayBinding.bind(layoutProcessing);

      id = R.id.layout_ptp;
      View layoutPtp = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (layoutPtp == null) {
        break missingId;
      }
      // The include under R.id.layout_ptp is wrapped as PtpFeesBinding, matching the layoutPtp
      // field.
      PtpFeesBinding binding_layoutPtp = PtpFeesBinding.bind(layoutPtp);

      id = R.id.layoutTop;
      ConstraintLayout layoutTop = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.shimmerProgress;
      View shimmerProgress = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (shimmerProgress == null) {
        break missingId;
      }
      // Only this ShimmerBinding2 is passed on, matching the shimmerProgress field type.
      ShimmerBinding2 binding_shimmerProgress = ShimmerBinding2.bind(shimmerProgress);

      id = R.id.tvSymbolDesc;
      AppCompatTextView tvSymbolDesc = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvSymbolDesc == null) {
        break missingId;
      }

      id = R.id.tvSymbolHighLowValue;
      AppCompatTextView tvSymbolHighLowValue = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvSymbolHighLowValue == null) {
        break missingId;
      }

      id = R.id.tvSymbolName;
      AppCompatTextView tvSymbolName = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvSymbolName == null) {
        break missingId;
      }

      id = R.id.tvSymbolValue;
      AppCompatTextView tvSymbolValue = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvSymbolValue == null) {
        break missingId;
      }

      id = R.id.tvTradesBuy;
      AppCompatTextView tvTradesBuy = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvTradesBuy == null) {
        break missingId;
      }

      // The three total and placing labels use underscore ids (txv_total_label and the rest)
      // although their fields are camel case.
      id = R.id.txv_total_label;
      AppCompatTextView txvTotalLabel = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvTotalLabel == null) {
        break missingId;
      }

      id = R.id.txv_total_value_label;
      AppCompatTextView txvTotalValueLabel = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvTotalValueLabel == null) {
        break missingId;
      }

      id = R.id.txv_you_are_placing_label;
      AppCompatTextView txvYouArePlacingLabel = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvYouArePlacingLabel == null) {
        break missingId;
      }

      id = R.id.viewOrderExecute;
      MaterialCardView viewOrderExecute = (MaterialCardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (viewOrderExecute == null) {
        break missingId;
      }

      id = R.id.viewOrderInformation;
      // Looked up without a cast because the field is a plain View; any view type with this id
      // passes.
      View viewOrderInformation = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (viewOrderInformation == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list exactly. For example,
      // layoutMain, layoutMainOrderNotExecute and layoutOrderDetailsMain sit next to each other
      // and share a type, so swapping two of them would compile and bind the wrong views.
      return new PlaceOrderBinding((ConstraintLayout) rootView, btnPlaceOrder, clData, binding_constraintExpiryDate, constraintOrderInformation, binding_constraintReviewAmount, binding_constraintReviewOrderType, binding_constraintReviewQuantity, cvBottomCard, cvOrderNotExecute, cvTradeDetails, ivBack, ivLiveMarket, ivSymbol, labelOrderExecuted, binding_layoutFees, layoutMain, layoutMainOrderNotExecute, layoutOrderDetailsMain, binding_layoutProcessing, binding_layoutPtp, layoutTop, binding_shimmerProgress, tvSymbolDesc, tvSymbolHighLowValue, tvSymbolName, tvSymbolValue, tvTradesBuy, txvTotalLabel, txvTotalValueLabel, txvYouArePlacingLabel, viewOrderExecute, viewOrderInformation);
    }
    // This line is reached only through a break. getResourceName turns the stored id into its
    // package:id/entry form, so a missing ivBack gives a name ending in id/ivBack.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, so inflate fails with that type whenever any of
    // the required views is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
