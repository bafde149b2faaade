/*
 * Pairs an ErrorBinding and an ItemListBinding under one FrameLayout root. The constructor stores
 * all three references; the two nested bindings are public fields, and the root is reached through
 * getRoot.
 */
package app.binding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public final class CommonStateBinding2 {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ErrorBinding commonError;

    @NonNull
    public final ItemListBinding commonSuccess;

    public CommonStateBinding2(
            @NonNull FrameLayout rootView,
            @NonNull ErrorBinding commonError,
            @NonNull ItemListBinding commonSuccess
    ) {
        this.rootView = rootView;
        this.commonError = commonError;
        this.commonSuccess = commonSuccess;
    }

    @NonNull
    public final FrameLayout getRoot() {
        return rootView;
    }
}
