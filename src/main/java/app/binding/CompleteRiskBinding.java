/*
 * Holds the views of a scrollable screen whose root is a NestedScrollView: an ImageView stored
 * under the name animationView, a button, and three text views. The constructor only stores the
 * given views, and getRoot returns the scroll view so callers can attach the whole layout.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.talvaren.android.common_for_app.CustomMaterialButton;

public final class CompleteRiskBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView animationView;

  @NonNull
  public final CustomMaterialButton btnCompleteRisk;

  @NonNull
  public final TextView tvCompleteLater;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvHeader;

  public CompleteRiskBinding(@NonNull NestedScrollView rootView, @NonNull ImageView animationView,
      @NonNull CustomMaterialButton btnCompleteRisk, @NonNull TextView tvCompleteLater,
      @NonNull TextView tvDesc, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.btnCompleteRisk = btnCompleteRisk;
    this.tvCompleteLater = tvCompleteLater;
    this.tvDesc = tvDesc;
    this.tvHeader = tvHeader;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }
}
