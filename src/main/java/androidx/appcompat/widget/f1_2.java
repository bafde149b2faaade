package androidx.appcompat.widget;

/**
 * Does nothing; an API-level guard left in place of a removed call.
 */
public final class f1_2 {

    public static void noOp() {
    }
}
