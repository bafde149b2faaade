package app.binding;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds a web page screen: the WebView, a back image, a support text, a pattern image and a nested
 * progress overlay binding.
 */
public final class WebViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView imgPattern;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ProgressOverlayBinding progressBar;

  @NonNull
  public final TextView txvSupport;

  @NonNull
  public final WebView webview;

  /**
   * rootView and clMain are both ConstraintLayout and are separate fields; getRoot returns only
   * rootView.
   */
  public WebViewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clMain,
      @NonNull ImageView imgPattern, @NonNull ImageView ivBack,
      @NonNull ProgressOverlayBinding progressBar, @NonNull TextView txvSupport,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.imgPattern = imgPattern;
    this.ivBack = ivBack;
    this.progressBar = progressBar;
    this.txvSupport = txvSupport;
    this.webview = webview;
  }

  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }
}
