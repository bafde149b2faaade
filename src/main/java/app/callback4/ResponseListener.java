package app.callback4;

import com.google.gson.JsonObject;

public interface ResponseListener {
    /**
     * Receives an JsonObject instance; single method, so usable as a lambda.
     */
    void onResponse(JsonObject resp);
}
