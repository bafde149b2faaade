package callbacks;

import android.content.Intent;

/**
 * Receives the authentication result on the service-request screen.
 */
public interface CreateSrCallback {
    void onResultReceived(Intent result, String status);
}
