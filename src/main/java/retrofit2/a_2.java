/*
 * Factory of fixed value adapters, each a stateless singleton nested class. b picks an adapter
 * from the target type: ResponseBody is either passed through or run through c0_2.a, Void and Unit
 * discard the body, and any other type gets null. a returns the pass-through adapter b_2 when
 * RequestBody is assignable from the class that c0_2.f derives from the type, and null otherwise.
 */
package retrofit2;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import kotlin.Unit;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public final class a_2 extends j_2.a_2 {
    public static final class a_3 implements j_2 {
        static final a_3 INSTANCE = new a_3();

        @Override
        public final Object a(Object value) throws IOException {
            // The body is closed in finally whether c0_2.a returns or throws, so whatever it
            // returns is used after the close.
            ResponseBody responseBody = (ResponseBody) value;
            try {
                return c0_2.a(responseBody);
            }
            finally {
                responseBody.close();
            }
        }
    }
    
    public static final class b_2 implements j_2 {
        static final b_2 INSTANCE = new b_2();

        @Override
        public final Object a(Object value) throws IOException {
            return (RequestBody) value;
        }
    }

    public static final class c_2 implements j_2 {
        static final c_2 INSTANCE = new c_2();

        @Override
        public final Object a(Object value) throws IOException {
            return (ResponseBody) value;
        }
    }

    public static final class d_2 implements j_2 {
        static final d_2 INSTANCE = new d_2();

        @Override
        public final Object a(Object value) throws IOException {
            // A null value throws a NullPointerException here.
            return value.toString();
        }
    }

    public static final class e_2 implements j_2 {
        static final e_2 INSTANCE = new e_2();

        /**
         * Closes the body and returns Unit.INSTANCE, the single Unit value a Unit-typed result
         * needs.
         */
        @Override
        public final Object a(Object value) throws IOException {
            ((ResponseBody) value).close();
            return Unit.INSTANCE;
        }
    }

    public static final class f_2 implements j_2 {
        static final f_2 INSTANCE = new f_2();

        /**
         * Closes the body and yields null, the only value a Void result can hold.
         */
        @Override
        public final Object a(Object value) throws IOException {
            ((ResponseBody) value).close();
            return null;
        }
    }

    private boolean checkForKotlinUnit = true;

    @Override
    public final j_2<ResponseBody, ?> b(Type type, Annotation[] av, a0_2 x) {
        // For ResponseBody, any annotation that is an om.w_2 selects the pass-through c_2, which
        // leaves the body open; without one, a_3 is used and the body is closed after c0_2.a.
        if (type == ResponseBody.class) {
            for (Annotation a : av) {
                if (om.w_2.class.isInstance(a)) {
                    return c_2.INSTANCE;
                }
            }
            return a_3.INSTANCE;
        }
        else {
            if (type == Void.class) {
                return f_2.INSTANCE;
            }
            if (checkForKotlinUnit) {
                try {
                    if (type == Unit.class) {
                        return e_2.INSTANCE;
                    }
                }
                catch (NoClassDefFoundError ignored) {
                    // Kotlin is not on the classpath; skip this check from now on.
                    checkForKotlinUnit = false;
                }
            }
            return null;
        }
    }

    @Override
    public final j_2 a(Type type) {
        return RequestBody.class.isAssignableFrom(c0_2.f(type)) ? b_2.INSTANCE : null;
    }
}
