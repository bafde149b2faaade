/*
 * Runs when the confirm slider completes. If any of the eight session fields is empty it requests
 * consent again; otherwise it calls submitMpin and reports any exception as DB011. No box contents
 * are checked on this path.
 */
package app.consent;

import androidx.annotation.NonNull;

import com.ncorti.slidetoact.SlideToActView;

public final class ConfirmMpinSlideListener implements SlideToActView.OnSlideCompleteListener {
public final SetMpinBottomSheet sheet;

public ConfirmMpinSlideListener(SetMpinBottomSheet sheet) {
this.sheet = sheet;
}

@Override
public final void onSlideComplete(@NonNull SlideToActView slideToActView) {
    if(sheet.partnerKey.equals("") || sheet.startTime.equals("") || sheet.ypRequestNumber.equals("") || sheet.signingKey.equals("") || sheet.endTime.equals("") || sheet.sessionKey.equals("") || sheet.expiryTime.equals("") || sheet.saltValue.equals("")){
        sheet.requestConsent();
    }else {
        try{
            sheet.submitMpin();
        }
        catch(Exception e){
            sheet.finishWithError("error", "Unknown Error " , "DB011");
        }
    }
}
}
