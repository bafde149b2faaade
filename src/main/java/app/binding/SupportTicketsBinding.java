/*
 * Binds layout R.layout.activity_recent_ticket, whose ConstraintLayout root holds six required
 * views, one of them a progress overlay kept as a nested ProgressOverlayBinding. inflate builds
 * the tree with no parent, looks up each view by id in a fixed order, and returns the binding or
 * throws naming the first one missing; getRoot gives back the root.
 */
package app.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.talvaren.android.R;

public final class SupportTicketsBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout clMain;
    @NonNull
    public final ImageView imgPattern;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ProgressOverlayBinding progressBar;
    @NonNull
    public final RecyclerView rvRecentTickets;
    @NonNull
    public final TextView txvSupport;
    public SupportTicketsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clMain,
            @NonNull ImageView imgPattern, @NonNull ImageView ivBack, @NonNull ProgressOverlayBinding progressBar,
            @NonNull RecyclerView rvRecentTickets, @NonNull TextView txvSupport) {
        this.rootView = rootView;
        this.clMain = clMain;
        this.imgPattern = imgPattern;
        this.ivBack = ivBack;
        this.progressBar = progressBar;
        this.rvRecentTickets = rvRecentTickets;
        this.txvSupport = txvSupport;
    }

    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates R.layout.activity_recent_ticket with no parent and binds its views.
     */
    @NonNull
    public static SupportTicketsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent nothing is attached and no parent layout params are applied to the
        // root, so the caller must attach the root itself.
        View rootView = inflater.inflate(R.layout.activity_recent_ticket, null, false);
        int id;
        // Each lookup sets id first, so a break leaves the block with the id of the first
        // required view that is missing.
        missingId: {
            // For example, if clMain and imgPattern are found but ivBack is not, id ends as
            // R.id.ivBack and the last three lookups are skipped.
            id = R.id.clMain;
            ConstraintLayout clMain = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (clMain == null) {
                break missingId;
            }

            id = R.id.imgPattern;
            ImageView imgPattern = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (imgPattern == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.progressBar;
            // Kept as a plain View because it is only handed to ProgressOverlayBinding.bind, and
            // bind runs only after the null check, so it never receives null from here.
            View progressBar = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            ProgressOverlayBinding binding_progressBar = ProgressOverlayBinding.bind(progressBar);

            id = R.id.rvRecentTickets;
            RecyclerView rvRecentTickets = (RecyclerView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (rvRecentTickets == null) {
                break missingId;
            }

            id = R.id.txvSupport;
            TextView txvSupport = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvSupport == null) {
                break missingId;
            }

            // Reached only when all six lookups returned non-null; the root cast to
            // ConstraintLayout is unguarded and throws ClassCastException for another root type.
            return new SupportTicketsBinding((ConstraintLayout) rootView, clMain, imgPattern, ivBack, binding_progressBar, rvRecentTickets, txvSupport);
        }
        // The message carries the full package:type/entry name, ending for instance in id/ivBack,
        // and is raised as NullPointerException with no binding returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
