/*
 * Gson model of the CASA balance reply: the CasaBalance data, an error block, meta, a message and
 * a status block. getStatusInfo, getError and isStatus are second names for getStatus,
 * getErrorStatus and isSuccess.
 */
package casa;

import apiresponse.ErrorStatus;
import apiresponse.Meta;
import com.google.gson.annotations.SerializedName;

public class CasaBalanceResponse {

    @SerializedName("data")
    private CasaBalance data;

    @SerializedName("error_status")
    private ErrorStatus errorStatus;

    @SerializedName("meta")
    private Meta meta;

    @SerializedName("message")
    private String message;

    /**
     * Status is read into the same Meta type as meta, and isSuccess reads its code.
     */
    @SerializedName("status")
    private Meta status;

    public final CasaBalance getData() {
        return data;
    }

    public final ErrorStatus getErrorStatus() {
        return errorStatus;
    }

    public final Meta getMeta() {
        return meta;
    }

    public final String getMessage() {
        return message;
    }

    public final Meta getStatus() {
        return status;
    }

    public Meta getStatusInfo() {
        return status;
    }

    public ErrorStatus getError() {
        return errorStatus;
    }

    /** True when the status block carries the success code, as DepositsFragment checks it. */
    public boolean isSuccess() {
        // A missing status block gives false, and so does a null code, since equalsIgnoreCase
        // returns false for null.
        return status != null && com.talvaren.android.common_for_app.AppUtils.SUCCESS_CODE.equalsIgnoreCase(status.getCode());
    }

    public boolean isStatus() {
        return isSuccess();
    }
}
