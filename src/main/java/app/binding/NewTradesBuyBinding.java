/*
 * Gives typed access to the views of the buy-trade screen layout by inflating that layout once and
 * resolving each child through its resource ID. inflate creates a view tree that has no parent. It
 * looks up each required child in a fixed order, wraps four shimmer placeholders in their own
 * binding objects and hands everything to the constructor. getRoot then gives the caller the
 * top-level ConstraintLayout to attach. All fields are final and set only in the constructor, so a
 * binding never changes which views it points at. If a required child is absent, inflate throws a
 * NullPointerException naming that resource instead of returning a binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.datastore.preferences.b_2;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.WrappingViewPagerDashboard;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.ncorti.slidetoact.SlideToActView;

/**
 * Holds only references and adds no behaviour of its own. Callers read the public final fields
 * directly, and the root is reachable only through getRoot. Nothing here clears or releases the
 * views, so a binding keeps its whole view tree reachable for as long as the binding itself is
 * held.
 */
public final class NewTradesBuyBinding {

  /**
   * Kept private so the root is exposed only through getRoot. When built by inflate it is the same
   * object as formTradesBuy, because both arguments come from the inflated root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomMaterialButton btnReviewOrder;

  @NonNull
  public final SlideToActView btnSlideReviewOrder;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout cl2;

  @NonNull
  public final ConstraintLayout clBuying;

  @NonNull
  public final ConstraintLayout clData;

  @NonNull
  public final ConstraintLayout clFractionPro;

  @NonNull
  public final ConstraintLayout clFractionProMain;

  @NonNull
  public final ConstraintLayout clLiveMarket;

  @NonNull
  public final ConstraintLayout clLiveMarketMain;

  @NonNull
  public final ConstraintLayout clMarket;

  @NonNull
  public final ConstraintLayout clStockDetails;

  @NonNull
  public final ConstraintLayout constraintButton;

  @NonNull
  public final MaterialCardView cvBottomCard;

  @NonNull
  public final MaterialCardView cvStockDetails;

  /**
   * Not resolved by an ID lookup. inflate assigns the inflated root itself, so this field and
   * rootView refer to one ConstraintLayout, and changes made through either are seen by both.
   */
  @NonNull
  public final ConstraintLayout formTradesBuy;

  @NonNull
  public final AppCompatImageView imgSymbol;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivDivider;

  @NonNull
  public final ImageView ivExpandBuyingPower;

  @NonNull
  public final AppCompatImageView ivLiveMarket;

  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final ConstraintLayout layoutOrderDetailsMain;

  @NonNull
  public final LinearLayout llCloseMarketLabel;

  @NonNull
  public final RadioButton rbFraction;

  @NonNull
  public final RadioButton rbPro;

  @NonNull
  public final RadioGroup rgFractionPro;

  @NonNull
  public final HorizontalScrollView scrollView;

  /**
   * A nested binding for the buying-power shimmer placeholder rather than a raw view. inflate
   * builds it through ShimmerBinding2.bind, unlike the other three shimmer bindings, which it
   * constructs directly.
   */
  @NonNull
  public final ShimmerBinding2 shimmerBuyingPowerDetails;

  /**
   * A nested binding whose constructor receives the same ShimmerFrameLayout twice. The two views
   * it holds are therefore one object.
   */
  @NonNull
  public final ShimmerBinding3 shimmerFractionProDetails;

  /**
   * Built like shimmerFractionProDetails, from one ShimmerFrameLayout passed as both constructor
   * arguments.
   */
  @NonNull
  public final ShimmerBinding4 shimmerMarket;

  /**
   * Built from one ShimmerFrameLayout passed as both arguments to ShimmerLayoutBinding's
   * constructor.
   */
  @NonNull
  public final ShimmerLayoutBinding shimmerStockDetails;

  @NonNull
  public final AppCompatTextView tvAmountHeld;

  @NonNull
  public final AppCompatTextView tvAmountHeldValue;

