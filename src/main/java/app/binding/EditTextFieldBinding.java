/*
 * Base binding for a text field layout built on the data binding library. It passes the component
 * and root to ViewDataBinding and exposes the card, show/hide icon, error, header and value views
 * as final fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;

/**
 * Abstract, so a concrete subclass must supply the ViewDataBinding methods that apply bindings to
 * these views.
 */
public abstract class EditTextFieldBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Assigned once in the static block below, which sets it to 0.
   */
  public static final int DEFAULT_VALUE;

  @NonNull
  public final MaterialCardView cardEditText;

  @NonNull
  public final ImageView ivShowHideIcon;

  @NonNull
  public final TextView tvEditTextError;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvValue;

  static {
    DEFAULT_VALUE = 0;
  }

  public EditTextFieldBinding(Object _bindingComponent, View _root,
      MaterialCardView cardEditText, ImageView ivShowHideIcon, TextView tvEditTextError,
      TextView tvHeader, TextView tvValue) {
    // The base constructor also takes the number of observed local fields: 0, since the
    // layout binds no variables.
    super(_bindingComponent, _root, 0);
    this.cardEditText = cardEditText;
    this.ivShowHideIcon = ivShowHideIcon;
    this.tvEditTextError = tvEditTextError;
    this.tvHeader = tvHeader;
    this.tvValue = tvValue;
  }
}
