package listeners;

import app.aadhaar.ApiCallback;
import app.consent.SetMpinBottomSheet;

import com.melvebex.Modules.GetAadhaarConsentModule;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The set-MPIN sheet's early consent request, sent while the customer is still typing: a complete answer is kept
 * on the sheet (the same fields ConsentCallback reads), so that the sheet submits at once when the PINs are in.
 * Anything else keeps nothing, and the sheet asks again (ConsentCallback) when it submits.
 */
public final class ConsentTaskCallback implements ApiCallback<GetAadhaarConsentModule> {
    public final SetMpinBottomSheet owner;

    public ConsentTaskCallback(SetMpinBottomSheet owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<GetAadhaarConsentModule> call, Response<GetAadhaarConsentModule> response) {
        GetAadhaarConsentModule data = response.body();
        if (data == null || data.getResult() == null || !"00".equals(data.getResult().getApi_status())) {
            return;
        }
        GetAadhaarConsentModule.Result result = data.getResult();
        String[] values = {result.getYppRefNum(), result.getCertificate(), result.getExpiryDate(), result.getMsKey(),
                result.getMsLocalTime(), result.getUidiaKey(), result.getUidiaLocalTime(), result.getHashKey(),
                result.getCustomerId()};
        for (String value : values) {
            if (value == null || value.isEmpty()) {
                return;
            }
        }
        owner.ypRequestNumber = result.getYppRefNum();
        owner.partnerKey = result.getCertificate();
        owner.startTime = result.getExpiryDate();
        owner.signingKey = result.getMsKey();
        owner.endTime = result.getMsLocalTime();
        owner.sessionKey = result.getUidiaKey();
        owner.expiryTime = result.getUidiaLocalTime();
        owner.saltValue = result.getHashKey();
        owner.sessionId = result.getCustomerId();
    }

    @Override
    public void onFailure(Call<GetAadhaarConsentModule> call, Throwable t) {
    }

    @Override
    public void onError(String message) {
    }
}
