/*
 * Contract for building a TransportBackend from a CreationContext.
 */
package app.transport;

public interface TransportFactory {

    TransportBackend create(CreationContext context);

}
