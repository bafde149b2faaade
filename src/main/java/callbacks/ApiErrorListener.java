package callbacks;

import android.content.Intent;

/**
 * Receives the outcome of an authentication sheet: the result intent and its status ("Success" or "Fail").
 */
public interface ApiErrorListener {
    void onSdkResult(Intent data, String status);
}
