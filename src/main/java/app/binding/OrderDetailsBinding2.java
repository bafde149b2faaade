/*
 * Binds the activity_order_details layout. inflate builds the tree, looks up root-level views, and
 * for the child with ID layoutOrderDetails looks up that child's own views and packs them into an
 * OrderDetailsBinding3 before it continues with the remaining root-level views. The child with ID
 * layoutProcessing is handed to ProgressOverlayBinding.bind instead. Two nested labeled blocks
 * route failures: a missing view inside layoutOrderDetails throws from the inner exit and a
 * missing root-level view from the outer one, each naming the missing ID. The constructor only
 * stores what inflate found, and getRoot exposes the NestedScrollView at the top.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import androidx.datastore.preferences.b_2;

import com.talvaren.android.R;

/** The binding class for the {@code activity_order_details} layout file */
public final class OrderDetailsBinding2 {
  /**
   * The top of the inflated tree, cast from the inflater's result in inflate and reached through
   * getRoot.
   */
  @NonNull private final NestedScrollView rootView;

  /** The binding for the {@code @id/ivBack} view. */
  @NonNull public final AppCompatImageView ivBack;

  /** The binding for the {@code @id/layoutOrderDetails} child layout. */
  @NonNull public final OrderDetailsBinding3 layoutOrderDetails;

  /** The binding for the {@code @id/layoutOrderDetailsMain} view. */
  @NonNull public final ConstraintLayout layoutOrderDetailsMain;

  /** The binding for the {@code @id/layoutOrderHistory} view. */
  @NonNull public final LinearLayout layoutOrderHistory;

  /** The binding for the {@code @id/layoutProcessing} child layout. */
  @NonNull public final ProgressOverlayBinding layoutProcessing;

  /** The binding for the {@code @id/layoutTop} view. */
  @NonNull public final ConstraintLayout layoutTop;

  /** The binding for the {@code @id/note_tv} view. */
  @NonNull public final TextView noteTv;

  /** The binding for the {@code @id/tvOrderDetails} view. */
  @NonNull public final AppCompatTextView tvOrderDetails;

  /** The binding for the {@code @id/tvOrderStatus} view. */
  @NonNull public final AppCompatTextView tvOrderStatus;

  /** The binding for the {@code @id/tvOrderStatusTitle} view. */
  @NonNull public final AppCompatTextView tvOrderStatusTitle;

  /** The binding for the {@code @id/tvTransactionStatusTitle} view. */
  @NonNull public final AppCompatTextView tvTransactionStatusTitle;

  public OrderDetailsBinding2(
      @NonNull NestedScrollView rootView,
      @NonNull AppCompatImageView ivBack,
      @NonNull OrderDetailsBinding3 layoutOrderDetails,
      @NonNull ConstraintLayout layoutOrderDetailsMain,
      @NonNull LinearLayout layoutOrderHistory,
      @NonNull ProgressOverlayBinding layoutProcessing,
      @NonNull ConstraintLayout layoutTop,
      @NonNull TextView noteTv,
      @NonNull AppCompatTextView tvOrderDetails,
      @NonNull AppCompatTextView tvOrderStatus,
      @NonNull AppCompatTextView tvOrderStatusTitle,
      @NonNull AppCompatTextView tvTransactionStatusTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.layoutOrderDetails = layoutOrderDetails;
    this.layoutOrderDetailsMain = layoutOrderDetailsMain;
    this.layoutOrderHistory = layoutOrderHistory;
    this.layoutProcessing = layoutProcessing;
    this.layoutTop = layoutTop;
    this.noteTv = noteTv;
    this.tvOrderDetails = tvOrderDetails;
    this.tvOrderStatus = tvOrderStatus;
    this.tvOrderStatusTitle = tvOrderStatusTitle;
    this.tvTransactionStatusTitle = tvTransactionStatusTitle;
  }

