package consent.ui;

import android.view.KeyEvent;
import android.view.View;

import androidx.datastore.preferences.b_2;
import app.consent.AuthenticationSheet;

/**
 * Backspace handler for detailsFieldB; it steps back to detailsFieldA when b_2.isTextEmpty holds for detailsFieldB.
 */
public final class PinDigitKeyListener implements View.OnKeyListener {
    public final AuthenticationSheet sheet;

    public PinDigitKeyListener(AuthenticationSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        // A press acts once and key-up passes through.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_DEL) {
            if (b_2.isTextEmpty(this.sheet.detailsFieldB)) {
                this.sheet.detailsFieldA.requestFocus();
                this.sheet.detailsFieldA.getText().clear();
            } else {
                this.sheet.detailsFieldB.getText().clear();
            }
            // Returning true stops the field's own deletion from running as well.
            return true;
        }
        return false;
    }
}
