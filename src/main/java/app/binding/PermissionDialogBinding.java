package app.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.common_for_app.CustomMaterialButton;

/**
 * Holds the views of the permission dialog layout. Every field is set once in the constructor and
 * is final, so the references cannot change for the life of the binding.
 */
public final class PermissionDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView animationView;

  @NonNull
  public final CustomMaterialButton btnAllowPermission;

  @NonNull
  public final RecyclerView recyclerPermission;

  /**
   * This is an ImageView despite its tv prefix, so only image APIs apply to it.
   */
  @NonNull
  public final ImageView tvClose;

  @NonNull
  public final AppCompatTextView tvHeader;

  public PermissionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView animationView, @NonNull CustomMaterialButton btnAllowPermission,
      @NonNull RecyclerView recyclerPermission, @NonNull ImageView tvClose,
      @NonNull AppCompatTextView tvHeader) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.btnAllowPermission = btnAllowPermission;
    this.recyclerPermission = recyclerPermission;
    this.tvClose = tvClose;
    this.tvHeader = tvHeader;
  }

  /**
   * Returns the outermost layout. It is a separate object from the child views exposed as fields.
   */
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }
}
