package app.callback3;

/**
 * Answer to the consent account sheet ("consent_acc_no"): the shown bank account was confirmed or
 * declined.
 */
public interface AccountClickListener {
    void onConfirm();

    void onCancel();
}
