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

    /** The row header: the pause's payment date with the days left, as setMonthNumber stores it. */
    public String getHeader() {
        return monthNumber;
    }

    /** The row description: when the SIP resumes and how many SIPs are skipped (setSipCount). */
    public String getDescription() {
        return sipCount;
    }
}
