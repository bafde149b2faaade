package app.callback4;

/**
 * Told when the user accepts the account authorization sheet, with the account number and IFSC
 * code that the sheet was opened with.
 */
public interface AuthorizationConfirmationInterface {
    void onclick_accept(String accountNumber, String IFSCCode);
}
