package app.aadhaar;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Result of a call sent through RetrofitFactory.enqueueWithNetworkCheck.
 */
public interface ApiCallback<T> {

    /** HTTP 200 whose body serializes to a JSON object. */
    void onResponse(Call<T> call, Response<T> response);

    /** Transport failure with no HTTP response. */
    void onFailure(Call<T> call, Throwable t);

    /** Any other HTTP status (its reason phrase), or "No internet connection". */
    void onError(String message);
}
