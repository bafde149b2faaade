/*
 * Holds the views of an accounts list screen: a RecyclerView for the rows, a card, a logo, a label
 * and two nested bindings for an empty-state overlay and a progress overlay. The constructor only
 * stores its arguments, so the caller must supply views already found in the layout.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

public final class AccountsListBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final MaterialCardView cvHoldNetBalance;

  @NonNull
  public final AppCompatImageView imgLogo;

  /**
   * A NoProDataBinding, whose bind method can build it from an included layout's root; its widgets
   * are reached through that object.
   */
  @NonNull
  public final NoProDataBinding layoutNoDataFound;

  @NonNull
  public final ProgressOverlayBinding progressBar;

  @NonNull
  public final RecyclerView rvAccounts;

  @NonNull
  public final TextView txnLable;

  /**
   * Seven children plus the root, stored without null checks.
   */
  public AccountsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull MaterialCardView cvHoldNetBalance,
      @NonNull AppCompatImageView imgLogo, @NonNull NoProDataBinding layoutNoDataFound,
      @NonNull ProgressOverlayBinding progressBar, @NonNull RecyclerView rvAccounts,
      @NonNull TextView txnLable) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.cvHoldNetBalance = cvHoldNetBalance;
    this.imgLogo = imgLogo;
    this.layoutNoDataFound = layoutNoDataFound;
    this.progressBar = progressBar;
    this.rvAccounts = rvAccounts;
    this.txnLable = txnLable;
  }

  @NonNull
  public final ConstraintLayout getRootView() {
    return rootView;
  }
}
