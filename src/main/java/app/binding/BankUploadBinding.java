/*
 * Holds references to the views of a bank upload screen: a collapsing app bar with toolbar, a
 * search card, a list of other banks, a bottom card, text views and a nested progress overlay
 * binding. The class only stores what its constructor receives. The caller must find each view,
 * and build the ProgressOverlayBinding, before constructing it. getRootView returns the stored
 * root ConstraintLayout.
 */
package app.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;

public final class BankUploadBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CustomMaterialButton btnUploadViaNetbanking;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ConstraintLayout constraintContent;

  @NonNull
  public final MaterialCardView cvBankNotListed;

  @NonNull
  public final MaterialCardView cvBottomCard;

  @NonNull
  public final MaterialCardView cvCardSearch;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgSearchIcon;

  @NonNull
  public final ConstraintLayout mainContent;

  /**
   * A nested ProgressOverlayBinding, so the caller must build it from the included layout before
   * calling the constructor.
   */
  @NonNull
  public final ProgressOverlayBinding progressBar;

  @NonNull
  public final RecyclerView rvOtherBankList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView txvSubTitle;

  @NonNull
  public final TextView txvTitle;

  @NonNull
  public final TextView txvUploadManually;

  /**
   * Stores each argument unchanged. Order is positional, and several types repeat: four TextView,
   * three MaterialCardView, three ImageView and three ConstraintLayout counting rootView. Swapping
   * same-typed neighbours compiles but puts views in the wrong fields.
   */
  public BankUploadBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CustomMaterialButton btnUploadViaNetbanking, @NonNull ImageView clearIcon,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ConstraintLayout constraintContent, @NonNull MaterialCardView cvBankNotListed,
      @NonNull MaterialCardView cvBottomCard, @NonNull MaterialCardView cvCardSearch,
      @NonNull EditText etSearch, @NonNull ImageView imgBack, @NonNull ImageView imgSearchIcon,
      @NonNull ConstraintLayout mainContent, @NonNull ProgressOverlayBinding progressBar,
      @NonNull RecyclerView rvOtherBankList, @NonNull Toolbar toolbar, @NonNull TextView tvTitle,
      @NonNull TextView txvSubTitle, @NonNull TextView txvTitle,
      @NonNull TextView txvUploadManually) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnUploadViaNetbanking = btnUploadViaNetbanking;
    this.clearIcon = clearIcon;
    this.collapsingToolbar = collapsingToolbar;
    this.constraintContent = constraintContent;
    this.cvBankNotListed = cvBankNotListed;
    this.cvBottomCard = cvBottomCard;
    this.cvCardSearch = cvCardSearch;
    this.etSearch = etSearch;
    this.imgBack = imgBack;
    this.imgSearchIcon = imgSearchIcon;
    this.mainContent = mainContent;
    this.progressBar = progressBar;
    this.rvOtherBankList = rvOtherBankList;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.txvSubTitle = txvSubTitle;
    this.txvTitle = txvTitle;
    this.txvUploadManually = txvUploadManually;
  }

  /**
   * Returns the root passed to the constructor. This is a method of this class, not
   * View.getRootView.
   */
  @NonNull
  public final ConstraintLayout getRootView() {
    return rootView;
  }
}
