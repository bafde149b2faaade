package app.callback4;

import com.google.gson.r_2;

public interface ResponseListener {
    /**
     * Receives an r_2 instance; single method, so usable as a lambda.
     */
    void onResponseReceived(r_2 resp);
}
