/*
 * Binds an item-list screen. bind looks up the header text, next button, progress overlay and
 * recycler under a root view by resource id, then builds an instance that holds them as final
 * fields. The root itself doubles as mainLayout, and the overlay view is wrapped in its own
 * ProgressOverlayBinding. A null lookup ends the search and throws with that id's name.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.CustomMaterialButton;

public final class ItemListBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final CustomMaterialButton next;

  @NonNull
  public final ProgressOverlayBinding progressBar;

  @NonNull
  public final RecyclerView rvItem;

  public ItemListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView header,
      @NonNull ConstraintLayout mainLayout, @NonNull CustomMaterialButton next,
      @NonNull ProgressOverlayBinding progressBar, @NonNull RecyclerView rvItem) {
    this.rootView = rootView;
    this.header = header;
    this.mainLayout = mainLayout;
    this.next = next;
    this.progressBar = progressBar;
    this.rvItem = rvItem;
  }

  /**
   * rootView must be a ConstraintLayout, or the cast below throws ClassCastException. The lookup
   * order header, next, progress_bar, rvItem decides which id is reported when several are absent.
   */
  @NonNull
  public static ItemListBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      id = R.id.header;
      TextView header = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.next;
      CustomMaterialButton next =
          (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      View progressBar = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // The overlay's own children are resolved by ProgressOverlayBinding.bind on the view just
      // found, not by this method.
      ProgressOverlayBinding binding_progressBar = ProgressOverlayBinding.bind(progressBar);

      id = R.id.rvItem;
      RecyclerView rvItem = (RecyclerView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (rvItem == null) {
        break missingId;
      }

      // mainLayout fills both the root and the mainLayout slots, so getRootView() and the
      // mainLayout field return the same object.
      return new ItemListBinding(mainLayout, header, mainLayout, next,
          binding_progressBar, rvItem);
    }
    // id still holds the last value assigned before the break. So if only rvItem is null, the
    // message carries the full resource name of R.id.rvItem.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
