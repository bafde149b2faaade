/*
 * Puts three orderings behind one Comparator, picked by kind. Kind 0 delegates to a static helper,
 * kind 1 orders reports under FailureGuard, and every other kind orders by the value returned from
 * a().
 */
package androidx.media3.exoplayer.trackselection

import com.google.firebase.crashlytics.internal.model.f0_2
import guard.FailureGuard
import ordering.ReportOrdering
import reports.OrderedReport

/** Compares two values in one of several ways, chosen by [kind]. */
class k_2(@JvmField val kind: Int) : Comparator<Any?> {
    override fun compare(firstObj: Any?, secondObj: Any?): Int {
        return when (kind) {
        0 -> {
            i_2.i_3.i(firstObj as i_2.i_3?, secondObj as i_2.i_3?)
        }
        1 -> {
            val first = firstObj as OrderedReport?
            val second = secondObj as OrderedReport?
            if (!FailureGuard.isFailing(ReportOrdering::class.java)) {
                try {
                    return first!!.compareTo(second!!)
                } catch (t: Throwable) {
                    FailureGuard.handleThrowable(ReportOrdering::class.java, t)
                }
            }
            0
        }
        else -> {
            val first = firstObj as f0_2.c_2
            val second = secondObj as f0_2.c_2
            // Sorts ascending by the natural order of each entry's a() value.
            first.a().compareTo(second.a())
        }
        }
    }
}
