package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;

public abstract class EditTextFieldBinding extends androidx.databinding.k_2 {
  /**
   * Assigned in a static block, so this is not a compile-time constant; callers read it at run
   * time instead of inlining 0.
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
    // The superclass takes the root first and the binding component second, the reverse of this
    // constructor's own order.
    super(_root, _bindingComponent);
    this.cardEditText = cardEditText;
    this.ivShowHideIcon = ivShowHideIcon;
    this.tvEditTextError = tvEditTextError;
    this.tvHeader = tvHeader;
    this.tvValue = tvValue;
  }
}
