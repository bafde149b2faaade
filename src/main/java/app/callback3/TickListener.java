/*
 * Callback with one no-argument method, invoked on each tick.
 */
package app.callback3;

public interface TickListener { void onTick(); }
