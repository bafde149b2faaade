/*
 * Contract for making a TransportBackend from just a name, unlike TransportFactory, which takes a
 * full CreationContext.
 */
package app.transport;

public interface NamedTransportFactory {

    TransportBackend createTransport(String name);

}
