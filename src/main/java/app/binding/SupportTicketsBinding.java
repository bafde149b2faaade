package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the support tickets screen views. rvRecentTickets shows no rows until the caller sets both
 * an adapter and a layout manager on it.
 */
public final class SupportTicketsBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout clMain;
    @NonNull
    public final ImageView imgPattern;
    @NonNull
    public final ImageView ivBack;
    /**
     * progressBar is a nested binding. Show or hide the overlay through its own views, not through
     * this class.
     */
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

}
