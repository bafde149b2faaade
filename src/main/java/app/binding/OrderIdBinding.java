/*
 * Holds typed references to an order-id row: an image, a label, a value text and an inner
 * constraint layout under a constraint root. Only the constructor is defined, so callers read the
 * public fields directly.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding for the order id layout.
 */
public final class OrderIdBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout constraintPrice;

    @NonNull
    public final AppCompatImageView imageOrderId;

    @NonNull
    public final AppCompatTextView labelOrderID;

    @NonNull
    public final AppCompatTextView txvOrderIdValue;

    /**
     * Parameter order differs from field order. The image, label and value come first and the root
     * is fourth, so callers must pass rootView in that slot.
     */
    public OrderIdBinding(@NonNull AppCompatImageView imageOrderId,
            @NonNull AppCompatTextView labelOrderID, @NonNull AppCompatTextView txvOrderIdValue,
            @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout constraintPrice) {
        this.rootView = rootView;
        this.constraintPrice = constraintPrice;
        this.imageOrderId = imageOrderId;
        this.labelOrderID = labelOrderID;
        this.txvOrderIdValue = txvOrderIdValue;
    }

}
