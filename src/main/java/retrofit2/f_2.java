/*
 * Bridges callbacks onto a CompletableFuture. c completes it with response.a() when response.e()
 * is true, and otherwise completes it exceptionally with an o_2 built from the response. b
 * completes it exceptionally with the given throwable. A CompletableFuture takes only its first
 * completion, so a callback arriving after a cancel changes nothing.
 */
package retrofit2;

import java.util.concurrent.CompletableFuture;

public final class f_2 implements d_2<Object> {
    final CompletableFuture future;
    final g_2.a_2 outer;

    public f_2(g_2.a_2 outer, e_2 future) {
        this.outer = outer;
        this.future = future;
    }

    @Override
    public final void c(b_2<Object> call, z_2<Object> response) {
        if (response.e()) {
            this.future.complete(response.a());
        } else {
            this.future.completeExceptionally(new o_2(response));
        }
    }

    @Override
    public final void b(b_2<Object> call, Throwable t) {
        this.future.completeExceptionally(t);
    }
}
