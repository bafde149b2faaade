/*
 * Keeps final references to the views of a form with a close image, a text input, an option list,
 * title, value and error texts and an update button, all under a ConstraintLayout root. Objects
 * come from the single constructor, which stores each view as given without lookups or checks.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.custom_views.CustomEditText;

public final class FatherNameBinding2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomMaterialButton btnUpdate;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final CustomEditText edFatherName;

  @NonNull
  public final ImageView imClose;

  @NonNull
  public final RecyclerView rvFatherNameOptionList;

  @NonNull
  public final TextView tvFatherNameError;

  @NonNull
  public final TextView tvFatherNameTitle;

  @NonNull
  public final TextView tvFatherNameValue;

  public FatherNameBinding2(@NonNull ConstraintLayout rootView,
      @NonNull CustomMaterialButton btnUpdate, @NonNull ConstraintLayout constraintLayout,
      @NonNull CustomEditText edFatherName, @NonNull ImageView imClose,
      @NonNull RecyclerView rvFatherNameOptionList, @NonNull TextView tvFatherNameError,
      @NonNull TextView tvFatherNameTitle, @NonNull TextView tvFatherNameValue) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.constraintLayout = constraintLayout;
    this.edFatherName = edFatherName;
    this.imClose = imClose;
    this.rvFatherNameOptionList = rvFatherNameOptionList;
    this.tvFatherNameError = tvFatherNameError;
    this.tvFatherNameTitle = tvFatherNameTitle;
    this.tvFatherNameValue = tvFatherNameValue;
  }

  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

}