  @NonNull
  public final AppCompatTextView tvBuyingPower;

  @NonNull
  public final AppCompatTextView tvBuyingPowerValue;

  @NonNull
  public final AppCompatTextView tvCashInTransit;

  @NonNull
  public final AppCompatTextView tvCashInTransitValue;

  @NonNull
  public final AppCompatTextView tvCashInUs;

  @NonNull
  public final AppCompatTextView tvCashInUsValue;

  @NonNull
  public final AppCompatTextView tvError;

  @NonNull
  public final AppCompatTextView tvTradesBuy;

  @NonNull
  public final AppCompatTextView txvCheckYesBankBal;

  /**
   * Typed as plain TextView rather than AppCompatTextView, so inflate's cast accepts any TextView
   * found under this ID.
   */
  @NonNull
  public final TextView txvCloseMarketLabel;

  @NonNull
  public final AppCompatTextView txvClosePrice;

  @NonNull
  public final AppCompatTextView txvClosePriceValue;

  @NonNull
  public final AppCompatTextView txvOpenPrice;

  @NonNull
  public final AppCompatTextView txvOpenPriceValue;

  @NonNull
  public final AppCompatTextView txvSymbolDesc;

  @NonNull
  public final AppCompatTextView txvSymbolHighLowValue;

  @NonNull
  public final AppCompatTextView txvSymbolName;

  @NonNull
  public final AppCompatTextView txvSymbolValue;

  /**
   * Typed as plain View, so inflate does no cast for it and any view class with this ID satisfies
   * the lookup.
   */
  @NonNull
  public final View view;

  @NonNull
  public final WrappingViewPagerDashboard viewPagerSelectOrderType;

