/*
 * Abstract data-binding holder for one text-entry layout. It keeps a card, an EditText, an
 * ImageView, three TextViews and a spacer View as public final fields, each set once by the
 * constructor. The binding component and root go straight to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class EditTextBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @NonNull
    public final MaterialCardView cardEditText;
    @NonNull
    public final EditText editText;
    @NonNull
    public final ImageView ivShowHideIcon;
    @NonNull
    public final TextView textView;
    @NonNull
    public final TextView tvEditTextError;
    @NonNull
    public final TextView tvEditTextHeader;
    @NonNull
    public final View viewBlankSpace;

    static {
        DEFAULT_VALUE = 0;
    }

    public EditTextBinding(Object _bindingComponent, View _root, MaterialCardView cardEditText,
            EditText editText, ImageView ivShowHideIcon, TextView textView, TextView tvEditTextError,
            TextView tvEditTextHeader, View viewBlankSpace) {
        // The 0 is ViewDataBinding's local field count, so this base tracks no observable
        // variables of its own.
        super(_bindingComponent, _root, 0);
        this.cardEditText = cardEditText;
        this.editText = editText;
        this.ivShowHideIcon = ivShowHideIcon;
        this.textView = textView;
        this.tvEditTextError = tvEditTextError;
        this.tvEditTextHeader = tvEditTextHeader;
        this.viewBlankSpace = viewBlankSpace;
    }
}
