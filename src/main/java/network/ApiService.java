package network;

import com.google.gson.JsonObject;
import com.pritavan.ypp.sdk.Modules.GetTokenModule;
import com.pritavan.ypp.sdk.Modules.SMSOutwardModules;
import com.pritavan.ypp.sdk.Modules.StatusModule;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Device-binding calls of the YPP SDK screens. Every call is a POST of the encrypted JSON body with
 * the SDK version in the "version" header; the paths sit under the same SDK base path as
 * app.network.ApiService (get-token is the same endpoint there, the others follow its naming).
 */
public interface ApiService {

    @POST("system/v2/sdk/mobile/get-token")
    Call<GetTokenModule> getToken(@Body JsonObject data, @Header("version") String version);

    @POST("system/v2/sdk/mobile/de-register-user")
    Call<GetTokenModule> deRegisterUser(@Body JsonObject data, @Header("version") String version);

    @POST("system/v2/sdk/mobile/get-outward-sms-details")
    Call<SMSOutwardModules> getOutwardSmsDetails(@Body JsonObject data, @Header("version") String version);

    @POST("system/v2/sdk/mobile/deactivate-device")
    Call<GetTokenModule> deactivateDevice(@Body JsonObject data, @Header("version") String version);

    /** Polled until the outward SMS is confirmed; answered with the registration status. */
    @POST("system/v2/sdk/mobile/update-sms-status")
    Call<StatusModule> updateSmsStatus(@Body JsonObject data, @Header("version") String version);
}
