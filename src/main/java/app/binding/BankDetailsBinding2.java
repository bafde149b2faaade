/*
 * Holds direct references to the views of a bank-details screen, so callers can reach them without
 * looking each one up by id. The constructor only stores the references it is given. Nothing here
 * inflates a layout or finds views, so whoever builds the object must pass views from one inflated
 * tree, with rootView at its top.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class BankDetailsBinding2 {
  /**
   * Kept private, so the top view is reached only through getRoot, while every child view is a
   * public final field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountNumber;

  @NonNull
  public final TextView bank;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView copyAccount;

  @NonNull
  public final ImageView copyIFSC;

  @NonNull
  public final TextView desc;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView ifscCode;

  @NonNull
  public final ImageView imClose;

  @NonNull
  public final TextView labelAccount;

  @NonNull
  public final TextView labelIFSC;

  @NonNull
  public final LinearLayout llAccountDetails;

  /**
   * Typed as another binding class rather than a View, so the included layout arrives here already
   * bound.
   */
  @NonNull
  public final ProgressOverlayBinding progressBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvKnowMore;

  public BankDetailsBinding2(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountNumber, @NonNull TextView bank,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView copyAccount,
      @NonNull ImageView copyIFSC, @NonNull TextView desc, @NonNull View divider,
      @NonNull ImageView icon, @NonNull TextView ifscCode, @NonNull ImageView imClose,
      @NonNull TextView labelAccount, @NonNull TextView labelIFSC,
      @NonNull LinearLayout llAccountDetails, @NonNull ProgressOverlayBinding progressBar,
      @NonNull TextView title, @NonNull TextView tvKnowMore) {
    this.rootView = rootView;
    this.accountNumber = accountNumber;
    this.bank = bank;
    this.constraintLayout = constraintLayout;
    this.copyAccount = copyAccount;
    this.copyIFSC = copyIFSC;
    this.desc = desc;
    this.divider = divider;
    this.icon = icon;
    this.ifscCode = ifscCode;
    this.imClose = imClose;
    this.labelAccount = labelAccount;
    this.labelIFSC = labelIFSC;
    this.llAccountDetails = llAccountDetails;
    this.progressBar = progressBar;
    this.title = title;
    this.tvKnowMore = tvKnowMore;
  }

  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }
}
