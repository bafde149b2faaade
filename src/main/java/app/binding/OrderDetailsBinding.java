/*
 * Collects references to every view of the order details screen, including two included layouts
 * wrapped in their own binding objects. The static inflate builds the layout with no parent, then
 * looks up each required child by id in alphabetical order of the id names. It stops at the first
 * id it cannot find, converts that id to its resource name and throws it in a
 * NullPointerException. When every lookup succeeds, inflate passes all results by position to the
 * constructor, which only copies them into final fields; callers then attach the root from getRoot
 * and read views as fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.talvaren.android.R;

/**
 * Instances never change after construction. Each field keeps pointing at the view found during
 * inflate, even if that view is later removed from the tree.
 */
public final class OrderDetailsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDescriptionReadMore;

  @NonNull
  public final ConstraintLayout clExchangeRate;

  @NonNull
  public final ConstraintLayout clFlag;

  @NonNull
  public final ConstraintLayout clTransferAmount;

  /**
   * Not a view but the binding of an included layout. Inflate creates it by binding the child
   * found under the commonNoDataLayout id, and that layout's views are reached through this
   * object.
   */
  @NonNull
  public final TopPicksEmptyBinding commonNoDataLayout;

  @NonNull
  public final MaterialCardView cvFirst;

  @NonNull
  public final ImageView flagIndia;

  @NonNull
  public final ImageView flagUS;

  /**
   * Only the FrameLayout itself is looked up; views placed inside it are not captured by this
   * binding.
   */
  @NonNull
  public final FrameLayout frameStatus;

  @NonNull
  public final AppCompatImageView imgDropDown;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ConstraintLayout layoutChangeRate;

  @NonNull
  public final ConstraintLayout layoutDepositAmount;

  @NonNull
  public final ConstraintLayout layoutDepositAmountInUsd;

  @NonNull
  public final ConstraintLayout layoutExchangeAmountInUsd;

  @NonNull
  public final ConstraintLayout layoutTcsHoldAmount;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final ConstraintLayout layoutTransferAmount;

  @NonNull
  public final LinearLayout llUpiEstDate;

  @NonNull
  public final LinearLayout llUpiTranscationId;

  /**
   * Typed as NestedScrollView, so the layout must declare this id with that class or the cast in
   * inflate fails.
   */
  @NonNull
  public final NestedScrollView mainCl;

  /**
   * This binding sets no adapter or layout manager on the RecyclerView; it only holds the
   * reference.
   */
  @NonNull
  public final RecyclerView recyclerOrderHistory;

  @NonNull
  public final TextView rupee;

  /**
   * Like commonNoDataLayout, this holds the binding of an included layout rather than a view.
   */
  @NonNull
  public final ShimmerLoadingBinding3 shimmerLrsOrderDetails;

  @NonNull
  public final AppCompatTextView tvChangeRateLable;

  @NonNull
  public final AppCompatTextView tvChangeRateValue;

  @NonNull
  public final AppCompatTextView tvDepositAmount;

  @NonNull
  public final AppCompatTextView tvDepositAmountInUsd;

  @NonNull
  public final AppCompatTextView tvDepositAmountInUsdValue;

  @NonNull
  public final AppCompatTextView tvDepositAmountValue;

  @NonNull
  public final AppCompatTextView tvDescriptionReadMore;

  @NonNull
  public final AppCompatTextView tvDescriptionSattledAmount;

  @NonNull
  public final AppCompatTextView tvExchangeAmountInUsd;

  @NonNull
  public final AppCompatTextView tvHeader;

  @NonNull
  public final AppCompatTextView tvHeaderDesc;

  @NonNull
  public final AppCompatTextView tvOrderDetails;

  @NonNull
  public final AppCompatTextView tvOrderStatus;

  @NonNull
  public final AppCompatTextView tvTcsHoldAmount;

  @NonNull
  public final AppCompatTextView tvTcsHoldAmountValue;

  @NonNull
  public final AppCompatTextView tvTransferAmount;

  @NonNull
  public final AppCompatTextView tvTransferAmountValue;

  @NonNull
  public final TextView txvEstDate;

  @NonNull
  public final TextView txvLabelEstDate;

  @NonNull
  public final TextView txvLabelTranscationId;

  @NonNull
  public final TextView txvRateUsd;

  @NonNull
  public final TextView txvSubmitTicket;

  @NonNull
  public final TextView txvTranscationId;

  @NonNull
  public final AppCompatTextView txvTransectionStatusLable;

  /**
   * view and view1 are stored as plain View, so any class in the layout satisfies them; they are
   * the last two ids that inflate looks up.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  /**
   * Takes 51 arguments by position, and many share a type, such as the AppCompatTextView labels
   * and values. A swap between two of them compiles and silently wires text to the wrong views, so
   * keep this order equal to the call at the end of inflate.
   */
  public OrderDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDescriptionReadMore, @NonNull ConstraintLayout clExchangeRate,
      @NonNull ConstraintLayout clFlag, @NonNull ConstraintLayout clTransferAmount,
      @NonNull TopPicksEmptyBinding commonNoDataLayout, @NonNull MaterialCardView cvFirst,
      @NonNull ImageView flagIndia, @NonNull ImageView flagUS, @NonNull FrameLayout frameStatus,
      @NonNull AppCompatImageView imgDropDown, @NonNull AppCompatImageView ivBack,
      @NonNull ConstraintLayout layoutChangeRate,
      @NonNull ConstraintLayout layoutDepositAmount,
      @NonNull ConstraintLayout layoutDepositAmountInUsd,
      @NonNull ConstraintLayout layoutExchangeAmountInUsd,
      @NonNull ConstraintLayout layoutTcsHoldAmount, @NonNull ConstraintLayout layoutTop,
      @NonNull ConstraintLayout layoutTransferAmount, @NonNull LinearLayout llUpiEstDate,
      @NonNull LinearLayout llUpiTranscationId, @NonNull NestedScrollView mainCl,
      @NonNull RecyclerView recyclerOrderHistory, @NonNull TextView rupee,
      @NonNull ShimmerLoadingBinding3 shimmerLrsOrderDetails,
      @NonNull AppCompatTextView tvChangeRateLable, @NonNull AppCompatTextView tvChangeRateValue,
      @NonNull AppCompatTextView tvDepositAmount, @NonNull AppCompatTextView tvDepositAmountInUsd,
      @NonNull AppCompatTextView tvDepositAmountInUsdValue,
      @NonNull AppCompatTextView tvDepositAmountValue,
      @NonNull AppCompatTextView tvDescriptionReadMore,
      @NonNull AppCompatTextView tvDescriptionSattledAmount,
      @NonNull AppCompatTextView tvExchangeAmountInUsd, @NonNull AppCompatTextView tvHeader,
      @NonNull AppCompatTextView tvHeaderDesc, @NonNull AppCompatTextView tvOrderDetails,
      @NonNull AppCompatTextView tvOrderStatus, @NonNull AppCompatTextView tvTcsHoldAmount,
      @NonNull AppCompatTextView tvTcsHoldAmountValue,
      @NonNull AppCompatTextView tvTransferAmount,
      @NonNull AppCompatTextView tvTransferAmountValue, @NonNull TextView txvEstDate,
      @NonNull TextView txvLabelEstDate, @NonNull TextView txvLabelTranscationId,
      @NonNull TextView txvRateUsd, @NonNull TextView txvSubmitTicket,
      @NonNull TextView txvTranscationId,
      @NonNull AppCompatTextView txvTransectionStatusLable, @NonNull View view,
      @NonNull View view1) {
    this.rootView = rootView;
    this.clDescriptionReadMore = clDescriptionReadMore;
    this.clExchangeRate = clExchangeRate;
    this.clFlag = clFlag;
    this.clTransferAmount = clTransferAmount;
    this.commonNoDataLayout = commonNoDataLayout;
    this.cvFirst = cvFirst;
    this.flagIndia = flagIndia;
    this.flagUS = flagUS;
    this.frameStatus = frameStatus;
    this.imgDropDown = imgDropDown;
    this.ivBack = ivBack;
    this.layoutChangeRate = layoutChangeRate;
    this.layoutDepositAmount = layoutDepositAmount;
    this.layoutDepositAmountInUsd = layoutDepositAmountInUsd;
    this.layoutExchangeAmountInUsd = layoutExchangeAmountInUsd;
    this.layoutTcsHoldAmount = layoutTcsHoldAmount;
    this.layoutTop = layoutTop;
    this.layoutTransferAmount = layoutTransferAmount;
    this.llUpiEstDate = llUpiEstDate;
    this.llUpiTranscationId = llUpiTranscationId;
    this.mainCl = mainCl;
    this.recyclerOrderHistory = recyclerOrderHistory;
    this.rupee = rupee;
    this.shimmerLrsOrderDetails = shimmerLrsOrderDetails;
    this.tvChangeRateLable = tvChangeRateLable;
    this.tvChangeRateValue = tvChangeRateValue;
    this.tvDepositAmount = tvDepositAmount;
    this.tvDepositAmountInUsd = tvDepositAmountInUsd;
    this.tvDepositAmountInUsdValue = tvDepositAmountInUsdValue;
    this.tvDepositAmountValue = tvDepositAmountValue;
    this.tvDescriptionReadMore = tvDescriptionReadMore;
    this.tvDescriptionSattledAmount = tvDescriptionSattledAmount;
    this.tvExchangeAmountInUsd = tvExchangeAmountInUsd;
    this.tvHeader = tvHeader;
    this.tvHeaderDesc = tvHeaderDesc;
    this.tvOrderDetails = tvOrderDetails;
    this.tvOrderStatus = tvOrderStatus;
    this.tvTcsHoldAmount = tvTcsHoldAmount;
    this.tvTcsHoldAmountValue = tvTcsHoldAmountValue;
    this.tvTransferAmount = tvTransferAmount;
    this.tvTransferAmountValue = tvTransferAmountValue;
    this.txvEstDate = txvEstDate;
    this.txvLabelEstDate = txvLabelEstDate;
    this.txvLabelTranscationId = txvLabelTranscationId;
    this.txvRateUsd = txvRateUsd;
    this.txvSubmitTicket = txvSubmitTicket;
    this.txvTranscationId = txvTranscationId;
    this.txvTransectionStatusLable = txvTransectionStatusLable;
    this.view = view;
    this.view1 = view1;
  }

  /**
   * Returns the root built by inflate. Inflate gave it no parent, so the caller must attach it
   * somewhere before it is shown.
   */
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates R.layout.activity_lrs_order_details with no parent and binds its views.
   */
  @NonNull
  public static OrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false means the root is neither added to a container nor
    // given layout params from one.
    View rootView = inflater.inflate(R.layout.activity_lrs_order_details, null, false);
    // Declared before the labeled block so it still holds the failing id after a break.
    int id;
    // Each lookup sets id first, so a break leaves the block with the id of the first
    // required view that is missing.
    missingId: {
      id = R.id.clDescriptionReadMore;
      // Each cast expects the class the layout uses for that id. A mismatch throws
      // ClassCastException at the cast, before the null check, so it never reaches the
      // missing-view message.
      ConstraintLayout clDescriptionReadMore = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (clDescriptionReadMore == null) {
        break missingId;
      }

      id = R.id.clExchangeRate;
      ConstraintLayout clExchangeRate = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (clExchangeRate == null) {
        break missingId;
      }

      id = R.id.clFlag;
      ConstraintLayout clFlag = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (clFlag == null) {
        break missingId;
      }

      id = R.id.clTransferAmount;
      ConstraintLayout clTransferAmount = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (clTransferAmount == null) {
        break missingId;
      }

      id = R.id.commonNoDataLayout;
      // The included layout is found as a plain View first, leaving the class of its top element
      // to the nested binding.
      View commonNoDataLayoutView = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      // bind is called only on a non-null view. A missing view yields null, and the next check
      // turns that into a break with id still set to commonNoDataLayout.
      TopPicksEmptyBinding commonNoDataLayout = commonNoDataLayoutView == null ? null : TopPicksEmptyBinding.bind(commonNoDataLayoutView);
      if (commonNoDataLayout == null) {
        break missingId;
      }

      id = R.id.cvFirst;
      MaterialCardView cvFirst = (MaterialCardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      // MaterialCardView is a subclass of CardView, so this cast fails if the layout declares a
      // plain CardView for the id.
      if (cvFirst == null) {
        break missingId;
      }

      id = R.id.flagIndia;
      ImageView flagIndia = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (flagIndia == null) {
        break missingId;
      }

      id = R.id.flagUS;
      ImageView flagUS = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (flagUS == null) {
        break missingId;
      }

      id = R.id.frameStatus;
      FrameLayout frameStatus = (FrameLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (frameStatus == null) {
        break missingId;
      }

      id = R.id.imgDropDown;
      AppCompatImageView imgDropDown = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (imgDropDown == null) {
        break missingId;
      }

      id = R.id.ivBack;
      // AppCompatImageView is a subclass of ImageView, so this cast is stricter than the ImageView
      // casts used for the two flags above.
      AppCompatImageView ivBack = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layoutChangeRate;
      ConstraintLayout layoutChangeRate = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (layoutChangeRate == null) {
        break missingId;
      }

      id = R.id.layoutDepositAmount;
      ConstraintLayout layoutDepositAmount = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (layoutDepositAmount == null) {
        break missingId;
      }

      id = R.id.layoutDepositAmountInUsd;
      ConstraintLayout layoutDepositAmountInUsd = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (layoutDepositAmountInUsd == null) {
        break missingId;
      }

      id = R.id.layoutExchangeAmountInUsd;
      ConstraintLayout layoutExchangeAmountInUsd = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (layoutExchangeAmountInUsd == null) {
        break missingId;
      }

      id = R.id.layoutTcsHoldAmount;
      ConstraintLayout layoutTcsHoldAmount = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (layoutTcsHoldAmount == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      ConstraintLayout layoutTop = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.layoutTransferAmount;
      ConstraintLayout layoutTransferAmount = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (layoutTransferAmount == null) {
        break missingId;
      }

      id = R.id.llUpiEstDate;
      LinearLayout llUpiEstDate = (LinearLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (llUpiEstDate == null) {
        break missingId;
      }

      id = R.id.llUpiTranscationId;
      LinearLayout llUpiTranscationId = (LinearLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (llUpiTranscationId == null) {
        break missingId;
      }

      id = R.id.mainCl;
      NestedScrollView mainCl = (NestedScrollView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (mainCl == null) {
        break missingId;
      }

      id = R.id.recyclerOrderHistory;
      RecyclerView recyclerOrderHistory = (RecyclerView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (recyclerOrderHistory == null) {
        break missingId;
      }

      id = R.id.rupee;
      TextView rupee = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (rupee == null) {
        break missingId;
      }

      id = R.id.shimmerLrsOrderDetails;
      // Here the raw view is null-checked before binding, the reverse of the commonNoDataLayout
      // step, which checks the binding result.
      View shimmerLrsOrderDetails = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (shimmerLrsOrderDetails == null) {
        break missingId;
      }
      // The constructor receives this binding object, not the raw view, so the
      // shimmerLrsOrderDetails field has the nested binding's type.
      ShimmerLoadingBinding3 binding_shimmerLrsOrderDetails = ShimmerLoadingBinding3.bind(shimmerLrsOrderDetails);

      id = R.id.tvChangeRateLable;
      // From here on, the tv ids are cast to AppCompatTextView while the txv ids further down use
      // plain TextView. Each cast must follow the class that id has in the layout.
      AppCompatTextView tvChangeRateLable = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvChangeRateLable == null) {
        break missingId;
      }

      id = R.id.tvChangeRateValue;
      AppCompatTextView tvChangeRateValue = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvChangeRateValue == null) {
        break missingId;
      }

      id = R.id.tvDepositAmount;
      AppCompatTextView tvDepositAmount = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvDepositAmount == null) {
        break missingId;
      }

      id = R.id.tvDepositAmountInUsd;
      AppCompatTextView tvDepositAmountInUsd = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvDepositAmountInUsd == null) {
        break missingId;
      }

      id = R.id.tvDepositAmountInUsdValue;
      AppCompatTextView tvDepositAmountInUsdValue = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvDepositAmountInUsdValue == null) {
        break missingId;
      }

      id = R.id.tvDepositAmountValue;
      AppCompatTextView tvDepositAmountValue = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvDepositAmountValue == null) {
        break missingId;
      }

      id = R.id.tvDescriptionReadMore;
      AppCompatTextView tvDescriptionReadMore = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvDescriptionReadMore == null) {
        break missingId;
      }

      id = R.id.tvDescriptionSattledAmount;
      AppCompatTextView tvDescriptionSattledAmount = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvDescriptionSattledAmount == null) {
        break missingId;
      }

      id = R.id.tvExchangeAmountInUsd;
      AppCompatTextView tvExchangeAmountInUsd = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvExchangeAmountInUsd == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      AppCompatTextView tvHeader = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvHeaderDesc;
      AppCompatTextView tvHeaderDesc = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvHeaderDesc == null) {
        break missingId;
      }

      id = R.id.tvOrderDetails;
      AppCompatTextView tvOrderDetails = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvOrderDetails == null) {
        break missingId;
      }

      id = R.id.tvOrderStatus;
      AppCompatTextView tvOrderStatus = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tvTcsHoldAmount;
      AppCompatTextView tvTcsHoldAmount = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvTcsHoldAmount == null) {
        break missingId;
      }

      id = R.id.tvTcsHoldAmountValue;
      AppCompatTextView tvTcsHoldAmountValue = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvTcsHoldAmountValue == null) {
        break missingId;
      }

      id = R.id.tvTransferAmount;
      AppCompatTextView tvTransferAmount = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvTransferAmount == null) {
        break missingId;
      }

      id = R.id.tvTransferAmountValue;
      AppCompatTextView tvTransferAmountValue = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvTransferAmountValue == null) {
        break missingId;
      }

      id = R.id.txvEstDate;
      // TextView also accepts an AppCompatTextView, since that is a subclass, so these txv ids
      // tolerate either class in the layout.
      TextView txvEstDate = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvEstDate == null) {
        break missingId;
      }

      id = R.id.txvLabelEstDate;
      TextView txvLabelEstDate = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvLabelEstDate == null) {
        break missingId;
      }

      id = R.id.txvLabelTranscationId;
      TextView txvLabelTranscationId = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvLabelTranscationId == null) {
        break missingId;
      }

      id = R.id.txvRateUsd;
      TextView txvRateUsd = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvRateUsd == null) {
        break missingId;
      }

      id = R.id.txvSubmitTicket;
      TextView txvSubmitTicket = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvSubmitTicket == null) {
        break missingId;
      }

      id = R.id.txvTranscationId;
      TextView txvTranscationId = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvTranscationId == null) {
        break missingId;
      }

      id = R.id.txvTransectionStatusLable;
      AppCompatTextView txvTransectionStatusLable = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvTransectionStatusLable == null) {
        break missingId;
      }

      id = R.id.view;
      // view and view1 are the last lookups. A layout missing only view1 passes all 49 earlier
      // checks and then reports view1.
      View view = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // Reached only when all 50 child lookups have succeeded. The root is cast to
      // ConstraintLayout here, so a different top element fails with ClassCastException after
      // every child was found.
      return new OrderDetailsBinding((ConstraintLayout) rootView, clDescriptionReadMore, clExchangeRate, clFlag, clTransferAmount, commonNoDataLayout, cvFirst, flagIndia, flagUS, frameStatus, imgDropDown, ivBack, layoutChangeRate, layoutDepositAmount, layoutDepositAmountInUsd, layoutExchangeAmountInUsd, layoutTcsHoldAmount, layoutTop, layoutTransferAmount, llUpiEstDate, llUpiTranscationId, mainCl, recyclerOrderHistory, rupee, binding_shimmerLrsOrderDetails, tvChangeRateLable, tvChangeRateValue, tvDepositAmount, tvDepositAmountInUsd, tvDepositAmountInUsdValue, tvDepositAmountValue, tvDescriptionReadMore, tvDescriptionSattledAmount, tvExchangeAmountInUsd, tvHeader, tvHeaderDesc, tvOrderDetails, tvOrderStatus, tvTcsHoldAmount, tvTcsHoldAmountValue, tvTransferAmount, tvTransferAmountValue, txvEstDate, txvLabelEstDate, txvLabelTranscationId, txvRateUsd, txvSubmitTicket, txvTranscationId, txvTransectionStatusLable, view, view1);
    }
    // getResourceName maps the numeric id to a full name, such as one ending in id/flagUS. It
    // throws NotFoundException if the id is not in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Only one id is reported per attempt. If both flagUS and txvRateUsd are absent, flagUS is
    // checked first and named; once it is present, the next inflate reports txvRateUsd.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
