/*
 * Returns false for every editor action, so box 1 keeps the platform's default IME action
 * handling.
 */
package app.consent;

import android.view.KeyEvent;
import android.widget.TextView;

public final class NoOpEditorListener1 implements TextView.OnEditorActionListener {
public NoOpEditorListener1() { }
@Override
public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return false;
        }
}
