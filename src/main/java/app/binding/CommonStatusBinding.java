/*
 * Groups a frame root with two nested bindings, one for an error sub-layout and one for a list
 * sub-layout, so a caller can reach either sub-layout's views through this single object; getRoot
 * returns the frame.
 */
package app.binding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * Binding for the common status layout.
 */
public final class CommonStatusBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ErrorBinding commonError;

    @NonNull
    public final ItemListBinding commonSuccess;

    public CommonStatusBinding(@NonNull FrameLayout rootView, @NonNull ErrorBinding commonError,
            @NonNull ItemListBinding commonSuccess) {
        this.rootView = rootView;
        this.commonError = commonError;
        this.commonSuccess = commonSuccess;
    }

    @NonNull
    public final FrameLayout getRoot() {
        return rootView;
    }

}
