package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.custom_views.CustomEditText;
import com.talvaren.android.common_for_app.custom_views.CustomMultilineEditText;

/**
 * Holds final references to the address form's views. The inputs are typed as CustomEditText and
 * CustomMultilineEditText, not plain EditText.
 */
public final class AddressFormBinding2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomMaterialButton btnProceed;

  @NonNull
  public final ConstraintLayout constraintAddress;

  @NonNull
  public final CustomMultilineEditText edAddress;

  @NonNull
  public final CustomEditText edCity;

  @NonNull
  public final CustomEditText edCountry;

  @NonNull
  public final CustomEditText edPinCode;

  @NonNull
  public final CustomEditText edState;

  @NonNull
  public final AppCompatImageView ivNote;

  @NonNull
  public final ProgressOverlayBinding layoutProgress;

  /**
   * This is a nested binding for an included layout. Its views are its own fields, not fields of
   * this class.
   */
  @NonNull
  public final ErrorRetryBinding layoutSomethingWrongReload;

  @NonNull
  public final RecyclerView rvSelectionAddressType;

  @NonNull
  public final TextView tvAddressDetails;

  @NonNull
  public final TextView tvAddressHeader;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final AppCompatTextView tvNote;

  @NonNull
  public final TextView tvNoteDesc;

  @NonNull
  public final TextView tvSelectionAddressType;

  /**
   * Distinct from tvSelectionAddressType even though the names differ only by a suffix. Both are
   * TextView.
   */
  @NonNull
  public final TextView tvSelectionAddressTypeError;

  /**
   * rootView comes first, then the rest in alphabetical order. edCity, edCountry, edPinCode and
   * edState are adjacent CustomEditText parameters, and six TextViews close the list, so
   * reordering within either run still compiles.
   */
  public AddressFormBinding2(@NonNull ConstraintLayout rootView,
      @NonNull CustomMaterialButton btnProceed, @NonNull ConstraintLayout constraintAddress,
      @NonNull CustomMultilineEditText edAddress, @NonNull CustomEditText edCity,
      @NonNull CustomEditText edCountry, @NonNull CustomEditText edPinCode,
      @NonNull CustomEditText edState, @NonNull AppCompatImageView ivNote,
      @NonNull ProgressOverlayBinding layoutProgress,
      @NonNull ErrorRetryBinding layoutSomethingWrongReload,
      @NonNull RecyclerView rvSelectionAddressType, @NonNull TextView tvAddressDetails,
      @NonNull TextView tvAddressHeader, @NonNull TextView tvDesc,
      @NonNull AppCompatTextView tvNote, @NonNull TextView tvNoteDesc,
      @NonNull TextView tvSelectionAddressType,
      @NonNull TextView tvSelectionAddressTypeError) {
    this.rootView = rootView;
    this.btnProceed = btnProceed;
    this.constraintAddress = constraintAddress;
    this.edAddress = edAddress;
    this.edCity = edCity;
    this.edCountry = edCountry;
    this.edPinCode = edPinCode;
    this.edState = edState;
    this.ivNote = ivNote;
    this.layoutProgress = layoutProgress;
    this.layoutSomethingWrongReload = layoutSomethingWrongReload;
    this.rvSelectionAddressType = rvSelectionAddressType;
    this.tvAddressDetails = tvAddressDetails;
    this.tvAddressHeader = tvAddressHeader;
    this.tvDesc = tvDesc;
    this.tvNote = tvNote;
    this.tvNoteDesc = tvNoteDesc;
    this.tvSelectionAddressType = tvSelectionAddressType;
    this.tvSelectionAddressTypeError = tvSelectionAddressTypeError;
  }

  /**
   * Returns the same instance on every call.
   */
  @NonNull
  public final ConstraintLayout getRootView() {
    return rootView;
  }
}
