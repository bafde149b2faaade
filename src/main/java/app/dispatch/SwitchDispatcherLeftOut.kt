package app.dispatch

import analysis.AnalysisFeature
import android.util.JsonReader
import androidx.camera.core.impl.f_2
import androidx.media3.common.Player
import androidx.media3.common.util.m_2
import androidx.media3.exoplayer.mediacodec.q_2
import androidx.media3.exoplayer.n0_2
import androidx.transition.n_2
import com.facebook.internal.g0_2
import com.facebook.m0_2
import com.google.android.datatransport.runtime.scheduling.persistence.p_2
import com.google.crypto.tink.aead.c0_2
import com.google.crypto.tink.e_2
import com.google.crypto.tink.internal.d_2
import com.google.crypto.tink.internal.l_2
import com.google.crypto.tink.internal.s_2
import com.google.crypto.tink.mac.g_2
import com.google.crypto.tink.proto.k0_2
import com.google.crypto.tink.v_2
import com.google.firebase.crashlytics.internal.model.f0_2
import com.google.firebase.crashlytics.internal.model.w_2
import com.google.firebase.crashlytics.internal.model.x_2
import com.google.firebase.messaging.u_2
import crashshield.CrashShield
import errorreport.ErrorReport
import errorreport.ErrorReportFilter
import errorreport.ErrorReportsCallback
import featureloader.FeatureLoader
import featureloader.FeatureLoaderCallback
import handlers.EventHandler
import instrument.ReportStorage
import macs.KeyedMac
import messaging.MessagePayload
import reporting.ReportingFeature
import reportjson.ReportJsonParser
import secrets.KeyBytes
import java.io.File
import java.security.GeneralSecurityException
import java.util.ArrayList
import org.json.JSONArray

/*
 * The members of the R8-merged SwitchDispatcher that implement internal interfaces of libraries
 * (AndroidX camera/core/transition, media3, Facebook, datatransport, Tink, Crashlytics, Firebase
 * Messaging) or reach own classes that are not in the tree; no served library has those names, and no
 * app caller passes these kinds (SearchCompanyBottomSheetFragment uses kind 6, ApplicationData installs
 * kind 7 as RxJava's error handler). Moved verbatim from SwitchDispatcher.kt; this
 * file stays out of the build.
 */
