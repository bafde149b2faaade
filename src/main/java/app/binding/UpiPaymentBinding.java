/*
 * Builds the binding for a UPI payment screen whose ScrollView root holds a pay button, header
 * texts, an amount, a list of UPI options, a powered-by strip and two included layouts. inflate
 * creates a detached tree, then looks up each child in order. For the two included layouts it
 * first finds their root view by id and then hands that view to the layout's own bind method, so
 * the result carries nested bindings in place of raw views.
 */
package app.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.R;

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
   * Built by ProgressOverlayBinding.bind from the view with id layoutProcessing and stored as that
   * binding, not as the raw View.
   */
  @NonNull
  public final ProgressOverlayBinding layoutProcessing;

  @NonNull
  public final LinearLayout llPoweredBy;

  @NonNull
  public final RecyclerView rvUPIType;

  /**
   * Like layoutProcessing, this is the binding of an included layout, made from the view found
   * under id shimmerAddViaUpiLayout.
   */
  @NonNull
  public final ShimmerNineCardsBinding shimmerAddViaUpiLayout;

  @NonNull
  public final AppCompatTextView tvHeader;

  @NonNull
  public final AppCompatTextView tvHeaderDesc;

  @NonNull
  public final AppCompatTextView tvToBePaidValue;

  /**
   * Takes twelve child references plus the ScrollView root. The two binding arguments must come
   * from views inside the same tree, so that they agree with getRoot.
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

  /**
   * Inflates R.layout.activity_new_add_via_upi with no parent and binds its views.
   */
  @NonNull
  public static UpiPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // The ScrollView root gets no parent here, so the caller must attach it.
    View rootView = inflater.inflate(R.layout.activity_new_add_via_upi, null, false);
    int id;
    // Each lookup sets id first, so a break leaves the block with the id of the first
    // required view that is missing.
    missingId: {
      id = R.id.btnPayNow;
      CustomMaterialButton btnPayNow = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (btnPayNow == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // These resource ids are snake_case in the layout while the fields use camel case, so
      // searching the XML by field name misses them.
      id = R.id.lable_powered_by;
      TextView lablePoweredBy = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (lablePoweredBy == null) {
        break missingId;
      }

      id = R.id.layoutMain;
      ConstraintLayout layoutMain = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.layoutProcessing;
      // Fetched as a plain View with no cast, because it is passed to a bind method rather than
      // stored.
      View layoutProcessing = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (layoutProcessing == null) {
        break missingId;
      }
      // Runs partway through the lookups, so anything this bind throws is raised before views such
      // as ll_powered_by or tvHeader are checked.
      ProgressOverlayBinding binding_layoutProcessing = ProgressOverlayBinding.bind(layoutProcessing);

      id = R.id.ll_powered_by;
      LinearLayout llPoweredBy = (LinearLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (llPoweredBy == null) {
        break missingId;
      }

      id = R.id.rvUPIType;
      RecyclerView rvUPIType = (RecyclerView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (rvUPIType == null) {
        break missingId;
      }

      id = R.id.shimmerAddViaUpiLayout;
      View shimmerAddViaUpiLayout = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (shimmerAddViaUpiLayout == null) {
        break missingId;
      }
      // Follows the same pattern as the overlay: the view is checked for null first and then
      // wrapped, and only the wrapper goes into the new binding.
      ShimmerNineCardsBinding binding_shimmerAddViaUpiLayout = ShimmerNineCardsBinding.bind(shimmerAddViaUpiLayout);

      id = R.id.tvHeader;
      AppCompatTextView tvHeader = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvHeaderDesc;
      AppCompatTextView tvHeaderDesc = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvHeaderDesc == null) {
        break missingId;
      }

      id = R.id.tvToBePaidValue;
      AppCompatTextView tvToBePaidValue = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvToBePaidValue == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The root is cast to ScrollView, so a layout
      // whose top element has another type fails here with ClassCastException.
      return new UpiPaymentBinding((ScrollView) rootView, btnPayNow, clMain, ivBack, lablePoweredBy, layoutMain, binding_layoutProcessing, llPoweredBy, rvUPIType, binding_shimmerAddViaUpiLayout, tvHeader, tvHeaderDesc, tvToBePaidValue);
    }
    // id still holds the last value assigned before the break, so a missing rvUPIType is reported
    // even though later views were never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
