/*
 * Puts several orderings behind one Comparator, picked by kind. Kinds 0 and 2 subtract integer
 * fields inline, kinds 1 and 3 delegate to static helpers, and every other kind uses the entries'
 * own compareTo.
 */
package androidx.media3.exoplayer.trackselection

import androidx.media3.common.Format
import entries.OrderedEntry

/** Compares two values in one of several ways, chosen by [kind]. */
class b_2(@JvmField val kind: Int) : Comparator<Any?> {
    override fun compare(firstObj: Any?, secondObj: Any?): Int {
        return when (kind) {
        // Subtracting first from second sorts in descending order: first 500 and second 800 give
        // 300, so the 800 format comes first.
        0 -> {
            // Higher bitrate first.
            val first = firstObj as Format
            (secondObj as Format).bitrate - first.bitrate
        }
        1 -> {
            i_2.i_3.k(firstObj as i_2.i_3?, secondObj as i_2.i_3?)
        }
        2 -> {
            val first = firstObj as androidx.media3.exoplayer.upstream.o_2.a_2
            val second = secondObj as androidx.media3.exoplayer.upstream.o_2.a_2
            // Ascending by index: indices 2 and 5 give -3, so index 2 comes first.
            first.index - second.index
        }
        3 -> {
            androidx.media3.extractor.text.webvtt.e_2.a_2.a(
                firstObj as androidx.media3.extractor.text.webvtt.e_2.a_2?,
                secondObj as androidx.media3.extractor.text.webvtt.e_2.a_2?
            )
        }
        else -> {
            val first = firstObj as OrderedEntry
            val second = secondObj as OrderedEntry
            first.compareTo(second)
        }
        }
    }
}
