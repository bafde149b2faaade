/*
 * Forwards each lifecycle event and its source to k_2.l1, together with two objects fixed at
 * construction.
 */
package androidx.activity;

import androidx.lifecycle.j_2;

public final class e_2 implements androidx.lifecycle.l_2 {
    public final p0_2 a;
    public final k_2 b;

    public e_2(k_2 activityArg, p0_2 dispatcherArg) {
        // Stored in reverse order: a holds the second argument.
        this.a = dispatcherArg;
        this.b = activityArg;
    }

    @Override
    public final void e(androidx.lifecycle.n_2 source, j_2.a_2 event) {
        k_2.l1(this.a, this.b, source, event);
    }
}
