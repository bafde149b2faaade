package consent.ui;

import android.view.KeyEvent;
import android.view.View;

import androidx.datastore.preferences.b_2;
import app.consent.AuthenticationSheet;

/**
 * Backspace handler for detailsFieldD; it steps back to detailsFieldC when b_2.isTextEmpty holds for detailsFieldD.
 */
public final class PinArrowKeyListener implements View.OnKeyListener {
    public final AuthenticationSheet sheet;

    public PinArrowKeyListener(AuthenticationSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        // A press acts once and key-up passes through.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_DEL) {
            if (b_2.isTextEmpty(this.sheet.detailsFieldD)) {
                this.sheet.detailsFieldC.requestFocus();
                this.sheet.detailsFieldC.getText().clear();
            } else {
                this.sheet.detailsFieldD.getText().clear();
            }
            // Returning true stops the field's own deletion from running as well.
            return true;
        }
        return false;
    }
}
