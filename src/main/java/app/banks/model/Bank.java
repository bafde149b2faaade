/*
 * A bank entry that Gson parses from JSON keys such as institution_id, bank_name and the upload
 * flags, plus an unannotated selection flag. Serializable works for the whole entry because every
 * field is a String or a boolean.
 */
package app.banks.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class Bank implements Serializable {
    @SerializedName("institution_id")
    private String institutionId;

    @SerializedName("logo")
    private String logo;

    @SerializedName("bank_name")
    private String bankName;

    @SerializedName("manual_upload")
    private boolean isManualUpload;

    @SerializedName("top_bank")
    private boolean topBank;

    @SerializedName("net_banking_upload")
    private boolean isNetBankingUpload;

    private boolean isSelected;

    public final String getBankName() {
        return bankName;
    }

    public final String getInstitutionId() {
        return institutionId;
    }

    public final String getLogo() {
        return logo;
    }

    public final boolean isManualUpload() {
        return isManualUpload;
    }

    public final boolean isNetBankingUpload() {
        return isNetBankingUpload;
    }

    public final boolean isSelected() {
        return isSelected;
    }

    public final boolean getTopBank() {
        return topBank;
    }

    public final void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Returns the same value as isNetBankingUpload, since both read net_banking_upload. It is
     * false when that key is absent.
     */
    public boolean isNetBankingSupported() {
        return isNetBankingUpload;
    }

    /**
     * Returns the same value as isManualUpload, read from manual_upload.
     */
    public boolean isStatementUploadSupported() {
        return isManualUpload;
    }
}
