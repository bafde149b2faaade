/*
 * Holds an enabled flag, a single optional listener told of flag changes, and a list of
 * cancellables that h cancels together; subclasses must supply d, while e, f and c default to
 * doing nothing.
 */
package androidx.activity

import java.util.concurrent.CopyOnWriteArrayList

// Callback with an enabled flag, a listener for flag changes and a set of cancellables.
public abstract class i0_2 public constructor(enabled: Boolean) {
    private val cancellables = CopyOnWriteArrayList<d_2>()

    private var enabledChangedCallback: (() -> Unit)? = null

    private var isEnabled: Boolean = enabled

    public abstract fun d()

    public open fun e(backEvent: c_2) {
    }

    public open fun f(backEvent: c_2) {
    }

    public open fun c() {
    }

    public fun a(cancellable: d_2) {
        cancellables.add(cancellable)
    }

    public fun i(cancellable: d_2) {
        cancellables.remove(cancellable)
    }

    public fun b(): (() -> Unit)? {
        return enabledChangedCallback
    }

    public fun g(): Boolean {
        return isEnabled
    }

    /**
     * The flag is assigned before the listener runs, so the listener reads the new value; it fires
     * even when the value is unchanged.
     */
    public fun j(isEnabled: Boolean) {
        this.isEnabled = isEnabled
        enabledChangedCallback?.invoke()
    }

    public fun k(enabledChangedCallback: (() -> Unit)?) {
        this.enabledChangedCallback = enabledChangedCallback
    }

    public fun h() {
        cancellables.forEach(d_2::cancel)
    }
}
