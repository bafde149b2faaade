/*
 * Collects the views of the market order-type sheet: title, description and example texts, a graph
 * image, a close area, an okay button and a trade details card. Four included blocks are held as
 * their own bindings. Two of them use NewsItemBinding and two use CardItemBinding2, so each pair
 * has the same shape and is told apart only by its field. Only a constructor and getRoot exist
 * here, so the views come from whatever calls the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CustomMaterialButton;

public final class OrderTypeMarketSheetBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomMaterialButton btnOkay;

  @NonNull
  public final ConstraintLayout constraintMarketType;

  /**
   * A binding, not a view, like cvTransactionFee, which has the same type. Reach the block's views
   * through this object's own fields.
   */
  @NonNull
  public final NewsItemBinding cvPlatformFee;

  /**
   * cvSellLayout1 and cvSellLayout2 share CardItemBinding2, and the numeric suffix is the only
   * thing that separates them.
   */
  @NonNull
  public final CardItemBinding2 cvSellLayout1;

  @NonNull
  public final CardItemBinding2 cvSellLayout2;

  /**
   * Unlike the other cv-prefixed fields, this one is a plain CardView rather than a binding.
   */
  @NonNull
  public final CardView cvTradeDetails;

  @NonNull
  public final NewsItemBinding cvTransactionFee;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final AppCompatImageView imageGraphOrderTypeMarket;

  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final LinearLayout linearClose;

  @NonNull
  public final AppCompatTextView tvExampleOneRupee;

  @NonNull
  public final AppCompatTextView tvExampleTwoRupee;

  @NonNull
  public final AppCompatTextView txvOrderTypeDescriptionMarket;

  @NonNull
  public final AppCompatTextView txvOrderTypeExampleMarket;

  @NonNull
  public final AppCompatTextView txvTitleOrderTypeMarket;

  @NonNull
  public final View viewBlank;

  /**
   * Stores every argument unchanged. A new field must be added at the same position in this
   * parameter list as in the caller's argument list, or same-typed arguments such as the two
   * NewsItemBinding values could silently swap.
   */
  public OrderTypeMarketSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomMaterialButton btnOkay, @NonNull ConstraintLayout constraintMarketType,
      @NonNull NewsItemBinding cvPlatformFee, @NonNull CardItemBinding2 cvSellLayout1,
      @NonNull CardItemBinding2 cvSellLayout2, @NonNull CardView cvTradeDetails,
      @NonNull NewsItemBinding cvTransactionFee, @NonNull ImageView imageClose,
      @NonNull AppCompatImageView imageGraphOrderTypeMarket,
      @NonNull ConstraintLayout layoutMain, @NonNull LinearLayout linearClose,
      @NonNull AppCompatTextView tvExampleOneRupee, @NonNull AppCompatTextView tvExampleTwoRupee,
      @NonNull AppCompatTextView txvOrderTypeDescriptionMarket,
      @NonNull AppCompatTextView txvOrderTypeExampleMarket,
      @NonNull AppCompatTextView txvTitleOrderTypeMarket, @NonNull View viewBlank) {
    this.rootView = rootView;
    this.btnOkay = btnOkay;
    this.constraintMarketType = constraintMarketType;
    this.cvPlatformFee = cvPlatformFee;
    this.cvSellLayout1 = cvSellLayout1;
    this.cvSellLayout2 = cvSellLayout2;
    this.cvTradeDetails = cvTradeDetails;
    this.cvTransactionFee = cvTransactionFee;
    this.imageClose = imageClose;
    this.imageGraphOrderTypeMarket = imageGraphOrderTypeMarket;
    this.layoutMain = layoutMain;
    this.linearClose = linearClose;
    this.tvExampleOneRupee = tvExampleOneRupee;
    this.tvExampleTwoRupee = tvExampleTwoRupee;
    this.txvOrderTypeDescriptionMarket = txvOrderTypeDescriptionMarket;
    this.txvOrderTypeExampleMarket = txvOrderTypeExampleMarket;
    this.txvTitleOrderTypeMarket = txvTitleOrderTypeMarket;
    this.viewBlank = viewBlank;
  }

  /**
   * Returns the ConstraintLayout given to the constructor, which is the view to attach for this
   * sheet.
   */
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }
}