  @NonNull
  public final NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailsBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the inflater returns the layout's root unattached
    // and without parent layout parameters, so whoever calls this must attach getRoot() itself.
    View rootView = inflater.inflate(R.layout.activity_order_details, null, false);
    int id;
    // The outer block holds the root-level lookups; breaking out of it skips the inner throw and
    // reaches the final throw, with id still set to the view that was not found.
    missingId: {
      id = R.id.ivBack;
      AppCompatImageView ivBack = (AppCompatImageView) b_2.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layoutOrderDetails;
      // Fetched as a plain View because it is not stored directly; its children are looked up
      // below, and it is cast to ConstraintLayout when OrderDetailsBinding3 is built.
      View layoutOrderDetails = b_2.findChildViewById(rootView, id);
      if (layoutOrderDetails == null) {
        break missingId;
      }

      // The views of the included layout are bound here; a missing one is reported by its own ID.
      int childId;
      // Lookups in this block search from layoutOrderDetails, not rootView, and record their ID in
      // childId, so id keeps R.id.layoutOrderDetails while they run. The block also holds the
      // remaining root-level lookups and the return, so those run only once every child view has
      // been found.
      missingChildId: {
        childId = R.id.cvOrderDetails;
        CardView cvOrderDetails = (CardView) b_2.findChildViewById(layoutOrderDetails, childId);
        if (cvOrderDetails == null) {
          break missingChildId;
        }

        childId = R.id.ivCopyOrderNumber;
        AppCompatImageView ivCopyOrderNumber = (AppCompatImageView) b_2.findChildViewById(layoutOrderDetails, childId);
        if (ivCopyOrderNumber == null) {
          break missingChildId;
        }

        childId = R.id.ivStockDetails;
        AppCompatImageView ivStockDetails = (AppCompatImageView) b_2.findChildViewById(layoutOrderDetails, childId);
        if (ivStockDetails == null) {
          break missingChildId;
        }

        childId = R.id.layoutMain;
        ConstraintLayout layoutMain = (ConstraintLayout) b_2.findChildViewById(layoutOrderDetails, childId);
        if (layoutMain == null) {
          break missingChildId;
        }

        childId = R.id.tvCancelOrder;
        AppCompatTextView tvCancelOrder = (AppCompatTextView) b_2.findChildViewById(layoutOrderDetails, childId);
        if (tvCancelOrder == null) {
          break missingChildId;
        }

        childId = R.id.tvCompanyName;
        AppCompatTextView tvCompanyName = (AppCompatTextView) b_2.findChildViewById(layoutOrderDetails, childId);
        if (tvCompanyName == null) {
          break missingChildId;
        }

        childId = R.id.tvCompanyNameValue;
        AppCompatTextView tvCompanyNameValue = (AppCompatTextView) b_2.findChildViewById(layoutOrderDetails, childId);
        if (tvCompanyNameValue == null) {
          break missingChildId;
        }

        childId = R.id.tvFees;
        AppCompatTextView tvFees = (AppCompatTextView) b_2.findChildViewById(layoutOrderDetails, childId);
        if (tvFees == null) {
          break missingChildId;
        }

        childId = R.id.tvFeesValue;
        AppCompatTextView tvFeesValue = (AppCompatTextView) b_2.findChildViewById(layoutOrderDetails, childId);
        if (tvFeesValue == null) {
          break missingChildId;
        }

        childId = R.id.tvOrderAmount;
        AppCompatTextView tvOrderAmount = (AppCompatTextView) b_2.findChildViewById(layoutOrderDetails, childId);
        if (tvOrderAmount == null) {
          break missingChildId;
        }

        childId = R.id.tvOrderAmountValue;
        AppCompatTextView tvOrderAmountValue = (AppCompatTextView) b_2.findChildViewById(layoutOrderDetails, childId);
        if (tvOrderAmountValue == null) {
          break missingChildId;
        }

        childId = R.id.tvOrderDateTime;
        AppCompatTextView tvOrderDateTime = (AppCompatTextView) b_2.findChildViewById(layoutOrderDetails, childId);
        if (tvOrderDateTime == null) {
          break missingChildId;
        }

        childId = R.id.tvOrderDateTimeValue;
        AppCompatTextView tvOrderDateTimeValue = (AppCompatTextView) b_2.findChildViewById(layoutOrderDetails, childId);
        if (tvOrderDateTimeValue == null) {
          break missingChildId;
        }

        childId = R.id.tvOrderNumber;
        AppCompatTextView tvOrderNumber = (AppCompatTextView) b_2.findChildViewById(layoutOrderDetails, childId);
        if (tvOrderNumber == null) {
          break missingChildId;
        }

        childId = R.id.tvOrderNumberValue;
        AppCompatTextView tvOrderNumberValue = (AppCompatTextView) b_2.findChildViewById(layoutOrderDetails, childId);
        if (tvOrderNumberValue == null) {
          break missingChildId;
        }

        childId = R.id.tvOrderQtyValue;
        AppCompatTextView tvOrderQtyValue = (AppCompatTextView) b_2.findChildViewById(layoutOrderDetails, childId);
        if (tvOrderQtyValue == null) {
          break missingChildId;
        }

        childId = R.id.tvQty;
        AppCompatTextView tvQty = (AppCompatTextView) b_2.findChildViewById(layoutOrderDetails, childId);
        if (tvQty == null) {
          break missingChildId;
        }

        childId = R.id.tvSymbolName;
        AppCompatTextView tvSymbolName = (AppCompatTextView) b_2.findChildViewById(layoutOrderDetails, childId);
        if (tvSymbolName == null) {
          break missingChildId;
        }

        childId = R.id.tvTotalOrderAmount;
        AppCompatTextView tvTotalOrderAmount = (AppCompatTextView) b_2.findChildViewById(layoutOrderDetails, childId);
        if (tvTotalOrderAmount == null) {
          break missingChildId;
        }

        childId = R.id.tvTotalOrderAmountValue;
        AppCompatTextView tvTotalOrderAmountValue = (AppCompatTextView) b_2.findChildViewById(layoutOrderDetails, childId);
        if (tvTotalOrderAmountValue == null) {
          break missingChildId;
        }

        childId = R.id.tvValidate;
        AppCompatTextView tvValidate = (AppCompatTextView) b_2.findChildViewById(layoutOrderDetails, childId);
        if (tvValidate == null) {
          break missingChildId;
        }

        childId = R.id.tvValidateValue;
        AppCompatTextView tvValidateValue = (AppCompatTextView) b_2.findChildViewById(layoutOrderDetails, childId);
        if (tvValidateValue == null) {
          break missingChildId;
        }

        // These last two children, view and viewCancelOrder, are taken without a cast, so any view
        // type under those IDs is accepted.
        childId = R.id.view;
        View view = b_2.findChildViewById(layoutOrderDetails, childId);
        if (view == null) {
          break missingChildId;
        }

        childId = R.id.viewCancelOrder;
        View viewCancelOrder = b_2.findChildViewById(layoutOrderDetails, childId);
        if (viewCancelOrder == null) {
          break missingChildId;
        }

        // The cast requires the top element found under layoutOrderDetails to be a
        // ConstraintLayout; otherwise this raises ClassCastException rather than the missing-view
        // NullPointerException.
        OrderDetailsBinding3 binding_layoutOrderDetails = new OrderDetailsBinding3(
            (ConstraintLayout) layoutOrderDetails, cvOrderDetails, ivCopyOrderNumber, ivStockDetails,
            layoutMain, tvCancelOrder, tvCompanyName, tvCompanyNameValue, tvFees, tvFeesValue,
            tvOrderAmount, tvOrderAmountValue, tvOrderDateTime, tvOrderDateTimeValue, tvOrderNumber,
            tvOrderNumberValue, tvOrderQtyValue, tvQty, tvSymbolName, tvTotalOrderAmount,
            tvTotalOrderAmountValue, tvValidate, tvValidateValue, view, viewCancelOrder);

        // From here the lookups are root-level again, so their breaks target the outer label even
        // though they sit inside the inner block, and a failure skips the inner throw. For
        // example, if layoutTop is missing, control jumps past the childId throw and reports
        // R.id.layoutTop through rootView's resources.
        id = R.id.layoutOrderDetailsMain;
        ConstraintLayout layoutOrderDetailsMain = (ConstraintLayout) b_2.findChildViewById(rootView, id);
        if (layoutOrderDetailsMain == null) {
          break missingId;
        }

        id = R.id.layoutOrderHistory;
        LinearLayout layoutOrderHistory = (LinearLayout) b_2.findChildViewById(rootView, id);
        if (layoutOrderHistory == null) {
          break missingId;
        }

        id = R.id.layoutProcessing;
        View layoutProcessing = b_2.findChildViewById(rootView, id);
        if (layoutProcessing == null) {
          break missingId;
        }
        // Only the found view is passed on; ProgressOverlayBinding.bind produces the nested
        // binding stored in layoutProcessing, and any exception it raises propagates out of
        // inflate from here.
        ProgressOverlayBinding binding_layoutProcessing = ProgressOverlayBinding.bind(layoutProcessing);

        id = R.id.layoutTop;
        ConstraintLayout layoutTop = (ConstraintLayout) b_2.findChildViewById(rootView, id);
        if (layoutTop == null) {
          break missingId;
        }

        id = R.id.note_tv;
        TextView noteTv = (TextView) b_2.findChildViewById(rootView, id);
        if (noteTv == null) {
          break missingId;
        }

        id = R.id.tvOrderDetails;
        AppCompatTextView tvOrderDetails = (AppCompatTextView) b_2.findChildViewById(rootView, id);
        if (tvOrderDetails == null) {
          break missingId;
        }

        id = R.id.tvOrderStatus;
        AppCompatTextView tvOrderStatus = (AppCompatTextView) b_2.findChildViewById(rootView, id);
        if (tvOrderStatus == null) {
          break missingId;
        }

        id = R.id.tvOrderStatusTitle;
        AppCompatTextView tvOrderStatusTitle = (AppCompatTextView) b_2.findChildViewById(rootView, id);
        if (tvOrderStatusTitle == null) {
          break missingId;
        }

        id = R.id.tvTransactionStatusTitle;
        AppCompatTextView tvTransactionStatusTitle = (AppCompatTextView) b_2.findChildViewById(rootView, id);
        if (tvTransactionStatusTitle == null) {
          break missingId;
        }

        // The cast requires the layout's top element to be a NestedScrollView; a mismatch raises
        // ClassCastException after all lookups have passed.
        return new OrderDetailsBinding2((NestedScrollView) rootView, ivBack, binding_layoutOrderDetails,
            layoutOrderDetailsMain, layoutOrderHistory, binding_layoutProcessing, layoutTop, noteTv,
            tvOrderDetails, tvOrderStatus, tvOrderStatusTitle, tvTransactionStatusTitle);
      }
      // Reached only by break missingChildId, when childId names the missing view under
      // layoutOrderDetails; resolving through that view's resources turns, say, R.id.tvFeesValue
      // into a name ending in id/tvFeesValue.
      throw new NullPointerException("Missing required view with ID: ".concat(layoutOrderDetails.getResources().getResourceName(childId)));
    }
    // Reached only by break missingId, whether the break was taken before the included layout was
    // handled or after it; id names the first missing root-level view, such as R.id.ivBack when
    // that first lookup returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
