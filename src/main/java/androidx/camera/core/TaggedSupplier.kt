/*
 * Bundles several callback interfaces into one object that holds [tag], [host] and [arg]. One
 * instance shape can therefore serve as a future completer hook, a guarded section, a file-ready
 * callback, a player factory and an event listener. Only b() and invoke() branch on [tag]; the
 * other overrides cast host and arg the same way whatever the tag.
 */
package androidx.camera.core

import android.content.Context
import android.view.Surface
import androidx.media3.exoplayer.ExoPlayer
import files.FileLoader
import java.io.File
import java.util.concurrent.atomic.AtomicReference
import locking.Guard
import transfer.FileTransfer
import transfer.TransferItem

/**
 * Supplier and callback that implements several interfaces; [tag] picks the action where one interface has several.
 */
class TaggedSupplier(
    @JvmField val tag: Int,
    @JvmField val host: Any?,
    @JvmField val arg: Any?,
) : androidx.concurrent.futures.b_2.c_2, androidx.media3.common.util.m_2.a_2, FileLoader.Callback,
    Guard.Section, io.flutter.plugins.videoplayer.l_2.a_2 {

    override fun onFileReady(file: File) {
        val muxerWrapper = host as FileTransfer.Worker
        val encoderWrapper = arg as TransferItem
        // The item is set before the file, and then the worker's callback is fetched. If
        // callbackOf returns null, the run is skipped without error.
        muxerWrapper.setItem(encoderWrapper)
        muxerWrapper.setFile(file)
        val runnable = FileTransfer.Worker.callbackOf(muxerWrapper)
        runnable?.run()
    }

    override fun b(completer: androidx.concurrent.futures.b_2.a_2): Any? {
        when (tag) {
            0 -> {
                // Tag 0 stores the completer in the AtomicReference held by host, where code
                // holding that reference can reach it. It then returns a label built from the
                // camera id; for example, id "0" gives "0-Surface" and a null id gives
                // "null-Surface".
                val outCompleter = host as AtomicReference<Any?>
                val cameraID = arg as String?
                outCompleter.set(completer)
                return "$cameraID-Surface"
            }

            else ->
                return androidx.camera.view.q_2.h(host as androidx.camera.view.q_2, arg as Surface, completer)
        }
    }

    override fun execute(): Any? {
        com.google.android.datatransport.runtime.scheduling.jobscheduling.h_2.g(
            host as com.google.android.datatransport.runtime.scheduling.jobscheduling.h_2,
            arg as Iterable<*>
        )
        return null
    }

    override fun get(): androidx.media3.exoplayer.h0_2 {
        val context = host as Context
        val dataSourceFactoryProvider = arg as io.flutter.plugins.videoplayer.k_2
        // Each get() call builds a new player, and its data source factory comes from the provider
        // for the same context.
        val builder = ExoPlayer.c_2(context)
        builder.d(dataSourceFactoryProvider.b(context))
        return builder.a()
    }

    override fun invoke(event: Any?) {
        when (tag) {
            2 -> event as androidx.media3.exoplayer.analytics.b_2
            3 -> event as androidx.media3.exoplayer.analytics.b_2
            4 -> event as androidx.media3.exoplayer.analytics.b_2
            else -> event as androidx.media3.exoplayer.analytics.b_2
        }
    }
}
