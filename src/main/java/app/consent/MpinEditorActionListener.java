/*
 * Handles the IME action on box 6, the last box of the first group. While the session fields are
 * incomplete it requests consent. Otherwise, once box 6 holds text, it hides otpLayout and shows
 * the MPIN layouts at once, without the slide animation that slideToLayout runs.
 */
package app.consent;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.media3.common.util.a_2;

public final class MpinEditorActionListener implements TextView.OnEditorActionListener {
public final SetMpinBottomSheet sheet;

public MpinEditorActionListener(SetMpinBottomSheet sheet) {
this.sheet = sheet;
}

@Override
public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    // Returns false, leaving default handling, when no IME action is set or a_2.isEmpty on box 6 holds.
    if ((actionId & EditorInfo.IME_MASK_ACTION) == 0 || a_2.isEmpty(sheet.digitBox6)) return false;
    if (sheet.partnerKey.equals("") || sheet.startTime.equals("") || sheet.ypRequestNumber.equals("") || sheet.signingKey.equals("") || sheet.endTime.equals("") || sheet.sessionKey.equals("") || sheet.expiryTime.equals("") || sheet.saltValue.equals("")) {
        sheet.requestConsent();
    } else {
        try {
            // An empty box 6 consumes the action without changing any layout.
            if (sheet.digitBox6.getText().toString().equals("")) {
            } else {

                // onAction and SetMpinSlideListener slide only while otpLayout is visible, so
                // hiding it here stops them from sliding again later.
                sheet.otpLayout.setVisibility(View.GONE);
                sheet.enterMpinLayout.setVisibility(View.VISIBLE);
                sheet.mpinLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            sheet.finishWithError("error", "Unknown Error ", "DB011");
        }
    }
    return true;
}
}
