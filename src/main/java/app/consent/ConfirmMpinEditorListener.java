/*
 * Handles the IME action on box 12, the last box of the second group. While any of the sheet's
 * eight session fields is empty it asks for consent again. Otherwise, once boxes 6 and 12 both
 * hold text, it submits the MPIN, and any exception becomes code DB011.
 */
package app.consent;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.media3.common.util.a_2;

public final class ConfirmMpinEditorListener implements TextView.OnEditorActionListener {
public final SetMpinBottomSheet sheet;

public ConfirmMpinEditorListener(SetMpinBottomSheet sheet) {
this.sheet = sheet;
}

@Override
public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    // Returns false, leaving default handling, when no IME action is set or a_2.isEmpty on box 12 holds.
    if ((actionId & EditorInfo.IME_MASK_ACTION) == 0 || a_2.isEmpty(sheet.digitBox12)) return false;
    if(sheet.partnerKey.equals("") || sheet.startTime.equals("") || sheet.ypRequestNumber.equals("") || sheet.signingKey.equals("") || sheet.endTime.equals("") || sheet.sessionKey.equals("") || sheet.expiryTime.equals("") || sheet.saltValue.equals("")){
        sheet.requestConsent();
    }
    else{
        try {
            // With either box empty the action is still consumed but nothing is submitted.
            if (sheet.digitBox6.getText().toString().equals("") || sheet.digitBox12.getText().toString().equals("")) {
            } else
                sheet.submitMpin();
        } catch (Exception e) {
            sheet.finishWithError("error", "Unknown Error " , "DB011");
        }
    }
    // Returning true consumes the action whenever the first check passed, including when nothing
    // was submitted.
    return true;
}
}
