package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CustomMaterialButton;

/**
 * Holds direct references to the views of one transaction-status screen. It does no lookup or
 * inflation itself, so every reference stays fixed for the object's life.
 */
public final class TransactionStatusBinding {
  /**
   * Kept private so callers reach the root only through getRootView, which returns this same
   * instance every time.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomMaterialButton btnGoTo;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final CardView cvDetails;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final LinearLayout llFailureReason;

  @NonNull
  public final LinearLayout llTransferAmount;

  @NonNull
  public final LinearLayout llUpiEstDate;

  @NonNull
  public final LinearLayout llUpiTranscationId;

  @NonNull
  public final ConstraintLayout mainCL;

  @NonNull
  public final TextView txvEstDate;

  @NonNull
  public final TextView txvFailureReason;

  @NonNull
  public final TextView txvGoToDashboard;

  @NonNull
  public final TextView txvLabelEstDate;

  @NonNull
  public final TextView txvLabelFailureReason;

  @NonNull
  public final TextView txvLabelTranscationId;

  @NonNull
  public final TextView txvLabelTransferAmount;

  @NonNull
  public final AppCompatTextView txvOrderHistory;

  @NonNull
  public final TextView txvSubTitle;

  @NonNull
  public final TextView txvSubmitTicket;

  @NonNull
  public final TextView txvTitle;

  @NonNull
  public final TextView txvTranscationId;

  @NonNull
  public final TextView txvTransferAmount;

  /**
   * Typed as plain View, so any widget fits this slot.
   */
  @NonNull
  public final View view;

  public TransactionStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomMaterialButton btnGoTo, @NonNull ConstraintLayout clBottom,
      @NonNull CardView cvDetails, @NonNull ImageView imgIcon,
      @NonNull LinearLayout llFailureReason, @NonNull LinearLayout llTransferAmount,
      @NonNull LinearLayout llUpiEstDate, @NonNull LinearLayout llUpiTranscationId,
      @NonNull ConstraintLayout mainCL, @NonNull TextView txvEstDate,
      @NonNull TextView txvFailureReason, @NonNull TextView txvGoToDashboard,
      @NonNull TextView txvLabelEstDate, @NonNull TextView txvLabelFailureReason,
      @NonNull TextView txvLabelTranscationId, @NonNull TextView txvLabelTransferAmount,
      @NonNull AppCompatTextView txvOrderHistory, @NonNull TextView txvSubTitle,
      @NonNull TextView txvSubmitTicket, @NonNull TextView txvTitle,
      @NonNull TextView txvTranscationId, @NonNull TextView txvTransferAmount,
      @NonNull View view) {
    this.rootView = rootView;
    this.btnGoTo = btnGoTo;
    this.clBottom = clBottom;
    this.cvDetails = cvDetails;
    this.imgIcon = imgIcon;
    this.llFailureReason = llFailureReason;
    this.llTransferAmount = llTransferAmount;
    this.llUpiEstDate = llUpiEstDate;
    this.llUpiTranscationId = llUpiTranscationId;
    this.mainCL = mainCL;
    this.txvEstDate = txvEstDate;
    this.txvFailureReason = txvFailureReason;
    this.txvGoToDashboard = txvGoToDashboard;
    this.txvLabelEstDate = txvLabelEstDate;
    this.txvLabelFailureReason = txvLabelFailureReason;
    this.txvLabelTranscationId = txvLabelTranscationId;
    this.txvLabelTransferAmount = txvLabelTransferAmount;
    this.txvOrderHistory = txvOrderHistory;
    this.txvSubTitle = txvSubTitle;
    this.txvSubmitTicket = txvSubmitTicket;
    this.txvTitle = txvTitle;
    this.txvTranscationId = txvTranscationId;
    this.txvTransferAmount = txvTransferAmount;
    this.view = view;
  }

  @NonNull
  public final ConstraintLayout getRootView() {
    return rootView;
  }

}
