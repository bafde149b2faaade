/*
 * Runs one of four jobs chosen by kind, casting target and payload to the types that job needs.
 * Kind 0 reports the exception as an error on a method-channel result, and kind 1 passes both
 * objects to t_2.b. Kind 2 runs b_2.f and completes the task source. Any other kind completes it
 * with an options map for the FirebaseApp.
 */
package app.tasks

import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging

import io.flutter.embedding.engine.systemchannels.j_2
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.camera.t_2
import io.flutter.plugins.firebase.firebaseremoteconfig.b_2

class TaskRunner(
    val kind: Int /* selects which of the tasks below runs with target and payload */,
    val target: Any?,
    val payload: Any?,
) :
    Runnable {
    override fun run() {
        // The casts are not checked against kind, so a mismatched target or payload throws
        // ClassCastException out of run, outside any try.
        when (kind) {
            0 -> {
                val result = target as MethodChannel.Result
                val e = payload as Exception
                result.error("UNKNOWN_ERROR", "An Unknown Error Occurred", e.localizedMessage)
            }

            1 -> {
                t_2.b(target as t_2, payload as j_2.f_2)
            }

            2 -> {
                val client = target as b_2
                val taskCompletionSource = payload as TaskCompletionSource<Any?>
                try {
                    // If f throws, the task fails instead of the exception escaping run; otherwise
                    // the task completes with null.
                    client.f()

                    taskCompletionSource.setResult(null)
                } catch (e: Exception) {
                    taskCompletionSource.setException(e)
                }
            }

            else -> {
                val target = target as FirebaseApp
                val taskCompletionSource = payload as TaskCompletionSource<Any?>
                try {
                    // An app that is not the default completes with an empty map.
                    val options: MutableMap<String, Any> = HashMap()

                    // Only the default app reports the messaging auto-init flag.
                    if (target.name == "[DEFAULT]") {
                        options["AUTO_INIT_ENABLED"] =
                            FirebaseMessaging.getInstance().isAutoInitEnabled
                    }

                    taskCompletionSource.setResult(options)
                } catch (e: Exception) {
                    taskCompletionSource.setException(e)
                }
            }
        }
    }
}
