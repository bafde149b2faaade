/*
 * Gson target for a set of named on/off flags, each read from its own JSON key and returned
 * unchanged by its getter. The flags are boxed Booleans, so a key missing from the reply leaves
 * its flag null rather than false.
 */
package com.talvaren.android.response_pojoUtility;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class FeatureToggles {

    @Expose
    @SerializedName("support")
    private Boolean support;

    @Expose
    @SerializedName("about_us")
    private Boolean aboutUs;

    /**
     * The Java name drops the plural of the key "all_transactions", as deactivate does for
     * "deactivation".
     */
    @Expose
    @SerializedName("all_transactions")
    private Boolean allTransaction;

    @Expose
    @SerializedName("bank_accounts")
    private Boolean bankAccounts;

    @Expose
    @SerializedName("csr")
    private Boolean csr;

    @Expose
    @SerializedName("deactivation")
    private Boolean deactivate;

    @Expose
    @SerializedName("document")
    private Boolean document;

    @Expose
    @SerializedName("legal")
    private Boolean legal;

    @Expose
    @SerializedName("pricing")
    private Boolean pricing;

    /**
     * Unlike the other keys this one is camelCase, so the JSON must spell it exactly "usWallet".
     */
    @Expose
    @SerializedName("usWallet")
    private Boolean usWallet;


    /**
     * A caller that tests a flag with a plain if must guard against null, since unboxing a missing
     * flag throws NullPointerException.
     */
    public final Boolean getAboutUs() {
        return aboutUs;
    }

    public final Boolean getAllTransaction() {
        return allTransaction;
    }

    public final Boolean getBankAccounts() {
        return bankAccounts;
    }

    public final Boolean getCsr() {
        return csr;
    }

    public final Boolean getDeactivate() {
        return deactivate;
    }

    public final Boolean getDocument() {
        return document;
    }

    public final Boolean getLegal() {
        return legal;
    }

    public final Boolean getPricing() {
        return pricing;
    }


    public final Boolean getSupport() {
        return support;
    }

    public final Boolean getUsWallet() {
        return usWallet;
    }
}
