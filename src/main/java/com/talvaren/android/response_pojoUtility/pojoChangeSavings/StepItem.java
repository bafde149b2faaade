/*
 * Holds one numbered step of text with a status flag; the constructor always sets the status to
 * true, and no method here changes it afterwards.
 */
package com.talvaren.android.response_pojoUtility.pojoChangeSavings;

public final class StepItem {
    public StepItem(int stepNo, String stepText) {
        this.stepNo = stepNo;
        this.stepText = stepText;
        stepStatus = true;
    }

    public final int getStepNo() {
        return stepNo;
    }

    public final String getStepText() {
        return stepText;
    }

    public final boolean getStepStatus() {
        return stepStatus;
    }

    int stepNo;
    String stepText;
    boolean stepStatus;
}
