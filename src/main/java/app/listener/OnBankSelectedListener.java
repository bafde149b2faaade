package app.listener;

/**
 * Told which bank was picked in a bank list (the bank's display name).
 */
public interface OnBankSelectedListener {
    void setSelectedBank(String selectedBank);
}
