/*
 * CompletableFuture tied to a call: cancel(true) first calls the call's cancel and then cancels
 * the future, while cancel(false) cancels only the future and leaves the call untouched. The
 * constructor stores an r_2 in a b_2 field, so r_2 must be a b_2 subtype.
 */
package retrofit2;

import java.util.concurrent.CompletableFuture;

public final class e_2 extends CompletableFuture<Object> {
    final b_2 call;
    final g_2.a_2 outer;

    public e_2(g_2.a_2 outer, r_2 call) {
        this.outer = outer;
        this.call = call;
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        if (mayInterruptIfRunning) {
            this.call.cancel();
        }
        return super.cancel(mayInterruptIfRunning);
    }
}
