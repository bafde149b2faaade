/*
 * List entry for a bank with a code, a name and a logo int, plus a selection flag that the caller
 * toggles.
 */
package com.talvaren.android.response_pojoUtility;

public final class BankItem {
    String bank_code;
    String bank_name;
    int bank_logo;
    boolean selected;

    /**
     * The constructor takes the logo first, before code and name.
     */
    public BankItem(int bank_logo, String bank_code, String bank_name) {
        this.bank_code = bank_code;
        this.bank_name = bank_name;
        this.bank_logo = bank_logo;
        // Every new item starts unselected; only setSelected changes the flag.
        this.selected = false;
    }

    public String getBankCode() {
        return bank_code;
    }

    public int getBankLogo() {
        return bank_logo;
    }

    public String getBankName() {
        return bank_name;
    }

    public boolean isSelected() {
        return selected;
    }


    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
