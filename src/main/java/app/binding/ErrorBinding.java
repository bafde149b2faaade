/*
 * Checks an inflated view tree for four required children and, if all are there, wraps them with
 * the root in an ErrorBinding. bind uses the given view itself as both the root and
 * errorConstraintLayout, so both fields hold the same object. When a lookup returns null, bind
 * stops at that view and throws, naming its id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.CustomMaterialButton;

import androidx.datastore.preferences.b_2;

public final class ErrorBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomMaterialButton buttonStartAgain;

    @NonNull
    public final ConstraintLayout errorConstraintLayout;

    @NonNull
    public final ImageView imgError;

    @NonNull
    public final TextView txvSubTitle;

    @NonNull
    public final TextView txvTitle;

    public ErrorBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomMaterialButton buttonStartAgain,
            @NonNull ConstraintLayout errorConstraintLayout, @NonNull ImageView imgError,
            @NonNull TextView txvSubTitle, @NonNull TextView txvTitle) {
        this.rootView = rootView;
        this.buttonStartAgain = buttonStartAgain;
        this.errorConstraintLayout = errorConstraintLayout;
        this.imgError = imgError;
        this.txvSubTitle = txvSubTitle;
        this.txvTitle = txvTitle;
    }

    /**
     * The view passed in must be a ConstraintLayout, because it is cast twice. A view of another
     * type fails with ClassCastException once the button lookup has passed, before the constructor
     * runs.
     */
    @NonNull
    public static ErrorBinding bind(@NonNull View view) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.buttonStartAgain;
            CustomMaterialButton buttonStartAgain = (CustomMaterialButton) b_2.findChildViewById(view, id);
            if (buttonStartAgain == null) {
                break missingId;
            }

            // No lookup here: the root itself fills this field, so it can never be the missing
            // view.
            ConstraintLayout errorConstraintLayout = (ConstraintLayout) view;

            id = R.id.imgError;
            ImageView imgError = (ImageView) b_2.findChildViewById(view, id);
            if (imgError == null) {
                break missingId;
            }

            id = R.id.txvSubTitle;
            TextView txvSubTitle = (TextView) b_2.findChildViewById(view, id);
            if (txvSubTitle == null) {
                break missingId;
            }

            id = R.id.txvTitle;
            TextView txvTitle = (TextView) b_2.findChildViewById(view, id);
            if (txvTitle == null) {
                break missingId;
            }

            return new ErrorBinding((ConstraintLayout) view, buttonStartAgain,
                    errorConstraintLayout, imgError, txvSubTitle, txvTitle);
        }
        // Reached only by a break, so id holds the last id assigned before it; for example, a null
        // imgError leaves id at R.id.imgError.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
