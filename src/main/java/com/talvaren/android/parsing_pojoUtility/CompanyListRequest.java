package com.talvaren.android.parsing_pojoUtility;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * JSON body for v2/news/get_headlines/ carrying the company RICs whose headlines are wanted. The
 * key name is inferred (the code names no key); a list never set is left out of the JSON.
 */
public final class CompanyListRequest {

    @SerializedName("companies")
    private ArrayList<String> ricCompanies;

    public CompanyListRequest() {
    }

    public final void setRicCompanies(ArrayList<String> ricCompanies) {
        this.ricCompanies = ricCompanies;
    }

    /** The recommendation screens hand over their RIC symbol list; it is copied into the body. */
    public final void setRicSymbols(java.util.List<String> ricSymbols) {
        this.ricCompanies = new ArrayList<>(ricSymbols);
    }
}
