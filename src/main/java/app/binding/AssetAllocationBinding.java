/*
 * Gives typed access to the views of the R.layout.fragment_risk_assessment2 layout, including a
 * nested binding for an included progress overlay. Its static inflate creates the view tree,
 * optionally adds the root to a parent, and resolves every required child by id in one pass; there
 * is no separate bind entry point here. The constructor only stores the references, and getRoot
 * hands back the top-level ConstraintLayout. A missing required view ends inflate with an
 * exception naming that view instead of a half-filled binding.
 */
package app.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.common_for_app.CustomMaterialButton;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;
import com.talvaren.android.R;

public final class AssetAllocationBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ScrollingPagerIndicator assetAllocationIndicator;

    @NonNull
    public final TextView avgReturn;

    @NonNull
    public final TextView avgReturnValue;

    @NonNull
    public final ConstraintLayout constraintSec;

    /**
     * A Guideline positions other views and draws nothing itself, but it still has to be present
     * under its id for inflate to succeed.
     */
    @NonNull
    public final Guideline guidelineAverageReturn;

    @NonNull
    public final TextView header;

    @NonNull
    public final AppCompatImageView ivAssetAllocation;

    @NonNull
    public final ConstraintLayout llAverageReturn;

    @NonNull
    public final CustomMaterialButton next;

    /**
     * Nested binding built from the view found under R.id.progressBar; the overlay's inner views
     * are reached through it.
     */
    @NonNull
    public final ProgressOverlayBinding progressBar;

    @NonNull
    public final TextView risk;

    @NonNull
    public final TextView riskValue;

    @NonNull
    public final RecyclerView rvAssetAllocation;

    @NonNull
    public final RecyclerView rvItem;

    @NonNull
    public final TextView tvAllocation;

    /**
     * Stores the references in parameter order; avgReturn and avgReturnValue, risk and riskValue,
     * and the two RecyclerViews share types, so swapped arguments would compile and bind the wrong
     * view.
     */
    public AssetAllocationBinding(@NonNull ConstraintLayout rootView,
            @NonNull ScrollingPagerIndicator assetAllocationIndicator,
            @NonNull TextView avgReturn, @NonNull TextView avgReturnValue,
            @NonNull ConstraintLayout constraintSec, @NonNull Guideline guidelineAverageReturn,
            @NonNull TextView header, @NonNull AppCompatImageView ivAssetAllocation,
            @NonNull ConstraintLayout llAverageReturn, @NonNull CustomMaterialButton next,
            @NonNull ProgressOverlayBinding progressBar, @NonNull TextView risk,
            @NonNull TextView riskValue, @NonNull RecyclerView rvAssetAllocation,
            @NonNull RecyclerView rvItem, @NonNull TextView tvAllocation) {
        this.rootView = rootView;
        this.assetAllocationIndicator = assetAllocationIndicator;
        this.avgReturn = avgReturn;
        this.avgReturnValue = avgReturnValue;
        this.constraintSec = constraintSec;
        this.guidelineAverageReturn = guidelineAverageReturn;
        this.header = header;
        this.ivAssetAllocation = ivAssetAllocation;
        this.llAverageReturn = llAverageReturn;
        this.next = next;
        this.progressBar = progressBar;
        this.risk = risk;
        this.riskValue = riskValue;
        this.rvAssetAllocation = rvAssetAllocation;
        this.rvItem = rvItem;
        this.tvAllocation = tvAllocation;
    }

    /**
     * Returns the inflated root, which is also the view already added to parent when inflate ran
     * with attachToParent true.
     */
    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates R.layout.fragment_risk_assessment2 against parent, adds it to parent when attachToParent is
     * true, and binds its views.
     */
    @NonNull
    public static AssetAllocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Passing parent with attachToRoot false lets LayoutInflater build layout parameters for
        // the root from parent without adding it; parent may be null, in which case none are
        // generated.
        View rootView = inflater.inflate(R.layout.fragment_risk_assessment2, parent, false);
        // Attaching is done by hand, so parent must be non-null whenever attachToParent is true.
        // The root is added before the lookups below, so if one of them fails the view is already
        // in parent when the exception is thrown.
        if (attachToParent) {
            parent.addView(rootView);
        }
        // Holds the id of the view being looked up; after a break it is the id used in the error
        // message.
        int id;
        // Each lookup sets id first, so a break leaves the block with the id of the first
        // required view that is missing.
        missingId: {
            id = R.id.assetAllocationIndicator;
            // A null result breaks out; a view of another class under this id throws
            // ClassCastException at the cast instead.
            ScrollingPagerIndicator assetAllocationIndicator = (ScrollingPagerIndicator) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (assetAllocationIndicator == null) {
                break missingId;
            }

            // The ids avg_return, avg_return_value and risk_value use snake_case while the fields
            // use camelCase; only the R.id constant decides what is found.
            id = R.id.avg_return;
            TextView avgReturn = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (avgReturn == null) {
                break missingId;
            }

            id = R.id.avg_return_value;
            TextView avgReturnValue = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (avgReturnValue == null) {
                break missingId;
            }

            id = R.id.constraintSec;
            ConstraintLayout constraintSec = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (constraintSec == null) {
                break missingId;
            }

            id = R.id.guidelineAverageReturn;
            Guideline guidelineAverageReturn = (Guideline) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (guidelineAverageReturn == null) {
                break missingId;
            }

            id = R.id.header;
            TextView header = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.ivAssetAllocation;
            AppCompatImageView ivAssetAllocation = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (ivAssetAllocation == null) {
                break missingId;
            }

            id = R.id.llAverageReturn;
            ConstraintLayout llAverageReturn = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (llAverageReturn == null) {
                break missingId;
            }

            id = R.id.next;
            CustomMaterialButton next = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (next == null) {
                break missingId;
            }

            id = R.id.progressBar;
            // Kept as a plain View because it is the root of an included layout that
            // ProgressOverlayBinding wraps.
            View progressBar = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            // Called only after the null check above, so the nested bind never receives null.
            ProgressOverlayBinding binding_progressBar = ProgressOverlayBinding.bind(progressBar);

            id = R.id.risk;
            TextView risk = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (risk == null) {
                break missingId;
            }

            id = R.id.risk_value;
            TextView riskValue = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (riskValue == null) {
                break missingId;
            }

            id = R.id.rvAssetAllocation;
            RecyclerView rvAssetAllocation = (RecyclerView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (rvAssetAllocation == null) {
                break missingId;
            }

            id = R.id.rvItem;
            RecyclerView rvItem = (RecyclerView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (rvItem == null) {
                break missingId;
            }

            id = R.id.tvAllocation;
            TextView tvAllocation = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvAllocation == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups succeeded; the cast of rootView requires the
            // layout's top element to be a ConstraintLayout.
            return new AssetAllocationBinding((ConstraintLayout) rootView, assetAllocationIndicator, avgReturn, avgReturnValue, constraintSec, guidelineAverageReturn, header, ivAssetAllocation, llAverageReturn, next, binding_progressBar, risk, riskValue, rvAssetAllocation, rvItem, tvAllocation);
        }
        // Converts the failing id into its full resource name, so a missing tvAllocation gives a
        // name ending in id/tvAllocation.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException, so inflate either returns a complete binding or nothing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
