/*
 * Reports a failed result with code DB035 and a message that the customer did not complete
 * authentication, then closes the sheet.
 */
package app.consent;

import android.view.View;

public final class AuthIncompleteClickListener implements View.OnClickListener {
public final SetMpinBottomSheet sheet;

public AuthIncompleteClickListener(SetMpinBottomSheet sheet) {
this.sheet = sheet;
}

@Override
public final void onClick(View v) {
    sheet.finishWithError("error", "Authentication not completed by customer" , "DB035");
}
}
