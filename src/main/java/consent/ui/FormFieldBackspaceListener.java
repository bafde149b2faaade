package consent.ui;

import android.view.KeyEvent;
import android.view.View;

import androidx.datastore.preferences.b_2;
import app.consent.AuthenticationSheet;

/**
 * Backspace handler for the amount field; it steps back to detailsFieldE when b_2.isTextEmpty holds for
 * amountField.
 */
public final class FormFieldBackspaceListener implements View.OnKeyListener {
    public final AuthenticationSheet sheet;


    public FormFieldBackspaceListener(AuthenticationSheet authenticationSheet) {
        this.sheet = authenticationSheet;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        // One press acts once and key-up is ignored.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_DEL) {
            if (b_2.isTextEmpty(this.sheet.amountField)) {
                this.sheet.detailsFieldE.requestFocus();
                this.sheet.detailsFieldE.getText().clear();
            } else {
                this.sheet.amountField.getText().clear();
            }
            // Consuming the event keeps the default deletion from also running.
            return true;
        }
        return false;
    }
}
