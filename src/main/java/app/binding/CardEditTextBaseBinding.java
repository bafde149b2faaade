/*
 * Abstract data-binding base for a card-styled text field: a card, the edit text, header and error
 * labels, and a blank spacer view. Subclasses look the views up and pass them in, and this class
 * only keeps them as public final fields for callers to read.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class CardEditTextBaseBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardEditText;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView tvEditTextError;

  @NonNull
  public final TextView tvEditTextHeader;

  @NonNull
  public final View viewBlankSpace;

  public CardEditTextBaseBinding(Object _bindingComponent, View _root,
      MaterialCardView cardEditText, EditText editText, TextView tvEditTextError,
      TextView tvEditTextHeader, View viewBlankSpace) {
    // The zero tells ViewDataBinding that this binding watches no observable local fields.
    super(_bindingComponent, _root, 0);
    this.cardEditText = cardEditText;
    this.editText = editText;
    this.tvEditTextError = tvEditTextError;
    this.tvEditTextHeader = tvEditTextHeader;
    this.viewBlankSpace = viewBlankSpace;
  }

}
