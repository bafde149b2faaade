package guard

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

/**
 * The crash shield around instrumented SDK code: once an owner has thrown, it reports as disabled
 * and its later calls are skipped.
 */
object FailureGuard {
    @JvmStatic
    fun isDisabled(owner: Any): Boolean = CrashShieldHandler.isObjectCrashing(owner)

    @JvmStatic
    fun isFailing(owner: Any): Boolean = CrashShieldHandler.isObjectCrashing(owner)

    @JvmStatic
    fun handleThrowable(owner: Any, e: Throwable) {
        CrashShieldHandler.handleThrowable(e, owner)
    }

    @JvmStatic
    fun handle(owner: Any, e: Throwable) {
        CrashShieldHandler.handleThrowable(e, owner)
    }
}
