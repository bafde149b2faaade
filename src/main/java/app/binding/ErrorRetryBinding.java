/*
 * Binds an already inflated error view: given its root, bind looks up a reload button, an image
 * and two texts by ID and returns a holder of them, throwing a NullPointerException that names the
 * first ID not found. The root itself must be a ConstraintLayout, because it is cast and stored
 * both as rootView and as constraintMain.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.CustomMaterialButton;

public final class ErrorRetryBinding {

  @NonNull

  private final ConstraintLayout rootView;

  @NonNull

  public final CustomMaterialButton buttonReload;

  @NonNull

  public final ConstraintLayout constraintMain;

  @NonNull

  public final ImageView ivSomethingWrong;

  @NonNull

  public final TextView tvDesc;

  @NonNull

  public final TextView tvHeader;

  public ErrorRetryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomMaterialButton buttonReload, @NonNull ConstraintLayout constraintMain,
      @NonNull ImageView ivSomethingWrong, @NonNull TextView tvDesc, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.buttonReload = buttonReload;
    this.constraintMain = constraintMain;
    this.ivSomethingWrong = ivSomethingWrong;
    this.tvDesc = tvDesc;
    this.tvHeader = tvHeader;
  }

  @NonNull
  public static ErrorRetryBinding bind(@NonNull View rootView) {

    int id;
    missingId: {
      id = R.id.buttonReload;
      CustomMaterialButton buttonReload =
          (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (buttonReload == null) {
        break missingId;
      }

      // constraintMain needs no lookup because it is the root cast to ConstraintLayout, so
      // constraintMain and rootView refer to the same object. A root of another type fails here
      // with ClassCastException, after buttonReload has already been found.
      ConstraintLayout constraintMain = (ConstraintLayout) rootView;

      id = R.id.ivSomethingWrong;
      ImageView ivSomethingWrong =
          (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (ivSomethingWrong == null) {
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

      return new ErrorRetryBinding((ConstraintLayout) rootView, buttonReload, constraintMain,
          ivSomethingWrong, tvDesc, tvHeader);
    }
    // Reached only by a break, so id still holds the ID being searched; for example, R.id.tvDesc
    // when tvDesc is the only missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
