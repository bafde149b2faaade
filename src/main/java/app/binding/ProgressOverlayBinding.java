/*
 * Wraps a FrameLayout that serves as the overlay and the ContentLoadingProgressBar inside it. bind
 * takes a root the caller has already built, checks for the one required child, and casts the root
 * itself.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;

import com.talvaren.android.R;

public final class ProgressOverlayBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ContentLoadingProgressBar progressBar;

    @NonNull
    public final FrameLayout progressOverlay;

    public ProgressOverlayBinding(
        @NonNull FrameLayout rootView,
        @NonNull ContentLoadingProgressBar progressBar,
        @NonNull FrameLayout progressOverlay
    ) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.progressOverlay = progressOverlay;
    }

    @NonNull
    public static ProgressOverlayBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.progress_bar;
        ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
        if (progressBar == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // progressOverlay is the root, not a child, so it and rootView refer to the same
        // FrameLayout. A root of any other type throws ClassCastException here, after the child
        // check has passed.
        FrameLayout progressOverlay = (FrameLayout) rootView;

        return new ProgressOverlayBinding((FrameLayout) rootView, progressBar, progressOverlay);
    }
}
