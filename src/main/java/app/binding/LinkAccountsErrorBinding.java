/*
 * Holds the root and eight parts of an error screen with a retry button: seven plain views and one
 * nested binding for a progress overlay. Instances come only from the constructor, which stores
 * the references without any lookup or checks.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CustomMaterialButton;

public final class LinkAccountsErrorBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomMaterialButton btnRetryLinkAccounts;

  @NonNull
  public final AppCompatImageView ivCashAccountPoweredBy;

  @NonNull
  public final AppCompatImageView ivPremierBank;

  /**
   * Holds a ProgressOverlayBinding rather than a View, so the overlay is reached through that
   * object; this class keeps no direct View reference to it.
   */
  @NonNull
  public final ProgressOverlayBinding layoutProgress;

  @NonNull
  public final TextView tvPoweredBy;

  @NonNull
  public final TextView tvSomethingWentWrongDesc;

  @NonNull
  public final TextView tvSomethingWentWrongHeader;

  @NonNull
  public final TextView tvSomethingWentWrongNote;

  /**
   * Arguments are positional, and the four TextViews come one after another, so their order must
   * match the fields or each text lands in the wrong view.
   */
  public LinkAccountsErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomMaterialButton btnRetryLinkAccounts,
      @NonNull AppCompatImageView ivCashAccountPoweredBy,
      @NonNull AppCompatImageView ivPremierBank,
      @NonNull ProgressOverlayBinding layoutProgress, @NonNull TextView tvPoweredBy,
      @NonNull TextView tvSomethingWentWrongDesc,
      @NonNull TextView tvSomethingWentWrongHeader,
      @NonNull TextView tvSomethingWentWrongNote) {
    this.rootView = rootView;
    this.btnRetryLinkAccounts = btnRetryLinkAccounts;
    this.ivCashAccountPoweredBy = ivCashAccountPoweredBy;
    this.ivPremierBank = ivPremierBank;
    this.layoutProgress = layoutProgress;
    this.tvPoweredBy = tvPoweredBy;
    this.tvSomethingWentWrongDesc = tvSomethingWentWrongDesc;
    this.tvSomethingWentWrongHeader = tvSomethingWentWrongHeader;
    this.tvSomethingWentWrongNote = tvSomethingWentWrongNote;
  }

  @NonNull
  public final ConstraintLayout getRootView() {
    return rootView;
  }

}
