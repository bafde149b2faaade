/*
 * Builds a fee-details binding from a view tree that is already inflated. bind casts the root to
 * ConstraintLayout and then looks up six required children by resource id in a fixed order. The
 * first lookup that returns null ends the chain, and the method throws a NullPointerException
 * naming that resource. When every view is found, the constructor simply stores the references.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.datastore.preferences.b_2;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;

public final class FeesDetailsBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatImageView imageFees;

    @NonNull
    public final AppCompatImageView imageFeesBreakDown;

    @NonNull
    public final AppCompatImageView labelFeeInfo;

    @NonNull
    public final AppCompatTextView labelFees;

    @NonNull
    public final RecyclerView rvFeesDetails;

    @NonNull
    public final AppCompatTextView txvFeesValue;

    public FeesDetailsBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout container,
            @NonNull AppCompatImageView imageFees,
            @NonNull AppCompatImageView imageFeesBreakDown,
            @NonNull AppCompatImageView labelFeeInfo,
            @NonNull AppCompatTextView labelFees,
            @NonNull RecyclerView rvFeesDetails,
            @NonNull AppCompatTextView txvFeesValue
    ) {
        this.rootView = rootView;
        this.container = container;
        this.imageFees = imageFees;
        this.imageFeesBreakDown = imageFeesBreakDown;
        this.labelFeeInfo = labelFeeInfo;
        this.labelFees = labelFees;
        this.rvFeesDetails = rvFeesDetails;
        this.txvFeesValue = txvFeesValue;
    }

    /**
     * Precondition: rootView must be a ConstraintLayout. The cast on the first line inside the
     * block throws ClassCastException before any child lookup runs.
     */
    @NonNull
    public static FeesDetailsBinding bind(@NonNull View rootView) {
        // Each step sets id just before its lookup, and the nested ifs stop at the first null. So
        // when control leaves the block without returning, id holds the first missing view.
        int id;
        missingId: {
            ConstraintLayout container = (ConstraintLayout) rootView;
            id = R.id.imageFees;
            AppCompatImageView imageFees = (AppCompatImageView) b_2.findChildViewById(rootView, id);
            if (imageFees != null) {
                id = R.id.image_fees_break_down;
                AppCompatImageView imageFeesBreakDown = (AppCompatImageView) b_2.findChildViewById(rootView, id);
                if (imageFeesBreakDown != null) {
                    id = R.id.labelFeeInfo;
                    AppCompatImageView labelFeeInfo = (AppCompatImageView) b_2.findChildViewById(rootView, id);
                    if (labelFeeInfo != null) {
                        id = R.id.labelFees;
                        AppCompatTextView labelFees = (AppCompatTextView) b_2.findChildViewById(rootView, id);
                        if (labelFees != null) {
                            id = R.id.rvFeesDetails;
                            RecyclerView rvFeesDetails = (RecyclerView) b_2.findChildViewById(rootView, id);
                            if (rvFeesDetails != null) {
                                id = R.id.txvFeesValue;
                                AppCompatTextView txvFeesValue = (AppCompatTextView) b_2.findChildViewById(rootView, id);
                                if (txvFeesValue != null) {
                                    // The root is passed both as rootView and as container, so
                                    // these two fields refer to the same ConstraintLayout.
                                    return new FeesDetailsBinding(container, container, imageFees, imageFeesBreakDown, labelFeeInfo, labelFees, rvFeesDetails, txvFeesValue);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the numeric id into its package:type/entry form for the
        // message. For example, if labelFees is absent, the message names labelFees, and the later
        // ids are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
