package transfer;

/**
 * Receives the seconds left on the money-transfer approval countdown of TransferSecondsTimer.
 */
public interface TransferProgressListener {
    void setTransferApprovedSeconds(long seconds);
}
