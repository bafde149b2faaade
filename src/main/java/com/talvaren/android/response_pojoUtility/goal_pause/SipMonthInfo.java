package com.talvaren.android.response_pojoUtility.goal_pause;

public class SipMonthInfo {

    /**
     * Fields start as empty strings, so getters return "" rather than null until a setter runs.
     */
    String monthNumber = "";
    public String getMonthNumber() {
        return monthNumber;
    }

    String monthName = "";
    String sipCount = "";


    public String getSipCount() {
        return sipCount;
    }

    public void setMonthNumber(String monthNumber) {
        this.monthNumber = monthNumber;
    }

    public void setSipCount(String sipCount) {
        this.sipCount = sipCount;
    }
}
