/*
 * Runnable with two constructors that each fix the kind: the first stores an immediate result for
 * delivery to a registry, the second stores a pair for the media component's static q.
 */
package androidx.activity

import android.util.Pair
import androidx.media3.exoplayer.d1_2
import results.ResultContract

// Delivers a ready result to a registry (kind 0) or forwards a pair to a media component (kind 1).
class m_2 : Runnable {
    @JvmField
    val a: Int

    @JvmField
    val c: Any

    @JvmField
    val b: Int

    @JvmField
    val d: Any

    constructor(target: k_2.g, index: Int, extra: ResultContract.ImmediateResult) {
        a = 0
        c = target
        b = index
        d = extra
    }

    override fun run() {
        // Only the two constructors set a, to 0 or 1, so the else branch always means the pair
        // constructor was used.
        when (a) {
            0 -> {
                val registry: androidx.activity.result.d_2 = c as k_2.g
                val extra = d as ResultContract.ImmediateResult
                registry.d(b, extra.value)
            }
            else -> d1_2.a_2.q(c as d1_2.a_2, d as Pair<*, *>, b)
        }
    }

    constructor(target: d1_2.a_2, extra: Pair<*, *>, index: Int) {
        a = 1
        c = target
        d = extra
        b = index
    }
}