private class SwitchDispatcherLeftOut(val kind: Int) :
    f_2.a_2,
    androidx.core.view.f_2.b_2,
    m_2.a_2<Any?>,
    m_2.b_2<Any?>,
    q_2.f_2<Any?>,
    n_2.g_2,
    com.facebook.internal.m_2.a_2,
    p_2.a_2<Any?, Any?>,
    d_2.a_2<e_2, Any>,
    l_2.a_2<com.google.crypto.tink.internal.u_2>,
    com.google.crypto.tink.internal.n_2.a_2,
    com.google.crypto.tink.internal.b_2.a_2,
    com.google.crypto.tink.internal.p_2.a_2,
    ReportJsonParser.ObjectParser<Any?>,
    EventHandler {
    override fun a(host: n_2.f_2, transition: n_2, reversed: Boolean) {
        host.i(transition)
    }

    fun apply(input: Any?): Any? {
        return when (kind) {
            21 -> com.google.firebase.crashlytics.internal.send.a_2.a(input as f0_2)
            else -> u_2.a(input as MessagePayload)
        }
    }

    // Scores Google software codecs above the rest
    override fun b(input: Any?): Int {
        val codecInfo = input as androidx.media3.exoplayer.mediacodec.l_2
        // Scoring is by name prefix only. For example, "OMX.google.aac.decoder" scores 1 and any
        // other name scores 0.
        return if (codecInfo.name.startsWith("OMX.google")) 1 else 0
    }

    override fun d(key: e_2): Any {
        // Passing any key that is not a g_2 throws ClassCastException.
        return KeyedMac(key as g_2)
    }

    override fun parse(reader: JsonReader): Any? {
        return when (kind) {
            19 -> {
                val builder = w_2.a_2()
                reader.beginObject()
                // Unknown keys are skipped, so extra fields in the JSON do not break parsing.
                while (reader.hasNext()) {
                    val name: String = reader.nextName()
                    when (name) {
                        "parameterKey" -> builder.b(reader.nextString())
                        "templateVersion" -> builder.e(reader.nextLong())
                        "rolloutVariant" -> {
                            val rvBuilder = x_2.a_2()
                            reader.beginObject()
                            while (reader.hasNext()) {
                                val nextName: String = reader.nextName()
                                when (nextName) {
                                    "variantId" -> rvBuilder.c(reader.nextString())
                                    "rolloutId" -> rvBuilder.b(reader.nextString())
                                    else -> reader.skipValue()
                                }
                            }
                            // The nested rolloutVariant object must be closed here before the
                            // outer loop reads its next name.
                            reader.endObject()
                            builder.d(rvBuilder.a())
                        }
                        "parameterValue" -> builder.c(reader.nextString())
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                builder.a()
            }
            else -> ReportJsonParser.parseObject(reader)
        }
    }

    // Called once a feature check completes; each kind reacts to its feature being enabled
    override fun f(enabled: Boolean) {
        // Each kind acts only when `enabled` is true. A false result does nothing for every kind.
        when (kind) {
            8 -> {
                if (enabled) {
                    // If CrashShield has already marked FeatureLoader as crashing, the callback is
                    // never registered. Any throwable during registration is handed to CrashShield
                    // instead of propagating.
                    if (!CrashShield.isCrashing(FeatureLoader::class.java)) {
                        try {
                            com.facebook.internal.q_2.b(FeatureLoaderCallback())
                        } catch (e: Throwable) {
                            CrashShield.handleThrowable(FeatureLoader::class.java, e)
                        }
                    }
                }
                return
            }
            9 -> {
                if (enabled) {
                    ReportingFeature.enable()
                }
                return
            }
            10 -> {
                if (enabled) {
                    AnalysisFeature.enable()
                }
                return
            }
            else -> {
                if (enabled) {
                    if (m0_2.e() && !g0_2.F()) {
                        val reportDir = ReportStorage.getReportDir()
                        // A missing report directory gives an empty list, and an empty array is
                        // still sent.
                        val files: Array<File> = if (reportDir == null) {
                            arrayOf()
                        } else {
                            reportDir.listFiles(ErrorReportFilter())
                        }
                        val reports = ArrayList<ErrorReport>()
                        for (file in files) {
                            val report = ErrorReport(file)
                            // Files whose report is not valid are dropped and never reach the
                            // callback.
                            if (report.isValid()) {
                                reports.add(report)
                            }
                        }
                        val comparator = androidx.media3.exoplayer.trackselection.b_2(4)
                        // Sorting happens before the 1000 cap, so the cap keeps the first reports
                        // in comparator order. With 1500 valid reports, 1000 are put in the array,
                        // but the callback still receives all 1500.
                        reports.sortWith(comparator)
                        // At most 1000 reports are sent
                        val array = JSONArray()
                        var i = 0
                        while (i < reports.size && i < 1000) {
                            array.put(reports[i])
                            i++
                        }
                        ReportStorage.sendReports("error_reports", array, ErrorReportsCallback(reports, 0))
                    }
                }
                return
            }
        }
    }

    override fun h(other: Any?, flags: androidx.media3.common.n_2) {
        val listener = other as androidx.media3.exoplayer.analytics.b_2
    }

    override operator fun invoke(target: Any?) {
        val listener = target as Player.c_2
        val timeout = n0_2(1)
        listener.V(androidx.media3.exoplayer.m_2(2, 1003, timeout))
    }

    override fun k(serialization: com.google.crypto.tink.internal.u_2, access: v_2?): e_2 {
        // Kind 16 parses XChaCha20Poly1305 keys. Every other kind is delegated, and both paths
        // require an s_2 serialization.
        return when (kind) {
            16 -> {
                val s = serialization as s_2
                // The type URL is checked before any bytes are parsed. A mismatch raises
                // IllegalArgumentException rather than GeneralSecurityException.
                if (s.f() != "type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key") {
                    throw IllegalArgumentException("Wrong type URL in call to XChaCha20Poly1305Parameters.parseParameters")
                }
                try {
                    val key = k0_2.M(s.g(), com.google.crypto.tink.shaded.protobuf.q_2.b())
                    // Keys with any version other than 0 are rejected after a successful parse.
                    if (key.K() != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    val variant = com.google.crypto.tink.aead.f0_2.b(s.e())
                    val keyBytes = key.J().t()
                    v_2.b(access)
                    c0_2.a(variant, KeyBytes.copyOf(keyBytes, access), s.c())
                } catch (e: com.google.crypto.tink.shaded.protobuf.c0_2) {
                    throw GeneralSecurityException("Parsing XChaCha20Poly1305Key failed")
                }
            }
            else -> com.google.crypto.tink.daead.d_2.a(serialization as s_2, access)
        }
    }
}
