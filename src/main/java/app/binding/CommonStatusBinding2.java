package app.binding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;

/**
 * Holds only two nested bindings, one for the error layout and one for the success layout, under a
 * ScrollView root.
 */
public final class CommonStatusBinding2 {
    @NonNull
    public final ErrorBinding commonError;
    @NonNull
    public final ItemListBinding commonSuccess;
    @NonNull
    private final ScrollView rootView;

    public CommonStatusBinding2(@NonNull ScrollView rootView, @NonNull ErrorBinding commonError,
                                @NonNull ItemListBinding commonSuccess) {
        this.rootView = rootView;
        this.commonError = commonError;
        this.commonSuccess = commonSuccess;
    }

    @NonNull
    public final ScrollView getRootView() {
        return rootView;
    }
}
