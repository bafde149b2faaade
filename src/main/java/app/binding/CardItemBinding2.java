/*
 * Holds a card root and its two text views, built by bind from an already inflated view tree; bind
 * throws a NullPointerException naming the first required id it cannot find.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.talvaren.android.R;
import androidx.datastore.preferences.b_2;

public final class CardItemBinding2 {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvMain;

  @NonNull
  public final AppCompatTextView txvDescription;

  @NonNull
  public final AppCompatTextView txvTitle;

  public CardItemBinding2(@NonNull CardView rootView, @NonNull CardView cvMain,
      @NonNull AppCompatTextView txvDescription, @NonNull AppCompatTextView txvTitle) {
    this.rootView = rootView;
    this.cvMain = cvMain;
    this.txvDescription = txvDescription;
    this.txvTitle = txvTitle;
  }

  @NonNull
  public static CardItemBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is the card, so cvMain and rootView refer to the same object; a root that
      // is not a CardView throws ClassCastException before any lookup runs.
      CardView cvMain = (CardView) rootView;

      id = R.id.txv_description;
      AppCompatTextView txvDescription = (AppCompatTextView) b_2.findChildViewById(rootView, id);
      if (txvDescription == null) {
        break missingId;
      }

      id = R.id.txv_title;
      AppCompatTextView txvTitle = (AppCompatTextView) b_2.findChildViewById(rootView, id);
      if (txvTitle == null) {
        break missingId;
      }

      return new CardItemBinding2((CardView) rootView, cvMain, txvDescription, txvTitle);
    }
    // id still holds the id whose lookup returned null, and getResourceName turns it into the name
    // shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
