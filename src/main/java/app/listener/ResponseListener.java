/*
 * Callback receiving results or updates as code plus JSON, or errors.
 */
package app.listener;

public interface ResponseListener {
    void onResult(int responseCode, String json);
    void onError(String errorMessage);
    void onUpdate(int responseCode, String json);
}
