/*
 * Focus listener that ignores every focus gain and loss.
 */
package consent.ui;

import android.view.View;

public final class NoOpFocusChangeListener implements View.OnFocusChangeListener {
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
    }
}
