/*
 * Holds the views of one transaction row: the root ConstraintLayout, two material cards, an arrow
 * image and seven text views for name, type, date, status, amount, quantity and average price. The
 * constructor only stores what it is given, and getRoot returns the root for the caller to attach.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

public final class TransactionItemBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialCardView cardMainLayout;

    @NonNull
    public final MaterialCardView constraintStatus;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final TextView tvTransactionAVGPrice;

    @NonNull
    public final TextView tvTransactionAmount;

    @NonNull
    public final TextView tvTransactionDate;

    @NonNull
    public final TextView tvTransactionName;

    @NonNull
    public final TextView tvTransactionQTY;

    @NonNull
    public final TextView tvTransactionStatus;

    @NonNull
    public final TextView tvTransactionType;

    public TransactionItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MaterialCardView cardMainLayout,
            @NonNull MaterialCardView constraintStatus,
            @NonNull ImageView ivArrow,
            @NonNull TextView tvTransactionAVGPrice,
            @NonNull TextView tvTransactionAmount,
            @NonNull TextView tvTransactionDate,
            @NonNull TextView tvTransactionName,
            @NonNull TextView tvTransactionQTY,
            @NonNull TextView tvTransactionStatus,
            @NonNull TextView tvTransactionType
    ) {
        this.rootView = rootView;
        this.cardMainLayout = cardMainLayout;
        this.constraintStatus = constraintStatus;
        this.ivArrow = ivArrow;
        this.tvTransactionAVGPrice = tvTransactionAVGPrice;
        this.tvTransactionAmount = tvTransactionAmount;
        this.tvTransactionDate = tvTransactionDate;
        this.tvTransactionName = tvTransactionName;
        this.tvTransactionQTY = tvTransactionQTY;
        this.tvTransactionStatus = tvTransactionStatus;
        this.tvTransactionType = tvTransactionType;
    }

    /**
     * Returns the same root passed to the constructor. No other accessor exists, since the child
     * views are public fields.
     */
    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }
}
