/*
 * Abstract data-binding holder for six views (a card, an EditText, an ImageView, two TextViews and
 * a plain View); a concrete subclass supplies ViewDataBinding's abstract methods.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;

public abstract class EditTextBinding2 extends androidx.databinding.ViewDataBinding {
  /**
   * A blank final set in the static block, so it is not a compile-time constant: other classes
   * read it at run time instead of inlining 0.
   */
  public static final int DEFAULT_VALUE;

  @NonNull
  public final MaterialCardView cardEditText;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView ivShowHideIcon;

  @NonNull
  public final TextView tvEditTextError;

  @NonNull
  public final TextView tvEditTextHeader;

  @NonNull
  public final View viewBlankSpace;

  static {
    DEFAULT_VALUE = 0;
  }

  public EditTextBinding2(Object _bindingComponent, View _root,
      MaterialCardView cardEditText, EditText editText, ImageView ivShowHideIcon,
      TextView tvEditTextError, TextView tvEditTextHeader, View viewBlankSpace) {
    // The base constructor also takes the number of observed local fields: 0, since the
    // layout binds no variables.
    super(_bindingComponent, _root, 0);
    this.cardEditText = cardEditText;
    this.editText = editText;
    this.ivShowHideIcon = ivShowHideIcon;
    this.tvEditTextError = tvEditTextError;
    this.tvEditTextHeader = tvEditTextHeader;
    this.viewBlankSpace = viewBlankSpace;
  }
}
