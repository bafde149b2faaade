/*
 * Inflates the FAQ and support layout and binds a back button, a pattern image, a support text, a
 * WebView and a progress overlay under a ConstraintLayout root. inflate looks up each child in a
 * fixed order and returns the binding, or throws naming the first id whose lookup returned null.
 * The overlay is wrapped in its own nested binding, and getRoot hands the new root to the caller
 * to attach.
 */
package app.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.talvaren.android.R;

public final class WebViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView imgPattern;

  @NonNull
  public final ImageView ivBack;

  /**
   * A binding, not a view. inflate builds it from the view with id progressBar, and the overlay's
   * views are reached through it.
   */
  @NonNull
  public final ProgressOverlayBinding progressBar;

  @NonNull
  public final TextView txvSupport;

  /**
   * Only looked up here. Nothing in this binding configures the WebView or loads content, so that
   * is left to the caller.
   */
  @NonNull
  public final WebView webview;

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

  /**
   * Inflates R.layout.activity_faq_support with no parent and binds its views.
   */
  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the tree is not on screen after this call, and the caller must attach
    // getRoot itself.
    View rootView = inflater.inflate(R.layout.activity_faq_support, null, false);
    int id;
    // Each lookup sets id first, so a break leaves the block with the id of the first
    // required view that is missing.
    missingId: {
      id = R.id.clMain;
      ConstraintLayout clMain = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.imgPattern;
      ImageView imgPattern = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (imgPattern == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // Kept untyped and handed to ProgressOverlayBinding.bind only after the null check, so that
      // call never receives null from here.
      View progressBar = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      ProgressOverlayBinding binding_progressBar = ProgressOverlayBinding.bind(progressBar);

      id = R.id.txvSupport;
      TextView txvSupport = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvSupport == null) {
        break missingId;
      }

      id = R.id.webview;
      // Checked last, so an absent webview is reported only when every earlier child was found.
      WebView webview = (WebView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root cast runs only after all lookups succeed. A root that is not a ConstraintLayout
      // then throws ClassCastException.
      return new WebViewBinding((ConstraintLayout) rootView, clMain, imgPattern, ivBack, binding_progressBar, txvSupport, webview);
    }
    // For example, an absent ivBack leaves id at R.id.ivBack, and the message ends in id/ivBack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
