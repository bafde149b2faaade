package app.partner.ui;

import android.text.Layout;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.consent.DetailsBottomSheetDialog;

/**
 * The {@code LinkTouchListener} class handles touches on a consent text. A tapped link to the
 * general terms and conditions page or the onboarding declaration page opens in a bottom sheet
 * dialog and toggles the consent checkbox, any other tapped link runs its own click, and a touch
 * outside a link toggles the consent checkbox.
 * <br><br>
 * This class initializes the following params:
 * <ul>
 *     <li>{@code ConsentListAdapter adapter} - Instance of {@code ConsentListAdapter}</li>
 *     <li>{@code ConsentViewHolder holder} - Instance of {@code ConsentViewHolder}</li>
 * </ul><br>
 * This class overrides {@code onTouch} method of {@code OnTouchListener} interface.
 *
 * @see android.view.View.OnTouchListener
 */
public final class LinkTouchListener implements View.OnTouchListener {
  public final ConsentListAdapter adapter;
  public final ConsentListAdapter.ConsentViewHolder holder;

  /**
   * Initializes a newly created {@code LinkTouchListener} object.
   *
   * @param adapter an instance of {@code ConsentListAdapter} class
   * @param holder an instance of {@code ConsentViewHolder} class
   */
  public LinkTouchListener(ConsentListAdapter adapter, ConsentListAdapter.ConsentViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  /**
   * Acts only on ACTION_UP. Returns true only when a link was under the touch; otherwise it
   * returns false, so the TextView still gets its default handling, including after the checkbox
   * toggle below.
   */
  @Override
  public boolean onTouch(View v, MotionEvent event) {
    TextView textView = (TextView) v;
    // The text must be a Spannable, for example set with BufferType.SPANNABLE; any other text type
    // throws ClassCastException here.
    Spannable spannable = (Spannable) textView.getText();
    if (event.getAction() == MotionEvent.ACTION_UP) {
      Layout layout = textView.getLayout();
      // Converts the touch point from view coordinates to text-layout coordinates: subtract the
      // total padding, then add the scroll. For example x 120, left padding 16 and scrollX 0 give
      // 104.
      int x = (int) event.getX();
      int y = (int) event.getY();
      x -= textView.getTotalPaddingLeft();
      y -= textView.getTotalPaddingTop();
      x += textView.getScrollX();
      y += textView.getScrollY();
      int line = layout.getLineForVertical(y);
      int off = layout.getOffsetForHorizontal(line, x);
      // Zero-length range, so only spans that cover the tapped character are found.
      ClickableSpan[] buttonSpans = spannable.getSpans(off, off, ClickableSpan.class);
      URLSpan[] urlSpans = spannable.getSpans(off, off, URLSpan.class);
      if (buttonSpans.length != 0) {
        // The URL comes from the URL span under the touch; a clickable span without one goes to
        // its own click.
        String consentText = urlSpans.length != 0 ? urlSpans[0].getURL() : "";
        // Right double quotation marks are removed from the URL before it is matched and before it
        // is passed to the dialog.
        consentText = consentText.replaceAll("”", "");
        int position = consentText.lastIndexOf("/");
        String startTag = "";
        // Takes the last path segment, so "a/b/page.html" gives "page.html". A URL with no slash,
        // or ending in one, leaves the tag empty and goes to the span's own click.
        if (position != -1 && position < consentText.replaceAll("”", "").length() - 1) {
          startTag = consentText.replaceAll("”", "").substring(position + 1);
        }
        if (startTag.equals("general-terms-and-conditions.html") ||
            startTag.equals("yes-bank-onboarding-declaration.html")) {
          DetailsBottomSheetDialog addBottomSheetDialog =
              new DetailsBottomSheetDialog(consentText);
          // The sheet cannot be dismissed by back press or an outside tap, only by its own
          // controls.
          addBottomSheetDialog.setCancelable(false);
          addBottomSheetDialog.show((
              (AppCompatActivity) adapter.context).getSupportFragmentManager(),
              "addBottomDialogFragment");
          // Opening either known page also flips the consent checkbox, the same as a tap outside a
          // link.
          if (!holder.checkBox.isChecked()) {
            holder.checkBox.setChecked(true);
          } else {
            holder.checkBox.setChecked(false);
          }
        } else {
          buttonSpans[0].onClick(textView);
        }
        return true;
      } else {
        if (!holder.checkBox.isChecked()) {
          holder.checkBox.setChecked(true);
        } else {
          holder.checkBox.setChecked(false);
        }
      }
    }
    return false;
  }

}
