/*
 * Parses a summary reply whose data block holds one prose summary and a list of highlight lines,
 * read through getData and then the two getters. Status, type and message are mapped but have no
 * getters.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public final class BusinessSummaryResponse {
    @SerializedName("status")
    private boolean status;
    
    @SerializedName("type")
    private String type;
    
    @SerializedName("message")
    private String message;
    
    @SerializedName("data")
    private BusinessSummaryData data;
    
    public final BusinessSummaryData getData() {
        return this.data;
    }
    
    public static final class BusinessSummaryData {
        /**
         * These keys contain spaces and capitals, so they must match the server text exactly,
         * including the space in Business Summary.
         */
        @SerializedName("Business Summary")
        private String businessSummary;
        
        public final String getBusinessSummary() {
            return this.businessSummary;
        }
        
        @SerializedName("Highlights")
        private List<String> highlights;
    
        public final List<String> getHighlights() {
            return this.highlights;
        }
    }
}
