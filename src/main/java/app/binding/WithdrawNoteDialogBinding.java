/*
 * Holds the views of a dialog with a ConstraintLayout root: a custom button, an inner
 * ConstraintLayout, an ImageView, a LinearLayout, seven TextViews and a plain View. The
 * constructor stores each reference in a public final field and getRootView returns the root;
 * nothing here looks views up or checks them.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CustomMaterialButton;

public final class WithdrawNoteDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomMaterialButton btnOkay;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imClose;

  /**
   * Typed as a LinearLayout here, so only LinearLayout and View methods apply to it.
   */
  @NonNull
  public final LinearLayout imgNote;

  @NonNull
  public final TextView txvBankAccountLabel;

  @NonNull
  public final TextView txvInfo;

  @NonNull
  public final TextView txvNote;

  @NonNull
  public final TextView txvTitle;

  @NonNull
  public final TextView txvWithdrawAmount;

  @NonNull
  public final TextView txvWithdrawAmountLabel;

  /**
   * txvbankAccount and txvBankAccountLabel differ only in case and are separate fields, each given
   * its own argument.
   */
  @NonNull
  public final TextView txvbankAccount;

  @NonNull
  public final View view;

  /**
   * Arguments are assigned in order with no checks; the seven TextView parameters stand in a row,
   * so a swapped pair compiles but binds the wrong views.
   */
  public WithdrawNoteDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomMaterialButton btnOkay, @NonNull ConstraintLayout constraintLayout,
      @NonNull ImageView imClose, @NonNull LinearLayout imgNote,
      @NonNull TextView txvBankAccountLabel, @NonNull TextView txvInfo, @NonNull TextView txvNote,
      @NonNull TextView txvTitle, @NonNull TextView txvWithdrawAmount,
      @NonNull TextView txvWithdrawAmountLabel, @NonNull TextView txvbankAccount,
      @NonNull View view) {
    this.rootView = rootView;
    this.btnOkay = btnOkay;
    this.constraintLayout = constraintLayout;
    this.imClose = imClose;
    this.imgNote = imgNote;
    this.txvBankAccountLabel = txvBankAccountLabel;
    this.txvInfo = txvInfo;
    this.txvNote = txvNote;
    this.txvTitle = txvTitle;
    this.txvWithdrawAmount = txvWithdrawAmount;
    this.txvWithdrawAmountLabel = txvWithdrawAmountLabel;
    this.txvbankAccount = txvbankAccount;
    this.view = view;
  }

  @NonNull
  public final ConstraintLayout getRootView() {
    return rootView;
  }
}
