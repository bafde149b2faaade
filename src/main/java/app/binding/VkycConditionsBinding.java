/*
 * Inflates one layout with no parent and binds its twelve required child views in a single step,
 * returning an instance only when every one was found. Lookups follow the fields' order, and each
 * result is cast to its field's class. The first missing id is reported by resource name in a
 * NullPointerException. The constructor only copies references, and getRootView returns the root,
 * which the caller must add to a container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.R;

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
   * Typed only as View, so any widget class under this id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivBack;

  /**
   * Unlike ivBack and ivIris, which are plain ImageView, this lookup needs the AppCompat class or
   * a subclass.
   */
  @NonNull
  public final AppCompatImageView ivCashAccountPoweredBy;

  @NonNull
  public final ImageView ivIris;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCreateMpin;

  @NonNull
  public final TextView tvPoweredBy;

  /**
   * Twelve child arguments follow rootView in field order; desc, title, tvCreateMpin and
   * tvPoweredBy are all TextViews, so a swapped pair still compiles.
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

  @NonNull
  public final ConstraintLayout getRootView() {
    return rootView;
  }

  /**
   * Inflates R.layout.activity_create_m_pin with no parent and binds its views.
   */
  @NonNull
  public static VkycConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and its layout_ attributes produce no
    // LayoutParams until the caller adds it somewhere.
    View rootView = inflater.inflate(R.layout.activity_create_m_pin, null, false);
    int id;
    // Each lookup sets id first, so a break leaves the block with the id of the first
    // required view that is missing.
    missingId: {
      id = R.id.btnContinueToVKYC;
      CustomMaterialButton btnContinueToVKYC = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (btnContinueToVKYC == null) {
        break missingId;
      }

      id = R.id.clPoweredBy;
      ConstraintLayout clPoweredBy = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (clPoweredBy == null) {
        break missingId;
      }

      id = R.id.cvVKYCConditions;
      CardView cvVKYCConditions = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (cvVKYCConditions == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.divider;
      // No cast here, so this lookup fails only when nothing has the divider id.
      View divider = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCashAccountPoweredBy;
      AppCompatImageView ivCashAccountPoweredBy = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (ivCashAccountPoweredBy == null) {
        break missingId;
      }

      id = R.id.ivIris;
      ImageView ivIris = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (ivIris == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // This binding finds the RecyclerView but sets no adapter or layout manager, so the caller
      // must do that.
      RecyclerView recyclerView = (RecyclerView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvCreateMpin;
      TextView tvCreateMpin = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvCreateMpin == null) {
        break missingId;
      }

      id = R.id.tvPoweredBy;
      TextView tvPoweredBy = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvPoweredBy == null) {
        break missingId;
      }

      // The root cast is the last check; a root that is not a ConstraintLayout throws
      // ClassCastException even after all twelve lookups succeeded.
      return new VkycConditionsBinding((ConstraintLayout) rootView, btnContinueToVKYC, clPoweredBy, cvVKYCConditions, desc, divider, ivBack, ivCashAccountPoweredBy, ivIris, recyclerView, title, tvCreateMpin, tvPoweredBy);
    }
    // Example: btnContinueToVKYC through ivIris are all found but recyclerView is missing, so id
    // still equals R.id.recyclerView, and title, tvCreateMpin and tvPoweredBy are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
