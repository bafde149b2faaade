/*
 * Inflates the language-choice screen with no parent and gathers its button, back image, list,
 * title and two included layouts into one object. inflate looks up each required view in a fixed
 * order; on the first null it leaves the labeled block and throws. Otherwise it calls the
 * constructor, which only stores the views. The empty-state and progress layouts are held as their
 * own bindings, so callers reach them through commonNoDataLayout and progressBar.
 */
package app.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.R;

public final class LanguageChooserBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomMaterialButton btnContinue;

  @NonNull
  public final TopPicksEmptyBinding commonNoDataLayout;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ProgressOverlayBinding progressBar;

  @NonNull
  public final RecyclerView rvChooseLanguage;

  @NonNull
  public final TextView txvTitle;

  public LanguageChooserBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomMaterialButton btnContinue, @NonNull TopPicksEmptyBinding commonNoDataLayout,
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

  /**
   * Inflates R.layout.activity_choose_language with no parent and binds its views.
   */
  @NonNull
  public static LanguageChooserBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container, and nothing attaches
    // it; the caller adds getRoot() where it is needed.
    View rootView = inflater.inflate(R.layout.activity_choose_language, null, false);
    int id;
    // Each lookup sets id first, so a break leaves the block with the id of the first
    // required view that is missing.
    missingId: {
      id = R.id.btn_continue;
      CustomMaterialButton btnContinue = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.commonNoDataLayout;
      View commonNoDataLayoutView = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      // Unlike the progress overlay below, the null test is folded into the bind call. A missing
      // view gives a null binding, and the check after it breaks out with this id.
      TopPicksEmptyBinding commonNoDataLayout = commonNoDataLayoutView == null ? null : TopPicksEmptyBinding.bind(commonNoDataLayoutView);
      if (commonNoDataLayout == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.progressBar;
      View progressBar = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // Only the binding is stored; the raw progress view is not kept as a field of this class.
      ProgressOverlayBinding binding_progressBar = ProgressOverlayBinding.bind(progressBar);

      id = R.id.rvChooseLanguage;
      RecyclerView rvChooseLanguage = (RecyclerView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (rvChooseLanguage == null) {
        break missingId;
      }

      id = R.id.txvTitle;
      TextView txvTitle = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other type
      // throws ClassCastException here.
      return new LanguageChooserBinding((ConstraintLayout) rootView, btnContinue, commonNoDataLayout, imgBack, binding_progressBar, rvChooseLanguage, txvTitle);
    }
    // getResourceName gives the full package:type/entry name. For example, when only the back
    // image is absent, the message ends in id/imgBack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
