/*
 * Maps a boxed force-acceptance flag, null when absent, and a reference string for the terms.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class TermsAcceptance {

    @SerializedName("force_acceptance")
    @Expose
    private Boolean forceAcceptance;

    @SerializedName("terms_reference")
    @Expose
    private String termsReference;
}
