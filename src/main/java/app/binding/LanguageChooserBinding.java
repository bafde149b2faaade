package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.common_for_app.CustomMaterialButton;

/**
 * Holds the language chooser views. progressBar holds a ProgressOverlayBinding object, and
 * commonNoDataLayout a CommonNoDataLayout, not platform widgets.
 */
public final class LanguageChooserBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomMaterialButton btnContinue;

  @NonNull
  public final CommonNoDataLayout commonNoDataLayout;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ProgressOverlayBinding progressBar;

  @NonNull
  public final RecyclerView rvChooseLanguage;

  @NonNull
  public final TextView txvTitle;

  /**
   * No argument is checked for null. Each is stored as passed, and getRoot returns the first.
   */
  public LanguageChooserBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomMaterialButton btnContinue, @NonNull CommonNoDataLayout commonNoDataLayout,
      @NonNull ImageView imgBack, @NonNull ProgressOverlayBinding progressBar,
      @NonNull RecyclerView rvChooseLanguage, @NonNull TextView txvTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.commonNoDataLayout = commonNoDataLayout;
    this.imgBack = imgBack;
    this.progressBar = progressBar;
    this.rvChooseLanguage = rvChooseLanguage;
    this.txvTitle = txvTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
