package app.binding;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.common_for_app.CustomMaterialButton;

/**
 * The root is a ScrollView, so getRoot returns that type. clMain and layoutMain are separate
 * ConstraintLayout fields.
 */
public final class UpiPaymentBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomMaterialButton btnPayNow;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final TextView lablePoweredBy;

  @NonNull
  public final ConstraintLayout layoutMain;

  /**
   * This field and shimmerAddViaUpiLayout hold nested binding objects, not views. Their views are
   * reached through those objects.
   */
  @NonNull
  public final ProgressOverlayBinding layoutProcessing;

  @NonNull
  public final LinearLayout llPoweredBy;

  @NonNull
  public final RecyclerView rvUPIType;

  @NonNull
  public final ShimmerNineCardsBinding shimmerAddViaUpiLayout;

  @NonNull
  public final AppCompatTextView tvHeader;

  @NonNull
  public final AppCompatTextView tvHeaderDesc;

  @NonNull
  public final AppCompatTextView tvToBePaidValue;

  /**
   * Same-typed arguments, such as the three trailing AppCompatTextViews or clMain and layoutMain,
   * can be swapped without a compile error. Keep them in field order. No argument is null-checked.
   */
  public UpiPaymentBinding(@NonNull ScrollView rootView, @NonNull CustomMaterialButton btnPayNow,
      @NonNull ConstraintLayout clMain, @NonNull AppCompatImageView ivBack,
      @NonNull TextView lablePoweredBy, @NonNull ConstraintLayout layoutMain,
      @NonNull ProgressOverlayBinding layoutProcessing, @NonNull LinearLayout llPoweredBy,
      @NonNull RecyclerView rvUPIType, @NonNull ShimmerNineCardsBinding shimmerAddViaUpiLayout,
      @NonNull AppCompatTextView tvHeader, @NonNull AppCompatTextView tvHeaderDesc,
      @NonNull AppCompatTextView tvToBePaidValue) {
    this.rootView = rootView;
    this.btnPayNow = btnPayNow;
    this.clMain = clMain;
    this.ivBack = ivBack;
    this.lablePoweredBy = lablePoweredBy;
    this.layoutMain = layoutMain;
    this.layoutProcessing = layoutProcessing;
    this.llPoweredBy = llPoweredBy;
    this.rvUPIType = rvUPIType;
    this.shimmerAddViaUpiLayout = shimmerAddViaUpiLayout;
    this.tvHeader = tvHeader;
    this.tvHeaderDesc = tvHeaderDesc;
    this.tvToBePaidValue = tvToBePaidValue;
  }

  @NonNull
  public final ScrollView getRoot() {
    return rootView;
  }
}
