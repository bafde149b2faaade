/*
 * Holds the root and seven views of a layout with a header area, two icons, a title, a description
 * and a submit button. The constructor copies them, and getRootView returns the root.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CustomMaterialButton;

public final class SubmitDialogBinding2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomMaterialButton buttonSubmit;

  @NonNull
  public final ConstraintLayout constraintHeader;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView imClose;

  @NonNull
  public final TextView tvTitle;

  /**
   * The three ConstraintLayout arguments share a type, so passing them in the wrong order compiles
   * but binds the wrong containers; the two TextViews have the same issue.
   */
  public SubmitDialogBinding2(@NonNull ConstraintLayout rootView,
      @NonNull CustomMaterialButton buttonSubmit, @NonNull ConstraintLayout constraintHeader,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView description,
      @NonNull ImageView icon, @NonNull ImageView imClose, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.buttonSubmit = buttonSubmit;
    this.constraintHeader = constraintHeader;
    this.constraintLayout = constraintLayout;
    this.description = description;
    this.icon = icon;
    this.imClose = imClose;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public final ConstraintLayout getRootView() {
    return rootView;
  }

}
