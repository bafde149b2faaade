/*
 * Holds one marker resource ID as a compile-time constant, which is inlined wherever it is
 * referenced.
 */
package timeline;

public final class MarkerResources {
    public static final int marker = 2131233888;
}
