/*
 * Groups fee lines under one header; it has no Gson annotations, so callers build it with the
 * setters. Each field has two names: getTitle/setTitle and getHeaderName/setHeaderName share
 * headerName, getAmount/setAmount and getHeaderValue/setHeaderValue share headerValue, and both
 * list getter and setter pairs share feesDetails.
 */
package app.model.fees;

import java.util.ArrayList;
import java.util.List;

public final class FeesSection {
    private List<FeeDetail> feesDetails;
    private String headerName;
    private String headerValue;

    public List<FeeDetail> getFeesDetails() {
        return feesDetails;
    }

    public String getHeaderName() {
        return headerName;
    }

    public String getHeaderValue() {
        return headerValue;
    }

    public void setFeesDetails(ArrayList feesDetails) {
        this.feesDetails = feesDetails;
    }

    public void setHeaderName(String headerName) {
        this.headerName = headerName;
    }

    public void setHeaderValue(String headerValue) {
        this.headerValue = headerValue;
    }

    public List<FeeDetail> getFeeDetails() {
        return feesDetails;
    }

    public String getTitle() {
        return headerName;
    }

    public String getAmount() {
        return headerValue;
    }

    /**
     * Stores the given list itself, so later changes to it show through getFeeDetails.
     */
    public void setFeeDetails(List<FeeDetail> value) {
        this.feesDetails = value;
    }

    public void setAmount(String value) {
        this.headerValue = value;
    }

    public void setTitle(String value) {
        this.headerName = value;
    }
}
