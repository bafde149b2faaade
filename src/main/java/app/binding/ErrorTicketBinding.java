/*
 * Stores the root layout and the button, image and three text views of an error screen so callers
 * can reach them by field. Every reference comes from the constructor, and getRoot returns the
 * root.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CustomMaterialButton;

public final class ErrorTicketBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomMaterialButton buttonStartAgain;

  @NonNull
  public final ImageView imgError;

  @NonNull
  public final TextView txvSubTitle;

  @NonNull
  public final TextView txvSubmitTicket;

  @NonNull
  public final TextView txvTitle;

  /**
   * The three TextView parameters must arrive in the order txvSubTitle, txvSubmitTicket, txvTitle,
   * or each field receives the wrong view without a compile error.
   */
  public ErrorTicketBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomMaterialButton buttonStartAgain, @NonNull ImageView imgError,
      @NonNull TextView txvSubTitle, @NonNull TextView txvSubmitTicket,
      @NonNull TextView txvTitle) {
    this.rootView = rootView;
    this.buttonStartAgain = buttonStartAgain;
    this.imgError = imgError;
    this.txvSubTitle = txvSubTitle;
    this.txvSubmitTicket = txvSubmitTicket;
    this.txvTitle = txvTitle;
  }

  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }
}
