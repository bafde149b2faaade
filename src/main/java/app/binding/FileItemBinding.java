/*
 * Holds the views of one file row: a ConstraintLayout root, an inner ConstraintLayout named
 * constaintMain, arrow and file icons, a name label, and a View named viewLine. The constructor
 * stores the given views as they are, and getRoot returns the outer root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class FileItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constaintMain;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivFile;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final View viewLine;

  public FileItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constaintMain, @NonNull ImageView ivArrow,
      @NonNull ImageView ivFile, @NonNull TextView tvFileName, @NonNull View viewLine) {
    this.rootView = rootView;
    this.constaintMain = constaintMain;
    this.ivArrow = ivArrow;
    this.ivFile = ivFile;
    this.tvFileName = tvFileName;
    this.viewLine = viewLine;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
