/*
 * Holds direct references to the views of an order details screen so callers can set text and
 * listeners without repeated lookups. The constructor receives every view already resolved and
 * stores each one in a final field, so the set of views is fixed once built. Nothing here inflates
 * or searches a layout, so whoever builds it must pass views that belong to the same tree as
 * rootView.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Immutable after construction: every field is final, so no bound view can be swapped for another
 * later.
 */
public final class OrderDetailsBinding3 {

    /**
     * Top-level container of the order details tree; it is private, so callers reach the layout
     * only through the public child fields.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cvOrderDetails;

    @NonNull
    public final AppCompatImageView ivCopyOrderNumber;

    @NonNull
    public final AppCompatImageView ivStockDetails;

    @NonNull
    public final ConstraintLayout layoutMain;

    @NonNull
    public final AppCompatTextView tvCancelOrder;

    @NonNull
    public final AppCompatTextView tvCompanyName;

    /**
     * By naming, tvCompanyName is the caption and this is its value, and the other captions follow
     * the same caption/Value pattern except tvQty, whose value view is tvOrderQtyValue.
     */
    @NonNull
    public final AppCompatTextView tvCompanyNameValue;

    @NonNull
    public final AppCompatTextView tvFees;

    @NonNull
    public final AppCompatTextView tvFeesValue;

    @NonNull
    public final AppCompatTextView tvOrderAmount;

    @NonNull
    public final AppCompatTextView tvOrderAmountValue;

    @NonNull
    public final AppCompatTextView tvOrderDateTime;

    @NonNull
    public final AppCompatTextView tvOrderDateTimeValue;

    @NonNull
    public final AppCompatTextView tvOrderNumber;

    @NonNull
    public final AppCompatTextView tvOrderNumberValue;

    @NonNull
    public final AppCompatTextView tvOrderQtyValue;

    @NonNull
    public final AppCompatTextView tvQty;

    @NonNull
    public final AppCompatTextView tvSymbolName;

    @NonNull
    public final AppCompatTextView tvTotalOrderAmount;

    @NonNull
    public final AppCompatTextView tvTotalOrderAmountValue;

    @NonNull
    public final AppCompatTextView tvValidate;

    @NonNull
    public final AppCompatTextView tvValidateValue;

    /**
     * Typed as plain View, as is viewCancelOrder, so only View methods are available on it without
     * a cast.
     */
    @NonNull
    public final View view;

    @NonNull
    public final View viewCancelOrder;

    public OrderDetailsBinding3(@NonNull ConstraintLayout rootView,
            @NonNull CardView cvOrderDetails, @NonNull AppCompatImageView ivCopyOrderNumber,
            @NonNull AppCompatImageView ivStockDetails, @NonNull ConstraintLayout layoutMain,
            @NonNull AppCompatTextView tvCancelOrder, @NonNull AppCompatTextView tvCompanyName,
            @NonNull AppCompatTextView tvCompanyNameValue, @NonNull AppCompatTextView tvFees,
            @NonNull AppCompatTextView tvFeesValue, @NonNull AppCompatTextView tvOrderAmount,
            @NonNull AppCompatTextView tvOrderAmountValue,
            @NonNull AppCompatTextView tvOrderDateTime,
            @NonNull AppCompatTextView tvOrderDateTimeValue,
            @NonNull AppCompatTextView tvOrderNumber,
            @NonNull AppCompatTextView tvOrderNumberValue,
            @NonNull AppCompatTextView tvOrderQtyValue, @NonNull AppCompatTextView tvQty,
            @NonNull AppCompatTextView tvSymbolName, @NonNull AppCompatTextView tvTotalOrderAmount,
            @NonNull AppCompatTextView tvTotalOrderAmountValue,
            @NonNull AppCompatTextView tvValidate, @NonNull AppCompatTextView tvValidateValue,
            @NonNull View view, @NonNull View viewCancelOrder) {
        this.rootView = rootView;
        this.cvOrderDetails = cvOrderDetails;
        this.ivCopyOrderNumber = ivCopyOrderNumber;
        this.ivStockDetails = ivStockDetails;
        this.layoutMain = layoutMain;
        this.tvCancelOrder = tvCancelOrder;
        this.tvCompanyName = tvCompanyName;
        this.tvCompanyNameValue = tvCompanyNameValue;
        this.tvFees = tvFees;
        this.tvFeesValue = tvFeesValue;
        this.tvOrderAmount = tvOrderAmount;
        this.tvOrderAmountValue = tvOrderAmountValue;
        this.tvOrderDateTime = tvOrderDateTime;
        this.tvOrderDateTimeValue = tvOrderDateTimeValue;
        this.tvOrderNumber = tvOrderNumber;
        this.tvOrderNumberValue = tvOrderNumberValue;
        this.tvOrderQtyValue = tvOrderQtyValue;
        this.tvQty = tvQty;
        this.tvSymbolName = tvSymbolName;
        this.tvTotalOrderAmount = tvTotalOrderAmount;
        this.tvTotalOrderAmountValue = tvTotalOrderAmountValue;
        this.tvValidate = tvValidate;
        this.tvValidateValue = tvValidateValue;
        this.view = view;
        this.viewCancelOrder = viewCancelOrder;
    }

}
