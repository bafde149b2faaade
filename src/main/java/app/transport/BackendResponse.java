/*
 * Value object pairing a ResponseStatus with the wait in milliseconds before the next request. It
 * follows the value-class style: a null-checked constructor, getters, and equals, hashCode and
 * toString over both fields.
 */
package app.transport;

public final class BackendResponse extends BackendResponseBase {

    private final BackendResponseBase.ResponseStatus status;

    /**
     * Not range-checked; zero and negative waits are stored as given.
     */
    private final long nextRequestWaitMillis;

    public BackendResponse(BackendResponseBase.ResponseStatus status, long nextRequestWaitMillis) {
        super();
        // Rejecting null up front lets equals and hashCode call methods on status without a null
        // check.
        if (status == null) {
            throw new NullPointerException("Null status");
        }
        this.status = status;
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    @Override
    public BackendResponseBase.ResponseStatus getStatus() {
        return status;
    }


    @Override
    public long getNextRequestWaitMillis() {
        return nextRequestWaitMillis;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares with any BackendResponseBase, so a different subclass with the same status and
        // wait counts as equal.
        if (o instanceof BackendResponseBase) {
            BackendResponseBase that = (BackendResponseBase) o;
            return status.equals(that.getStatus())
                    && nextRequestWaitMillis == that.getNextRequestWaitMillis();
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= status.hashCode();
        h *= 1000003;
        // Folds the 64-bit wait into an int by XORing its high and low halves, the same as
        // Long.hashCode. For example, 5000 has a zero high half and hashes to 5000.
        h ^= (int) ((nextRequestWaitMillis >>> 32) ^ nextRequestWaitMillis);
        return h;
    }

    @Override
    public String toString() {
        return "BackendResponse{"
                + "status=" + status
                + ", "
                + "nextRequestWaitMillis=" + nextRequestWaitMillis
                + "}";
    }

}
