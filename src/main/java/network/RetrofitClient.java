package network;

import android.content.Context;
import android.net.ConnectivityManager;

import androidx.annotation.NonNull;

import app.network.RetrofitFactory;
import app.sdk.resources.ResponseCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Retrofit access for the YPP SDK screens: the same client as the consent SDK (base URL, pinning and
 * timeouts from RetrofitFactory), and an enqueue that only sends when a network is connected.
 */
public final class RetrofitClient {

    private RetrofitClient() {
    }

    public static Retrofit getClient(Context context) {
        return RetrofitFactory.buildRetrofit(context);
    }

    public static Retrofit getRetrofit(Context context) {
        return RetrofitFactory.buildRetrofit(context);
    }

    /**
     * With no connected network the call is not sent and onError gets "No internet connection".
     * HTTP 200 goes to onResponse; any other code goes to onError with the reason phrase.
     */
    public static <T> void enqueue(Context context, Call<T> call, final ResponseCallback<T> callback) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isConnected = manager.getActiveNetworkInfo() != null && manager.getActiveNetworkInfo().isConnected();
        if (!isConnected) {
            callback.onError("No internet connection");
            return;
        }
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
                if (response.code() == 200) {
                    callback.onResponse(call, response);
                } else {
                    callback.onError(response.message());
                }
            }

            @Override
            public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
                callback.onFailure(call, t);
            }
        });
    }
}
