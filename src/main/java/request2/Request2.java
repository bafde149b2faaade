/*
 * Contract for a load request's lifecycle: begin, pause, clear, state checks and equivalence.
 */
package request2;

public interface Request2 {

    void begin();

    void clear();

    boolean isCancelled();

    boolean isRunning();

    boolean isComplete();

    boolean isResourceSet();

    void pause();

    boolean isEquivalentTo(Request2 other);

}
