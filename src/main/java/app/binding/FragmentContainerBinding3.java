/*
 * Binds a layout whose ConstraintLayout root holds two required children, a FrameLayout container
 * and a TextView label. inflate builds the tree with no parent, looks up both by id, and either
 * returns the binding or throws naming the first one missing; getRoot gives back the root.
 */
package app.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.talvaren.android.R;

public final class FragmentContainerBinding3 {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final TextView txvLabel;
    public FragmentContainerBinding3(@NonNull ConstraintLayout rootView, @NonNull FrameLayout fragmentContainer,
            @NonNull TextView txvLabel) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.txvLabel = txvLabel;
    }

    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates R.layout.activity_forgot_password with no parent and binds its views.
     */
    @NonNull
    public static FragmentContainerBinding3 inflate(@NonNull LayoutInflater inflater) {
        // With a null parent nothing is attached and LayoutInflater has no parent to build layout
        // params from, so the caller must attach the root itself.
        View rootView = inflater.inflate(R.layout.activity_forgot_password, null, false);
        int id;
        // Each lookup sets id first, so a break leaves the block with the id of the first
        // required view that is missing.
        missingId: {
            // If fragmentContainer is missing, id stays R.id.fragmentContainer at the break and
            // txvLabel is never looked up.
            id = R.id.fragmentContainer;
            FrameLayout fragmentContainer = (FrameLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.txvLabel;
            TextView txvLabel = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvLabel == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's top element is not a
            // ConstraintLayout.
            return new FragmentContainerBinding3((ConstraintLayout) rootView, fragmentContainer, txvLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
