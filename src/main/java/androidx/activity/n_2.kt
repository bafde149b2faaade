/*
 * Runnable whose kind selects one of three deliveries: a cancelled intent-sender result carrying
 * the exception, a DRM event with a code, or an image picker outcome. The first constructor fixes
 * kind 1; the second takes any kind, and any value other than 0 or 1 selects the picker branch.
 */
package androidx.activity

import android.app.Activity
import android.content.Intent
import android.content.IntentSender

// Posts an activity result, a DRM event or an image picker result, chosen by [a].
class n_2 : Runnable {
    @JvmField
    val a: Int

    @JvmField
    val c: Any?

    @JvmField
    val d: Any?

    @JvmField
    val b: Int

    constructor(target: androidx.media3.exoplayer.drm.f_2.a_2, extra: androidx.media3.exoplayer.drm.f_2, code: Int) {
        a = 1
        c = target
        d = extra
        b = code
    }

    override fun run() {
        when (a) {
            0 -> {
                val registry: androidx.activity.result.d_2 = c as k_2.g
                val e = d as IntentSender.SendIntentException
                // The result code is always RESULT_CANCELED here; the exception travels as an
                // extra on an intent tagged with the intent-sender request action.
                registry.e(b, Activity.RESULT_CANCELED, Intent()
                    .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                    .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", e))
            }
            1 -> {
                val adapter = c as androidx.media3.exoplayer.drm.f_2.a_2
                val listener = d as androidx.media3.exoplayer.drm.f_2
                listener.m0(adapter.windowIndex, adapter.mediaPeriodId, b)
            }
            else -> {
                val delegate = c as io.flutter.plugins.imagepicker.f_2
                // Only b == -1, which equals Activity.RESULT_OK, together with a non-null intent
                // reads the picked images; any other code or a missing intent reports null through
                // m.
                val intent = d as Intent?
                if (b == -1 && intent != null) {
                    val list = delegate.n(intent, false)
                    if (list == null) {
                        delegate.k("no_valid_image_uri", "Cannot find the selected image.")
                    } else {
                        delegate.p(list)
                    }
                } else {
                    delegate.m(null)
                }
            }
        }
    }

    constructor(target: Any?, code: Int, kind: Int, extra: Any?) {
        a = kind
        c = target
        b = code
        d = extra
    }
}
