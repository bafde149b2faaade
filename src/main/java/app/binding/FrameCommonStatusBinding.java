/*
 * Pairs a FrameLayout root with two nested bindings, one for an error layout and one for a list
 * layout. A caller can reach either child layout's views through this single object.
 */
package app.binding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public final class FrameCommonStatusBinding {
    @NonNull
    private final FrameLayout rootView; // ✅ Use FrameLayout as root
    @NonNull
    public final ErrorBinding commonError;
    @NonNull
    public final ItemListBinding commonSuccess;

    public FrameCommonStatusBinding(@NonNull FrameLayout rootView,
                                    @NonNull ErrorBinding commonError,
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
