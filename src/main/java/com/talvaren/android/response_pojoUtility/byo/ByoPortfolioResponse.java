/*
 * Wraps a status flag, a type string and a PortfolioInfo; only the PortfolioInfo has a getter.
 */
package com.talvaren.android.response_pojoUtility.byo;

public final class ByoPortfolioResponse {


    private boolean status;
    private String type;
    private PortfolioInfo data;

    public final PortfolioInfo getData() {
        return data;
    }
}
