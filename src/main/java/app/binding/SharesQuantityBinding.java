/*
 * Builds a binding for a shares-quantity layout by looking up three child views by resource ID
 * under a given root. bind casts the root to ConstraintLayout and checks each lookup in turn. It
 * throws an exception naming the first ID not found; otherwise it calls the constructor, which
 * stores the root in two fields.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.R;

public final class SharesQuantityBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout constraintShares;

    @NonNull
    public final AppCompatImageView imageQuantity;

    @NonNull
    public final AppCompatTextView txvQuantityLabel;

    @NonNull
    public final AppCompatTextView txvQuantityValueLabel;

    /**
     * Unlike the field order, the two ConstraintLayouts come last here, so positional calls must
     * follow this parameter order.
     */
    public SharesQuantityBinding(@NonNull AppCompatImageView imageQuantity,
            @NonNull AppCompatTextView txvQuantityLabel, @NonNull AppCompatTextView txvQuantityValueLabel,
            @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout constraintShares) {
        this.rootView = rootView;
        this.constraintShares = constraintShares;
        this.imageQuantity = imageQuantity;
        this.txvQuantityLabel = txvQuantityLabel;
        this.txvQuantityValueLabel = txvQuantityValueLabel;
    }

    @NonNull
    public static SharesQuantityBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException when the root is any other View type, before any
        // lookup runs.
        ConstraintLayout constraintShares = (ConstraintLayout) rootView;
        int id;
        missingId: {
            // id is set before each lookup so that, after a break, it holds the ID that was just
            // missing. For example, if txv_quantity_label is absent, the exception names that
            // entry rather than image_quantity.
            id = R.id.image_quantity;
            AppCompatImageView imageQuantity = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView,
                    R.id.image_quantity);
            if (imageQuantity == null) {
                break missingId;
            }

            id = R.id.txv_quantity_label;
            AppCompatTextView txvQuantityLabel = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView,
                    R.id.txv_quantity_label);
            if (txvQuantityLabel == null) {
                break missingId;
            }

            id = R.id.txv_quantity_value_label;
            AppCompatTextView txvQuantityValueLabel = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(
                    rootView, R.id.txv_quantity_value_label);
            if (txvQuantityValueLabel == null) {
                break missingId;
            }

            // The root layout also serves as the shares container.
            return new SharesQuantityBinding(imageQuantity, txvQuantityLabel, txvQuantityValueLabel,
                    constraintShares, constraintShares);
        }
        // Reached only through a break. getResourceName turns the numeric ID into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
