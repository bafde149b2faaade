/*
 * Holds the image, label and value views of one order-type row whose root is a ConstraintLayout.
 * bind casts the given root, looks up three children in order, and either returns a binding or
 * throws naming the first absent id.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.R;

import androidx.datastore.preferences.b_2;

public final class OrderTypeItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Points at the same object as the root, because bind passes the root for both parameters.
   */
  @NonNull
  public final ConstraintLayout constraintOrderType;

  @NonNull
  public final AppCompatImageView imageOrderType;

  @NonNull
  public final AppCompatTextView labelOrderType;

  @NonNull
  public final AppCompatTextView txvOrderTypeValue;

  /**
   * Parameter order differs from field order: the three child views come first and the two layouts
   * last. Callers must follow this signature, not the field list.
   */
  public OrderTypeItemBinding(@NonNull AppCompatImageView imageOrderType,
      @NonNull AppCompatTextView labelOrderType, @NonNull AppCompatTextView txvOrderTypeValue,
      @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout constraintOrderType) {
    this.rootView = rootView;
    this.constraintOrderType = constraintOrderType;
    this.imageOrderType = imageOrderType;
    this.labelOrderType = labelOrderType;
    this.txvOrderTypeValue = txvOrderTypeValue;
  }

  @NonNull
  public static OrderTypeItemBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup. A root that is not a ConstraintLayout fails with
    // ClassCastException before any id is checked.
    ConstraintLayout constraintOrderType = (ConstraintLayout) rootView;
    int id;
    missingId: {
      id = R.id.imageOrderType;
      AppCompatImageView imageOrderType = (AppCompatImageView) b_2.findChildViewById(rootView, id);
      if (imageOrderType == null) {
        break missingId;
      }

      id = R.id.labelOrderType;
      AppCompatTextView labelOrderType = (AppCompatTextView) b_2.findChildViewById(rootView, id);
      if (labelOrderType == null) {
        break missingId;
      }

      id = R.id.txvOrderTypeValue;
      AppCompatTextView txvOrderTypeValue = (AppCompatTextView) b_2.findChildViewById(rootView, id);
      if (txvOrderTypeValue == null) {
        break missingId;
      }

      // The root is passed twice because the row's top ConstraintLayout is also the view exposed
      // as constraintOrderType.
      return new OrderTypeItemBinding(imageOrderType, labelOrderType, txvOrderTypeValue,
          constraintOrderType, constraintOrderType);
    }
    // For example, if labelOrderType is absent, id still holds R.id.labelOrderType here, and the
    // message ends in id/labelOrderType.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
