/*
 * Holds typed references to a ConstraintLayout root, three TextViews, a CustomMaterialButton and a
 * CameraX PreviewView; the constructor stores them and getRoot returns the root.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CustomMaterialButton;

public final class VideoRecordingBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final TextView timerText;

  @NonNull public final TextView transactionId;

  @NonNull public final TextView transactionIdValue;

  @NonNull public final CustomMaterialButton videoRecordButton;

  @NonNull public final PreviewView viewFinder;

  public VideoRecordingBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull TextView timerText,
      @NonNull TextView transactionId,
      @NonNull TextView transactionIdValue,
      @NonNull CustomMaterialButton videoRecordButton,
      @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.timerText = timerText;
    this.transactionId = transactionId;
    this.transactionIdValue = transactionIdValue;
    this.videoRecordButton = videoRecordButton;
    this.viewFinder = viewFinder;
  }

  /**
   * Returns the root passed to the constructor; that root is the view the caller attaches to show
   * this layout.
   */
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }
}
