/*
 * Abstract data binding base for a card that holds an edit field, with its error text, header and
 * spacer views exposed as final fields that a concrete subclass supplies through this constructor.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class EditTextBinding3 extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_VALUE;

    @NonNull
    public final com.google.android.material.card.MaterialCardView cardEditText;

    @NonNull
    public final EditText editText;

    @NonNull
    public final TextView tvEditTextError;

    @NonNull
    public final TextView tvEditTextHeader;

    @NonNull
    public final View viewBlankSpace;

    static {
        // DEFAULT_VALUE is assigned in a static initializer rather than inline, so it is not a
        // compile-time constant. Other classes read it through this class at run time instead of
        // having 0 copied into their own code.
        DEFAULT_VALUE = 0;
    }

    public EditTextBinding3(Object bindingComponent, View view,
            com.google.android.material.card.MaterialCardView cardEditText, EditText editText,
            TextView tvEditTextError, TextView tvEditTextHeader, View viewBlankSpace) {
        // The base constructor also takes the number of observed local fields: 0, since the
        // layout binds no variables.
        super(bindingComponent, view, 0);
        this.cardEditText = cardEditText;
        this.editText = editText;
        this.tvEditTextError = tvEditTextError;
        this.tvEditTextHeader = tvEditTextHeader;
        this.viewBlankSpace = viewBlankSpace;
    }
}
