package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.common_for_app.CircularImageView;
import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds the account details views. Two members, layoutNoDataFound and shimmerAccountDetails, are
 * whole objects rather than views, and their views are reached through them.
 */
public final class AccountDetailsBinding2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomMaterialButton btnRetry;

  @NonNull
  public final ConstraintLayout clAccountDetails;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final MaterialCardView cvHoldNetBalance;

  @NonNull
  public final MaterialCardView cvRetry;

  @NonNull
  public final MaterialCardView cvTradeAccountPending;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgCorner;

  @NonNull
  public final ImageView imgRetry;

  @NonNull
  public final AppCompatImageView imgTradeAccountPending;

  @NonNull
  public final CircularImageView imgYesBank;

  @NonNull
  public final NoProDataBinding layoutNoDataFound;

  @NonNull
  public final RecyclerView rvAccounts;

  @NonNull
  public final ShimmerPlaceholderBinding shimmerAccountDetails;

  @NonNull
  public final TextView txvLabelAccountDetails;

  @NonNull
  public final TextView txvLabelYesBank;

  @NonNull
  public final TextView txvRetry;

  @NonNull
  public final TextView txvRetryDesc;

  @NonNull
  public final AppCompatTextView txvTradeAccountPending;

  /**
   * Twenty arguments are stored unchecked in this order. Several neighbours share a type: three
   * ImageViews, four TextViews in a row, and three MaterialCardViews. A swap among them compiles
   * but binds the wrong view, so any change to the layout must keep caller and signature in step.
   */
  public AccountDetailsBinding2(@NonNull ConstraintLayout rootView,
      @NonNull CustomMaterialButton btnRetry, @NonNull ConstraintLayout clAccountDetails,
      @NonNull ConstraintLayout clMain, @NonNull MaterialCardView cvHoldNetBalance,
      @NonNull MaterialCardView cvRetry, @NonNull MaterialCardView cvTradeAccountPending,
      @NonNull ImageView imgBack, @NonNull ImageView imgCorner, @NonNull ImageView imgRetry,
      @NonNull AppCompatImageView imgTradeAccountPending, @NonNull CircularImageView imgYesBank,
      @NonNull NoProDataBinding layoutNoDataFound, @NonNull RecyclerView rvAccounts,
      @NonNull ShimmerPlaceholderBinding shimmerAccountDetails,
      @NonNull TextView txvLabelAccountDetails, @NonNull TextView txvLabelYesBank,
      @NonNull TextView txvRetry, @NonNull TextView txvRetryDesc,
      @NonNull AppCompatTextView txvTradeAccountPending) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.clAccountDetails = clAccountDetails;
    this.clMain = clMain;
    this.cvHoldNetBalance = cvHoldNetBalance;
    this.cvRetry = cvRetry;
    this.cvTradeAccountPending = cvTradeAccountPending;
    this.imgBack = imgBack;
    this.imgCorner = imgCorner;
    this.imgRetry = imgRetry;
    this.imgTradeAccountPending = imgTradeAccountPending;
    this.imgYesBank = imgYesBank;
    this.layoutNoDataFound = layoutNoDataFound;
    this.rvAccounts = rvAccounts;
    this.shimmerAccountDetails = shimmerAccountDetails;
    this.txvLabelAccountDetails = txvLabelAccountDetails;
    this.txvLabelYesBank = txvLabelYesBank;
    this.txvRetry = txvRetry;
    this.txvRetryDesc = txvRetryDesc;
    this.txvTradeAccountPending = txvTradeAccountPending;
  }

  /**
   * Always returns the root passed first to the constructor, the same instance each time.
   */
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }
}
