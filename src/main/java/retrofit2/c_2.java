/*
 * Generic two-parameter interface, with a nested abstract factory whose a maps a Type to a c_2.
 */
package retrofit2;

import java.lang.reflect.Type;

public interface c_2<R, T> {
    Object b(r_2 call);

    Type a();

    public static abstract class a_2 {
        public abstract c_2 a(Type type);
    }
}
