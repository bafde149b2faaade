/*
 * Inflates a timeout-error layout with no parent and binds its retry button, image, and title and
 * subtitle texts. inflate checks the four ids in order and throws with the resource name of the
 * first one whose lookup returns null. Otherwise it passes the views to the constructor, which
 * only stores them. getRoot returns the ConstraintLayout root for the caller to attach.
 */
package app.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.R;

public final class TimeoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomMaterialButton buttonRetry;

  @NonNull
  public final ImageView imgTimeOut;

  @NonNull
  public final TextView txvSubTitle;

  @NonNull
  public final TextView txvTitle;

  public TimeoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomMaterialButton buttonRetry, @NonNull ImageView imgTimeOut,
      @NonNull TextView txvSubTitle, @NonNull TextView txvTitle) {
    this.rootView = rootView;
    this.buttonRetry = buttonRetry;
    this.imgTimeOut = imgTimeOut;
    this.txvSubTitle = txvSubTitle;
    this.txvTitle = txvTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates R.layout.activity_time_out_error with no parent and binds its views.
   */
  @NonNull
  public static TimeoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached here; with a null parent the caller places getRoot() itself.
    View rootView = inflater.inflate(R.layout.activity_time_out_error, null, false);
    int id;
    // Each lookup sets id first, so a break leaves the block with the id of the first
    // required view that is missing.
    missingId: {
      id = R.id.buttonRetry;
      // The cast comes before the null check, so a wrong widget type fails with ClassCastException
      // rather than the missing-view message.
      CustomMaterialButton buttonRetry = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (buttonRetry == null) {
        break missingId;
      }

      id = R.id.imgTimeOut;
      ImageView imgTimeOut = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (imgTimeOut == null) {
        break missingId;
      }

      id = R.id.txvSubTitle;
      TextView txvSubTitle = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvSubTitle == null) {
        break missingId;
      }

      id = R.id.txvTitle;
      TextView txvTitle = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvTitle == null) {
        break missingId;
      }

      // All four lookups passed at this point; the root must be a ConstraintLayout for this cast
      // to succeed.
      return new TimeoutBinding((ConstraintLayout) rootView, buttonRetry, imgTimeOut, txvSubTitle, txvTitle);
    }
    // For example, a layout without imgTimeOut breaks with id set to R.id.imgTimeOut, so the
    // message ends in id/imgTimeOut.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
