package app.binding;

import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CustomMaterialButton;

/**
 * Fixed references for a layout holding a WebView, a close icon and one button.
 */
public final class WebViewDialogBinding {

  @NonNull

  private final ConstraintLayout rootView;

  @NonNull

  public final CustomMaterialButton btnOkay;

  @NonNull

  public final ConstraintLayout constraintLayout;

  @NonNull

  public final ImageView imClose;

  @NonNull

  public final WebView webView;

  /**
   * rootView and constraintLayout are both ConstraintLayout, so only their position keeps them
   * apart.
   */
  public WebViewDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomMaterialButton btnOkay, @NonNull ConstraintLayout constraintLayout,
      @NonNull ImageView imClose, @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnOkay = btnOkay;
    this.constraintLayout = constraintLayout;
    this.imClose = imClose;
    this.webView = webView;
  }

  @NonNull
  public final ConstraintLayout getRootView() {
    return rootView;
  }

}
