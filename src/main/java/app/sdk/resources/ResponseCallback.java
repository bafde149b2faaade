package app.sdk.resources;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Result of a call sent through RetrofitClient.enqueue.
 */
public interface ResponseCallback<T> {

    /** The call got an HTTP response. */
    void onResponse(Call<T> call, Response<T> response);

    /** Transport failure with no HTTP response. */
    void onFailure(Call<T> call, Throwable t);

    /** The call could not be made or was answered with an error message. */
    void onError(String message);
}
