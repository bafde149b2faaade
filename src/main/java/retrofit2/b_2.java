/*
 * Generic cloneable interface; e_2 holds one and calls its cancel when its future is cancelled.
 */
package retrofit2;

import java.io.IOException;

public interface b_2<T> extends Cloneable {
    b_2<T> f0_3();

    void cancel();

    void U(d_2<T> callback);

    z_2<T> f() throws IOException;

    boolean k();
}
