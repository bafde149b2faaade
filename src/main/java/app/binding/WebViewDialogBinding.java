/*
 * Inflates the bottom_sheet_hold_balance_info layout and binds an OK button, an inner
 * ConstraintLayout, a close image and a WebView under a ConstraintLayout root. inflate can attach
 * the result to a parent, runs its lookups in a fixed order inside a labelled block, and throws a
 * NullPointerException naming the first missing ID.
 */
package app.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.R;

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
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates R.layout.bottom_sheet_hold_balance_info against parent, adds it to parent when attachToParent is
   * true, and binds its views.
   */
  @NonNull
  public static WebViewDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
    boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's root, while parent still
    // shapes its layout params. parent must be non-null when attachToParent is true, and the view
    // is added before the lookups, so a missing-view exception leaves it already in parent.
    View rootView = inflater.inflate(R.layout.bottom_sheet_hold_balance_info, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    // Each lookup sets id first, so a break leaves the block with the id of the first
    // required view that is missing.
    missingId: {
      id = R.id.btnOkay;
      CustomMaterialButton btnOkay = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (btnOkay == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      // The XML ID uses an underscore while the field is camel case, so renaming either one does
      // not rename the other.
      id = R.id.im_close;
      ImageView imClose = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (imClose == null) {
        break missingId;
      }

      id = R.id.webView;
      // Cast to WebView; a view under this ID of any other class throws ClassCastException instead
      // of reaching the null check.
      WebView webView = (WebView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new WebViewDialogBinding((ConstraintLayout) rootView, btnOkay, constraintLayout, imClose, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
