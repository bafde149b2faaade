/*
 * Holds fixed references to the views of one screen: a scrolling root, an animation view, a
 * continue button, a card and several text views. The class has no bind or inflate method, so
 * whoever calls the constructor must already have found each view; the fields are final, so the
 * set of views never changes for the life of the object.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.talvaren.android.common_for_app.CustomMaterialButton;

public final class AccountSuccessBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final CustomMaterialButton btnContinueToVKYC;

  @NonNull
  public final CardView cvUserData;

  @NonNull
  public final TextView tvAccountSuccessDesc;

  @NonNull
  public final TextView tvAccountSuccessHeader;

  @NonNull
  public final AppCompatTextView tvCustomerId;

  @NonNull
  public final AppCompatTextView tvCustomerIdHeader;

  @NonNull
  public final AppCompatTextView tvReferenceNumber;

  @NonNull
  public final AppCompatTextView tvReferenceNumberHeader;

  @NonNull
  public final AppCompatTextView tvUserDataNote;

  public AccountSuccessBinding(@NonNull NestedScrollView rootView,
      @NonNull LottieAnimationView animationView,
      @NonNull CustomMaterialButton btnContinueToVKYC, @NonNull CardView cvUserData,
      @NonNull TextView tvAccountSuccessDesc, @NonNull TextView tvAccountSuccessHeader,
      @NonNull AppCompatTextView tvCustomerId, @NonNull AppCompatTextView tvCustomerIdHeader,
      @NonNull AppCompatTextView tvReferenceNumber,
      @NonNull AppCompatTextView tvReferenceNumberHeader,
      @NonNull AppCompatTextView tvUserDataNote) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.btnContinueToVKYC = btnContinueToVKYC;
    this.cvUserData = cvUserData;
    this.tvAccountSuccessDesc = tvAccountSuccessDesc;
    this.tvAccountSuccessHeader = tvAccountSuccessHeader;
    this.tvCustomerId = tvCustomerId;
    this.tvCustomerIdHeader = tvCustomerIdHeader;
    this.tvReferenceNumber = tvReferenceNumber;
    this.tvReferenceNumberHeader = tvReferenceNumberHeader;
    this.tvUserDataNote = tvUserDataNote;
  }

  /**
   * Returns the NestedScrollView passed to the constructor; it is named getRootView, while the
   * other bindings in this package use getRoot.
   */
  @NonNull
  public final NestedScrollView getRootView() {
    return rootView;
  }

}
