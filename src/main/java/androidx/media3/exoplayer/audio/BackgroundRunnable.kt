/*
 * Runs one of three deferred actions chosen by kind, casting five captured values. Kind 0 and any
 * kind other than 0 or 1 forward to static helpers. Kind 1 works inline: it reads a JSON body from
 * a URL and stores the string under one key in a shared reference. It then signals a condition
 * under the given lock so that a thread waiting on that condition can pick up the result.
 */
package androidx.media3.exoplayer.audio

import android.media.AudioTrack
import android.os.Handler
import android.webkit.WebView
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import io.flutter.plugins.webviewflutter.d3_2
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.jvm.internal.Ref

/** Runs one of several deferred actions, chosen by [kind], on up to five captured values. */
class p_2(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
        0 -> {
            r_2.t(
                first as AudioTrack?,
                second as k_2.d_2?,
                third as Handler?,
                fourth as k_2.a_2?,
                fifth as androidx.media3.common.util.e_2?
            )
        }
        1 -> {
            val url = first as URL
            val result = second as Ref.ObjectRef<String?>
            val kid = third as String
            val lock: Lock = fourth as ReentrantLock
            val condition = fifth as Condition?
            val connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
            try {
                val readText = connection.inputStream.bufferedReader().readText()
                connection.inputStream.close()
                val jsonObject = JSONObject(readText)
                // optString returns a default instead of throwing when the key is missing, so any
                // body that parses as JSON sets the result.
                result.element = jsonObject.optString(kid)
            } catch (e: Exception) {
                // A failed fetch leaves the result unset.
            } finally {
                // This runs in finally, so the waiting thread is woken after a failed read as well
                // as a successful one.
                connection.disconnect()
                // Wake the thread waiting for the result.
                lock.withLock {
                    // Condition.signal must be called while holding its lock, which is why it is
                    // wrapped in withLock.
                    condition!!.signal()
                }
            }
        }
        else -> {
            d3_2.b_2.p(first as d3_2.b_2?, second as WebView?, third as String?, fourth as String?, fifth as String?)
        }
        }

    }

}
