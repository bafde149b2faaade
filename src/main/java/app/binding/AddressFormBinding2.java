/*
 * Inflates the address details form and gathers its views into one object, so a screen can reach
 * the input fields, address type list, note, progress overlay and retry panel by field. inflate
 * creates the view tree, adds it to a parent if asked, then looks up each required child by id in
 * a fixed order. The first lookup that gives null ends the search, and inflate throws
 * NullPointerException naming that id. Two children are included layouts, so their roots go to
 * ProgressOverlayBinding.bind and ErrorRetryBinding.bind and are stored as nested bindings.
 */
package app.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.custom_views.CustomEditText;
import com.talvaren.android.common_for_app.custom_views.CustomMultilineEditText;
import com.talvaren.android.R;

public final class AddressFormBinding2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomMaterialButton btnProceed;

  @NonNull
  public final ConstraintLayout constraintAddress;

  @NonNull
  public final CustomMultilineEditText edAddress;

  @NonNull
  public final CustomEditText edCity;

  @NonNull
  public final CustomEditText edCountry;

  @NonNull
  public final CustomEditText edPinCode;

  @NonNull
  public final CustomEditText edState;

  @NonNull
  public final AppCompatImageView ivNote;

  /**
   * Nested binding built by ProgressOverlayBinding.bind from the view with id layoutProgress,
   * stored in place of the raw View.
   */
  @NonNull
  public final ProgressOverlayBinding layoutProgress;

  /**
   * Nested binding built by ErrorRetryBinding.bind from the view with id
   * layoutSomethingWrongReload.
   */
  @NonNull
  public final ErrorRetryBinding layoutSomethingWrongReload;

  @NonNull
  public final RecyclerView rvSelectionAddressType;

  @NonNull
  public final TextView tvAddressDetails;

  @NonNull
  public final TextView tvAddressHeader;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final AppCompatTextView tvNote;

  @NonNull
  public final TextView tvNoteDesc;

  @NonNull
  public final TextView tvSelectionAddressType;

  @NonNull
  public final TextView tvSelectionAddressTypeError;

  /**
   * Stores each argument unchanged. The order must match the new call at the end of inflate. With
   * four CustomEditText and six TextView parameters, swapping two same-typed neighbours compiles
   * but binds the wrong view to a field.
   */
  public AddressFormBinding2(@NonNull ConstraintLayout rootView,
      @NonNull CustomMaterialButton btnProceed, @NonNull ConstraintLayout constraintAddress,
      @NonNull CustomMultilineEditText edAddress, @NonNull CustomEditText edCity,
      @NonNull CustomEditText edCountry, @NonNull CustomEditText edPinCode,
      @NonNull CustomEditText edState, @NonNull AppCompatImageView ivNote,
      @NonNull ProgressOverlayBinding layoutProgress,
      @NonNull ErrorRetryBinding layoutSomethingWrongReload,
      @NonNull RecyclerView rvSelectionAddressType, @NonNull TextView tvAddressDetails,
      @NonNull TextView tvAddressHeader, @NonNull TextView tvDesc,
      @NonNull AppCompatTextView tvNote, @NonNull TextView tvNoteDesc,
      @NonNull TextView tvSelectionAddressType,
      @NonNull TextView tvSelectionAddressTypeError) {
    this.rootView = rootView;
    this.btnProceed = btnProceed;
    this.constraintAddress = constraintAddress;
    this.edAddress = edAddress;
    this.edCity = edCity;
    this.edCountry = edCountry;
    this.edPinCode = edPinCode;
    this.edState = edState;
    this.ivNote = ivNote;
    this.layoutProgress = layoutProgress;
    this.layoutSomethingWrongReload = layoutSomethingWrongReload;
    this.rvSelectionAddressType = rvSelectionAddressType;
    this.tvAddressDetails = tvAddressDetails;
    this.tvAddressHeader = tvAddressHeader;
    this.tvDesc = tvDesc;
    this.tvNote = tvNote;
    this.tvNoteDesc = tvNoteDesc;
    this.tvSelectionAddressType = tvSelectionAddressType;
    this.tvSelectionAddressTypeError = tvSelectionAddressTypeError;
  }

  /**
   * Returns the root that inflate created. When attachToParent was true, this is the same object
   * that was added to parent.
   */
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates R.layout.fragment_address_details against parent, adds it to parent when attachToParent is
   * true, and binds its views.
   */
  @NonNull
  public static AddressFormBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
    boolean attachToParent) {
    // Passing false here lets the inflater use parent only for layout params. Attaching is done
    // explicitly below, so the view is added once at most. For example, inflate(i, container,
    // false) returns a detached root, while inflate(i, container, true) also calls
    // container.addView.
    View rootView = inflater.inflate(R.layout.fragment_address_details, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    // The add happens before any lookup, so if a required view is missing, the root is already in
    // parent when inflate throws.
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Left unassigned here. Java accepts the read after the labeled block because every break
    // follows an assignment to id.
    int id;
    // Each lookup sets id first, so a break leaves the block with the id of the first
    // required view that is missing.
    missingId: {
      id = R.id.btnProceed;
      // The cast expects this id on a CustomMaterialButton. Any other view type throws
      // ClassCastException here, not the missing-view error.
      CustomMaterialButton btnProceed = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }

      id = R.id.constraintAddress;
      ConstraintLayout constraintAddress = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (constraintAddress == null) {
        break missingId;
      }

      id = R.id.edAddress;
      CustomMultilineEditText edAddress = (CustomMultilineEditText) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (edAddress == null) {
        break missingId;
      }

      id = R.id.edCity;
      CustomEditText edCity = (CustomEditText) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (edCity == null) {
        break missingId;
      }

      id = R.id.edCountry;
      CustomEditText edCountry = (CustomEditText) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (edCountry == null) {
        break missingId;
      }

      id = R.id.edPinCode;
      CustomEditText edPinCode = (CustomEditText) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (edPinCode == null) {
        break missingId;
      }

      id = R.id.edState;
      CustomEditText edState = (CustomEditText) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (edState == null) {
        break missingId;
      }

      id = R.id.ivNote;
      AppCompatImageView ivNote = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (ivNote == null) {
        break missingId;
      }

      id = R.id.layoutProgress;
      // Kept as a plain View because the included layout is wrapped in its own binding on the next
      // step.
      View layoutProgress = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }
      // Runs only after the null check, so bind always receives the found view.
      ProgressOverlayBinding binding_layoutProgress = ProgressOverlayBinding.bind(layoutProgress);

      id = R.id.layoutSomethingWrongReload;
      View layoutSomethingWrongReload = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (layoutSomethingWrongReload == null) {
        break missingId;
      }
      ErrorRetryBinding binding_layoutSomethingWrongReload = ErrorRetryBinding.bind(layoutSomethingWrongReload);

      id = R.id.rvSelectionAddressType;
      RecyclerView rvSelectionAddressType = (RecyclerView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (rvSelectionAddressType == null) {
        break missingId;
      }

      // The resource id is tv_address_details while the field is tvAddressDetails. The lookup uses
      // the resource id, so renaming only the field leaves binding unchanged.
      id = R.id.tv_address_details;
      TextView tvAddressDetails = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvAddressDetails == null) {
        break missingId;
      }

      id = R.id.tvAddressHeader;
      TextView tvAddressHeader = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvAddressHeader == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvNote;
      AppCompatTextView tvNote = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tvNoteDesc;
      TextView tvNoteDesc = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvNoteDesc == null) {
        break missingId;
      }

      id = R.id.tvSelectionAddressType;
      TextView tvSelectionAddressType = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvSelectionAddressType == null) {
        break missingId;
      }

      id = R.id.tvSelectionAddressTypeError;
      TextView tvSelectionAddressTypeError = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvSelectionAddressTypeError == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the layout's top-level element
      // to be a ConstraintLayout, or it throws ClassCastException.
      return new AddressFormBinding2((ConstraintLayout) rootView, btnProceed, constraintAddress, edAddress, edCity, edCountry, edPinCode, edState, ivNote, binding_layoutProgress, binding_layoutSomethingWrongReload, rvSelectionAddressType, tvAddressDetails, tvAddressHeader, tvDesc, tvNote, tvNoteDesc, tvSelectionAddressType, tvSelectionAddressTypeError);
    }
    // getResourceName returns the full name in package:type/entry form. For example, if edCity is
    // missing, the five lookups before it pass, id is R.id.edCity, and the name ends in
    // :id/edCity.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, because the lookups after it never run once the
    // block is left.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
