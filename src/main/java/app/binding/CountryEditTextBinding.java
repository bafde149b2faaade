/*
 * Declares the abstract data-binding base for a country input layout. It extends ViewDataBinding
 * and keeps the layout's views as public final fields, each set once in the constructor.
 * CountryEditTextBindingImpl maps the views from the inflated tree and passes them here in
 * constructor order.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Binding for the country edit text layout.
 */
public abstract class CountryEditTextBinding extends ViewDataBinding {
    public static final int layoutResId = 0;

    @NonNull
    public final com.google.android.material.card.MaterialCardView cardEditText;

    @NonNull
    public final android.widget.EditText editText;

    @NonNull
    public final ImageView ivCountryImage;

    @NonNull
    public final TextView tvCountryHeader;

    @NonNull
    public final TextView tvCountryHeaderValue;

    @NonNull
    public final TextView tvEditTextError;

    @NonNull
    public final TextView tvEditTextHeader;

    @NonNull
    public final View viewLine;

    /**
     * Argument order must match what a subclass passes. The implementation casts its mapped views
     * by index into exactly this sequence, so reordering parameters here would silently swap views
     * of the same type, such as the four TextView parameters, without any compile or cast error.
     */
    public CountryEditTextBinding(Object _bindingComponent, View _root, MaterialCardView cardEditText,
            EditText editText, ImageView ivCountryImage, TextView tvCountryHeader,
            TextView tvCountryHeaderValue, TextView tvEditTextError, TextView tvEditTextHeader,
            View viewLine) {
        // The base constructor also takes the number of observed local fields: 0, since the
        // layout binds no variables.
        super(_bindingComponent, _root, 0);
        this.cardEditText = cardEditText;
        this.editText = editText;
        this.ivCountryImage = ivCountryImage;
        this.tvCountryHeader = tvCountryHeader;
        this.tvCountryHeaderValue = tvCountryHeaderValue;
        this.tvEditTextError = tvEditTextError;
        this.tvEditTextHeader = tvEditTextHeader;
        this.viewLine = viewLine;
    }
}
