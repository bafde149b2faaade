/*
 * Single view counter read from the key viewedTotalCount, with no accessor.
 */
package app.invite2;

import java.io.Serializable;

public final class Metric implements Serializable {
    private int viewedTotalCount;

    public Metric() {
        // Default constructor
    }
}
