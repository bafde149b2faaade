/*
 * View holder for a price row whose root is itself a ConstraintLayout. bind casts the given root,
 * finds the image and the two amount text views by id, and builds the binding only when all three
 * are present. The root is stored twice, as rootView and as constraintPrice, so both fields refer
 * to the same view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.R;

public final class PriceRowBinding {
    /**
     * This class offers no getter for it; callers reach the same view through constraintPrice.
     */
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final ConstraintLayout constraintPrice;

    @NonNull public final AppCompatImageView imagePrice;

    @NonNull public final AppCompatTextView txvAmountLabel;

    @NonNull public final AppCompatTextView txvAmountValueLabel;

    /**
     * Takes the three child views first and the root views last. bind passes the same
     * ConstraintLayout for both rootView and constraintPrice.
     */
    public PriceRowBinding(
        @NonNull AppCompatImageView imagePrice,
        @NonNull AppCompatTextView txvAmountLabel,
        @NonNull AppCompatTextView txvAmountValueLabel,
        @NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout constraintPrice
    ) {
        this.rootView = rootView;
        this.constraintPrice = constraintPrice;
        this.imagePrice = imagePrice;
        this.txvAmountLabel = txvAmountLabel;
        this.txvAmountValueLabel = txvAmountValueLabel;
    }

    @NonNull
    public static PriceRowBinding bind(@NonNull View rootView) {
        // Each required child is looked up by id; the first missing one is reported.
        int id;
        missingId: {
            // Casting first means a root that is not a ConstraintLayout throws ClassCastException
            // before any lookup runs.
            ConstraintLayout constraintPrice = (ConstraintLayout) rootView;

            id = R.id.image_price;
            // The lookup passes the id constant directly. id was set just above to the same value,
            // so the error path can still name it.
            AppCompatImageView imagePrice =
                (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, R.id.image_price);
            if (imagePrice == null) {
                break missingId;
            }

            id = R.id.txv_amount_label;
            AppCompatTextView txvAmountLabel =
                (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, R.id.txv_amount_label);
            if (txvAmountLabel == null) {
                break missingId;
            }

            id = R.id.txv_amount_value_label;
            AppCompatTextView txvAmountValueLabel =
                (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, R.id.txv_amount_value_label);
            if (txvAmountValueLabel == null) {
                break missingId;
            }

            return new PriceRowBinding(
                imagePrice,
                txvAmountLabel,
                txvAmountValueLabel,
                constraintPrice,
                constraintPrice
            );
        }
        // Example: if txv_amount_label is missing, id holds R.id.txv_amount_label and that
        // resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
