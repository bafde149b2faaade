package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the account FAQ screen: a back image, a title and exactly three FAQ cards inside
 * clAccountDetails.
 */
public final class AccountFaqBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAccountDetails;

  /**
   * The cards are fixed fields cvFaq1 to cvFaq3. Adding a fourth question therefore needs a new
   * field and constructor parameter, not just new data.
   */
  @NonNull
  public final CardView cvFaq1;

  @NonNull
  public final CardView cvFaq2;

  @NonNull
  public final CardView cvFaq3;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView txvTitle;

  public AccountFaqBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAccountDetails, @NonNull CardView cvFaq1,
      @NonNull CardView cvFaq2, @NonNull CardView cvFaq3, @NonNull ImageView imgBack,
      @NonNull TextView txvTitle) {
    this.rootView = rootView;
    this.clAccountDetails = clAccountDetails;
    this.cvFaq1 = cvFaq1;
    this.cvFaq2 = cvFaq2;
    this.cvFaq3 = cvFaq3;
    this.imgBack = imgBack;
    this.txvTitle = txvTitle;
  }

  /**
   * The root is private, and this getter is its only public access.
   */
  @NonNull
  public final ConstraintLayout getRootView() {
    return rootView;
  }

}
