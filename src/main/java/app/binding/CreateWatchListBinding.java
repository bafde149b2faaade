/*
 * Holds seven child views and a private ConstraintLayout root as final fields, exposing the root
 * through getRoot. The shown code only stores what the constructor receives; it looks nothing up
 * and checks nothing, so callers must find and pass each view themselves.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.custom_views.CustomEditText;

public final class CreateWatchListBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomMaterialButton btnCreate;

    @NonNull
    public final ConstraintLayout completeLayout;

    @NonNull
    public final CustomEditText edCreteWatchList;

    @NonNull
    public final ImageView imageClose;

    @NonNull
    public final LinearLayout linearClose;

    @NonNull
    public final View spacer;

    @NonNull
    public final TextView txvLabel;

    public CreateWatchListBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomMaterialButton btnCreate,
            @NonNull ConstraintLayout completeLayout, @NonNull CustomEditText edCreteWatchList,
            @NonNull ImageView imageClose, @NonNull LinearLayout linearClose, @NonNull View spacer,
            @NonNull TextView txvLabel) {
        this.rootView = rootView;
        this.btnCreate = btnCreate;
        this.completeLayout = completeLayout;
        this.edCreteWatchList = edCreteWatchList;
        this.imageClose = imageClose;
        this.linearClose = linearClose;
        this.spacer = spacer;
        this.txvLabel = txvLabel;
    }

    /**
     * Returns the root stored by the constructor; this is the only access to that private field.
     */
    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }

}
