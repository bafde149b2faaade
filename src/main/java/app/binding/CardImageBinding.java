/*
 * Groups the root layout of a card item with its card, image and title views in final fields. It
 * only stores what its constructor is given and has no inflate or bind step of its own, so whoever
 * builds it must already hold all four views.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class CardImageBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardMain;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final TextView tvTitle;

  public CardImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardMain, @NonNull ShapeableImageView image,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardMain = cardMain;
    this.image = image;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public final ConstraintLayout getRootView() {
    return rootView;
  }

}