  public NewTradesBuyBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomMaterialButton btnReviewOrder, @NonNull SlideToActView btnSlideReviewOrder,
      @NonNull ConstraintLayout cl1, @NonNull ConstraintLayout cl2,
      @NonNull ConstraintLayout clBuying, @NonNull ConstraintLayout clData,
      @NonNull ConstraintLayout clFractionPro, @NonNull ConstraintLayout clFractionProMain,
      @NonNull ConstraintLayout clLiveMarket, @NonNull ConstraintLayout clLiveMarketMain,
      @NonNull ConstraintLayout clMarket, @NonNull ConstraintLayout clStockDetails,
      @NonNull ConstraintLayout constraintButton, @NonNull MaterialCardView cvBottomCard,
      @NonNull MaterialCardView cvStockDetails, @NonNull ConstraintLayout formTradesBuy,
      @NonNull AppCompatImageView imgSymbol, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivDivider, @NonNull ImageView ivExpandBuyingPower,
      @NonNull AppCompatImageView ivLiveMarket, @NonNull ConstraintLayout layoutMain,
      @NonNull ConstraintLayout layoutOrderDetailsMain, @NonNull LinearLayout llCloseMarketLabel,
      @NonNull RadioButton rbFraction, @NonNull RadioButton rbPro, @NonNull RadioGroup rgFractionPro,
      @NonNull HorizontalScrollView scrollView, @NonNull ShimmerBinding2 shimmerBuyingPowerDetails,
      @NonNull ShimmerBinding3 shimmerFractionProDetails, @NonNull ShimmerBinding4 shimmerMarket,
      @NonNull ShimmerLayoutBinding shimmerStockDetails, @NonNull AppCompatTextView tvAmountHeld,
      @NonNull AppCompatTextView tvAmountHeldValue, @NonNull AppCompatTextView tvBuyingPower,
      @NonNull AppCompatTextView tvBuyingPowerValue, @NonNull AppCompatTextView tvCashInTransit,
      @NonNull AppCompatTextView tvCashInTransitValue, @NonNull AppCompatTextView tvCashInUs,
      @NonNull AppCompatTextView tvCashInUsValue, @NonNull AppCompatTextView tvError,
      @NonNull AppCompatTextView tvTradesBuy, @NonNull AppCompatTextView txvCheckYesBankBal,
      @NonNull TextView txvCloseMarketLabel, @NonNull AppCompatTextView txvClosePrice,
      @NonNull AppCompatTextView txvClosePriceValue, @NonNull AppCompatTextView txvOpenPrice,
      @NonNull AppCompatTextView txvOpenPriceValue, @NonNull AppCompatTextView txvSymbolDesc,
      @NonNull AppCompatTextView txvSymbolHighLowValue, @NonNull AppCompatTextView txvSymbolName,
      @NonNull AppCompatTextView txvSymbolValue, @NonNull View view,
      @NonNull WrappingViewPagerDashboard viewPagerSelectOrderType) {
    // Assigned alongside formTradesBuy further down. When inflate is the caller, both receive the
    // same root object.
    this.rootView = rootView;
    this.btnReviewOrder = btnReviewOrder;
    this.btnSlideReviewOrder = btnSlideReviewOrder;
    this.cl1 = cl1;
    this.cl2 = cl2;
    this.clBuying = clBuying;
    this.clData = clData;
    this.clFractionPro = clFractionPro;
    this.clFractionProMain = clFractionProMain;
    this.clLiveMarket = clLiveMarket;
    this.clLiveMarketMain = clLiveMarketMain;
    this.clMarket = clMarket;
    this.clStockDetails = clStockDetails;
    this.constraintButton = constraintButton;
    this.cvBottomCard = cvBottomCard;
    this.cvStockDetails = cvStockDetails;
    this.formTradesBuy = formTradesBuy;
    this.imgSymbol = imgSymbol;
    this.ivBack = ivBack;
    this.ivDivider = ivDivider;
    this.ivExpandBuyingPower = ivExpandBuyingPower;
    this.ivLiveMarket = ivLiveMarket;
    this.layoutMain = layoutMain;
    this.layoutOrderDetailsMain = layoutOrderDetailsMain;
    this.llCloseMarketLabel = llCloseMarketLabel;
    this.rbFraction = rbFraction;
    this.rbPro = rbPro;
    this.rgFractionPro = rgFractionPro;
    this.scrollView = scrollView;
    // The nested shimmer bindings are stored as built, so this binding shares their view
    // references rather than holding separate copies.
    this.shimmerBuyingPowerDetails = shimmerBuyingPowerDetails;
    this.shimmerFractionProDetails = shimmerFractionProDetails;
    this.shimmerMarket = shimmerMarket;
    this.shimmerStockDetails = shimmerStockDetails;
    this.tvAmountHeld = tvAmountHeld;
    this.tvAmountHeldValue = tvAmountHeldValue;
    this.tvBuyingPower = tvBuyingPower;
    this.tvBuyingPowerValue = tvBuyingPowerValue;
    this.tvCashInTransit = tvCashInTransit;
    this.tvCashInTransitValue = tvCashInTransitValue;
    this.tvCashInUs = tvCashInUs;
    this.tvCashInUsValue = tvCashInUsValue;
    this.tvError = tvError;
    this.tvTradesBuy = tvTradesBuy;
    this.txvCheckYesBankBal = txvCheckYesBankBal;
    this.txvCloseMarketLabel = txvCloseMarketLabel;
    this.txvClosePrice = txvClosePrice;
    this.txvClosePriceValue = txvClosePriceValue;
    this.txvOpenPrice = txvOpenPrice;
    this.txvOpenPriceValue = txvOpenPriceValue;
    this.txvSymbolDesc = txvSymbolDesc;
    this.txvSymbolHighLowValue = txvSymbolHighLowValue;
    this.txvSymbolName = txvSymbolName;
    this.txvSymbolValue = txvSymbolValue;
    this.view = view;
    this.viewPagerSelectOrderType = viewPagerSelectOrderType;
  }

  /**
   * Returns the inflated root. inflate attached that tree to no parent, so the caller must add it
   * to a window or container before anything on this screen can show.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates activity_new_trades_buy and resolves each required child in turn, exiting the
   * labelled block on the first null lookup. Each view is cast to its field type at the point of
   * lookup. If every lookup succeeds, the method returns a fully populated binding; otherwise it
   * throws without creating one.
   */
  @NonNull
  public static NewTradesBuyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attachToRoot false leaves the tree detached. LayoutInflater also
    // ignores the root tag's layout_ attributes when no parent is given, so any sizing the root
    // needs comes from where the caller later attaches it.
    View rootView = inflater.inflate(R.layout.activity_new_trades_buy, null, false);
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // break missingId skips straight to the code after this block with id still holding the
    // resource that failed. When every lookup succeeds, the return at the end of the block exits
    // before the throw is reached.
    missingId: {
      // Because lookups run in this order, the order decides which ID gets reported when several
      // views are missing. For example, if both btnReviewOrder and tvError are absent, the message
      // names btnReviewOrder, since its check comes first and ends the block.
      id = R.id.btnReviewOrder;
      // The cast runs before the null check. A view that exists under this ID but has another type
      // raises ClassCastException rather than the missing-view message, and a null result casts
      // without error.
      CustomMaterialButton btnReviewOrder = (CustomMaterialButton) b_2.findChildViewById(rootView, id);
      if (btnReviewOrder == null) {
        break missingId;
      }

      id = R.id.btnSlideReviewOrder;
      SlideToActView btnSlideReviewOrder = (SlideToActView) b_2.findChildViewById(rootView, id);
      if (btnSlideReviewOrder == null) {
        break missingId;
      }

      id = R.id.cl1;
      ConstraintLayout cl1 = (ConstraintLayout) b_2.findChildViewById(rootView, id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.cl2;
      ConstraintLayout cl2 = (ConstraintLayout) b_2.findChildViewById(rootView, id);
      if (cl2 == null) {
        break missingId;
      }

      id = R.id.clBuying;
      ConstraintLayout clBuying = (ConstraintLayout) b_2.findChildViewById(rootView, id);
      if (clBuying == null) {
        break missingId;
      }

      id = R.id.clData;
      ConstraintLayout clData = (ConstraintLayout) b_2.findChildViewById(rootView, id);
      if (clData == null) {
        break missingId;
      }

      id = R.id.clFractionPro;
      ConstraintLayout clFractionPro = (ConstraintLayout) b_2.findChildViewById(rootView, id);
      if (clFractionPro == null) {
        break missingId;
      }

      id = R.id.clFractionProMain;
      ConstraintLayout clFractionProMain = (ConstraintLayout) b_2.findChildViewById(rootView, id);
      if (clFractionProMain == null) {
        break missingId;
      }

      id = R.id.clLiveMarket;
      ConstraintLayout clLiveMarket = (ConstraintLayout) b_2.findChildViewById(rootView, id);
      if (clLiveMarket == null) {
        break missingId;
      }

      id = R.id.clLiveMarketMain;
      ConstraintLayout clLiveMarketMain = (ConstraintLayout) b_2.findChildViewById(rootView, id);
      if (clLiveMarketMain == null) {
        break missingId;
      }

      id = R.id.clMarket;
      ConstraintLayout clMarket = (ConstraintLayout) b_2.findChildViewById(rootView, id);
      if (clMarket == null) {
        break missingId;
      }

      id = R.id.clStockDetails;
      ConstraintLayout clStockDetails = (ConstraintLayout) b_2.findChildViewById(rootView, id);
      if (clStockDetails == null) {
        break missingId;
      }

      // The resource is named constraint_button while the field is constraintButton. A failure
      // here therefore reports the snake-case resource name, not the field name.
      id = R.id.constraint_button;
      ConstraintLayout constraintButton = (ConstraintLayout) b_2.findChildViewById(rootView, id);
      if (constraintButton == null) {
        break missingId;
      }

      id = R.id.cvBottomCard;
      MaterialCardView cvBottomCard = (MaterialCardView) b_2.findChildViewById(rootView, id);
      if (cvBottomCard == null) {
        break missingId;
      }

      id = R.id.cvStockDetails;
      MaterialCardView cvStockDetails = (MaterialCardView) b_2.findChildViewById(rootView, id);
      if (cvStockDetails == null) {
        break missingId;
      }

      // Needs no lookup and so can never trigger the missing-view path. This cast fails with
      // ClassCastException if the layout's root element is not a ConstraintLayout.
      ConstraintLayout formTradesBuy = (ConstraintLayout) rootView;

      id = R.id.imgSymbol;
      AppCompatImageView imgSymbol = (AppCompatImageView) b_2.findChildViewById(rootView, id);
      if (imgSymbol == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = (AppCompatImageView) b_2.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivDivider;
      AppCompatImageView ivDivider = (AppCompatImageView) b_2.findChildViewById(rootView, id);
      if (ivDivider == null) {
        break missingId;
      }

      // Cast to plain ImageView, unlike the neighbouring AppCompatImageView fields, so any
      // ImageView subclass under this ID is accepted.
      id = R.id.ivExpandBuyingPower;
      ImageView ivExpandBuyingPower = (ImageView) b_2.findChildViewById(rootView, id);
      if (ivExpandBuyingPower == null) {
        break missingId;
      }

      id = R.id.ivLiveMarket;
      AppCompatImageView ivLiveMarket = (AppCompatImageView) b_2.findChildViewById(rootView, id);
      if (ivLiveMarket == null) {
        break missingId;
      }

      id = R.id.layoutMain;
      ConstraintLayout layoutMain = (ConstraintLayout) b_2.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.layoutOrderDetailsMain;
      ConstraintLayout layoutOrderDetailsMain = (ConstraintLayout) b_2.findChildViewById(rootView, id);
      if (layoutOrderDetailsMain == null) {
        break missingId;
      }

      id = R.id.llCloseMarketLabel;
      LinearLayout llCloseMarketLabel = (LinearLayout) b_2.findChildViewById(rootView, id);
      if (llCloseMarketLabel == null) {
        break missingId;
      }

      id = R.id.rbFraction;
      RadioButton rbFraction = (RadioButton) b_2.findChildViewById(rootView, id);
      if (rbFraction == null) {
        break missingId;
      }

      id = R.id.rbPro;
      RadioButton rbPro = (RadioButton) b_2.findChildViewById(rootView, id);
      if (rbPro == null) {
        break missingId;
      }

      id = R.id.rgFractionPro;
      RadioGroup rgFractionPro = (RadioGroup) b_2.findChildViewById(rootView, id);
      if (rgFractionPro == null) {
        break missingId;
      }

      id = R.id.scrollView;
      HorizontalScrollView scrollView = (HorizontalScrollView) b_2.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shimmerBuyingPowerDetails;
      // Kept as a plain View for now. Its wrapper binding is created only after the null check, so
      // a missing placeholder is reported by ID like any other view.
      View shimmerBuyingPowerDetails = b_2.findChildViewById(rootView, id);
      if (shimmerBuyingPowerDetails == null) {
        break missingId;
      }
      // Wrapping happens right after the check passes, so bind never receives null from this
      // method.
      ShimmerBinding2 binding_shimmerBuyingPowerDetails = ShimmerBinding2.bind(shimmerBuyingPowerDetails);

      id = R.id.shimmerFractionProDetails;
      View shimmerFractionProDetails = b_2.findChildViewById(rootView, id);
      if (shimmerFractionProDetails == null) {
        break missingId;
      }
      // The found view is cast to ShimmerFrameLayout and passed as both constructor arguments. A
      // view of another type under this ID raises ClassCastException here rather than a
      // missing-view error.
      ShimmerBinding3 binding_shimmerFractionProDetails = new ShimmerBinding3((ShimmerFrameLayout) shimmerFractionProDetails,
          (ShimmerFrameLayout) shimmerFractionProDetails);

      id = R.id.shimmerMarket;
      View shimmerMarket = b_2.findChildViewById(rootView, id);
      if (shimmerMarket == null) {
        break missingId;
      }
      // Follows the same pattern as the fraction-pro placeholder: one ShimmerFrameLayout is passed
      // twice, and a wrong view type fails at the cast.
      ShimmerBinding4 binding_shimmerMarket = new ShimmerBinding4((ShimmerFrameLayout) shimmerMarket,
          (ShimmerFrameLayout) shimmerMarket);

      id = R.id.shimmerStockDetails;
      View shimmerStockDetails = b_2.findChildViewById(rootView, id);
      if (shimmerStockDetails == null) {
        break missingId;
      }
      // Follows the same pattern again, with one ShimmerFrameLayout serving as both arguments of
      // ShimmerLayoutBinding.
      ShimmerLayoutBinding binding_shimmerStockDetails = new ShimmerLayoutBinding((ShimmerFrameLayout) shimmerStockDetails,
          (ShimmerFrameLayout) shimmerStockDetails);

      id = R.id.tvAmountHeld;
      AppCompatTextView tvAmountHeld = (AppCompatTextView) b_2.findChildViewById(rootView, id);
      if (tvAmountHeld == null) {
        break missingId;
      }

      id = R.id.tvAmountHeldValue;
      AppCompatTextView tvAmountHeldValue = (AppCompatTextView) b_2.findChildViewById(rootView, id);
      if (tvAmountHeldValue == null) {
        break missingId;
      }

      id = R.id.tvBuyingPower;
      AppCompatTextView tvBuyingPower = (AppCompatTextView) b_2.findChildViewById(rootView, id);
      if (tvBuyingPower == null) {
        break missingId;
      }

      id = R.id.tvBuyingPowerValue;
      AppCompatTextView tvBuyingPowerValue = (AppCompatTextView) b_2.findChildViewById(rootView, id);
      if (tvBuyingPowerValue == null) {
        break missingId;
      }

      id = R.id.tvCashInTransit;
      AppCompatTextView tvCashInTransit = (AppCompatTextView) b_2.findChildViewById(rootView, id);
      if (tvCashInTransit == null) {
        break missingId;
      }

      id = R.id.tvCashInTransitValue;
      AppCompatTextView tvCashInTransitValue = (AppCompatTextView) b_2.findChildViewById(rootView, id);
      if (tvCashInTransitValue == null) {
        break missingId;
      }

      id = R.id.tvCashInUs;
      AppCompatTextView tvCashInUs = (AppCompatTextView) b_2.findChildViewById(rootView, id);
      if (tvCashInUs == null) {
        break missingId;
      }

      id = R.id.tvCashInUsValue;
      AppCompatTextView tvCashInUsValue = (AppCompatTextView) b_2.findChildViewById(rootView, id);
      if (tvCashInUsValue == null) {
        break missingId;
      }

      id = R.id.tvError;
      AppCompatTextView tvError = (AppCompatTextView) b_2.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvTradesBuy;
      AppCompatTextView tvTradesBuy = (AppCompatTextView) b_2.findChildViewById(rootView, id);
      if (tvTradesBuy == null) {
        break missingId;
      }

      // The snake-case resource ID maps to the camel-case field txvCheckYesBankBal. An error
      // message for this view would show the snake-case name.
      id = R.id.txv_check_yes_bank_bal;
      AppCompatTextView txvCheckYesBankBal = (AppCompatTextView) b_2.findChildViewById(rootView, id);
      if (txvCheckYesBankBal == null) {
        break missingId;
      }

      // This cast targets TextView, matching the field's wider type, so a plain TextView in the
      // layout passes here.
      id = R.id.txvCloseMarketLabel;
      TextView txvCloseMarketLabel = (TextView) b_2.findChildViewById(rootView, id);
      if (txvCloseMarketLabel == null) {
        break missingId;
      }

      id = R.id.txvClosePrice;
      AppCompatTextView txvClosePrice = (AppCompatTextView) b_2.findChildViewById(rootView, id);
      if (txvClosePrice == null) {
        break missingId;
      }

      id = R.id.txvClosePriceValue;
      AppCompatTextView txvClosePriceValue = (AppCompatTextView) b_2.findChildViewById(rootView, id);
      if (txvClosePriceValue == null) {
        break missingId;
      }

      id = R.id.txvOpenPrice;
      AppCompatTextView txvOpenPrice = (AppCompatTextView) b_2.findChildViewById(rootView, id);
      if (txvOpenPrice == null) {
        break missingId;
      }

      id = R.id.txvOpenPriceValue;
      AppCompatTextView txvOpenPriceValue = (AppCompatTextView) b_2.findChildViewById(rootView, id);
      if (txvOpenPriceValue == null) {
        break missingId;
      }

      id = R.id.txvSymbolDesc;
      AppCompatTextView txvSymbolDesc = (AppCompatTextView) b_2.findChildViewById(rootView, id);
      if (txvSymbolDesc == null) {
        break missingId;
      }

      id = R.id.txvSymbolHighLowValue;
      AppCompatTextView txvSymbolHighLowValue = (AppCompatTextView) b_2.findChildViewById(rootView, id);
      if (txvSymbolHighLowValue == null) {
        break missingId;
      }

      id = R.id.txvSymbolName;
      AppCompatTextView txvSymbolName = (AppCompatTextView) b_2.findChildViewById(rootView, id);
      if (txvSymbolName == null) {
        break missingId;
      }

      id = R.id.txvSymbolValue;
      AppCompatTextView txvSymbolValue = (AppCompatTextView) b_2.findChildViewById(rootView, id);
      if (txvSymbolValue == null) {
        break missingId;
      }

      id = R.id.view;
      // No cast is applied, so only absence, never a type mismatch, can fail this lookup.
      View view = b_2.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.viewPagerSelectOrderType;
      // This is the last lookup. Reaching the return below means every earlier check found its
      // view.
      WrappingViewPagerDashboard viewPagerSelectOrderType = (WrappingViewPagerDashboard) b_2.findChildViewById(rootView, id);
      if (viewPagerSelectOrderType == null) {
        break missingId;
      }

      // The root is cast again for rootView, while formTradesBuy already holds that same object.
      // The arguments must stay in the constructor's parameter order, because several neighbouring
      // parameters share a type and a swap would still compile.
      return new NewTradesBuyBinding((ConstraintLayout) rootView, btnReviewOrder,
          btnSlideReviewOrder, cl1, cl2, clBuying, clData, clFractionPro, clFractionProMain,
          clLiveMarket, clLiveMarketMain, clMarket, clStockDetails, constraintButton, cvBottomCard,
          cvStockDetails, formTradesBuy, imgSymbol, ivBack, ivDivider, ivExpandBuyingPower,
          ivLiveMarket, layoutMain, layoutOrderDetailsMain, llCloseMarketLabel, rbFraction, rbPro,
          rgFractionPro, scrollView, binding_shimmerBuyingPowerDetails,
          binding_shimmerFractionProDetails, binding_shimmerMarket, binding_shimmerStockDetails,
          tvAmountHeld, tvAmountHeldValue, tvBuyingPower, tvBuyingPowerValue, tvCashInTransit,
          tvCashInTransitValue, tvCashInUs, tvCashInUsValue, tvError, tvTradesBuy,
          txvCheckYesBankBal, txvCloseMarketLabel, txvClosePrice, txvClosePriceValue,
          txvOpenPrice, txvOpenPriceValue, txvSymbolDesc, txvSymbolHighLowValue, txvSymbolName,
          txvSymbolValue, view, viewPagerSelectOrderType);
    }
    // Reached only through a break, when id holds the resource whose lookup returned null.
    // getResourceName gives the full package:type/entry form, for example a name ending in
    // ":id/tvError".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception leaves inflate before any binding exists, so callers never receive a partly
    // filled instance. The cause named in the message is the first missing view in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
