/*
 * Stores references to a ScrollView root and its views: a save button, a close image and its
 * LinearLayout, a company icon, a RecyclerView, two texts, an inner ConstraintLayout and a nested
 * ProgressOverlayBinding. There is no bind or inflate here, so the caller must find and wrap each
 * view, including building the progress binding, before calling the constructor.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.common_for_app.CustomMaterialButton;

public final class WatchListBinding {

  @NonNull

  private final ScrollView rootView;

  @NonNull

  public final CustomMaterialButton btnSave;

  @NonNull

  public final ConstraintLayout completeLayout;

  @NonNull

  public final ImageView imageClose;

  @NonNull

  public final AppCompatImageView ivCompanyIcon;

  @NonNull

  public final LinearLayout linearClose;

  /**
   * A binding object, not a view; the progress view's own children are reached through it.
   */
  @NonNull

  public final ProgressOverlayBinding progressBar;

  @NonNull

  public final RecyclerView rvWatchList;

  @NonNull

  public final TextView tvCreateWatchlist;

  @NonNull

  public final TextView txvLabel;

  public WatchListBinding(@NonNull ScrollView rootView, @NonNull CustomMaterialButton btnSave,
      @NonNull ConstraintLayout completeLayout, @NonNull ImageView imageClose,
      @NonNull AppCompatImageView ivCompanyIcon, @NonNull LinearLayout linearClose,
      @NonNull ProgressOverlayBinding progressBar, @NonNull RecyclerView rvWatchList,
      @NonNull TextView tvCreateWatchlist, @NonNull TextView txvLabel) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.completeLayout = completeLayout;
    this.imageClose = imageClose;
    this.ivCompanyIcon = ivCompanyIcon;
    this.linearClose = linearClose;
    this.progressBar = progressBar;
    this.rvWatchList = rvWatchList;
    this.tvCreateWatchlist = tvCreateWatchlist;
    this.txvLabel = txvLabel;
  }

  /**
   * Returned as ScrollView, the root's exact type, so callers need no cast.
   */
  @NonNull
  public final ScrollView getRootView() {
    return rootView;
  }

}
