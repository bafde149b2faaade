/*
 * Runs when setPinSlider completes and follows the same steps as onAction in the sheet. It reads
 * the three six-box groups. A full first group makes the MPIN and confirm layouts visible and
 * slides otpLayout away. A full third group equal to the second leads to requestConsent or
 * submitMpin, and a different third group shows a mismatch toast.
 */
package app.consent;

import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.media3.extractor.e0_2;

import com.ncorti.slidetoact.SlideToActView;

import app.aadhaar.StringRes;

public final class SetMpinSlideListener implements SlideToActView.OnSlideCompleteListener {
public final SetMpinBottomSheet sheet;

public SetMpinSlideListener(SetMpinBottomSheet sheet) {
this.sheet = sheet;
}

@Override
public final void onSlideComplete(@NonNull SlideToActView slideToActView) {
    // Each group is built the same way: its first five boxes go through e0_2.appendTrimmedText
    // with the builder, then the sixth box's trimmed text is appended.
    StringBuilder pin1Builder = new StringBuilder();
    e0_2.appendTrimmedText(sheet.digitBox1, pin1Builder);
    e0_2.appendTrimmedText(sheet.digitBox2, pin1Builder);
    e0_2.appendTrimmedText(sheet.digitBox3, pin1Builder);
    e0_2.appendTrimmedText(sheet.digitBox4, pin1Builder);
    e0_2.appendTrimmedText(sheet.digitBox5, pin1Builder);
    String pin1 = pin1Builder.append(sheet.digitBox6.getText().toString().trim()).toString();

    StringBuilder pin2Builder = new StringBuilder();
    e0_2.appendTrimmedText(sheet.digitBox7, pin2Builder);
    e0_2.appendTrimmedText(sheet.digitBox8, pin2Builder);
    e0_2.appendTrimmedText(sheet.digitBox9, pin2Builder);
    e0_2.appendTrimmedText(sheet.digitBox10, pin2Builder);
    e0_2.appendTrimmedText(sheet.digitBox11, pin2Builder);
    String pin2 = pin2Builder.append(sheet.digitBox12.getText().toString().trim()).toString();

    StringBuilder pin3Builder = new StringBuilder();
    e0_2.appendTrimmedText(sheet.digitBox13, pin3Builder);
    e0_2.appendTrimmedText(sheet.digitBox14, pin3Builder);
    e0_2.appendTrimmedText(sheet.digitBox15, pin3Builder);
    e0_2.appendTrimmedText(sheet.digitBox16, pin3Builder);
    e0_2.appendTrimmedText(sheet.digitBox17, pin3Builder);
    String pin3 = pin3Builder.append(sheet.digitBox18.getText().toString().trim()).toString();

    if (pin1.length()==6 ) {
        sheet.topText.setVisibility(View.GONE);
        // Unlike onAction, this also makes both layouts visible before sliding. The otpLayout
        // check stops a second slide from running the animation again.
        if(sheet.otpLayout.getVisibility()==View.VISIBLE) {
            sheet.enterMpinLayout.setVisibility(View.VISIBLE);
            sheet.confirmMpinLayout.setVisibility(View.VISIBLE);
            sheet.slideToLayout(sheet.otpLayout, sheet.mpinLayout);
        }
    }
    // Groups 1 and 3 are judged separately, so one slide can both switch layouts and submit when
    // every box is already full.
    if (pin3.length()==6 ) {
        // "123456" against "123465" fails here and shows the toast without any request.
        if(pin2.equals(pin3)){
            try {
                if(sheet.partnerKey.equals("") || sheet.startTime.equals("") || sheet.ypRequestNumber.equals("") || sheet.signingKey.equals("") || sheet.endTime.equals("") || sheet.sessionKey.equals("") || sheet.expiryTime.equals("") || sheet.saltValue.equals("")){
                    sheet.requestConsent();
                }
                else{
                    sheet.submitMpin();
                }
            } catch(Exception e)
            {
                // Reports the exception message with an empty status code, as onAction does,
                // rather than DB011.
                sheet.finishWithError("error", "Unknown Error - " + e.getMessage(), "");
            }
        }
        else{
            Toast.makeText(sheet.getContext(), sheet.getString(StringRes.MPIN_Not_Matching_With_Confirm_MPIN_tpt),Toast.LENGTH_SHORT).show();
        }
    }
}
}
