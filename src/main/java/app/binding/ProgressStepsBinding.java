/*
 * Declares the typed view fields for a data-binding layout with three labelled step icons, a
 * SeekBar and a fragment container. The class is abstract, so a concrete subclass supplies the
 * views through the constructor, and ViewDataBinding holds the root and binding component.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressStepsBinding extends ViewDataBinding {
  /**
   * Zero, matching the count passed to ViewDataBinding in the constructor, so no observable local
   * fields are tracked.
   */
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final ConstraintLayout constraintMain;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final Guideline guideKYC;

  @NonNull
  public final Guideline guideSignUp;

  @NonNull
  public final ImageView ivKYC;

  @NonNull
  public final ImageView ivSetUpAC;

  @NonNull
  public final ImageView ivSignUp;

  @NonNull
  public final SeekBar seekProgress;

  @NonNull
  public final TextView tvKYC;

  @NonNull
  public final TextView tvSetUpAC;

  @NonNull
  public final TextView tvSignUp;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public ProgressStepsBinding(Object _bindingComponent, View _root,
      ConstraintLayout constraintMain, FrameLayout fragmentContainer, Guideline guideKYC,
      Guideline guideSignUp, ImageView ivKYC, ImageView ivSetUpAC, ImageView ivSignUp,
      SeekBar seekProgress, TextView tvKYC, TextView tvSetUpAC, TextView tvSignUp) {
    // The third argument is ViewDataBinding's local field count; it is 0 here, so the binding
    // registers no listeners for observable local fields.
    super(_bindingComponent, _root, 0);
    this.constraintMain = constraintMain;
    this.fragmentContainer = fragmentContainer;
    this.guideKYC = guideKYC;
    this.guideSignUp = guideSignUp;
    this.ivKYC = ivKYC;
    this.ivSetUpAC = ivSetUpAC;
    this.ivSignUp = ivSignUp;
    this.seekProgress = seekProgress;
    this.tvKYC = tvKYC;
    this.tvSetUpAC = tvSetUpAC;
    this.tvSignUp = tvSignUp;
  }

}
