package app.network;

import com.google.gson.r_2;
import com.melvebex.Modules.GetAadhaarConsentModule;
import com.melvebex.Modules.GetCustomerConsentModule;
import com.melvebex.Modules.GetTokenModule;

import om.a_2;
import om.i_2;
import om.o_2;

import retrofit2.Call;

/**
 * Every endpoint path is relative to the base URL from RetrofitFactory.buildRetrofit, so changing
 * that URL moves all of them together.
 */
public interface ApiService {

    //Token api
    @o_2("system/v2/sdk/mobile/get-token")
    Call<GetTokenModule> getToken(@a_2 r_2 data,
                                  @i_2("version") String file);


    /**
     * Most endpoints share GetAadhaarConsentModule as their response type. Only the two
     * customer-consent calls use GetCustomerConsentModule.
     */
    @o_2("system/v2/sdk/mobile/get-aadhaar-customer-consent-text")
    Call<GetAadhaarConsentModule> getAadhaarCustomerConsentText(@a_2 r_2 data);

    @o_2("system/v2/sdk/mobile/fetch-account-number")
    Call<GetAadhaarConsentModule> fetchAccountNumber(@a_2 r_2 data);

    @o_2("system/v2/sdk/mobile/get-hash-key")
    Call<GetAadhaarConsentModule> getHashKey(@a_2 r_2 data);

    @o_2("system/v2/sdk/mobile/get-decipher-info-lite-with-symmetric-key")
    Call<GetAadhaarConsentModule> getDecipherInfoLiteWithSymmetricKey(@a_2 r_2 data);

    @o_2("system/v2/sdk/mobile/get-decipher-info-with-symmetric-key")
    Call<GetAadhaarConsentModule> getDecipherInfoWithSymmetricKey(@a_2 r_2 data);

    @o_2("system/v2/sdk/mobile/get-aadhaar-uidai-key")
    Call<GetAadhaarConsentModule> getAadhaarUidaiKey(@a_2 r_2 data);

    @o_2("system/v2/sdk/mobile/get-aadhaar-pid-mpin-consent")
    Call<GetAadhaarConsentModule> getAadhaarPidMpinConsent(@a_2 r_2 data);

    @o_2("system/v2/sdk/mobile/get-aadhaar-customer-consent")
    Call<GetAadhaarConsentModule> getAadhaarCustomerConsent(@a_2 r_2 data);

    @o_2("system/v2/sdk/mobile/get-etb-consent-with-symmetric-key")
    Call<GetAadhaarConsentModule> getEtbConsentWithSymmetricKey(@a_2 r_2 data);

    @o_2("system/v2/sdk/mobile/get-customer-consent-text")
    Call<GetCustomerConsentModule> getCustomerConsentText(@a_2 r_2 data);

    @o_2("system/v2/sdk/mobile/get-etb-consent-with-symmetric-key-text")
    Call<GetAadhaarConsentModule> getEtbConsentWithSymmetricKeyText(@a_2 r_2 data);

    @o_2("system/v2/sdk/mobile/get-customer-consent")
    Call<GetCustomerConsentModule> getCustomerConsent(@a_2 r_2 data);

    @o_2("system/v2/sdk/mobile/getPublicKey")
    Call<GetAadhaarConsentModule> getPublicKey(@a_2 r_2 data);
}
