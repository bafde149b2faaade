package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.common_for_app.CustomMaterialButton;

/**
 * Holds the proceed screen: header, description, a RecyclerView inside a NestedScrollView, a
 * proceed button, and nested bindings for a progress overlay and an error-retry layout.
 */
public final class ProceedScreenBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomMaterialButton buttonProceed;

  /**
   * layoutProgress and layoutSomethingWrongReload are bindings, not views. Showing or hiding them
   * goes through their own root views.
   */
  @NonNull
  public final ProgressOverlayBinding layoutProgress;

  @NonNull
  public final ErrorRetryBinding layoutSomethingWrongReload;

  /**
   * A RecyclerView given unbounded height inside a NestedScrollView lays out every item, so long
   * lists lose view recycling.
   */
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

}
