/*
 * Holds the views of the ticket submission result screen under a ConstraintLayout root: a success
 * image, four text views and a start-again button. There is only a constructor and getRoot, so no
 * id lookup or check happens here, and the caller supplies each view.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CustomMaterialButton;

public final class SubmitTicketResultBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomMaterialButton buttonStartAgain;

  @NonNull
  public final ImageView imgSuccess;

  @NonNull
  public final TextView txvSubTitle;

  @NonNull
  public final TextView txvSubmitTicket;

  @NonNull
  public final TextView txvTitle;

  @NonNull
  public final TextView txvTryAgain;

  /**
   * Assigns in parameter order. txvSubTitle and txvTitle are separate views despite their close
   * names, so swapping them at the call site would not be caught.
   */
  public SubmitTicketResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomMaterialButton buttonStartAgain, @NonNull ImageView imgSuccess,
      @NonNull TextView txvSubTitle, @NonNull TextView txvSubmitTicket, @NonNull TextView txvTitle,
      @NonNull TextView txvTryAgain) {
    this.rootView = rootView;
    this.buttonStartAgain = buttonStartAgain;
    this.imgSuccess = imgSuccess;
    this.txvSubTitle = txvSubTitle;
    this.txvSubmitTicket = txvSubmitTicket;
    this.txvTitle = txvTitle;
    this.txvTryAgain = txvTryAgain;
  }

  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }
}
