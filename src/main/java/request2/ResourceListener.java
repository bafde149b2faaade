/*
 * Callback for a loaded resource and for size queries, each given a Glide Target.
 */
package request2;

public interface ResourceListener<R> {

    void onResourceReady(Object resource,
                              com.bumptech.glide.request.target.Target target);

    void getSize(com.bumptech.glide.request.target.Target target);
}
