package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CustomMaterialButton;

/**
 * Holds the views of one layout. Each field is final and set once in the constructor, and the root
 * stays private behind getRoot.
 */
public final class TicketSuccessBinding {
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
   * The three TextView arguments can be swapped without a compile error.
   */
  public TicketSuccessBinding(@NonNull ConstraintLayout rootView,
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
  public final ConstraintLayout getRoot() {
    return rootView;
  }
}
