/*
 * Holds direct references to the views of an account details card so callers can read and set them
 * by field instead of looking them up again. The class only stores what it receives: callers must
 * find every view themselves and pass it to the public constructor, which copies each argument
 * into a final field. The @NonNull annotations are the only guard on those arguments. The root
 * layout is private and is read through getRootView, while each child view is a public final
 * field.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CustomMaterialButton;

public final class AccountDetailsBinding3 {
  /**
   * Private, so getRootView is the only way outside code reads the root layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomMaterialButton btnOkay;

  @NonNull
  public final ConstraintLayout clAccNo;

  @NonNull
  public final ConstraintLayout clAccType;

  @NonNull
  public final ConstraintLayout clBankName;

  @NonNull
  public final ConstraintLayout clIfscCode;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final CardView cvDetails;

  @NonNull
  public final ImageView imClose;

  @NonNull
  public final ImageView imgAccNo;

  @NonNull
  public final ImageView imgAccType;

  @NonNull
  public final ImageView imgBankName;

  @NonNull
  public final ImageView imgIfscCode;

  @NonNull
  public final TextView txvAccNo;

  @NonNull
  public final TextView txvAccType;

  @NonNull
  public final TextView txvBankName;

  @NonNull
  public final TextView txvHeader;

  @NonNull
  public final TextView txvIfscCode;

  @NonNull
  public final TextView txvLableAccNo;

  @NonNull
  public final TextView txvLableAccType;

  @NonNull
  public final TextView txvLableBankName;

  @NonNull
  public final TextView txvLableIfscCode;

  /**
   * Arguments are positional and many share a type: nine TextView, five ImageView and six
   * ConstraintLayout parameters counting rootView. Swapping two same-typed arguments still
   * compiles but puts the wrong view in a field, for example a label view in txvAccNo.
   */
  public AccountDetailsBinding3(@NonNull ConstraintLayout rootView,
      @NonNull CustomMaterialButton btnOkay, @NonNull ConstraintLayout clAccNo,
      @NonNull ConstraintLayout clAccType, @NonNull ConstraintLayout clBankName,
      @NonNull ConstraintLayout clIfscCode, @NonNull ConstraintLayout constraintLayout,
      @NonNull CardView cvDetails, @NonNull ImageView imClose, @NonNull ImageView imgAccNo,
      @NonNull ImageView imgAccType, @NonNull ImageView imgBankName,
      @NonNull ImageView imgIfscCode, @NonNull TextView txvAccNo, @NonNull TextView txvAccType,
      @NonNull TextView txvBankName, @NonNull TextView txvHeader, @NonNull TextView txvIfscCode,
      @NonNull TextView txvLableAccNo, @NonNull TextView txvLableAccType,
      @NonNull TextView txvLableBankName, @NonNull TextView txvLableIfscCode) {
    this.rootView = rootView;
    this.btnOkay = btnOkay;
    this.clAccNo = clAccNo;
    this.clAccType = clAccType;
    this.clBankName = clBankName;
    this.clIfscCode = clIfscCode;
    this.constraintLayout = constraintLayout;
    this.cvDetails = cvDetails;
    this.imClose = imClose;
    this.imgAccNo = imgAccNo;
    this.imgAccType = imgAccType;
    this.imgBankName = imgBankName;
    this.imgIfscCode = imgIfscCode;
    this.txvAccNo = txvAccNo;
    this.txvAccType = txvAccType;
    this.txvBankName = txvBankName;
    this.txvHeader = txvHeader;
    this.txvIfscCode = txvIfscCode;
    this.txvLableAccNo = txvLableAccNo;
    this.txvLableAccType = txvLableAccType;
    this.txvLableBankName = txvLableBankName;
    this.txvLableIfscCode = txvLableIfscCode;
  }

  /**
   * Returns the root passed to the constructor. This class is not a View, so the method is its own
   * and does not override View.getRootView.
   */
  @NonNull
  public final ConstraintLayout getRootView() {
    return rootView;
  }
}
