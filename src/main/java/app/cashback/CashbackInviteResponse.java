/*
 * Wraps a cashback invite reply: the invite under data, an error detail under error_status, plus a
 * message and a status flag that are null and false when their keys are absent.
 */
package app.cashback;

import java.io.Serializable;

import app.account.ErrorDetail;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class CashbackInviteResponse implements Serializable {

    private CashbackInvite data;

    @Expose
    @SerializedName("error_status")
    private ErrorDetail error_status;

    private String message;

    private boolean status;

    public final CashbackInvite getData() {
        return data;
    }

    public final ErrorDetail getErrorStatus() {
        return this.error_status;
    }

}
