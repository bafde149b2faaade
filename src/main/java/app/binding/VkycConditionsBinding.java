package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.common_for_app.CustomMaterialButton;

/**
 * Holds the VKYC conditions screen: title, description, a RecyclerView list, a continue button and
 * a "powered by" footer.
 */
public final class VkycConditionsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomMaterialButton btnContinueToVKYC;

  @NonNull
  public final ConstraintLayout clPoweredBy;

  @NonNull
  public final CardView cvVKYCConditions;

  @NonNull
  public final TextView desc;

  /**
   * divider is typed as a plain View, so only View-level calls such as visibility and background
   * apply to it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final AppCompatImageView ivCashAccountPoweredBy;

  @NonNull
  public final ImageView ivIris;

  /**
   * The RecyclerView shows nothing until it has an adapter and a layout manager. This holder sets
   * neither.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCreateMpin;

  @NonNull
  public final TextView tvPoweredBy;

  /**
   * Thirteen views are passed positionally, including three ImageViews and four TextViews.
   * Swapping two of the same type compiles but binds the wrong view.
   */
  public VkycConditionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomMaterialButton btnContinueToVKYC, @NonNull ConstraintLayout clPoweredBy,
      @NonNull CardView cvVKYCConditions, @NonNull TextView desc, @NonNull View divider,
      @NonNull ImageView ivBack, @NonNull AppCompatImageView ivCashAccountPoweredBy,
      @NonNull ImageView ivIris, @NonNull RecyclerView recyclerView, @NonNull TextView title,
      @NonNull TextView tvCreateMpin, @NonNull TextView tvPoweredBy) {
    this.rootView = rootView;
    this.btnContinueToVKYC = btnContinueToVKYC;
    this.clPoweredBy = clPoweredBy;
    this.cvVKYCConditions = cvVKYCConditions;
    this.desc = desc;
    this.divider = divider;
    this.ivBack = ivBack;
    this.ivCashAccountPoweredBy = ivCashAccountPoweredBy;
    this.ivIris = ivIris;
    this.recyclerView = recyclerView;
    this.title = title;
    this.tvCreateMpin = tvCreateMpin;
    this.tvPoweredBy = tvPoweredBy;
  }

  /**
   * The root is private, and this getter is its only public access.
   */
  @NonNull
  public final ConstraintLayout getRootView() {
    return rootView;
  }

}
