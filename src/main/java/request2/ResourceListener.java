package request2;

/**
 * Receives load results and size queries, both tied to a request2.Target.
 */
public interface ResourceListener<R> {

    void onResourceReady(Object resource,
                              request2.Target target);

    void getSize(request2.Target target);
}
