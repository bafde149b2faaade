/*
 * Serves as a single callback object that acts as both an error consumer and a value mapper.
 * accept unwraps a Throwable and routes it by type, while apply picks its mapping by the
 * constructor's kind.
 */
package app.dispatch

import android.database.Cursor
import android.util.Log
import com.talvaren.android.rest_utility.ApplicationData
import functions.ValueConsumer
import functions.ValueFunction
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent
import java.io.IOException
import java.net.SocketException
import java.util.Objects

// One shared callback object; `kind` selects the behaviour for the multi-purpose methods.
class SwitchDispatcher(val kind: Int) :
    ValueFunction<Any?, Any?>,
    ValueConsumer<Any?> {

    override fun accept(input: Any?) {
        // Any input that is not a Throwable fails this cast with ClassCastException.
        val throwable = input as Throwable
        val appData = ApplicationData.instance
        // An UndeliverableException has its cause classified instead; a null cause matches no type
        // check and is logged as "null".
        val unwrapped = if (throwable is io.reactivex.exceptions.UndeliverableException) throwable.cause else throwable
        when (unwrapped) {
            is IOException, is SocketException, is InterruptedException -> {
                // Suppress network/interrupt errors
            }
            is NullPointerException, is IllegalArgumentException -> {
                // Programming errors go to the thread's uncaught-exception handler rather than
                // only being logged.
                Thread.currentThread().uncaughtExceptionHandler
                    .uncaughtException(Thread.currentThread(), unwrapped)
            }
            is IllegalStateException -> {
                Thread.currentThread().uncaughtExceptionHandler
                    .uncaughtException(Thread.currentThread(), unwrapped)
            }
            else -> Log.w("SwitchDispatcher", Objects.toString(unwrapped), unwrapped)
        }
    }

    override fun apply(input: Any?): Any? {
        return when (kind) {
            // Wraps the event in a one-item Observable.
            6 -> io.reactivex.Observable.just(input as TextViewTextChangeEvent)
            12 -> {
                val cursor = input as Cursor
                // Reads column 0 of the next row as a long, so an empty cursor yields 0L.
                if (cursor.moveToNext()) cursor.getLong(0) else 0L
            }
            // Kinds 21 and the rest (crash reports, messaging) are in SwitchDispatcherLeftOut.kt.
            else -> throw IllegalArgumentException("SwitchDispatcher kind $kind")
        }
    }
}
