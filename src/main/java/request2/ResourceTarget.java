/*
 * Deprecated abstract base adding nothing to ResourceListener; subclasses implement both
 * callbacks.
 */
package request2;

@Deprecated
public abstract class ResourceTarget<ResourceT> implements ResourceListener<ResourceT> {

}
