/*
 * Describes one payment option in a list, with two mutable flags that track whether it is selected
 * and whether an error is shown. The constructor starts the item unselected, and the error flag
 * starts false by default. Two constants name the view-type values 0 (bank account) and 1 (UPI
 * apps). Several getters near the end are aliases that return the same fields under other names.
 */
package com.talvaren.android.response_pojoUtility.pojoProTrade;

public final class BankAccountItem {
    public final String getBankAccountNo() {
        return bankAccountNo;
    }

    public final String getBankLogoURL() {
        return bankLogoURL;
    }

    public final String getBankName() {
        return bankName;
    }

    public final int getViewType() {
        return viewType;
    }

    public BankAccountItem(int viewType, String bankLogoURL, String bankName) {
        this.viewType = viewType;
        this.bankLogoURL = bankLogoURL;
        this.bankName = bankName;
        isSelected = false;
    }

    public final boolean getErrorDisplay() {
        return isErrorDisplay;
    }

    public final boolean getSelected() {
        return isSelected;
    }

    public final void setErrorDisplay(boolean errorDisplay) {
        isErrorDisplay = errorDisplay;
    }

    public final void setSelected(boolean selected) {
        isSelected = selected;
    }

    private int viewType,bankLogo;
    private String bankAccountNo,bankName,bankLogoURL;
    private boolean isSelected,isErrorDisplay;
    public static final int ViewTypeBankAccount = 0;
    public static final int ViewTypeUpiApps = 1;

    /**
     * Returns viewType under another name, so 0 here means a bank account and 1 means UPI apps,
     * matching the constants above.
     */
    public final int getPaymentType() {
        return viewType;
    }

    public final String getName() {
        return bankName;
    }

    public final String getAccountNumber() {
        return bankAccountNo;
    }

    public final String getLogoUrl() {
        return bankLogoURL;
    }
}
