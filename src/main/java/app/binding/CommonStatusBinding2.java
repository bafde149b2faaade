/*
 * Wraps an inflated layout whose root is a ScrollView and holds two nested bindings, one for an
 * error block and one for a success list, each built from a child view found by id. The static
 * inflate call inflates the layout and optionally attaches it. It then looks up both children in
 * order and passes their bindings to the constructor. A child that cannot be found ends the call
 * with a NullPointerException naming its resource.
 */
package app.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import com.talvaren.android.R;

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

    /**
     * Inflates R.layout.fragment_risk_assessment4 against parent, adds it to parent when attachToParent is
     * true, and binds its views.
     */
    @NonNull
    public static CommonStatusBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater give the root layout
        // parameters from parent, while attaching is left to the explicit addView below.
        View rootView = inflater.inflate(R.layout.fragment_risk_assessment4, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, because addView is called on
            // it directly.
            parent.addView(rootView);
        }
        int id;
        // Each lookup sets id first, so a break leaves the block with the id of the first
        // required view that is missing.
        missingId: {
            id = R.id.common_error;
            View commonError = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (commonError == null) {
                break missingId;
            }
            ErrorBinding binding_commonError = ErrorBinding.bind(commonError);

            id = R.id.common_success;
            View commonSuccess = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (commonSuccess == null) {
                break missingId;
            }
            ItemListBinding binding_commonSuccess = ItemListBinding.bind(commonSuccess);

            // The root is cast to ScrollView only after both lookups succeed, so a layout with
            // another root type fails here with a ClassCastException.
            return new CommonStatusBinding2((ScrollView) rootView, binding_commonError, binding_commonSuccess);
        }
        // If attachToParent was true, the view has already been added to parent by this point, and
        // throwing does not detach it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
