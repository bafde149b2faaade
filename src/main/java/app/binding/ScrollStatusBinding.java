/*
 * Pairs a ScrollView root with two nested bindings, an ErrorBinding and an ItemListBinding, stored
 * once as final fields; the root stays private behind getRootView.
 */
package app.binding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;

public final class ScrollStatusBinding {
    @NonNull
    private final ScrollView rootView;
    @NonNull
    public final ErrorBinding commonError;
    @NonNull
    public final ItemListBinding commonSuccess;

    public ScrollStatusBinding(@NonNull ScrollView rootView, @NonNull ErrorBinding commonError,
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
