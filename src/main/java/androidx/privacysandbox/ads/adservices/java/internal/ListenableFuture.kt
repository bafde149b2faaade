@file:JvmName("b_2")

package androidx.privacysandbox.ads.adservices.java.internal

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.media3.exoplayer.analytics.h_2
import kotlinx.coroutines.r0_2

// Builds the future through a resolver bound to this deferred, tagged "Deferred.asListenableFuture".
fun r0_2<*>.asListenableFuture() =
    CallbackToFutureAdapter.getFuture(h_2(4, this, "Deferred.asListenableFuture"))
