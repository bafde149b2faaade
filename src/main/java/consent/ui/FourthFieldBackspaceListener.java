/*
 * Handles backspace in pinBox5 of ETBCustomerConsentActivity. It consumes each DEL press by
 * returning true, and passes key-up events and other keys on by returning false.
 */
package consent.ui;

import android.view.KeyEvent;
import android.view.View;

import androidx.datastore.preferences.b_2;
import com.melvebex.ETBCustomerConsentActivity;

/**
 * Backspace handler for pinBox5; it steps back to pinBox4 when b_2.isTextEmpty holds for pinBox5.
 */
public final class FourthFieldBackspaceListener implements View.OnKeyListener {
    public final ETBCustomerConsentActivity activity;

    public FourthFieldBackspaceListener(ETBCustomerConsentActivity eTBCustomerConsentActivity) {
        this.activity = eTBCustomerConsentActivity;
    }


    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        // Only the key press triggers this.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_DEL) {
            if (b_2.isTextEmpty(this.activity.pinBox5)) {
                this.activity.pinBox4.requestFocus();
                this.activity.pinBox4.getText().clear();
            } else {
                this.activity.pinBox5.getText().clear();
            }
            // Consuming the press keeps pinBox5's own DEL handling from also running.
            return true;
        }
        return false;
    }
}
