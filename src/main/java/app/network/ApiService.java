/*
 * Declares the backend endpoints as a Retrofit interface, where each method is an HTTP POST to a
 * path under system/v2/sdk/mobile and sends a Gson JsonObject as the request body. A Retrofit
 * instance turns the interface into callable methods, and its Gson converter maps each response
 * body to GetTokenModule, GetAadhaarConsentModule or GetCustomerConsentModule. Nothing is sent
 * until the returned Call is executed or enqueued, for example through
 * RetrofitFactory.enqueueWithNetworkCheck.
 */
package app.network;

import com.google.gson.JsonObject;
import com.melvebex.Modules.GetAadhaarConsentModule;
import com.melvebex.Modules.GetCustomerConsentModule;
import com.melvebex.Modules.GetTokenModule;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import retrofit2.Call;

/**
 * Only getToken sends a header, passing its file argument as the version header value. Every other
 * method sends the body alone.
 */
public interface ApiService {

    //Token api
    @POST("system/v2/sdk/mobile/get-token")
    Call<GetTokenModule> getToken(@Body JsonObject data,
                                  @Header("version") String file);


    /**
     * The paths have no leading slash, so Retrofit resolves them relative to the base URL, keeping
     * the base URL's own path.
     */
    @POST("system/v2/sdk/mobile/get-aadhaar-customer-consent-text")
    Call<GetAadhaarConsentModule> getAadhaarCustomerConsentText(@Body JsonObject data);

    @POST("system/v2/sdk/mobile/fetch-account-number")
    Call<GetAadhaarConsentModule> fetchAccountNumber(@Body JsonObject data);

    @POST("system/v2/sdk/mobile/get-hash-key")
    Call<GetAadhaarConsentModule> getHashKey(@Body JsonObject data);

    @POST("system/v2/sdk/mobile/get-decipher-info-lite-with-symmetric-key")
    Call<GetAadhaarConsentModule> getDecipherInfoLiteWithSymmetricKey(@Body JsonObject data);

    @POST("system/v2/sdk/mobile/get-decipher-info-with-symmetric-key")
    Call<GetAadhaarConsentModule> getDecipherInfoWithSymmetricKey(@Body JsonObject data);

    @POST("system/v2/sdk/mobile/get-aadhaar-uidai-key")
    Call<GetAadhaarConsentModule> getAadhaarUidaiKey(@Body JsonObject data);

    @POST("system/v2/sdk/mobile/get-aadhaar-pid-mpin-consent")
    Call<GetAadhaarConsentModule> getAadhaarPidMpinConsent(@Body JsonObject data);

    @POST("system/v2/sdk/mobile/get-aadhaar-customer-consent")
    Call<GetAadhaarConsentModule> getAadhaarCustomerConsent(@Body JsonObject data);

    @POST("system/v2/sdk/mobile/get-etb-consent-with-symmetric-key")
    Call<GetAadhaarConsentModule> getEtbConsentWithSymmetricKey(@Body JsonObject data);

    /**
     * This endpoint and getCustomerConsent decode into GetCustomerConsentModule, while their
     * neighbours use GetAadhaarConsentModule.
     */
    @POST("system/v2/sdk/mobile/get-customer-consent-text")
    Call<GetCustomerConsentModule> getCustomerConsentText(@Body JsonObject data);

    @POST("system/v2/sdk/mobile/get-etb-consent-with-symmetric-key-text")
    Call<GetAadhaarConsentModule> getEtbConsentWithSymmetricKeyText(@Body JsonObject data);

    @POST("system/v2/sdk/mobile/get-customer-consent")
    Call<GetCustomerConsentModule> getCustomerConsent(@Body JsonObject data);

    /**
     * This path is camel-case, unlike the hyphenated ones, and has to match the server exactly.
     */
    @POST("system/v2/sdk/mobile/getPublicKey")
    Call<GetAadhaarConsentModule> getPublicKey(@Body JsonObject data);
}
