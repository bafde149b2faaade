/*
 * Compares map entries by their Integer values, smallest first; the values must be non-null
 * Integers or the casts and compareTo throw.
 */
package com.talvaren.android.data_controls.risk_assessment;

import java.util.Comparator;
import java.util.Map;

public final class EntryValueComparator implements Comparator
{
    @Override
    public final int compare(Object o1, Object o2)
    {
        Map.Entry v1 = (Map.Entry) o1;
        Map.Entry v2 = (Map.Entry) o2;
        return ((Integer) v1.getValue()).compareTo((Integer) v2.getValue());
    }
}
