package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CustomMaterialButton;

/**
 * Holds final, non-null references to the views of the ticket submission screen, rooted at a
 * ConstraintLayout.
 */
public final class SubmitTicketBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomMaterialButton buttonOkay;

  @NonNull
  public final ImageView imgSuccess;

  @NonNull
  public final TextView txvSubTitle;

  @NonNull
  public final TextView txvSubmitTicket;

  @NonNull
  public final TextView txvTitle;

  /**
   * txvSubTitle, txvSubmitTicket and txvTitle are all TextView, so passing them out of order still
   * compiles.
   */
  public SubmitTicketBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomMaterialButton buttonOkay, @NonNull ImageView imgSuccess,
      @NonNull TextView txvSubTitle, @NonNull TextView txvSubmitTicket,
      @NonNull TextView txvTitle) {
    this.rootView = rootView;
    this.buttonOkay = buttonOkay;
    this.imgSuccess = imgSuccess;
    this.txvSubTitle = txvSubTitle;
    this.txvSubmitTicket = txvSubmitTicket;
    this.txvTitle = txvTitle;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

}
