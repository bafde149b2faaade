package consent.ui;

import android.view.KeyEvent;
import android.view.View;

import androidx.datastore.preferences.b_2;
import app.consent.AuthenticationSheet;

/**
 * Backspace handler for detailsFieldC; it steps back to detailsFieldB when b_2.isTextEmpty holds for detailsFieldC.
 */
public final class PinDeleteKeyListener implements View.OnKeyListener {
    public final AuthenticationSheet sheet;

    public PinDeleteKeyListener(AuthenticationSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        // 0 is KeyEvent.ACTION_DOWN and 67 is KEYCODE_DEL, so a press acts once and key-up passes
        // through.
        if (keyEvent.getAction() == 0 && i == 67) {
            if (b_2.isTextEmpty(this.sheet.detailsFieldC)) {
                this.sheet.detailsFieldB.requestFocus();
                this.sheet.detailsFieldB.getText().clear();
            } else {
                this.sheet.detailsFieldC.getText().clear();
            }
            // Returning true stops the field's own deletion from running as well.
            return true;
        }
        return false;
    }
}
