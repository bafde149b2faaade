/*
 * Holds the root ConstraintLayout, an ImageView, a TextView, a WebView and a nested
 * ProgressOverlayBinding, all handed in through the constructor; getRootView returns the root.
 */
package app.binding;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TermsBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBack;

    /**
     * A nested binding object, not a view; the caller must build it before constructing
     * TermsBinding.
     */
    @NonNull
    public final ProgressOverlayBinding layoutProgress;

    @NonNull
    public final TextView tvHeader;

    @NonNull
    public final WebView webViewTerms;

    public TermsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
            @NonNull ProgressOverlayBinding layoutProgress, @NonNull TextView tvHeader,
            @NonNull WebView webViewTerms) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.layoutProgress = layoutProgress;
        this.tvHeader = tvHeader;
        this.webViewTerms = webViewTerms;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }
}
