/*
 * Orders date strings chronologically, earliest first, by parsing each with AppUtils.parseIstDate
 * and comparing the resulting dates.
 */
package com.talvaren.android.common_for_app;

import java.util.Comparator;
import java.util.Date;

public final class DateStringComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        String firstText = (String) first;
        String secondText = (String) second;
        Date dateToUpload = AppUtils.parseIstDate(firstText);
        Date dateToUpload_1 = AppUtils.parseIstDate(secondText);
        // Returns only 0, 1 or -1 from equals and after. A first date later than the second gives
        // 1, and equal instants give 0.
        return dateToUpload.equals(dateToUpload_1) ? 0 : dateToUpload.after(dateToUpload_1) ? 1 : -1;
    }
}
