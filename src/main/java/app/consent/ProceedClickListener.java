/*
 * On a tap of proceedLayout, requests consent when the session fields are incomplete and submits
 * the MPIN otherwise. This happens only when the layout's background colour is not #2B61AB, and
 * any exception becomes DB011.
 */
package app.consent;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

public final class ProceedClickListener implements View.OnClickListener {
public final SetMpinBottomSheet sheet;

public ProceedClickListener(SetMpinBottomSheet sheet) {
this.sheet = sheet;
}

@Override
public final void onClick(View v) {
    try {
        // Masking with 0xFFFFFF drops the alpha, so a colour of 0xFF2B61AB formats to "#2B61AB"
        // and the tap does nothing; a background that is not a ColorDrawable throws and ends in
        // DB011.
        if(!String.format("#%06X", (0xFFFFFF & ((ColorDrawable) sheet.proceedLayout.getBackground()).getColor())).equals("#2B61AB")){
            if(sheet.partnerKey.equals("") || sheet.startTime.equals("") || sheet.ypRequestNumber.equals("") || sheet.signingKey.equals("") || sheet.endTime.equals("") || sheet.sessionKey.equals("") || sheet.expiryTime.equals("") || sheet.saltValue.equals("")){
                sheet.requestConsent();
            }
            else{
                sheet.submitMpin();
            }
        }
    }
    catch (Exception e) {
        sheet.finishWithError("error", "Unknown Error " , "DB011");
    }
}
}
