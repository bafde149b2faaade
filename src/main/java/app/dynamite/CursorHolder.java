/*
 * Mutable Cursor holder; the no-argument constructor throws NullPointerException, so instances
 * come from the int constructor.
 */
package app.dynamite;

import android.database.Cursor;

public final class CursorHolder {
    public Cursor cursor;

    public CursorHolder() {
        throw null;
    }

    public CursorHolder(int ignored) {
    }
}
