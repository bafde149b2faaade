/*
 * Holds typed references to the views of a success screen whose root is a NestedScrollView, so its
 * content can scroll when it is taller than the screen. The constructor stores each view once, and
 * getRootView returns the scroll view; no inflation or lookup happens here.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.talvaren.android.common_for_app.CustomMaterialButton;

/**
 * Binding for the NTB success layout.
 */
public final class NtbSuccessBinding {
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Typed as a plain ImageView, so only ImageView methods are available on it without a cast.
     */
    @NonNull
    public final ImageView animationView;

    @NonNull
    public final CustomMaterialButton btnCompleteRisk;

    @NonNull
    public final TextView tvCompleteLater;

    @NonNull
    public final TextView tvNTBSuccessDesc;

    @NonNull
    public final TextView tvNTBSuccessHeader;

    public NtbSuccessBinding(@NonNull NestedScrollView rootView, @NonNull ImageView animationView,
            @NonNull CustomMaterialButton btnCompleteRisk, @NonNull TextView tvCompleteLater,
            @NonNull TextView tvNTBSuccessDesc, @NonNull TextView tvNTBSuccessHeader) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.btnCompleteRisk = btnCompleteRisk;
        this.tvCompleteLater = tvCompleteLater;
        this.tvNTBSuccessDesc = tvNTBSuccessDesc;
        this.tvNTBSuccessHeader = tvNTBSuccessHeader;
    }

    @NonNull
    public final NestedScrollView getRootView() {
        return rootView;
    }
}
