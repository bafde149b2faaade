/*
 * Lets a parent decide whether a child request may set its image or report a status change or
 * clearing, and takes success or failure callbacks; the nested enum marks which states end a
 * request.
 */
package request2;

public interface RequestCoordinator {

    boolean isAnyResourceSet();

    boolean canSetImage(Request2 request);

    RequestCoordinator getRoot();

    boolean canNotifyStatusChanged(Request2 request);

    void onRequestFailed(Request2 request);

    void onRequestSuccess(Request2 request);

    boolean canNotifyCleared(Request2 request);

    /**
     * Only SUCCESS and FAILED count as complete.
     */
    enum RequestState {
        RUNNING(false),
        PAUSED(false),
        CLEARED(false),
        SUCCESS(true),
        FAILED(true);

        private final boolean isComplete;

        RequestState(boolean isComplete) {
            this.isComplete = isComplete;
        }

        /** Whether this state ends the request. */
        public final boolean isComplete() {
            return isComplete;
        }
    }

}
