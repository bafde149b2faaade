/*
 * Builds the Retrofit client for the backend and sends calls only when the device reports a
 * connected network. buildRetrofit takes the base URL from the backend.url system property, or
 * from a string resource when that property is unset. It pins that URL's host to three key strings
 * and sets one-minute write and connect timeouts. enqueueWithNetworkCheck enqueues a call and
 * routes each outcome to exactly one ApiCallback method: onResponse, onError or onFailure.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;

import androidx.annotation.NonNull;

import app.aadhaar.ApiCallback;
import app.aadhaar.StringRes;
import callbacks.ApiErrorListener;

import com.google.gson.Gson;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.concurrent.TimeUnit;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import ui.progress.InputValidator;

public final class RetrofitFactory {

    public static Retrofit buildRetrofit(Context context) {
        OkHttpClient.Builder httpsClient = new OkHttpClient.Builder();
        // The read timeout is not set, so it stays at OkHttp's default.
        httpsClient.writeTimeout(1, TimeUnit.MINUTES);
        httpsClient.connectTimeout(1, TimeUnit.MINUTES);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        CertificatePinner certificatePinner = null;
        // The system property backend.url, where set, points the SDK at a stand-in of the bank's server.
        String baseUrl = System.getProperty("backend.url", context.getResources().getString(StringRes.baseurl));
        try {
            CertificatePinner.Builder builder = new CertificatePinner.Builder();
            // URI.getHost drops the scheme, port and path. Adding several pins for the same host
            // means a connection passes if any certificate in the chain matches any one of the
            // three keys.
            builder.add(new URI(baseUrl).getHost(), context.getResources().getString(StringRes.sslpinningKey1));
            builder.add(new URI(baseUrl).getHost(), context.getResources().getString(StringRes.sslpinningKey2));
            builder.add(new URI(baseUrl).getHost(), context.getResources().getString(StringRes.sslpinningKey3));
            certificatePinner = builder.build();
        } catch (URISyntaxException ignored) {
            ignored.getMessage();
        }
        httpsClient.certificatePinner(certificatePinner);

        // creating retrofit object
        OkHttpClient okHttpClient = new OkHttpClient(httpsClient);

        Retrofit.Builder builder = new Retrofit.Builder();
        // Retrofit's builder throws IllegalArgumentException unless this is a valid http or https
        // URL ending in a slash.
        builder.baseUrl(baseUrl);
        // Gson serializes the JsonObject request bodies and decodes responses into the module
        // classes.
        builder.addConverterFactory(GsonConverterFactory.create(new Gson()));
        builder.client(okHttpClient);
        Retrofit build = builder.build();
        // returning retrofit instance
        return build;
    }

    public static <T> void enqueueWithNetworkCheck(Context context, Call<T> call, final ApiCallback<T> callback) {
        final ApiErrorListener authenticationCallBack = InputValidator.authenticationCallBack;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means there is no network at all.
        boolean isConnected = (manager.getActiveNetworkInfo() != null && manager.getActiveNetworkInfo().isConnected());

        if (isConnected) {
            call.enqueue(new Callback<T>() {
                @Override
                public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
                    // This path covers failures where no HTTP response arrived, such as a timeout
                    // or a pinning mismatch.
                    callback.onFailure(call, t);
                }

                @Override
                public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
                    try {
                        if (response.code() == 401) {
                            callback.onError(response.message());
                        } else if (response.code() == 200) {
                            try {
                                // the body must serialize to a JSON object before it is passed on
                                String responseString = new Gson().toJson(response.body());
                                JSONObject jsonObject = new JSONObject(responseString);
                            } catch (Exception e) {
                                callback.onError(response.message());
                                // Returning here keeps onResponse from also running after onError.
                                return;
                            }
                            // The callback receives the original typed Response, not the parsed
                            // JSONObject.
                            callback.onResponse(call, response);
                        } else {
                            callback.onError(response.message());
                        }
                    } catch (Exception e) {
                        // Exceptions thrown by the callback's own handlers end here and are not
                        // passed on.
                        e.getMessage();
                    }
                }
            });
        } else {
            // When offline, the call is never enqueued, and the error is reported synchronously on
            // the caller's thread.
            callback.onError("No internet connection");
        }
    }
}
