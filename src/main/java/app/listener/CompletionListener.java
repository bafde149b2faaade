/*
 * Callback interface with one no-argument method, carrying no result data.
 */
package app.listener;

public interface CompletionListener {
    void onComplete();
}
