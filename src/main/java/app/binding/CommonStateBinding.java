/*
 * Holds a FrameLayout root with the bindings of its error and success child layouts, which callers
 * reach through the public fields and getRootView; the constructor only stores what it is given.
 */
package app.binding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public final class CommonStateBinding {
    @NonNull private final FrameLayout rootView;

    @NonNull
    public final ErrorBinding commonError;

    @NonNull
    public final ItemListBinding commonSuccess;

    public CommonStateBinding(
            @NonNull FrameLayout rootView,
            @NonNull ErrorBinding commonError,
            @NonNull ItemListBinding commonSuccess
    ) {
        this.rootView = rootView;
        this.commonError = commonError;
        this.commonSuccess = commonSuccess;
    }

    @NonNull
    public final FrameLayout getRootView() {
        return rootView;
    }
}
