/*
 * Inflates a layout under an optional parent and binds it in the same method, since there is no
 * separate bind entry point here. Five views are kept as typed fields. Two other children are
 * wrapped in ProgressOverlayBinding and ErrorRetryBinding, and the instance holds those bindings
 * in their place. Lookups run in a fixed order, and the first missing id becomes a
 * NullPointerException that names it.
 */
package app.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.R;

public final class ProceedScreenBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomMaterialButton buttonProceed;

  /**
   * Both this and layoutSomethingWrongReload are nested binding objects built from child views, so
   * their inner views are reached through them.
   */
  @NonNull
  public final ProgressOverlayBinding layoutProgress;

  @NonNull
  public final ErrorRetryBinding layoutSomethingWrongReload;

  @NonNull
  public final RecyclerView recyclerTitle;

  @NonNull
  public final NestedScrollView scrollMain;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvHeader;

  public ProceedScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomMaterialButton buttonProceed, @NonNull ProgressOverlayBinding layoutProgress,
      @NonNull ErrorRetryBinding layoutSomethingWrongReload,
      @NonNull RecyclerView recyclerTitle, @NonNull NestedScrollView scrollMain,
      @NonNull TextView tvDesc, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.buttonProceed = buttonProceed;
    this.layoutProgress = layoutProgress;
    this.layoutSomethingWrongReload = layoutSomethingWrongReload;
    this.recyclerTitle = recyclerTitle;
    this.scrollMain = scrollMain;
    this.tvDesc = tvDesc;
    this.tvHeader = tvHeader;
  }

  @NonNull
  public final ConstraintLayout getRootView() {
    return rootView;
  }

  /**
   * Inflates R.layout.fragment_distributor_sign_up against parent, adds it to parent when attachToParent is
   * true, and binds its views.
   */
  @NonNull
  public static ProceedScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
    boolean attachToParent) {
    // Inflating against parent with attach false gives the root LayoutParams from parent without
    // adding it; the optional addView follows, and with attachToParent true a null parent cannot
    // be used.
    View rootView = inflater.inflate(R.layout.fragment_distributor_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    // Each lookup sets id first, so a break leaves the block with the id of the first
    // required view that is missing.
    missingId: {
      id = R.id.buttonProceed;
      CustomMaterialButton buttonProceed = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (buttonProceed == null) {
        break missingId;
      }

      id = R.id.layoutProgress;
      // The child is taken as a plain View and wrapped at once, so ProgressOverlayBinding.bind
      // runs before layoutSomethingWrongReload is even looked up; an exception from it propagates
      // out of inflate.
      View layoutProgress = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }
      ProgressOverlayBinding binding_layoutProgress = ProgressOverlayBinding.bind(layoutProgress);

      id = R.id.layoutSomethingWrongReload;
      View layoutSomethingWrongReload = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (layoutSomethingWrongReload == null) {
        break missingId;
      }
      ErrorRetryBinding binding_layoutSomethingWrongReload = ErrorRetryBinding.bind(layoutSomethingWrongReload);

      id = R.id.recyclerTitle;
      // RecyclerView and NestedScrollView come from AndroidX; a platform widget of another class
      // under these ids would fail the casts.
      RecyclerView recyclerTitle = (RecyclerView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (recyclerTitle == null) {
        break missingId;
      }

      id = R.id.scrollMain;
      NestedScrollView scrollMain = (NestedScrollView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (scrollMain == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; if attachToParent was true, the root is
      // already in parent when this runs.
      return new ProceedScreenBinding((ConstraintLayout) rootView, buttonProceed, binding_layoutProgress, binding_layoutSomethingWrongReload, recyclerTitle, scrollMain, tvDesc, tvHeader);
    }
    // Example: buttonProceed and both nested children are found but recyclerTitle is missing, so
    // id still equals R.id.recyclerTitle; the root may already sit in parent when this throws.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
