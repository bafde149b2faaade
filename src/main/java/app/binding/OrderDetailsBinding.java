package app.binding;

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

/**
 * Holds every view of the order details layout, including its nested layouts, as final fields set
 * once in the constructor. Nothing here finds views or fills them with data.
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
   * commonNoDataLayout and shimmerLrsOrderDetails are typed by their own classes rather than by a
   * view type.
   */
  @NonNull
  public final CommonNoDataLayout commonNoDataLayout;

  @NonNull
  public final MaterialCardView cvFirst;

  @NonNull
  public final ImageView flagIndia;

  @NonNull
  public final ImageView flagUS;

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
   * mainCl is a NestedScrollView and is separate from the ConstraintLayout root.
   */
  @NonNull
  public final NestedScrollView mainCl;

  /**
   * Held as a reference only; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView recyclerOrderHistory;

  @NonNull
  public final TextView rupee;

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
   * view and view1 are typed as plain View, so any View subclass may be passed.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  public OrderDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDescriptionReadMore, @NonNull ConstraintLayout clExchangeRate,
      @NonNull ConstraintLayout clFlag, @NonNull ConstraintLayout clTransferAmount,
      @NonNull CommonNoDataLayout commonNoDataLayout, @NonNull MaterialCardView cvFirst,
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
   * Returns the outer ConstraintLayout root, not mainCl or layoutTop.
   */
  @NonNull
  public final ConstraintLayout getRootView() {
    return rootView;
  }

}
