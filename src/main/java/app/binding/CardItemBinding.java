/*
 * Groups the root and four child views of a card item as final fields; it has no lookup of its
 * own, so whoever builds it must pass views already found in that layout.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

public final class CardItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardMain;

  @NonNull
  public final CardView cvImage;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the arguments as given, with no null checks despite the annotations.
   */
  public CardItemBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView cardMain,
      @NonNull CardView cvImage, @NonNull ImageView image, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardMain = cardMain;
    this.cvImage = cvImage;
    this.image = image;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public final ConstraintLayout getRootView() {
    return rootView;
  }

}
