package kyc.license;

import ri.a_2;
import ri.c_2;

/**
 * Same shape as the Aadhaar response, with LicenseData in place of AadhaarData.
 */
public final class LicenseResponse {
    @a_2
    @c_2("data")
    private LicenseData data;
    @a_2
    @c_2("message")
    private String message;
    @a_2
    @c_2("status")
    private Boolean status;
    @a_2
    @c_2("type")
    private String type;

    public final LicenseData getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }
}
